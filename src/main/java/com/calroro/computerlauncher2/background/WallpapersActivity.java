/*
 * Builds the wallpaper browser in code: a row of tab labels, a scrollable row of category chips
 * for the stock tab, and a body that stacks a three-column grid, a spinner, an empty-state text
 * and a container for the store fragment. Each wallpaper tab pages through the service with a
 * limit and an offset, using a cached page from preferences before going to the network on one
 * shared background thread. loadedCount, loading, endReached and generation together gate paging,
 * and clearing bumps generation so late replies for an old tab or category are dropped. Taps and
 * results go to WallpapersCallback instances told apart by a byte.
 */
package com.calroro.computerlauncher2.background;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.bumptech.glide.Glide;
import com.calroro.computerlauncher2.depth.DepthWallpaper;
import com.calroro.computerlauncher2.model.CategoriesResponse;
import com.calroro.computerlauncher2.model.WallpaperItem;
import com.calroro.computerlauncher2.model.WallpapersResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BaseActivity;
import unnamed.LauncherUtil;
import unnamed.StoreFragment;
import unnamed.WallpapersCallback;
import unnamed.GsonCodec;
import unnamed.JsonTypeToken;

/**
 * The online wallpapers: tabs of stock (by category), parallax, video, 3D and depth wallpapers,
 * each read 20 at a time from the wallpaper service, and the store's wallpaper collections. Pages
 * are cached for a day; a page that can't be read shows that nothing could be loaded. "wallpaper_tab"
 * picks the first tab (4 is depth). A picked wallpaper opens its detail or depth preview; a
 * result there that applied a wallpaper, removed ads or asked for the default theme is handed back.
 */
public class WallpapersActivity extends BaseActivity {
    public static final String TAG = "WallpapersActivity";
    private static final String API = "https://api.launcher.example/";
    /**
     * PAGES is indexed by tab 0 to 4; TAB_TITLES has one more entry, so the store tab's index
     * equals PAGES.length (5).
     */
    private static final String[] PAGES = {"stock-wallpapers-api", "parallax-wallpapers-api",
            "video-wallpapers-api", "threed-wallpapers-api", "depth-wallpapers-api"};
    private static final int[] TAB_TITLES = {R.string.wp_tab_stock, R.string.wp_tab_parallax,
            R.string.wp_tab_video, R.string.wp_tab_3d, R.string.wp_tab_depth, R.string.wp_tab_store};

    /**
     * A single thread runs requests one at a time in submission order; being static, it is shared
     * by every instance of this activity.
     */
    private static final ExecutorService NETWORK = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Context context;
    public boolean isParallax;
    public boolean isVideo;
    public boolean is3d;
    public boolean isDepth;
    /**
     * "All" means unfiltered: pageUrl adds no category parameter for it.
     */
    public String selectedCategory = "All";
    /**
     * Both the offset of the next page and the number of entries read so far for the current list.
     */
    public int loadedCount;
    /**
     * Set while a page is being read, so scrolling cannot start an overlapping request.
     */
    public boolean loading;
    /**
     * Set when a page comes back shorter than 20, unsuccessful or unreadable; load-more requests
     * stop until the next clear.
     */
    public boolean endReached;
    public int tab;
    /** Depth wallpapers by id, for the ones shown. */
    public final HashMap<String, DepthWallpaper> depthWallpapers = new HashMap<>();
    public WallpaperAdapter wallpaperAdapter;
    public StoreFragment storeFragment;
    public ActivityResultLauncher<Intent> detailLauncher;
    public ActivityResultLauncher<Intent> themeLauncher;

    private LinearLayout categoryRow;
    private RecyclerView list;
    private ProgressBar progressBar;
    private TextView emptyView;
    private FrameLayout storeContainer;
    private final ArrayList<TextView> tabViews = new ArrayList<>();
    /**
     * Bumped by clearWallpapers; fetch callbacks compare it with the value they captured to ignore
     * replies that belong to an earlier list.
     */
    private int generation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Result launchers have to be registered before the activity is started, which is why both
        // are created first in onCreate.
        detailLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new WallpapersCallback(this, (byte) 1));
        themeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new WallpapersCallback(this, (byte) 0));
        // 12 dp in pixels, e.g. 24 px at density 2.0.
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabRow = new LinearLayout(this);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            TextView tabView = new TextView(this);
            tabView.setText(TAB_TITLES[i]);
            tabView.setGravity(Gravity.CENTER);
            tabView.setPadding(pad, pad, pad, pad);
            // A final copy per iteration gives each label its own index to select.
            final int index = i;
            tabView.setOnClickListener(v -> selectTab(index));
            tabViews.add(tabView);
            // Width 0 with weight 1 splits the row evenly among all six tabs.
            tabRow.addView(tabView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(tabRow);
        HorizontalScrollView categoryScroll = new HorizontalScrollView(this);
        categoryRow = new LinearLayout(this);
        categoryScroll.addView(categoryRow);
        root.addView(categoryScroll);

        FrameLayout body = new FrameLayout(this);
        list = new RecyclerView(this);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        wallpaperAdapter = new WallpaperAdapter(new WallpapersCallback(this, (byte) 2));
        list.setAdapter(wallpaperAdapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // More is requested only while scrolling down once the grid can no longer scroll
                // further down; loadWallpapers checks the same flags again.
                if (dy > 0 && !view.canScrollVertically(1) && !loading && !endReached) {
                    loadWallpapers(selectedCategory, true);
                }
            }
        });
        body.addView(list);
        progressBar = new ProgressBar(this);
        body.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyView = new TextView(this);
        emptyView.setText(R.string.failed_to_load_wallpapers);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        body.addView(emptyView);
        storeContainer = new FrameLayout(this);
        // The fragment transaction places the store into this container by id, so it needs one
        // that is unique in the layout.
        storeContainer.setId(View.generateViewId());
        storeContainer.setVisibility(View.GONE);
        body.addView(storeContainer);
        // Height 0 with weight 1 gives the body all the height left under the tabs and chips.
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        SharedPreferences categories = getSharedPreferences("categories_prefs", 0);
        String stockJson = categories.getString("stock_categories_data", null);
        // Stored category data is shown at once, so chips can appear before the network replies.
        if (stockJson != null) {
            new WallpapersCallback(this, (byte) 4).onResult(stockJson);
        }
        fetch(API + "categories-api", json -> {
            new WallpapersCallback(this, (byte) 4).onResult(json);
            new WallpapersCallback(this, (byte) 3).onResult(json);
        }, null);
        // The requested tab is clamped into range, so 9 opens the store tab (5) and -1 opens stock
        // (0).
        selectTab(Math.max(0, Math.min(TAB_TITLES.length - 1, getIntent().getIntExtra("wallpaper_tab", 0))));
    }

    /** Shows a tab: the store's collections, or a list of wallpapers of the tab's kind. */
    public void selectTab(int index) {
        tab = index;
        for (int i = 0; i < tabViews.size(); i++) {
            // The selected tab is drawn fully opaque and the rest at 0.55.
            tabViews.get(i).setAlpha(i == index ? 1f : 0.55f);
        }
        boolean store = index == PAGES.length;
        storeContainer.setVisibility(store ? View.VISIBLE : View.GONE);
        list.setVisibility(store ? View.GONE : View.VISIBLE);
        categoryRow.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        if (store) {
            progressBar.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            // The fragment is created once and then kept, so returning to the store tab reuses it
            // instead of adding another.
            if (storeFragment == null) {
                storeFragment = new StoreFragment();
                Bundle args = new Bundle();
                args.putString("screen", "Wallpapers");
                storeFragment.setArguments(args);
                getSupportFragmentManager().beginTransaction().replace(storeContainer.getId(), storeFragment).commit();
            }
            return;
        }
        // Exactly one flag is set for tabs 1 to 4; tab 0 leaves all four false, which pageUrl and
        // showPage treat as stock.
        isParallax = index == 1;
        isVideo = index == 2;
        is3d = index == 3;
        isDepth = index == 4;
        // A tab switch always starts unfiltered and from offset 0.
        selectedCategory = "All";
        clearWallpapers();
        loadWallpapers(selectedCategory, false);
    }

    /** The stock categories, as chips above the stock list; "All" comes first. */
    public void setStockCategories(List<String> categories) {
        if (categories == null) {
            return;
        }
        // "All" always comes first; incoming "All" entries are dropped case-insensitively and
        // other repeats exactly, so ["Nature", "all", "Nature", "Cars"] gives ["All", "Nature",
        // "Cars"].
        ArrayList<String> names = new ArrayList<>();
        names.add("All");
        for (String name : categories) {
            if (name != null && !name.equalsIgnoreCase("All") && !names.contains(name)) {
                names.add(name);
            }
        }
        categoryRow.removeAllViews();
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        WallpapersCallback listener = new WallpapersCallback(this, (byte) 5);
        for (int i = 0; i < names.size(); i++) {
            TextView chip = new TextView(this);
            chip.setText(names.get(i));
            // Horizontal padding is twice the vertical, from an 8 dp base.
            chip.setPadding(pad * 2, pad, pad * 2, pad);
            final int position = i;
            final String name = names.get(i);
            // Each chip reports its own position in the chip row and its name.
            chip.setOnClickListener(v -> listener.onCategorySelected(position, name));
            categoryRow.addView(chip);
        }
    }

    public void clearWallpapers() {
        // Incrementing generation before the reset makes every request still in flight discard its
        // reply.
        generation++;
        loadedCount = 0;
        endReached = false;
        loading = false;
        depthWallpapers.clear();
        // Handing the adapter a new empty list drops every shown item at once.
        wallpaperAdapter.setItems(new ArrayList<>());
    }

    /** The page url of the current tab at the loaded count; stock pages name their category. */
    private String pageUrl(String category) {
        // Maps the tab flags back to a PAGES index, 0 being stock.
        int page = isParallax ? 1 : isVideo ? 2 : is3d ? 3 : isDepth ? 4 : 0;
        // Example: on the video tab with 40 entries loaded, the path is
        // video-wallpapers-api?limit=20&offset=40.
        String url = API + PAGES[page] + "?limit=20&offset=" + loadedCount;
        // Only stock pages are filtered by category; the name is URL-encoded before it is
        // appended.
        if (page == 0 && !category.equalsIgnoreCase("All")) {
            url = url + "&category=" + LauncherUtil.urlEncode(category);
        }
        return url;
    }

    /** Loads the next page of the current tab (the first one unless isLoadMore), cached pages first. */
    public void loadWallpapers(String category, boolean isLoadMore) {
        // A plain first-page load still runs after endReached, because clearWallpapers resets it
        // only together with the list.
        if (loading || (isLoadMore && endReached)) {
            return;
        }
        loading = true;
        // The centre spinner is shown only for a first page; later pages are appended without it.
        if (!isLoadMore) {
            progressBar.setVisibility(View.VISIBLE);
        }
        emptyView.setVisibility(View.GONE);
        String url = pageUrl(category);
        // The url already carries the offset, but the key also names category and offset, so each
        // page of each filter is cached separately.
        String cacheKey = buildCacheKey(url, loadedCount, category);
        String cached = getCachedResponse(cacheKey);
        // Captured before the request so the callbacks can tell whether the list was cleared while
        // it ran.
        int requested = generation;
        if (cached != null) {
            // A cached page is shown synchronously, so nothing can have cleared the list in
            // between and no generation check is needed.
            showPage(cached);
            return;
        }
        fetch(url, json -> {
            if (requested != generation) {
                return;
            }
            // Only bodies that came back with HTTP 200 are cached; failures are not stored.
            putCachedResponse(cacheKey, json);
            showPage(json);
        }, () -> {
            if (requested != generation) {
                return;
            }
            loading = false;
            progressBar.setVisibility(View.GONE);
            // The empty text appears only when nothing at all is shown; a failed load-more leaves
            // the grid as it is.
            if (wallpaperAdapter.getItemCount() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void showPage(String json) {
        // Cleared before parsing, so even an unreadable page does not block further loads.
        loading = false;
        progressBar.setVisibility(View.GONE);
        ArrayList<WallpaperItem> page = new ArrayList<>();
        try {
            if (isDepth) {
                JSONArray data = new JSONObject(json).optJSONArray("data");
                GsonCodec parser = new GsonCodec((byte) 2);
                // Each depth entry is decoded separately; entries that decode to null or have no
                // id are skipped.
                for (int i = 0; data != null && i < data.length(); i++) {
                    DepthWallpaper depth = (DepthWallpaper) parser.fromJson(data.getJSONObject(i).toString(),
                            new JsonTypeToken<>(DepthWallpaper.class));
                    if (depth == null || depth.id == null) {
                        continue;
                    }
                    // The full depth record is kept by id next to the flattened item, which
                    // carries only id, title, category, paid flag and thumbnail.
                    depthWallpapers.put(depth.id, depth);
                    WallpaperItem item = new WallpaperItem();
                    item.id = depth.id;
                    item.title = depth.title;
                    item.category = depth.category;
                    item.isPaid = depth.is_paid;
                    // Falls back to the preview image when no thumbnail is given.
                    item.thumbnailUrl = depth.thumb_url != null ? depth.thumb_url : depth.preview_url;
                    page.add(item);
                }
                // loadedCount advances by the raw entry count, not by entries kept, so the next
                // offset follows the service's list even when entries were skipped.
                loadedCount += data == null ? 0 : data.length();
                // A short page ends paging, e.g. 13 entries; exactly 20 leaves it open, so one
                // more request may come back empty.
                endReached = data == null || data.length() < 20;
            } else {
                WallpapersResponse response = (WallpapersResponse) new GsonCodec((byte) 2).fromJson(json,
                        new JsonTypeToken<>(WallpapersResponse.class));
                // An unsuccessful reply or one without data also ends paging.
                if (response != null && response.success && response.data != null) {
                    page.addAll(response.data);
                    loadedCount += response.data.size();
                    endReached = response.data.size() < 20;
                } else {
                    endReached = true;
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "Unreadable wallpaper page", e);
            // Any parse error ends paging for this list; depth entries read before the error are
            // still in page and get shown below.
            endReached = true;
        }
        wallpaperAdapter.addItems(page);
        // The empty text reflects the whole list, not just this page.
        emptyView.setVisibility(wallpaperAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    public static String buildCacheKey(String url, int offset, String category) {
        // Example key: "cache_" + the url's hash + "_All_offset_20".
        return "cache_" + url.hashCode() + "_" + category + "_offset_" + offset;
    }

    /** A page cached within the last day, or null. */
    public String getCachedResponse(String key) {
        SharedPreferences prefs = getSharedPreferences("wallpapers_api_cache", 0);
        long timestamp = prefs.getLong(key + "_timestamp", 0L);
        // A missing timestamp reads as 0 and never counts as cached; 86400000 ms is 24 hours.
        if (timestamp > 0L && System.currentTimeMillis() - timestamp < 86400000L) {
            return prefs.getString(key, null);
        }
        return null;
    }

    public void putCachedResponse(String key, String response) {
        // The page and its timestamp go into one edit, and apply writes them to disk
        // asynchronously.
        getSharedPreferences("wallpapers_api_cache", 0).edit()
                .putString(key, response)
                .putLong(key + "_timestamp", System.currentTimeMillis())
                .apply();
    }

    /** Reads the url off the main thread; the body or the failure is handed back on it. */
    private void fetch(String url, java.util.function.Consumer<String> onBody, Runnable onFailure) {
        NETWORK.execute(() -> {
            String body = null;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                // 15-second limits for both connecting and reading.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                // Any status other than 200 leaves body null, which takes the failure path.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (InputStream in = connection.getInputStream()) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[8192];
                        // Reads in 8 KB chunks until read reports no more bytes.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                        // The body is decoded as UTF-8 whatever the response headers say.
                        body = out.toString("UTF-8");
                    }
                }
            } catch (Exception e) {
                Log.w(TAG, "Couldn't read " + url, e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // An effectively final copy, so the main-thread lambda can capture it.
            String result = body;
            mainHandler.post(() -> {
                // Once the activity is finishing or destroyed neither handler runs, so no view is
                // touched after that.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (result != null) {
                    onBody.accept(result);
                } else if (onFailure != null) {
                    onFailure.run();
                }
            });
        });
    }

    /** The wallpapers of a tab, as thumbnails; a tap opens the wallpaper. */
    public static final class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final WallpapersCallback listener;
        private ArrayList<WallpaperItem> items = new ArrayList<>();

        public WallpaperAdapter(WallpapersCallback listener) {
            this.listener = listener;
        }

        public void setItems(ArrayList<WallpaperItem> newItems) {
            // The caller's list becomes the adapter's own, without a copy, so later addItems calls
            // change it.
            items = newItems;
            notifyDataSetChanged();
        }

        public void addItems(List<WallpaperItem> page) {
            int start = items.size();
            items.addAll(page);
            // Only the appended range is announced, so rows already shown are not rebound.
            notifyItemRangeInserted(start, page.size());
        }

        /** Replaces the shown wallpaper with the same id. */
        public void updateItem(WallpaperItem item) {
            // Items without an id are ignored, and only the first item with a matching id is
            // replaced.
            if (item == null || item.id == null) {
                return;
            }
            for (int i = 0; i < items.size(); i++) {
                if (item.id.equals(items.get(i).id)) {
                    items.set(i, item);
                    notifyItemChanged(i);
                    return;
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            // Cells are 200 dp tall, e.g. 600 px at density 3.0.
            int height = Math.round(200 * parent.getResources().getDisplayMetrics().density);
            image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // An empty anonymous subclass, because ViewHolder is abstract.
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WallpaperItem item = items.get(position);
            ImageView image = (ImageView) holder.itemView;
            image.setContentDescription(item.title);
            // The thumbnail is preferred and the full image url is the fallback.
            Glide.with(image).load(item.thumbnailUrl != null ? item.thumbnailUrl : item.imageUrl).into(image);
            // The listener is set at every bind because recycled views are reused for other items.
            image.setOnClickListener(v -> listener.onWallpaperClick(item));
        }
    }
}
