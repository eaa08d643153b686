/*
 * Builds the sticker store screen in code and loads its data over HTTP. onCreateView stacks four
 * views in a vertical layout: a horizontal category row, a progress spinner, an error text and a
 * four-column sticker grid. The category row, the error text and the grid start hidden. It then
 * starts the category request. fetch reads each response body on a background task and posts the
 * text, or the wrapped failure, back through a main-thread handler. The result is delivered only
 * while the fragment is still added. loadStickers shows the spinner again and hides the error
 * before it requests one category's stickers, and showErrorState reverses those two views.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calroro.computerlauncher2.model.StickersCategory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * The store's stickers: a row of sticker categories over a grid of the picked category's stickers.
 * The categories load when the screen opens; each answer goes to a StickersCallback (kind 0 for
 * the categories, 1 for stickers), and a failure shows the error text.
 */
public class StickersScreen extends Fragment {
    public static final String CATEGORIES_URL = "https://api.catalog.example/stickers-categories-api";
    public static final String STICKERS_URL = "https://api.catalog.example/stickers-api?category=";

    public final ArrayList<StickersCategory> categories = new ArrayList<>();
    /**
     * The grid's adapter is given this same list object at construction, so the grid draws its
     * stickers from this list.
     */
    public final ArrayList stickers = new ArrayList();
    public RecyclerView categoriesView;
    public RecyclerView stickersView;
    public ProgressBar progressBar;
    public TextView errorView;
    public ChooseActionAdapter stickersAdapter;
    /**
     * Bound to the main looper, so the posted results run on the UI thread, where the views may be
     * changed.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getHostContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        categoriesView = new RecyclerView(context);
        categoriesView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Starts hidden, and nothing shown in this class makes it visible.
        categoriesView.setVisibility(View.GONE);
        root.addView(categoriesView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context);
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        errorView = new TextView(context);
        errorView.setText(com.al.mansi.studio.winx2.launcher.two.R.string.ap_content_failed);
        errorView.setVisibility(View.GONE);
        root.addView(errorView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        stickersView = new RecyclerView(context);
        stickersView.setLayoutManager(new GridLayoutManager(context, 4));
        stickersAdapter = new ChooseActionAdapter(context, stickers);
        stickersView.setAdapter(stickersAdapter);
        stickersView.setVisibility(View.GONE);
        // Height 0 with weight 1 gives the grid all the vertical space left after the other three
        // views.
        root.addView(stickersView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // Each call to onCreateView sends a new category request, so a recreated view loads the
        // categories again.
        fetch(CATEGORIES_URL, new StickersCallback(this, (byte) 0));
        return root;
    }

    public Context getHostContext() {
        // requireContext throws IllegalStateException when the fragment is not attached to a
        // context.
        return requireContext();
    }

    public void showErrorState() {
        progressBar.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    public void loadStickers(String categoryId) {
        progressBar.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // The id is encoded before it is appended as the query value. Every call makes a new kind
        // 1 callback, so two quick calls can both deliver, in whatever order their responses
        // finish.
        fetch(STICKERS_URL + LauncherUtil.urlEncode(categoryId), new StickersCallback(this, (byte) 1));
    }

    /** Reads the url's text in the background and hands it, or the failure, to the callback on the main thread. */
    private void fetch(String url, StickersCallback callback) {
        AsyncHelper.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Both limits are 15 seconds. They bound the wait to connect and each single read,
                // not the whole download.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                // The stream is closed by try-with-resources, and the finally block disconnects
                // even when reading throws.
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    // The text is decoded only after all bytes are collected, so a multi-byte
                    // UTF-8 character split between two buffer reads is still decoded correctly.
                    String json = out.toString("UTF-8");
                    mainHandler.post(() -> {
                        // By the time the post runs, the fragment may have been removed, and then
                        // the result is dropped.
                        if (isAdded()) {
                            callback.onResult(json);
                        }
                    });
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                mainHandler.post(() -> {
                    if (isAdded()) {
                        callback.errorCallback(new RequestException(e));
                    }
                });
            }
        });
    }
}
