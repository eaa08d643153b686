package unnamed;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * A game session over the local network. The host announces the game by network service discovery
 * and waits for one player on a server socket; the joining side discovers the hosts (their
 * services go to the helper's LanScanner, which lists them) and is handed the socket of the one
 * picked. Over the socket each side sends lines: "H 1 state device" once connected (protocol 1),
 * "M move" for each move and "P" as a keepalive; what arrives is processed on the main thread.
 * state: 0 starting, 1 announced or searching, 2 failed. holder.first is a one-task array with
 * this task, holder.second the game's helper.
 */
public final class OperationTask {
    public static final String SERVICE_TYPE = "_cllangame._tcp";
    /** A peer that sends nothing, not even its keepalive, for this long is gone. */
    public static final int READ_TIMEOUT_MS = 15000;

    public final NsdManager nsdManager;
    public final WifiManager wifiManager;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Writes the lines, sends the keepalive and closes the sockets, in order. */
    public final ScheduledExecutorService sender = Executors.newSingleThreadScheduledExecutor(run -> daemon(run, "LanLink-send"));
    public RegistrationListener registrationListener;
    public ServiceDiscoveryListener discoveryListener;
    public WifiManager.MulticastLock multicastLock;
    public volatile ServerSocket serverSocket;
    public volatile Socket socket;
    public PrintWriter writer;
    /** Services of the game found on the network, by name. */
    public final ArrayList<NsdServiceInfo> services = new ArrayList<>();
    public final ValuePair holder;
    public volatile int state;
    /** A received line waits for the main thread. */
    public volatile boolean busy;
    public volatile boolean cancelled;
    public volatile boolean closed;
    public volatile boolean stopped;

    public OperationTask(GameHelper helper) {
        Context context = helper.context().getApplicationContext();
        nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        holder = new ValuePair(new OperationTask[]{this}, helper);
    }

    /** The session's threads end with the sockets, and keep no process alive. */
    private static Thread daemon(Runnable run, String name) {
        Thread thread = new Thread(run, name);
        thread.setDaemon(true);
        return thread;
    }

    private GameHelper helper() {
        return (GameHelper) holder.second;
    }

    /** Hosts: listens on the Wi-Fi address (loopback without one), announces the port, takes one player. */
    public void host() {
        daemon(() -> {
            try {
                int ip = wifiManager == null ? 0 : wifiManager.getConnectionInfo().getIpAddress();
                InetAddress address = ip == 0 ? InetAddress.getLoopbackAddress() : InetAddress.getByAddress(
                        new byte[]{(byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >>> 24)});
                serverSocket = new ServerSocket(0, 1, address);
                if (stopped) {
                    serverSocket.close();
                    return;
                }
                GameHelper helper = helper();
                String device = GameHelper.describe(helper.context());
                NsdServiceInfo info = new NsdServiceInfo();
                info.setServiceName(helper.listener.name() + "-" + device);
                info.setServiceType(SERVICE_TYPE);
                info.setPort(serverSocket.getLocalPort());
                info.setAttribute("n", device);
                info.setAttribute("v", "1");
                mainHandler.post(new ServiceRegistration(this, info, (byte) 0));
                mainHandler.post(new NsdCleanupRunnable(this, (byte) 0));
                Socket accepted = serverSocket.accept();
                // one player: the game is no longer announced
                mainHandler.post(new NsdCleanupRunnable(this, (byte) 2));
                mainHandler.post(() -> link(accepted));
            } catch (IOException e) {
                reportState(2);
            }
        }, "LanLink-host").start();
    }

    /** Joins: looks for hosts of the game; each one found goes to handleServiceInfo. */
    public void join() {
        if (wifiManager != null) {
            multicastLock = wifiManager.createMulticastLock("LanLink");
            multicastLock.setReferenceCounted(false);
            multicastLock.acquire();
        }
        discoveryListener = new ServiceDiscoveryListener(this);
        try {
            nsdManager.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, discoveryListener);
        } catch (RuntimeException e) {
            discoveryListener = null;
            reportState(2);
        }
    }

    /** Main thread: takes the connected socket, reads the peer's lines and greets it. */
    public void link(Socket connected) {
        if (stopped) {
            LanScanner.close(connected);
            return;
        }
        try {
            connected.setSoTimeout(READ_TIMEOUT_MS);
            socket = connected;
            writer = new PrintWriter(new OutputStreamWriter(connected.getOutputStream(), StandardCharsets.UTF_8), true);
        } catch (IOException e) {
            reportState(2);
            return;
        }
        sender.scheduleWithFixedDelay(new NsdCleanupRunnable(this, (byte) 4), 5, 5, TimeUnit.SECONDS);
        daemon(() -> {
            ControllerHolder link = new ControllerHolder(this, (byte) 0);
            link.operationTask = this;
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(connected.getInputStream(), StandardCharsets.UTF_8));
                for (String line = in.readLine(); line != null && !stopped; line = in.readLine()) {
                    busy = true;
                    mainHandler.post(new ActionRunnable(link, new TaggedHolder(line, this, (byte) 0), (byte) 4));
                }
            } catch (IOException ignored) {
            }
            closed = true;
            // the peer left, or fell silent
            mainHandler.post(new ActionRunnable(link, new TaggedHolder(null, this, (byte) 0), (byte) 4));
        }, "LanLink-read").start();
        mainHandler.post(new UiTaskRunner((byte) 3, this, true));
    }

    /** Main thread: a host of the game was found; the helper's list resolves and shows it. */
    public void handleServiceInfo(NsdServiceInfo info) {
        GameHelper helper = helper();
        LanScanner scanner = helper.discovery;
        if (stopped || scanner == null || !info.getServiceName().startsWith(scanner.serviceType + "-")) {
            return;
        }
        synchronized (services) {
            for (NsdServiceInfo known : services) {
                if (known.getServiceName().equals(info.getServiceName())) {
                    return;
                }
            }
            services.add(info);
        }
        ControllerHolder scan = new ControllerHolder(scanner, (byte) 0);
        scan.controller = scanner;
        new TaskRunnable(scan, info, new TaggedHolder(scanner, helper, (byte) 0), (byte) 4).run();
    }

    /** Main thread: the new state; a failure ends the session and says so. */
    public void updateState(int state) {
        if (stopped) {
            return;
        }
        this.state = state;
        if (state == 2) {
            GameHelper helper = helper();
            helper.leave();
            if (helper.menuPanel != null) {
                helper.menuPanel.showErrorDialog(helper.formatString(new Object[0], R.string.lan_error_title));
            }
        }
    }

    /** Any thread: hands the state to the main thread. */
    public void reportState(int state) {
        mainHandler.post(() -> updateState(state));
    }

    public void setState(int state) {
        reportState(state);
    }

    /** Sends one line to the peer, if connected. */
    public void sendCommand(String command) {
        if (writer != null && !closed && !stopped) {
            sender.execute(new ActionRunnable(writer, command, (byte) 2));
        }
    }

    /** Main thread: a line from the peer, or null once the peer is gone. */
    public void process(TaggedHolder tagged) {
        GameHelper helper = helper();
        String line = (String) tagged.primary;
        if (stopped) {
            return;
        }
        if (line == null) {
            helper.leave();
            return;
        }
        String[] parts = line.split(" ");
        if (parts[0].equals("H") && parts.length == 4) {
            if (!parts[1].equals("1")) {
                helper.leave();
                if (helper.menuPanel != null) {
                    helper.menuPanel.showErrorDialog(helper.formatString(new Object[]{parts[3]}, R.string.lan_error_version));
                }
                return;
            }
            helper.pending = false;
            if (helper.menuPanel != null) {
                helper.menuPanel.hide();
            }
            // the host plays first
            int seat = serverSocket != null ? 1 : 2;
            helper.begin(seat, new int[]{seat, 3 - seat}, new String[]{null, parts[3]}, "");
        } else if (parts[0].equals("M") && line.length() > 2) {
            helper.receive(3 - helper.seat, line.substring(2));
        }
    }

    /** Main thread: ends the session: the announcement, the search, the keepalive and the sockets. */
    public void stop() {
        if (stopped) {
            return;
        }
        stopped = true;
        cancelled = true;
        closed = true;
        new NsdCleanupRunnable(this, (byte) 1).run();
        sender.execute(new ActionRunnable(serverSocket, socket, (byte) 3));
        sender.shutdown();
    }
}
