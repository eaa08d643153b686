/*
 * Lists store content (themes, wallpapers, ringtones or fonts, chosen by the "screen" argument) in
 * pages of 20 fetched from a catalog API, with a horizontal category strip above the grid or list.
 * reloadContent resets the shared paging state (offset, loading, endReached, items) and starts a
 * first-page load, and updateEmptyState calls loadMore for further pages. Each load first checks a
 * day-long SharedPreferences cache keyed by URL, category and offset, and parses a hit inline;
 * otherwise it queues a tagged request whose listener objects receive the cache key and the
 * load-more flag. Shown items pass through shouldShow. A category whose results come back empty is
 * dropped from the strip and remembered, so later category lists skip it.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.CategoriesResponse;
import com.calroro.computerlauncher2.model.FontItem;
import com.calroro.computerlauncher2.model.FontsResponse;
import com.calroro.computerlauncher2.model.RingtoneItem;
import com.calroro.computerlauncher2.model.RingtonesResponse;
import com.calroro.computerlauncher2.model.ThemeItem;
import com.calroro.computerlauncher2.model.ThemesResponse;
import com.calroro.computerlauncher2.model.WallpaperItem;
import com.calroro.computerlauncher2.model.WallpapersResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class StoreFragment extends BaseFragment {

    /**
     * Static copy of the host activity's store password, taken from MainActivity when this class
     * is initialised; authHeader pairs it with a fixed user name.
     */
    public static final String apiPassword = MainActivity.storeApiPassword;
    public BaseActivity activity;
    public RecyclerView categoriesList, itemsList;
    public ProgressBar progressBar;
    public TextView emptyView;
    public PickerAdapter themeAdapter;
    public ChooseActionAdapter wallpaperAdapter, fontAdapter;
    /**
     * Kept as a field so playback can be stopped on pause, on hide, on reload, on destroy, or when
     * setupAdapter builds a fresh ringtone adapter.
     */
    public PlaybackState2 ringtoneAdapter;
    /**
     * One of "Theme", "Wallpapers", "Ringtone" or "Fonts", taken from the arguments; it picks the
     * endpoint, the category list and the adapter, and with any other value reloadContent and
     * loadMore load nothing.
     */
    public String screen;

    /**
     * Registered in onCreate; their results go to StoreListener instances built with codes 9 and
     * 10.
     */
    public ActivityResultLauncher<Intent> pickFirstLauncher, pickSecondLauncher;

    /**
     * Category names for the strip, with "All" first once setCategories has run; the list is
     * replaced wholesale there, so it is not final.
     */
    public ArrayList categories = new ArrayList();
    /**
     * Loaded items that passed shouldShow; the adapters are built over this same list, so in this
     * class it is only cleared in place and appended to, never replaced.
     */
    public final ArrayList items = new ArrayList();
    public String currentCategory = "All";
    /**
     * Categories that came back with no items; setCategories subtracts them from every later list
     * so they do not reappear in the strip.
     */
    public final HashSet removedCategories = new HashSet();

    /**
     * Count of raw items received from the server for the current category, used as the next
     * page's offset; filtered-out items still count, so pages stay aligned with the server.
     */
    public int offset = 0;
    /**
     * loading blocks a second request while one is running; endReached stops paging after a short
     * page, an empty page, or a server error while paging.
     */
    public boolean loading = false, endReached = false;

    public HttpRequestQueue requestQueue;
    /**
     * Per-instance tag, kept distinct through identityHashCode, set on every request this fragment
     * queues and handed to the queue again in reloadContent.
     */
    public final String requestTag = "StoreRequest" + System.identityHashCode(this);
    /**
     * Builds an HTTP Basic value: "api_user:" plus the password, Base64 encoded with NO_WRAP so no
     * line break ends up inside the header value.
     */
    public static String authHeader() {
        String credentials = "api_user:" + apiPassword;
        String base64Credentials = Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
        return "Basic " + base64Credentials;
    }

    // True when the item is not filtered out and may be listed.
    public static boolean shouldShow(Object item) {
        // Each known item type passes its id and its text fields to FilterUtils.isFiltered; an
        // object of any other type, such as a plain String, reaches the final false and is
        // therefore shown.
        return !(item instanceof WallpaperItem ? FilterUtils.isFiltered(((WallpaperItem)item).id, new String[]{((WallpaperItem)item).title, ((WallpaperItem)item).category}) :
                item instanceof ThemeItem ? FilterUtils.isFiltered(((ThemeItem)item).id, new String[]{((ThemeItem)item).name, ((ThemeItem)item).category}) :
                        item instanceof RingtoneItem ? FilterUtils.isFiltered(((RingtoneItem)item).id, new String[]{((RingtoneItem)item).title}) :
                                item instanceof FontItem && FilterUtils.isFiltered(((FontItem)item).id, new String[]{((FontItem)item).title, ((FontItem)item).category}));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.fragment_store, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unlike onPause, the adapter is also released here, so a later setupAdapter would have to
        // build a new one.
        if (ringtoneAdapter != null) {
            ringtoneAdapter.stopPlayback();
            ringtoneAdapter = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (ringtoneAdapter != null) {
            ringtoneAdapter.stopPlayback();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-reads the applied icon pack and theme ids on every resume, so the theme grid marks
        // whatever is stored now; only the icon pack id gets a default, and the theme id may stay
        // null.
        if (("Theme".equals(screen)) && themeAdapter != null && activity != null) {
            SharedPreferences prefs = activity.getSharedPreferences("theme_prefs", 0);
            String appliedIconPackId = prefs.getString("applied_local_icon_pack_id", null);
            String appliedThemeId = prefs.getString("applied_local_theme_id", null);
            // Set defaults only if null
            if (appliedIconPackId == null) {
                appliedIconPackId = "default_theme";
            }
            Log.d("StoreFragment", "onResume - Refreshing applied IDs: " + appliedIconPackId + ", " + appliedThemeId);
            themeAdapter.applied = appliedIconPackId;
            themeAdapter.state = appliedThemeId;
            themeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Only the category is kept; paging restarts from offset 0 after recreation, because
        // onViewCreated ends in reloadContent.
        outState.putString("currentCategory", currentCategory);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        activity = getHostActivity();
        categoriesList = (RecyclerView) view.findViewById(R.id.rv_categories);
        itemsList = (RecyclerView) view.findViewById(R.id.rv_items);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        emptyView = (TextView) view.findViewById(R.id.tv_no_items);
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments screen stays null, which skips the cached categories and makes
            // reloadContent load nothing.
            screen = arguments.getString("screen");
        }

        if (savedInstanceState != null) {
            String savedCategory = savedInstanceState.getString("currentCategory");
            if (savedCategory != null && !savedCategory.isEmpty()) {
                // A saved category that FilterUtils now marks as filtered falls back to "All"
                // rather than being requested again.
                currentCategory = FilterUtils.isFilteredCategory(savedCategory) ? "All" : savedCategory;
            }
        }

        // While categories is still empty this only hides the strip; the cached list below may
        // fill it.
        updateCategoryTabs();
        // Seeds the strip from the categories JSON stored under categories_prefs, picking the list
        // that matches the screen; any parse error is logged and the strip stays as it was.
        if (categories.isEmpty() && activity != null && screen != null) {
            try {
                String categoriesJson = activity.getSharedPreferences("categories_prefs", 0).getString("categories_data", null);
                if (categoriesJson != null) {
                    CategoriesResponse categoriesResponse = (CategoriesResponse) new JsonParser((byte) 2).fromJson(categoriesJson, new TypeToken<>(CategoriesResponse.class));
                    if (categoriesResponse != null && categoriesResponse.success && categoriesResponse.data != null) {
                        List<String> screenCategories = null;
                        if ("Theme".equals(screen)) {
                            screenCategories = categoriesResponse.data.themes;
                        } else if ("Wallpapers".equals(screen)) {
                            screenCategories = categoriesResponse.data.wallpapers;
                        } else if ("Ringtone".equals(screen)) {
                            screenCategories = categoriesResponse.data.ringtones;
                        } else if ("Fonts".equals(screen)) {
                            screenCategories = categoriesResponse.data.fonts;
                        }
                        // A null list, from a missing field or an unmatched screen, is ignored by
                        // setCategories.
                        setCategories(screenCategories);
                    }
                }
            } catch (Exception e) {
                Logger3.d("StoreFragment", e);
            }
        }

        // Attached before the first load; reloadContent then fetches offset 0 for currentCategory.
        itemsList.addOnScrollListener(new AppPageHolder(this, (byte) 4));
        reloadContent();
    }

    @Override
    public final void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // Stops ringtone playback when the fragment stops being the visible page.
        if (!z && ringtoneAdapter != null) {
            ringtoneAdapter.stopPlayback();
        }
    }

    /**
     * Appends and never clears, so callers decide whether a page replaces or extends the list.
     */
    public final void addFilteredItems(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (shouldShow(next)) {
                items.add(next);
            }
        }
    }

    public final void updateEmptyState() {
        // Keeps paging while fewer than 10 items survive filtering, so a page that was mostly
        // filtered out does not leave a near-empty screen; for example, 20 fetched with 14
        // filtered leaves 6 and triggers the next page.
        if (!endReached && items.size() < 10) {
            loadMore();
        } else if (endReached && items.isEmpty()) {
            // Only a non-All category still present in the strip is dropped: it is recorded in
            // removedCategories, the view switches to "All" and everything reloads instead of
            // showing the empty view.
            if (!"All".equalsIgnoreCase(currentCategory) && categories.remove(currentCategory)) {
                removedCategories.add(currentCategory);
                currentCategory = "All";
                updateCategoryTabs();
                reloadContent();
                return;
            }
            // Reached for "All", or for a category already gone from the strip: show the empty
            // message (0 is VISIBLE) and hide the list (8 is GONE).
            if (emptyView != null) {
                emptyView.setVisibility(0);
            }
            if (itemsList != null) {
                itemsList.setVisibility(8);
            }
        }
    }

    // A server error while paging marks the end of the list.
    public final boolean isServerError(RequestException requestException) {
        NetworkResponse networkResponse;
        // Only a failure at an offset above 0 with an HTTP status of 500 or more counts; a
        // first-page failure or a 4xx returns false and leaves endReached unchanged.
        if (offset <= 0 || (networkResponse = requestException.errorInfo) == null || networkResponse.statusCode < 500) {
            return false;
        }
        endReached = true;
        return true;
    }

    public final void loadFonts(final String str, final boolean isLoadMore) {
        // Ignored while another load is running; reloadContent clears the flag first, so switching
        // category is not held back by an older request.
        if (loading) {
            return;
        }
        loading = true;
        // Requests pages of 20 from the current offset; "All" in any letter case means no category
        // parameter, and other names are URL-encoded.
        String url = "https://api.catalog.example/fonts-api?limit=20&offset=" + offset;
        if (!str.equalsIgnoreCase("All")) {
            url = url + "&category=" + LauncherUtil.urlEncode(str);
        }

        // The spinner replaces the list only on a first page or when the list is empty, so loading
        // further pages keeps the visible items on screen.
        if (!isLoadMore || items.isEmpty()) {
            if (progressBar != null) {
                progressBar.setVisibility(0);
            }
            if (itemsList != null) {
                itemsList.setVisibility(8);
            }
        }
        if (emptyView != null) {
            emptyView.setVisibility(8);
        }

        // The key combines the URL hash, the category and the offset, e.g. category Serif at
        // offset 40 gives "cache_<hash>_Serif_offset_40".
        String cacheKey = cacheKey(url, offset, str);
        String cachedResp = getCachedResponse(cacheKey);

        if (cachedResp != null) {
            // A cache hit is handled synchronously, so loading is cleared first; that lets
            // updateEmptyState start the next page at once, which may chain through several cached
            // pages in one call.
            loading = false;
            if (progressBar != null) {
                progressBar.setVisibility(8);
            }
            if (itemsList != null) {
                itemsList.setVisibility(0);
            }
            try {
                FontsResponse response = (FontsResponse) new JsonParser((byte) 2).fromJson(cachedResp, new TypeToken<>(FontsResponse.class));
                // A response without success or data changes nothing, not even items on a first
                // load.
                if (response != null && response.success && response.data != null) {
                    if (!isLoadMore) {
                        items.clear();
                    }

                    if (response.data.isEmpty()) {
                        if (!isLoadMore) {
                            if (emptyView != null) {
                                emptyView.setVisibility(0);
                            }
                            if (itemsList != null) {
                                itemsList.setVisibility(8);
                            }
                        }
                        endReached = true;
                    } else {
                        if (emptyView != null) {
                            emptyView.setVisibility(8);
                        }
                        if (itemsList != null) {
                            itemsList.setVisibility(0);
                        }

                        for (FontItem item : response.data) {
                            // Each font gets a fixed meta label before filtering.
                            item.meta = "Free | Premium";
                            if (shouldShow(item)) {
                                items.add(item);
                            }
                        }

                        // offset grows by the raw page size, not by the number kept: a page of 20
                        // with 3 filtered adds 17 items but moves offset from 0 to 20. A page of
                        // fewer than 20 marks the last one.
                        offset += response.data.size();
                        if (response.data.size() < 20) {
                            endReached = true;
                        }
                        // Called only for non-empty pages; an empty first page leaves the previous
                        // adapter in place over the cleared list.
                        setupAdapter(isLoadMore);
                    }
                    // Runs for every successful parse, including empty pages, so it can page
                    // further or drop the category.
                    updateEmptyState();
                }
                Log.d("StoreFragment", "Using cached fonts response");
            } catch (Exception e) {
                Logger3.d("StoreFragment", e);
            }
            return;
        }

        // The queue comes lazily from the application instance and is then reused by every load.
        if (requestQueue == null) {
            requestQueue = FileExplorerApp.getInstance().getRequestQueue();
        }

        // The success listener is given the same cache key and isLoadMore flag that the cached
        // path above used; the byte codes select the font variant of each listener and request.
        ApiStringRequest request = new ApiStringRequest(StoreFragment.this, url,
                new ResponseListener2(StoreFragment.this, cacheKey, isLoadMore, (byte) 2), new StoreListener(StoreFragment.this, (byte) 8), (byte) 4);
        request.P = new RetryPolicy(15000, 1);
        request.M = false;
        // Tagged with requestTag, the same value reloadContent later hands to the queue.
        request.R = requestTag;
        requestQueue.a(request);
    }

    /**
     * Same flow as loadFonts against the ringtones endpoint, without the meta label.
     */
    public final void loadRingtones(final String str, final boolean isLoadMore) {
        if (loading) {
            return;
        }
        loading = true;
        String url = "https://api.catalog.example/ringtones-api?limit=20&offset=" + offset;
        if (!str.equalsIgnoreCase("All")) {
            url = url + "&category=" + LauncherUtil.urlEncode(str);
        }

        if (!isLoadMore || items.isEmpty()) {
            if (progressBar != null) {
                progressBar.setVisibility(0);
            }
            if (itemsList != null) {
                itemsList.setVisibility(8);
            }
        }
        if (emptyView != null) {
            emptyView.setVisibility(8);
        }

        String cacheKey = cacheKey(url, offset, str);
        String cachedResp = getCachedResponse(cacheKey);

        if (cachedResp != null) {
            loading = false;
            if (progressBar != null) {
                progressBar.setVisibility(8);
            }
            if (itemsList != null) {
                itemsList.setVisibility(0);
            }
            try {
                RingtonesResponse response = (RingtonesResponse) new JsonParser((byte) 2).fromJson(cachedResp, new TypeToken<>(RingtonesResponse.class));
                if (response != null && response.success && response.data != null) {
                    if (!isLoadMore) {
                        items.clear();
                    }

                    if (response.data.isEmpty()) {
                        if (!isLoadMore) {
                            if (emptyView != null) {
                                emptyView.setVisibility(0);
                            }
                            if (itemsList != null) {
                                itemsList.setVisibility(8);
                            }
                        }
                        endReached = true;
                    } else {
                        if (emptyView != null) {
                            emptyView.setVisibility(8);
                        }
                        if (itemsList != null) {
                            itemsList.setVisibility(0);
                        }
                        // Filtered append; offset below still advances by the full page size.
                        addFilteredItems(response.data);
                        offset += response.data.size();
                        if (response.data.size() < 20) {
                            endReached = true;
                        }
                        setupAdapter(isLoadMore);
                    }
                    updateEmptyState();
                }
                Log.d("StoreFragment", "Using cached ringtones response");
            } catch (Exception e) {
                Logger3.d("StoreFragment", e);
            }
            return;
        }

        if (requestQueue == null) {
            requestQueue = FileExplorerApp.getInstance().getRequestQueue();
        }

        ApiStringRequest request = new ApiStringRequest(StoreFragment.this, url,
                new ResponseListener2(StoreFragment.this, cacheKey, isLoadMore, (byte) 3), new StoreListener(StoreFragment.this, (byte) 1), (byte) 3);
        request.P = new RetryPolicy(15000, 1);
        request.M = false;
        request.R = requestTag;
        requestQueue.a(request);
    }

    /**
     * Same flow as loadFonts against the themes endpoint, which is also asked to include widgets.
     */
    public final void loadThemes(final String str, final boolean isLoadMore) {
        if (loading) {
            return;
        }
        loading = true;
        String url = "https://api.catalog.example/themes-api?include_widgets=true&limit=20&offset=" + offset;
        if (!str.equalsIgnoreCase("All")) {
            url = url + "&category=" + LauncherUtil.urlEncode(str);
        }

        if (!isLoadMore || items.isEmpty()) {
            if (progressBar != null) {
                progressBar.setVisibility(0);
            }
            if (itemsList != null) {
                itemsList.setVisibility(8);
            }
        }
        if (emptyView != null) {
            emptyView.setVisibility(8);
        }

        String cacheKey = cacheKey(url, offset, str);
        String cachedResp = getCachedResponse(cacheKey);

        if (cachedResp != null) {
            loading = false;
            if (progressBar != null) {
                progressBar.setVisibility(8);
            }
            if (itemsList != null) {
                itemsList.setVisibility(0);
            }
            try {
                ThemesResponse response = (ThemesResponse)new JsonParser((byte) 2).fromJson(cachedResp, new TypeToken<>(ThemesResponse.class));
                if (response != null && response.success && response.data != null) {
                    if (!isLoadMore) {
                        items.clear();
                    }

                    if (response.data.isEmpty()) {
                        if (!isLoadMore) {
                            if (emptyView != null) {
                                emptyView.setVisibility(0);
                            }
                            if (itemsList != null) {
                                itemsList.setVisibility(8);
                            }
                        }
                        endReached = true;
                    } else {
                        if (emptyView != null) {
                            emptyView.setVisibility(8);
                        }
                        if (itemsList != null) {
                            itemsList.setVisibility(0);
                        }

                        for (ThemeItem theme : response.data) {
                            // The response-level appFilterFile is copied onto each theme before
                            // filtering, so every item carries it on its own.
                            theme.appFilterFile = response.appFilterFile;
                            if (shouldShow(theme)) {
                                items.add(theme);
                            }
                        }

                        offset += response.data.size();
                        if (response.data.size() < 20) {
                            endReached = true;
                        }
                        setupAdapter(isLoadMore);
                    }
                    updateEmptyState();
                }
                Log.d("StoreFragment", "Using cached themes response");
            } catch (Exception e) {
                Logger3.d("StoreFragment", e);
            }
            return;
        }

        if (requestQueue == null) {
            requestQueue = FileExplorerApp.getInstance().getRequestQueue();
        }

        ApiStringRequest request = new ApiStringRequest(StoreFragment.this, url,
                new ResponseListener2(StoreFragment.this, cacheKey, isLoadMore, (byte) 0), new StoreListener(StoreFragment.this, (byte) 6), (byte) 2);
        request.P = new RetryPolicy(15000, 1);
        request.M = false;
        request.R = requestTag;
        requestQueue.a(request);
    }

    /**
     * Same flow as loadFonts for wallpapers, with plain filtered appends.
     */
    public final void loadWallpapers(final String str, final boolean isLoadMore) {
        if (loading) {
            return;
        }
        loading = true;
        String url = "https://api.catalog.example/wallpapers-api?limit=20&offset=" + offset;
        if (!str.equalsIgnoreCase("All")) {
            url = url + "&category=" + LauncherUtil.urlEncode(str);
        }

        if (!isLoadMore || items.isEmpty()) {
            if (progressBar != null) {
                progressBar.setVisibility(0);
            }
            if (itemsList != null) {
                itemsList.setVisibility(8);
            }
        }
        if (emptyView != null) {
            emptyView.setVisibility(8);
        }

        String cacheKey = cacheKey(url, offset, str);
        String cachedResp = getCachedResponse(cacheKey);

        if (cachedResp != null) {
            loading = false;
            if (progressBar != null) {
                progressBar.setVisibility(8);
            }
            if (itemsList != null) {
                itemsList.setVisibility(0);
            }
            try {
                WallpapersResponse response = (WallpapersResponse) new JsonParser((byte) 2).fromJson(cachedResp, new TypeToken<>(WallpapersResponse.class));
                if (response != null && response.success && response.data != null) {
                    if (!isLoadMore) {
                        items.clear();
                    }

                    if (response.data.isEmpty()) {
                        if (!isLoadMore) {
                            if (emptyView != null) {
                                emptyView.setVisibility(0);
                            }
                            if (itemsList != null) {
                                itemsList.setVisibility(8);
                            }
                        }
                        endReached = true;
                    } else {
                        if (emptyView != null) {
                            emptyView.setVisibility(8);
                        }
                        if (itemsList != null) {
                            itemsList.setVisibility(0);
                        }
                        addFilteredItems(response.data);
                        offset += response.data.size();
                        if (response.data.size() < 20) {
                            endReached = true;
                        }
                        setupAdapter(isLoadMore);
                    }
                    updateEmptyState();
                }
                Log.d("StoreFragment", "Using cached wallpapers response");
            } catch (Exception e) {
                Logger3.d("StoreFragment", e);
            }
            return;
        }

        if (requestQueue == null) {
            requestQueue = FileExplorerApp.getInstance().getRequestQueue();
        }

        ApiStringRequest request = new ApiStringRequest(StoreFragment.this, url,
                new ResponseListener2(StoreFragment.this, cacheKey, isLoadMore, (byte) 1), new StoreListener(StoreFragment.this, (byte) 7), (byte) 1);
        request.P = new RetryPolicy(15000, 1);
        request.M = false;
        request.R = requestTag;
        requestQueue.a(request);
    }

    /**
     * Keys look like "cache_<hash>_Nature_offset_20"; the offset and category are also part of the
     * hashed URL.
     */
    public static String cacheKey(String url, int offset, String category) {
        return "cache_" + url.hashCode() + "_" + category + "_offset_" + offset;
    }

    /**
     * An entry counts only if its timestamp is positive and under 86,400,000 ms (24 hours) old:
     * stored 23 hours ago it is returned, stored 25 hours ago it is ignored. Stale entries are
     * skipped, not removed, and any error, including a missing activity, yields null.
     */
    public final String getCachedResponse(String str) {
        try {
            SharedPreferences sharedPreferences = activity.getSharedPreferences("store_api_cache", 0);
            long timestamp = sharedPreferences.getLong(str + "_timestamp", 0);
            long currentTime = System.currentTimeMillis();
            if (timestamp > 0 && currentTime - timestamp < 86400000) {
                return sharedPreferences.getString(str, null);
            }
            return null;
        } catch (Exception e) {
            Logger3.d("StoreFragment", e);
            return null;
        }
    }

    public final void reloadContent() {
        // Stops playback, hands the tag to the queue and resets paging; loading is cleared so the
        // guard in the load methods does not drop the new first-page load.
        if (ringtoneAdapter != null) {
            ringtoneAdapter.stopPlayback();
        }
        if (requestQueue != null) {
            requestQueue.c(requestTag);
        }
        loading = false;
        offset = 0;
        endReached = false;
        items.clear();
        // Every adapter is built over items, so after the clear the active screen's adapter is
        // called before the new page arrives.
        if ("Theme".equals(screen) && themeAdapter != null) {
            themeAdapter.notifyDataSetChanged();
        } else if ("Wallpapers".equals(screen) && wallpaperAdapter != null) {
            wallpaperAdapter.d();
        } else if ("Ringtone".equals(screen) && ringtoneAdapter != null) {
            ringtoneAdapter.d();
        } else if ("Fonts".equals(screen) && fontAdapter != null) {
            fontAdapter.d();
        }
        if ("Theme".equals(screen)) {
            loadThemes(currentCategory, false);
        } else if ("Wallpapers".equals(screen)) {
            loadWallpapers(currentCategory, false);
        } else if ("Ringtone".equals(screen)) {
            loadRingtones(currentCategory, false);
        } else if ("Fonts".equals(screen)) {
            loadFonts(currentCategory, false);
        }
    }

    /**
     * Requests the next page for the current screen; an unknown screen does nothing, and the load
     * methods ignore calls while loading is set.
     */
    public final void loadMore() {
        if ("Theme".equals(screen)) {
            loadThemes(currentCategory, true);
        } else if ("Wallpapers".equals(screen)) {
            loadWallpapers(currentCategory, true);
        } else if ("Ringtone".equals(screen)) {
            loadRingtones(currentCategory, true);
        } else if ("Fonts".equals(screen)) {
            loadFonts(currentCategory, true);
        }
    }

    /**
     * Writes the body and its timestamp through one editor, and apply commits them in the
     * background. Any error, including a missing activity, is logged and the response simply stays
     * uncached.
     */
    public final void cacheResponse(String key, String response) {
        try {
            SharedPreferences.Editor editor = activity.getSharedPreferences("store_api_cache", 0).edit();
            editor.putString(key, response);
            editor.putLong(key + "_timestamp", System.currentTimeMillis());
            editor.apply();
        } catch (Exception e) {
            Logger3.d("StoreFragment", e);
        }
    }

    /**
     * Rebuilds the strip adapter on every call, laid out horizontally (orientation 0); with no
     * categories the strip is hidden.
     */
    public final void updateCategoryTabs() {
        if (categoriesList == null) {
            return;
        }
        if (categories.isEmpty()) {
            categoriesList.setVisibility(8);
            return;
        }

        CategoryAdapter adapter = new CategoryAdapter(activity, categories, new StoreListener(StoreFragment.this, (byte) 0));
        categoriesList.setLayoutManager(new LinearLayoutManager(activity, 0, false));
        categoriesList.setAdapter(adapter);
        categoriesList.setVisibility(0);
        // When currentCategory is in the list, the selection moves to it and the strip scrolls
        // there; otherwise the new adapter keeps its own default selection.
        int indexOf = categories.indexOf(currentCategory);
        if (indexOf != -1) {
            int i = adapter.selectedPosition;
            adapter.selectedPosition = indexOf;
            adapter.e(i);
            adapter.e(adapter.selectedPosition);
            categoriesList.scrollToPosition(indexOf);
        }

    }

    /**
     * Cleans the list through FilterUtils, drops removed categories and puts "All" first, e.g.
     * ["Nature","Cars"] becomes ["All","Nature","Cars"]; a null, empty or fully cleaned-away list
     * leaves the strip unchanged.
     */
    public final void setCategories(List categoryList) {
        if (categoryList == null || categoryList.isEmpty()) {
            return;
        }
        ArrayList cleanedCategories = FilterUtils.cleanCategories(categoryList, false);
        cleanedCategories.removeAll(removedCategories);
        if (cleanedCategories.isEmpty()) {
            return;
        }
        if(!((String) cleanedCategories.get(0)).equalsIgnoreCase("All")){
            cleanedCategories.add(0, "All");
        }

        // An identical list with an adapter already in place is not rebuilt, so the selection and
        // scroll position survive.
        if (categories != null && categories.equals(cleanedCategories) && categoriesList != null && categoriesList.getAdapter() != null) {
            return;
        }
        categories = cleanedCategories;
        updateCategoryTabs();
    }

    /**
     * A first page builds a new adapter over items, with its layout; a later page only calls the
     * existing adapter.
     */
    public final void setupAdapter(final boolean isLoadMore) {
        if (itemsList == null) {
            return;
        }

        // Ringtones use a vertical list, and the old adapter's playback is stopped before it is
        // replaced.
        if ("Ringtone".equals(screen)) {
            if (!isLoadMore) {
                if (ringtoneAdapter != null) ringtoneAdapter.stopPlayback();
                ringtoneAdapter = new PlaybackState2(activity, items);
                ringtoneAdapter.listener = new StoreListener(StoreFragment.this, (byte) 2);
                itemsList.setLayoutManager(new LinearLayoutManager(activity));
                ListIndexUtil.applyAdapter(requireContext(), itemsList, ringtoneAdapter, 1);
            } else if (ringtoneAdapter != null) {
                ringtoneAdapter.d();
            }
        } else if ("Fonts".equals(screen)) {
            // Fonts use a two-column grid; the last applyAdapter argument follows the span count
            // here and in the other branches (1, 2, 3, 3).
            if (!isLoadMore) {
                fontAdapter = new ChooseActionAdapter(activity, items, (byte) 2);
                fontAdapter.listener = new StoreListener(StoreFragment.this, (byte) 3);
                itemsList.setLayoutManager(new GridLayoutManager(activity, 2));
                ListIndexUtil.applyAdapter(requireContext(), itemsList, fontAdapter, 2);
            } else if (fontAdapter != null) {
                fontAdapter.d();
            }
        } else if ("Theme".equals(screen)) {
            // Themes: the adapter is built with the stored applied ids, with the icon pack
            // defaulting to "default_theme" as in onResume; without an activity both ids stay
            // null.
            if (!isLoadMore) {
                String appliedIconPackId = null;
                String appliedThemeId = null;
                if (activity != null) {
                    SharedPreferences prefs = activity.getSharedPreferences("theme_prefs", 0);
                    appliedIconPackId = prefs.getString("applied_local_icon_pack_id", null);
                    appliedThemeId = prefs.getString("applied_local_theme_id", null);
                    Log.d("StoreFragment", "Read appliedIconPackId: " + appliedIconPackId + ", appliedThemeId: " + appliedThemeId);
                    // Set default only if null
                    if (appliedIconPackId == null) {
                        appliedIconPackId = "default_theme";
                        Log.d("StoreFragment", "No local icon pack applied, using: " + appliedIconPackId);
                    }
                }
                themeAdapter = new PickerAdapter(activity, items, appliedIconPackId, appliedThemeId);
                themeAdapter.listener = new StoreListener(StoreFragment.this, (byte) 4);
                itemsList.setLayoutManager(new GridLayoutManager(activity, 3));
                ListIndexUtil.applyAdapter(requireContext(), itemsList, themeAdapter, 3);
            } else if (themeAdapter != null) {
                themeAdapter.notifyDataSetChanged();
            }
        } else {
            // Every other screen value lands here, Wallpapers included, with a three-column grid.
            if (!isLoadMore) {
                wallpaperAdapter = new ChooseActionAdapter(activity, items, (byte) 6);
                wallpaperAdapter.listener = new StoreListener(StoreFragment.this, (byte) 5);
                itemsList.setLayoutManager(new GridLayoutManager(activity, 3));
                ListIndexUtil.applyAdapter(requireContext(), itemsList, wallpaperAdapter, 3);
            } else if (wallpaperAdapter != null) {
                wallpaperAdapter.d();
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // registerForActivityResult has to run before the fragment is created, so both launchers
        // are registered in onCreate rather than at the point of use.
        pickFirstLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new StoreListener(this, (byte) 9));
        pickSecondLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new StoreListener(this, (byte) 10));
    }
}
