/*
 * Runs a small HTTP server on this phone while sharing is on. toggle opens the server socket and
 * starts one thread that accepts connections and passes each to a four-thread pool running answer.
 * stop closes the socket and the pool again. files, names and sizes are parallel lists that
 * bindItems grows in step, and the server works on copies of files and names taken at start.
 * downloads is written by the pool threads and shown on the main thread through post.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.text.Html;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The Wi-Fi share tool: files picked here are offered to devices on the same network by a small
 * web server on this phone; its address is shown to open in a browser there, where a page lists
 * the files to download. Only the picked files are served, and only while the tool is open.
 */
public final class WeekPanel extends ToolPanel {

    /**
     * Picker results with any other request code are ignored in bindItems.
     */
    public static final int REQUEST_FILES = 10101;
    /**
     * Tried first; when binding it fails, toggle falls back to a port the system picks.
     */
    public static final int PORT = 8080;

    public final ToolActivity activity;
    /**
     * The three lists share indices: entry i of names and sizes describes files.get(i).
     */
    public final ArrayList<Uri> files = new ArrayList<>();
    public final ArrayList<String> names = new ArrayList<>();
    public final ArrayList<Long> sizes = new ArrayList<>();
    public final LinearLayout fileList;
    public final TextView addressView;
    public final TextView countView;
    public final TextView startButton;
    /**
     * Atomic because pool threads increment it while the main thread reads it in showCount.
     */
    public final AtomicInteger downloads = new AtomicInteger();
    /**
     * Non-null exactly while sharing is on; toggle uses it as the on/off switch.
     */
    public ServerSocket server;
    public ExecutorService workers;

    public WeekPanel(ToolActivity activity) {
        super(activity);
        this.activity = activity;
        ScrollView scroll = new ScrollView(activity);
        LinearLayout page = DialogHelper.createPage(activity);
        scroll.addView(page);
        addView(scroll);
        page.addView(ViewFactory2.createNote(activity, activity.getString(R.string.ap_wifi_share_intro)));
        LinearLayout actions = ViewFactory2.createRow(activity);
        // Opens the document picker for any type with several files allowed; the result arrives in
        // bindItems under REQUEST_FILES.
        actions.addView(ViewFactory2.createTextButton(activity, activity.getString(R.string.ap_wifi_share_choose),
                v -> activity.launchForResult(REQUEST_FILES, ToolActivity.createOpenDocumentIntent("*/*")
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), true)), DialogHelper.weightParams());
        actions.addView(new View(activity), new LinearLayout.LayoutParams(dpToPx(12), 1));
        startButton = ViewFactory2.createButton(activity, activity.getString(R.string.ap_wifi_share_start), v -> toggle());
        actions.addView(startButton, DialogHelper.weightParams());
        page.addView(actions);
        addressView = ViewFactory2.createText(activity, 20, R.color.tg_accent, true);
        addressView.setGravity(Gravity.CENTER);
        addressView.setTextIsSelectable(true);
        addressView.setPadding(0, dpToPx(16), 0, dpToPx(4));
        page.addView(addressView, DialogHelper.matchWidthParams());
        countView = ViewFactory2.createText(activity, 14, R.color.tg_text_secondary, false);
        countView.setGravity(Gravity.CENTER);
        page.addView(countView, DialogHelper.matchWidthParams());
        fileList = ViewFactory2.createCard(activity);
        page.addView(fileList);
        showFiles();
    }

    @Override
    public void bindItems(int requestCode, List uris) {
        if (requestCode != REQUEST_FILES) return;
        for (Object item : uris) {
            Uri uri = (Uri) item;
            // A file picked again is skipped, so all three lists stay in step with no duplicates.
            if (files.contains(uri)) continue;
            files.add(uri);
            names.add(DialogHelper.queryDisplayName(activity, uri));
            sizes.add(DialogHelper.getSize(activity, uri));
        }
        showFiles();
    }

    public final void showFiles() {
        fileList.removeAllViews();
        if (files.isEmpty()) {
            fileList.addView(ViewFactory2.createNote(activity, activity.getString(R.string.ap_wifi_share_none)));
            return;
        }
        for (int i = 0; i < files.size(); i++) {
            long size = sizes.get(i);
            // A negative size shows as an empty label instead of a formatted size.
            ViewFactory2.addRow(fileList, names.get(i)).setText(size >= 0 ? Formatter.formatShortFileSize(activity, size) : "");
        }
    }

    public final void toggle() {
        // A second press while serving stops the server.
        if (server != null) {
            stop();
            return;
        }
        if (files.isEmpty()) {
            DialogHelper.toast(activity, R.string.ap_wifi_share_none);
            return;
        }
        // Without a local IPv4 address there is nothing to show, so no socket is opened.
        String host = localAddress(activity);
        if (host == null) {
            addressView.setText(R.string.ap_wifi_share_no_wifi);
            return;
        }
        try {
            ServerSocket socket = new ServerSocket();
            // Set before bind so a port held over from a recently closed server can be bound
            // again.
            socket.setReuseAddress(true);
            try {
                socket.bind(new InetSocketAddress(PORT));
            } catch (IOException taken) {
                // Port 0 lets the system choose a free port; the shown address reads the real one
                // back with getLocalPort.
                socket.bind(new InetSocketAddress(0));
            }
            server = socket;
        } catch (IOException e) {
            addressView.setText(R.string.ap_wifi_share_failed);
            return;
        }
        downloads.set(0);
        workers = Executors.newFixedThreadPool(4);
        ServerSocket socket = server;
        // Copies taken here, so later picks are not served until sharing restarts. The /f/N links
        // keep their numbering against this snapshot even if the UI lists grow.
        ArrayList<Uri> shared = new ArrayList<>(files);
        ArrayList<String> sharedNames = new ArrayList<>(names);
        ContentResolver resolver = activity.getContentResolver();
        ExecutorService pool = workers;
        new Thread(() -> {
            // stop closes the socket, so accept throws and the thread returns. Once the pool is
            // shut down, execute throws a RuntimeException, which ends the loop the same way.
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    pool.execute(() -> answer(client, resolver, shared, sharedNames));
                } catch (IOException | RuntimeException closed) {
                    return;
                }
            }
        }, "wifi-share").start();
        addressView.setText(activity.getString(R.string.ap_wifi_share_address,
                "http://" + host + ":" + socket.getLocalPort()));
        startButton.setText(R.string.ap_wifi_share_stop);
        showCount();
        activity.setBusy(true);
    }

    public final void stop() {
        ServerSocket socket = server;
        // Cleared before closing, so a press arriving meanwhile reads the state as stopped.
        server = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // Closed either way.
            }
        }
        // shutdownNow drops queued requests and interrupts the running ones.
        if (workers != null) workers.shutdownNow();
        workers = null;
        addressView.setText("");
        countView.setText("");
        startButton.setText(R.string.ap_wifi_share_start);
        activity.setBusy(false);
    }

    public final void showCount() {
        // The count picks the plural form and also fills the number in the text.
        countView.setText(activity.getResources().getQuantityString(R.plurals.ap_wifi_share_downloads,
                downloads.get(), downloads.get()));
    }

    /** Answers one request: "/" lists the files, "/f/N" sends file N, anything else is not found. */
    public final void answer(Socket client, ContentResolver resolver, List<Uri> shared, List<String> sharedNames) {
        // Try-with-resources closes the connection after every reply, which matches the
        // "Connection: close" each reply sends.
        try (Socket socket = client) {
            // A client that sends nothing frees its pool thread after 15 seconds.
            socket.setSoTimeout(15000);
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(),
                    StandardCharsets.ISO_8859_1));
            String request = reader.readLine();
            // Header lines are consumed up to the blank line that ends them.
            for (String header = reader.readLine(); header != null && !header.isEmpty(); header = reader.readLine()) {
                // The headers are read and not needed.
            }
            OutputStream out = socket.getOutputStream();
            // "GET /f/2 HTTP/1.1" splits into ["GET", "/f/2", "HTTP/1.1"], giving path "/f/2". An
            // empty or missing request line gets 405.
            String[] parts = request == null ? new String[0] : request.split(" ");
            String path = parts.length >= 2 ? parts[1] : "";
            // A HEAD request gets the same status and headers as GET, but no body.
            boolean head = parts.length >= 1 && parts[0].equals("HEAD");
            if (parts.length < 2 || !(parts[0].equals("GET") || head)) {
                respond(out, "405 Method Not Allowed", "text/plain", "Method not allowed".getBytes(StandardCharsets.UTF_8), head);
                return;
            }
            if (path.equals("/")) {
                respond(out, "200 OK", "text/html; charset=utf-8", page(sharedNames).getBytes(StandardCharsets.UTF_8), head);
                return;
            }
            int index = -1;
            if (path.startsWith("/f/")) {
                try {
                    // "/f/abc" fails to parse and "/f/-1" parses to -1; both end in 404. So does
                    // "/f/5" when three files are shared.
                    index = Integer.parseInt(path.substring(3));
                } catch (NumberFormatException notAFile) {
                    index = -1;
                }
            }
            if (index < 0 || index >= shared.size()) {
                respond(out, "404 Not Found", "text/plain", "Not found".getBytes(StandardCharsets.UTF_8), head);
                return;
            }
            Uri uri = shared.get(index);
            // When the resolver knows no type, the file goes out as application/octet-stream.
            String type = resolver.getType(uri);
            try (InputStream in = resolver.openInputStream(uri)) {
                if (in == null) throw new IOException("no stream");
                // URLEncoder turns spaces into "+", which the filename* form would read literally,
                // so they become %20: "my photo.jpg" is sent as "my%20photo.jpg".
                String name = URLEncoder.encode(sharedNames.get(index), "UTF-8").replace("+", "%20");
                // No Content-Length is sent for files, so the client knows the body has ended when
                // the connection closes.
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + (type != null ? type : "application/octet-stream")
                        + "\r\nContent-Disposition: attachment; filename*=UTF-8''" + name
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                if (!head) {
                    byte[] buffer = new byte[65536];
                    for (int read; (read = in.read(buffer)) > 0; ) out.write(buffer, 0, read);
                    // Counted only after the whole file was written without an exception; HEAD
                    // requests are never counted.
                    downloads.incrementAndGet();
                    // showCount touches views, so it is posted to the main thread.
                    post(this::showCount);
                }
                out.flush();
            }
        } catch (IOException | RuntimeException dropped) {
            // The other side went away or the file could not be read; the next request is served.
        }
    }

    /**
     * Sends a fixed reply with its Content-Length. Under HEAD the length still describes the body,
     * but the body is left out.
     */
    public static void respond(OutputStream out, String status, String type, byte[] body, boolean head) throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        if (!head) out.write(body);
        out.flush();
    }

    /** The page of links to the files. */
    public static String page(List<String> sharedNames) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>Files</title></head><body><ul>");
        for (int i = 0; i < sharedNames.size(); i++) {
            // Names are HTML-escaped, so a name holding "<" shows as text. Each link points at the
            // name's index in the shared snapshot.
            html.append("<li><a href=\"/f/").append(i).append("\">")
                    .append(Html.escapeHtml(sharedNames.get(i))).append("</a></li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    /** The phone's IPv4 address on Wi-Fi (or another local network), or null without one. */
    public static String localAddress(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return null;
        String fallback = null;
        for (Network network : manager.getAllNetworks()) {
            NetworkCapabilities caps = manager.getNetworkCapabilities(network);
            LinkProperties link = manager.getLinkProperties(network);
            // Networks with missing capabilities or link data, and cellular networks, are skipped.
            if (caps == null || link == null || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) continue;
            for (LinkAddress address : link.getLinkAddresses()) {
                if (!(address.getAddress() instanceof Inet4Address) || address.getAddress().isLoopbackAddress()) continue;
                // The first non-loopback IPv4 address on Wi-Fi wins at once. Otherwise the first
                // one found on another non-cellular network is returned, or null when there is
                // none.
                if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return address.getAddress().getHostAddress();
                if (fallback == null) fallback = address.getAddress().getHostAddress();
            }
        }
        return fallback;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the screen always stops the server, so files are served only while the tool is
        // shown.
        stop();
    }
}
