/*
 * Routes the store screen's list, category, cache and activity-result callbacks into one
 * StoreFragment, with the byte mode choosing the content type where callbacks differ. Item clicks
 * serialize the item into an Intent and start a detail activity only through InterstitialAds. Load
 * failures, category changes and results coming back from detail screens all change shared
 * fragment state: the loading flag, views, currentCategory, paging offset, adapters and the
 * response cache. When an item changes, cached pages are walked in steps of 20 up to the
 * fragment's offset, and the matching entry is replaced and the page written back, so later cache
 * reads see the new copy.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;

import com.calroro.computerlauncher2.activity.ThemeDetailActivity;
import com.calroro.computerlauncher2.activity.WallpaperDetailActivity;
import com.calroro.computerlauncher2.model.FontItem;
import com.calroro.computerlauncher2.model.FontsResponse;
import com.calroro.computerlauncher2.model.RingtoneItem;
import com.calroro.computerlauncher2.model.RingtonesResponse;
import com.calroro.computerlauncher2.model.ThemeItem;
import com.calroro.computerlauncher2.model.ThemesResponse;
import com.calroro.computerlauncher2.model.WallpaperItem;
import com.calroro.computerlauncher2.model.WallpapersResponse;

import java.util.List;

/**
 * One instance serves five listener interfaces; only updateCachedItem and onActivityResult branch
 * on mode into different content types, and the other callbacks act the same in every mode.
 */
public final class StoreListener implements WallpaperClickListener, CategorySelectListener, CachedItemUpdater, WallpaperActionListener, ActivityResultListener {
    // Picks the store section that each callback handles.
    public final byte mode;
    /**
     * Each callback reads and writes this fragment's state, so a listener stays tied to the
     * fragment it was built with.
     */
    public final StoreFragment fragment;

    public StoreListener(StoreFragment storeFragment, byte mode) {
        this.mode = mode;
        this.fragment = storeFragment;
    }

    /**
     * Passes the theme as JSON plus its list position; the mode 9 result branch reads an
     * "updated_position" extra to find the row to replace, and it ignores the result when that
     * extra is missing (-1).
     */
    @Override
    public final void openThemeDetail(ThemeItem item, int position) {
        String ignored = StoreFragment.apiPassword;
        StoreFragment storeFragment = this.fragment;
        Intent intent = new Intent(storeFragment.activity, ThemeDetailActivity.class);
        intent.putExtra("item_json", new JsonParser((byte) 2).toJson(item));
        intent.putExtra("position", position);
        // The detail screen is started only by the OpenDetailAction that
        // InterstitialAds.showAdOrRun receives; the byte is 1 on this theme path and 0 on the
        // wallpaper path.
        InterstitialAds.showAdOrRun(storeFragment.getContext(), new OpenDetailAction(storeFragment, intent, (byte) 1));
    }

    /**
     * The wallpaper detail gets the URL, title and id as separate extras as well as the full item
     * JSON, and a fixed "Wallpapers" type string.
     */
    @Override
    public final void openWallpaperDetail(WallpaperItem item) {
        String ignored = StoreFragment.apiPassword;
        StoreFragment storeFragment = this.fragment;
        Intent intent = new Intent(storeFragment.activity, WallpaperDetailActivity.class);
        intent.putExtra("url", item.imageUrl);
        intent.putExtra("title", item.title);
        intent.putExtra("wallpaper_id", item.id);
        intent.putExtra("item_json", new JsonParser((byte) 2).toJson(item));
        intent.putExtra("type", "Wallpapers");
        InterstitialAds.showAdOrRun(storeFragment.getContext(), new OpenDetailAction(storeFragment, intent, (byte) 0));
    }

    /**
     * All four branches run the same steps: clear the fragment's loading flag, ask isServerError
     * to classify the exception, hide the progress bar (8 is View.GONE) and show the list (0 is
     * View.VISIBLE), touching each view only when it exists.
     */
    @Override
    public final void onLoadFailed(RequestException requestException) {
        switch (this.mode) {
            case 1: {
                StoreFragment storeFragment = this.fragment;
                String ignored = StoreFragment.apiPassword;
                storeFragment.loading = false;
                // isServerError runs before the views change, and its result here only decides
                // whether the exception is logged.
                boolean isServerError = storeFragment.isServerError(requestException);
                View progressBar = storeFragment.progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(8);
                }
                View itemsList = storeFragment.itemsList;
                if (itemsList != null) {
                    itemsList.setVisibility(0);
                }
                // Only exceptions that isServerError rejects are logged through Logger3; for
                // server errors this method returns without logging.
                if (!isServerError) {
                    Logger3.d("StoreFragment", requestException);
                    return;
                }
                return;
            }
            case 6: {
                StoreFragment storeFragment = this.fragment;
                String ignored = StoreFragment.apiPassword;
                storeFragment.loading = false;
                boolean isServerError = storeFragment.isServerError(requestException);
                View progressBar = storeFragment.progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(8);
                }
                View itemsList = storeFragment.itemsList;
                if (itemsList != null) {
                    itemsList.setVisibility(0);
                }
                if (!isServerError) {
                    Logger3.d("StoreFragment", requestException);
                    return;
                }
                return;
            }
            case 7: {
                StoreFragment storeFragment = this.fragment;
                String ignored = StoreFragment.apiPassword;
                storeFragment.loading = false;
                boolean isServerError = storeFragment.isServerError(requestException);
                View progressBar = storeFragment.progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(8);
                }
                View itemsList = storeFragment.itemsList;
                if (itemsList != null) {
                    itemsList.setVisibility(0);
                }
                if (!isServerError) {
                    Logger3.d("StoreFragment", requestException);
                    return;
                }
                return;
            }
            default: {
                StoreFragment storeFragment = this.fragment;
                String ignored = StoreFragment.apiPassword;
                storeFragment.loading = false;
                boolean isServerError = storeFragment.isServerError(requestException);
                View progressBar = storeFragment.progressBar;
                if (progressBar != null) {
                    progressBar.setVisibility(8);
                }
                View itemsList = storeFragment.itemsList;
                if (itemsList != null) {
                    itemsList.setVisibility(0);
                }
                if (!isServerError) {
                    Logger3.d("StoreFragment", requestException);
                    return;
                }
                return;
            }
        }
    }

    /**
     * Content reloads only on a real change, so picking the current category again keeps the list
     * and paging as they are. The comparison is case-sensitive, so "all" after "All" triggers a
     * reload even though URL building treats both alike.
     */
    @Override
    public final void onCategorySelected(int index, String category) {
        String ignored = StoreFragment.apiPassword;
        StoreFragment storeFragment = this.fragment;
        if (!storeFragment.currentCategory.equals(category)) {
            storeFragment.currentCategory = category;
            storeFragment.reloadContent();
        }
    }

    /**
     * Mode 2 treats the item as a RingtoneItem and any other mode as a FontItem, so an item of the
     * other type throws ClassCastException. An item with a null id returns without touching the
     * cache.
     */
    public final void updateCachedItem(Object item) {
        switch (this.mode) {
            case 2: {
                String ignored = StoreFragment.apiPassword;
                RingtoneItem ringtoneItem = (RingtoneItem) item;
                String itemId = ringtoneItem.id;
                if (itemId != null) {
                    StoreFragment storeFragment = this.fragment;
                    // pageOffset takes the values 0, 20, 40, … while it stays below the fragment's
                    // offset; with offset 60 the pages at 0, 20 and 40 are checked, and with
                    // offset 0 none are.
                    int pageOffset = 0;
                    // Cached pages hold 20 items each; the first page holding the item gets the new copy.
                    while (pageOffset < storeFragment.offset) {
                        // The page URL comes from ColorUtils.buildPageUrl with the offset and the
                        // ringtones base. A category filter is added, URL-encoded, unless the
                        // category is "All" in any letter case.
                        String url = ColorUtils.buildPageUrl(pageOffset, "https://api.catalog.example/ringtones-api?limit=20&offset=");
                        if (!storeFragment.currentCategory.equalsIgnoreCase("All")) {
                            url = StringFormatter.appendText(url, "&category=").append(LauncherUtil.urlEncode(storeFragment.currentCategory)).toString();
                        }
                        // The key combines URL, offset and category. It must equal the key the
                        // page was stored under, or the lookup returns null and that page is
                        // skipped.
                        String key = StoreFragment.cacheKey(url, pageOffset, storeFragment.currentCategory);
                        String cachedResponse = storeFragment.getCachedResponse(key);
                        // Pages that are not cached are skipped, not fetched.
                        if (cachedResponse != null) {
                            try {
                                JsonParser jsonParser = new JsonParser((byte) 2);
                                RingtonesResponse ringtonesResponse = (RingtonesResponse) jsonParser.fromJson(cachedResponse, new TypeToken<>(RingtonesResponse.class));
                                if (ringtonesResponse != null && ringtonesResponse.data != null) {
                                    int index = 0;
                                    while (true) {
                                        if (index < ringtonesResponse.data.size()) {
                                            // A cached entry with a null id makes equals throw.
                                            // The catch below logs it and the loop moves on to the
                                            // next page.
                                            if (ringtonesResponse.data.get(index).id.equals(itemId)) {
                                                ringtonesResponse.data.set(index, ringtoneItem);
                                                // The whole page is serialized again and stored
                                                // under the same key. The return ends the method, so
                                                // at most one cached page changes.
                                                storeFragment.cacheResponse(key, jsonParser.toJson(ringtonesResponse));
                                                Log.d("StoreFragment", "Updated ringtone in cache for offset: " + pageOffset);
                                                return;
                                            }
                                            index++;
                                        } else {
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Parse and write failures only skip the current page; the walk
                                // goes on.
                                Logger3.d("StoreFragment", e);
                            }
                        }
                        pageOffset += 20;
                    }
                    return;
                }
                return;
            }
            default: {
                String ignored = StoreFragment.apiPassword;
                // Same walk as the ringtone branch, using the fonts base URL and FontsResponse;
                // every mode other than 2 ends up here.
                FontItem fontItem = (FontItem) item;
                String itemId = fontItem.id;
                if (itemId != null) {
                    StoreFragment storeFragment = this.fragment;
                    int pageOffset = 0;
                    // Cached pages hold 20 items each; the first page holding the item gets the new copy.
                    while (pageOffset < storeFragment.offset) {
                        String url = ColorUtils.buildPageUrl(pageOffset, "https://api.catalog.example/fonts-api?limit=20&offset=");
                        if (!storeFragment.currentCategory.equalsIgnoreCase("All")) {
                            url = StringFormatter.appendText(url, "&category=").append(LauncherUtil.urlEncode(storeFragment.currentCategory)).toString();
                        }
                        String key = StoreFragment.cacheKey(url, pageOffset, storeFragment.currentCategory);
                        String cachedResponse = storeFragment.getCachedResponse(key);
                        if (cachedResponse != null) {
                            try {
                                JsonParser jsonParser = new JsonParser((byte) 2);
                                FontsResponse fontsResponse = (FontsResponse) jsonParser.fromJson(cachedResponse, new TypeToken<>(FontsResponse.class));
                                if (fontsResponse != null && fontsResponse.data != null) {
                                    int index = 0;
                                    while (true) {
                                        if (index < fontsResponse.data.size()) {
                                            if (fontsResponse.data.get(index).id.equals(itemId)) {
                                                fontsResponse.data.set(index, fontItem);
                                                storeFragment.cacheResponse(key, jsonParser.toJson(fontsResponse));
                                                Log.d("StoreFragment", "Updated font in cache for offset: " + pageOffset);
                                                return;
                                            }
                                            index++;
                                        } else {
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Logger3.d("StoreFragment", e);
                            }
                        }
                        pageOffset += 20;
                    }
                    return;
                }
                return;
            }
        }
    }

    /**
     * Mode 9 handles results from the theme detail screen, and every other mode handles wallpaper
     * detail results. Both need result code -1 (Activity.RESULT_OK) and a non-null data Intent, or
     * nothing happens.
     */
    @Override
    public final void onActivityResult(Object obj) {
        switch (this.mode) {
            case 9: {
                ActivityResult activityResult = (ActivityResult) obj;
                String ignored = StoreFragment.apiPassword;
                int resultCode = activityResult.getResultCode();
                Intent intent = activityResult.getData();
                if (resultCode == -1 && intent != null) {
                    String themeJson = intent.getStringExtra("updated_theme_json");
                    int position = intent.getIntExtra("updated_position", -1);
                    // All three inputs are required: the JSON, a position other than the -1
                    // default, and an existing theme adapter. Otherwise the list, cache and
                    // preference steps are skipped, but the remove-ads check below still runs.
                    if (themeJson != null && position != -1 && this.fragment.themeAdapter != null) {
                        ThemeItem themeItem = (ThemeItem) new JsonParser((byte) 2).fromJson(themeJson, new TypeToken<>(ThemeItem.class));
                        PickerAdapter adapter = this.fragment.themeAdapter;
                        List<ThemeItem> list = adapter.items;
                        // An out-of-range position skips only the row update. For example,
                        // position 5 with three items leaves the list alone, but the cache walk
                        // still runs.
                        if (position >= 0 && position < list.size()) {
                            list.set(position, themeItem);
                            adapter.notifyItemChanged(position);
                        }
                        // The cache walk needs a non-null id. The labelled break leaves both loops
                        // at the first match. The themes base URL includes include_widgets=true,
                        // which becomes part of every key built here.
                        if (themeItem != null && themeItem.id != null) {
                            StoreFragment storeFragment = this.fragment;
                            int pageOffset = 0;
                            // Stops at the first cached page that holds the theme.
                            pages:
                            while (true) {
                                if (pageOffset >= storeFragment.offset) {
                                    break;
                                }
                                // Keys are rebuilt from the current category, so pages cached
                                // under an earlier category are not searched.
                                String url = ColorUtils.buildPageUrl(pageOffset, "https://api.catalog.example/themes-api?include_widgets=true&limit=20&offset=");
                                if (!storeFragment.currentCategory.equalsIgnoreCase("All")) {
                                    url = StringFormatter.appendText(url, "&category=").append(LauncherUtil.urlEncode(storeFragment.currentCategory)).toString();
                                }
                                String key = StoreFragment.cacheKey(url, pageOffset, storeFragment.currentCategory);
                                String cachedResponse = storeFragment.getCachedResponse(key);
                                if (cachedResponse != null) {
                                    try {
                                        JsonParser jsonParser = new JsonParser((byte) 2);
                                        ThemesResponse themesResponse = (ThemesResponse) jsonParser.fromJson(cachedResponse, new TypeToken<>(ThemesResponse.class));
                                        if (themesResponse != null && themesResponse.data != null) {
                                            int index = 0;
                                            while (true) {
                                                if (index >= themesResponse.data.size()) {
                                                    break;
                                                } else if (themesResponse.data.get(index).id.equals(themeItem.id)) {
                                                    themesResponse.data.set(index, themeItem);
                                                    storeFragment.cacheResponse(key, jsonParser.toJson(themesResponse));
                                                    Log.d("StoreFragment", "Updated theme in cache for offset: " + pageOffset);
                                                    break pages;
                                                } else {
                                                    index++;
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        Logger3.d("StoreFragment", e);
                                    }
                                }
                                pageOffset += 20;
                            }
                        }
                        // Mode 0 is Context.MODE_PRIVATE. The applied icon pack and theme ids are
                        // read back after each theme result.
                        SharedPreferences sharedPreferences = this.fragment.activity.getSharedPreferences("theme_prefs", 0);
                        String iconPackId = sharedPreferences.getString("applied_local_icon_pack_id", null);
                        String themeId = sharedPreferences.getString("applied_local_theme_id", null);
                        // The adapter's applied and state fields change, followed by a full
                        // redraw, only when an icon pack id is stored. The theme id may still be
                        // null.
                        if (iconPackId != null) {
                            PickerAdapter themeAdapter = this.fragment.themeAdapter;
                            themeAdapter.applied = iconPackId;
                            themeAdapter.state = themeId;
                            themeAdapter.notifyDataSetChanged();
                            // The host hands the applied theme on, as it does an applied wallpaper:
                            // the launcher shows its icons once the user is back.
                            this.fragment.getHostActivity().setResult(-1, intent);
                        }
                    }
                    // This check sits outside the theme block, so a purchase result is handled
                    // even without theme extras. Copying the purchase extras into a fresh Intent
                    // and finishing the host replaces any result set above, because the last
                    // setResult before finish is the one delivered.
                    if (intent.getBooleanExtra("isRemoveAds", false)) {
                        String sku = intent.getStringExtra("skuToUse");
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("isRemoveAds", true);
                        resultIntent.putExtra("skuToUse", sku);
                        resultIntent.putExtra("purchase_item_type", intent.getStringExtra("purchase_item_type"));
                        resultIntent.putExtra("purchase_item_id", intent.getStringExtra("purchase_item_id"));
                        resultIntent.putExtra("purchase_item_name", intent.getStringExtra("purchase_item_name"));
                        resultIntent.putExtra("purchase_price", intent.getStringExtra("purchase_price"));
                        resultIntent.putExtra("purchase_currency", intent.getStringExtra("purchase_currency"));
                        this.fragment.getHostActivity().setResult(-1, resultIntent);
                        this.fragment.getHostActivity().finish();
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                // Wallpaper results, used in every mode except 9.
                ActivityResult activityResult = (ActivityResult) obj;
                String ignored = StoreFragment.apiPassword;
                int resultCode = activityResult.getResultCode();
                Intent intent = activityResult.getData();
                if (resultCode != -1 || intent == null) {
                    return;
                }
                String wallpaperJson = intent.getStringExtra("updated_item_json");
                // When the JSON or the adapter is missing, both values are logged and the list and
                // cache steps are skipped. The purchase and applied checks below still run.
                if (wallpaperJson == null || this.fragment.wallpaperAdapter == null) {
                    Log.e("StoreFragment", LayoutFactory.concatArgs("Failed to update wallpaper: json=", wallpaperJson, ", adapter=").append(this.fragment.wallpaperAdapter).toString());
                } else {
                    Log.d("StoreFragment", "Received updated wallpaper: " + wallpaperJson);
                    WallpaperItem wallpaperItem = (WallpaperItem) new JsonParser((byte) 2).fromJson(wallpaperJson, new TypeToken<>(WallpaperItem.class));
                    // The adapter row is updated before the cache walk, and the walk only runs for
                    // an item with a non-null id.
                    this.fragment.wallpaperAdapter.updateItem(wallpaperItem);
                    if (!(wallpaperItem == null || wallpaperItem.id == null)) {
                        StoreFragment storeFragment = this.fragment;
                        int pageOffset = 0;
                        // Stops at the first cached page that holds the wallpaper.
                        pages:
                        while (true) {
                            if (pageOffset >= storeFragment.offset) {
                                break;
                            }
                            // The wallpapers base URL goes through the same category and key rules
                            // as the other content types; the key must match the stored one or the
                            // page is passed over.
                            String url = ColorUtils.buildPageUrl(pageOffset, "https://api.catalog.example/wallpapers-api?limit=20&offset=");
                            if (!storeFragment.currentCategory.equalsIgnoreCase("All")) {
                                url = StringFormatter.appendText(url, "&category=").append(LauncherUtil.urlEncode(storeFragment.currentCategory)).toString();
                            }
                            String key = StoreFragment.cacheKey(url, pageOffset, storeFragment.currentCategory);
                            String cachedResponse = storeFragment.getCachedResponse(key);
                            if (cachedResponse != null) {
                                try {
                                    JsonParser jsonParser = new JsonParser((byte) 2);
                                    WallpapersResponse wallpapersResponse = (WallpapersResponse) jsonParser.fromJson(cachedResponse, new TypeToken<>(WallpapersResponse.class));
                                    if (wallpapersResponse != null && wallpapersResponse.data != null) {
                                        int index = 0;
                                        while (true) {
                                            if (index >= wallpapersResponse.data.size()) {
                                                break;
                                            } else if (wallpapersResponse.data.get(index).id.equals(wallpaperItem.id)) {
                                                wallpapersResponse.data.set(index, wallpaperItem);
                                                storeFragment.cacheResponse(key, jsonParser.toJson(wallpapersResponse));
                                                Log.d("StoreFragment", "Updated wallpaper in cache for offset: " + pageOffset);
                                                break pages;
                                            } else {
                                                index++;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    Logger3.d("StoreFragment", e);
                                }
                            }
                            pageOffset += 20;
                        }
                    }
                }
                // The purchase result takes priority: when both flags are set, only the purchase
                // path runs and the host finishes with the rebuilt Intent.
                if (intent.getBooleanExtra("isRemoveAds", false)) {
                    String sku = intent.getStringExtra("skuToUse");
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("isRemoveAds", true);
                    resultIntent.putExtra("skuToUse", sku);
                    resultIntent.putExtra("purchase_item_type", intent.getStringExtra("purchase_item_type"));
                    resultIntent.putExtra("purchase_item_id", intent.getStringExtra("purchase_item_id"));
                    resultIntent.putExtra("purchase_item_name", intent.getStringExtra("purchase_item_name"));
                    resultIntent.putExtra("purchase_price", intent.getStringExtra("purchase_price"));
                    resultIntent.putExtra("purchase_currency", intent.getStringExtra("purchase_currency"));
                    this.fragment.getHostActivity().setResult(-1, resultIntent);
                    this.fragment.getHostActivity().finish();
                } else if (intent.getBooleanExtra("isWallpaperApplied", false)) {
                    BaseBundle bundle = this.fragment.getArguments();
                    if (bundle != null && bundle.getBoolean("finish_on_apply") && this.fragment.getHostActivity() != null) {
                        this.fragment.getHostActivity().setResult(-1, intent);
                        this.fragment.getHostActivity().finish();
                        return;
                    }
                    return;
                } else {
                    return;
                }
                break;
            }
        }
    }
}
