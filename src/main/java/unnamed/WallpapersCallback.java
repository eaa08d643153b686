/*
 * Callback for the wallpapers screen that handles item clicks, category selection, category
 * responses and results from the detail and preview screens; a mode byte chooses between variants.
 * A click builds an intent for either the depth preview or the detail screen and hands it, wrapped
 * in a NavigationTask, to InterstitialAds.showAdOrRun. Category JSON is written to shared
 * preferences before it is parsed, so the raw text is kept even when parsing fails. A result from
 * the detail screen puts the updated item into the adapter and into the cached page that contains
 * it, and can finish this screen with the same result.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.calroro.computerlauncher2.activity.WallpaperDetailActivity;
import com.calroro.computerlauncher2.background.WallpapersActivity;
import com.calroro.computerlauncher2.depth.DepthPreviewActivity;
import com.calroro.computerlauncher2.depth.DepthWallpaper;
import com.calroro.computerlauncher2.model.CategoriesResponse;
import com.calroro.computerlauncher2.model.WallpaperItem;
import com.calroro.computerlauncher2.model.WallpapersResponse;

public final class WallpapersCallback implements CategorySelectListener, ActivityResultListener, WallpaperActionListener, ErrorCallback {
    /**
     * The screen whose flags, caches and adapters every callback reads and changes.
     */
    public final WallpapersActivity activity;
    /**
     * Chooses the branch in onResult (4 or other) and in onActivityResult (1 or other); the click
     * and category handlers ignore it.
     */
    public final byte mode;

    public WallpapersCallback(WallpapersActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onWallpaperClick(WallpaperItem item) {
        WallpapersActivity wallpapersActivity;
        wallpapersActivity = activity;
        String activityTag = WallpapersActivity.TAG;
        // Depth mode looks up the depth wallpaper by item id and does nothing when none is stored;
        // the preview receives it as JSON.
        if (wallpapersActivity.isDepth) {
            DepthWallpaper depthWallpaper = wallpapersActivity.depthWallpapers.get(item.id);
            if (depthWallpaper == null) return;
            Intent intent = new Intent(wallpapersActivity.context, DepthPreviewActivity.class);
            intent.putExtra("depth_item_json", new GsonCodec((byte) 2).toJson(depthWallpaper));
            InterstitialAds.showAdOrRun(wallpapersActivity, new NavigationTask(wallpapersActivity, intent, (byte) 0));
        } else {
            Intent intent2 = new Intent(wallpapersActivity.context, WallpaperDetailActivity.class);

            // 3D wallpapers use the model, video wallpapers prefer video, then file, then image
            String url = item.imageUrl;
            if (wallpapersActivity.is3d) {
                url = item.modelUrl;
            } else if (wallpapersActivity.isVideo) {
                if (item.videoUrl != null) url = item.videoUrl;
                else if (item.fileUrl != null) url = item.fileUrl;
            }
            // Along with the chosen url, the detail screen gets the whole item as JSON and the
            // screen's mode flags; is_stock is always true here.
            intent2.putExtra("url", url);
            intent2.putExtra("title", item.title);
            intent2.putExtra("wallpaper_id", item.id);
            intent2.putExtra("item_json", new GsonCodec((byte) 2).toJson(item));
            intent2.putExtra("type", "Wallpapers");
            intent2.putExtra("background_url", item.backgroundUrl);
            intent2.putExtra("camera_distance", item.cameraDistance);
            intent2.putExtra("is_stock", true);
            intent2.putExtra("is_parallax", wallpapersActivity.isParallax);
            intent2.putExtra("is_video", wallpapersActivity.isVideo);
            intent2.putExtra("is_3d", wallpapersActivity.is3d);
            InterstitialAds.showAdOrRun(wallpapersActivity, new NavigationTask(wallpapersActivity, intent2, (byte) 1));
        }
    }

    /** A failed categories request leaves the cached categories in place. */
    @Override
    public void onError(Exception exception) {
        Logger3.logException("WallpapersActivity", exception);
    }

    @Override
    public void onCategorySelected(int position, String category) {
        WallpapersActivity wallpapersActivity;
        wallpapersActivity = activity;
        String activityTag = WallpapersActivity.TAG;
        // Reselecting the current category returns early, so the list is neither cleared nor
        // reloaded.
        if (wallpapersActivity.selectedCategory.equals(category)) return;
        wallpapersActivity.selectedCategory = category;
        // The old wallpapers are cleared before loading, so the new category does not appear mixed
        // with the previous one.
        wallpapersActivity.clearWallpapers();
        wallpapersActivity.loadWallpapers(wallpapersActivity.selectedCategory, false);
    }

    @Override
    public void onResult(Object response) {
        WallpapersActivity activity;
        String activityTag;
        String TAG;
        String json;
        switch (mode) {
            case 4:
                activity = this.activity;
                json = (String) response;
                activityTag = WallpapersActivity.TAG;
                TAG = "WallpapersActivity";
                try {
                    // The raw JSON is saved under stock_categories_data even when parsing fails;
                    // only a successful response with data updates the stock categories.
                    activity.getSharedPreferences("categories_prefs", 0).edit().putString("stock_categories_data", json).apply();
                    GsonCodec parser = new GsonCodec((byte) 2);
                    CategoriesResponse categoriesResponse = (CategoriesResponse) parser.fromJson(json, new JsonTypeToken<>(CategoriesResponse.class));
                    if (categoriesResponse != null && categoriesResponse.success && categoriesResponse.data != null) {
                        activity.setStockCategories(categoriesResponse.data.stockWallpapers);
                    }
                } catch (Exception e) {
                    Logger3.logException(TAG, e);
                }
                break;

            default:
                activity = this.activity;
                json = (String) response;
                activityTag = WallpapersActivity.TAG;
                TAG = "WallpapersActivity";
                try {
                    // Works like mode 4 but saves under categories_data, and applies the wallpaper
                    // categories only when a store fragment exists.
                    activity.getSharedPreferences("categories_prefs", 0).edit().putString("categories_data", json).apply();
                    GsonCodec parser2 = new GsonCodec((byte) 2);
                    CategoriesResponse categoriesResponse2 = (CategoriesResponse) parser2.fromJson(json, new JsonTypeToken<>(CategoriesResponse.class));
                    if (categoriesResponse2 != null && categoriesResponse2.success && categoriesResponse2.data != null) {
                        StoreFragment storeFragment = activity.storeFragment;
                        if (storeFragment != null) {
                            storeFragment.setCategories(categoriesResponse2.data.wallpapers);
                        }
                    }
                } catch (Exception e) {
                    Logger3.logException(TAG, e);
                }
                break;

        }
    }

    @Override
    public void onActivityResult(Object result) {
        WallpapersActivity wallpapersActivity;
        androidx.activity.result.ActivityResult activityResult;
        String activityTag;

        switch (mode) {
            case 1:
                wallpapersActivity = this.activity;
                activityTag = WallpapersActivity.TAG;
                activityResult = (androidx.activity.result.ActivityResult) result;
                int resultCode = activityResult.getResultCode();
                Intent data = activityResult.getData();
                // Only an OK result that carries data is handled; any other result leaves the
                // screen as it is.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String updatedWallpaperJson = data.getStringExtra("updated_item_json");
                    if (updatedWallpaperJson != null && wallpapersActivity.wallpaperAdapter != null) {
                        GsonCodec parser = new GsonCodec((byte) 2);
                        WallpaperItem updatedWallpaper = (WallpaperItem) parser.fromJson(updatedWallpaperJson, new JsonTypeToken<>(WallpaperItem.class));
                        // The adapter gets the parsed item first; the cache walk below runs only
                        // when the item and its id are non-null.
                        wallpapersActivity.wallpaperAdapter.updateItem(updatedWallpaper);

                        // Replace the updated item in the cached page that holds it
                        if (updatedWallpaper != null && updatedWallpaper.id != null) {
                            int i = 0;
                            outer_loop:
                            while (i < wallpapersActivity.loadedCount) {
                                String url;
                                if (wallpapersActivity.isParallax) {
                                    url = FileNames.concat(i, "https://api.launcher.example/parallax-wallpapers-api?limit=20&offset=");
                                } else if (wallpapersActivity.isVideo) {
                                    url = FileNames.concat(i, "https://api.launcher.example/video-wallpapers-api?limit=20&offset=");
                                } else if (wallpapersActivity.is3d) {
                                    url = FileNames.concat(i, "https://api.launcher.example/threed-wallpapers-api?limit=20&offset=");
                                } else {
                                    url = FileNames.concat(i, "https://api.launcher.example/stock-wallpapers-api?limit=20&offset=");
                                    // Stock wallpapers add the encoded category to the url unless
                                    // All is selected.
                                    if (!wallpapersActivity.selectedCategory.equalsIgnoreCase("All")) {
                                        url = StringFormatter.newBuilder(url, "&category=").append(LauncherUtil.encode(wallpapersActivity.selectedCategory)).toString();
                                    }
                                }
                                String cacheKey = WallpapersActivity.buildCacheKey(url, i, wallpapersActivity.selectedCategory);
                                String cachedResponse = wallpapersActivity.getCachedResponse(cacheKey);
                                // Pages missing from the cache are skipped; a page that fails to
                                // parse is logged and the walk moves on to the next offset.
                                if (cachedResponse != null) {
                                    try {
                                        GsonCodec cacheParser = new GsonCodec((byte) 2);
                                        WallpapersResponse cachedResponseObj = (WallpapersResponse) cacheParser.fromJson(cachedResponse, new JsonTypeToken<>(WallpapersResponse.class));
                                        if (cachedResponseObj != null && cachedResponseObj.data != null) {
                                            int j = 0;
                                            while (j < cachedResponseObj.data.size()) {
                                                // The first cached entry with the same id is
                                                // replaced, the page is written back to the cache as
                                                // JSON, and the walk stops.
                                                if (cachedResponseObj.data.get(j).id.equals(updatedWallpaper.id)) {
                                                    cachedResponseObj.data.set(j, updatedWallpaper);
                                                    wallpapersActivity.putCachedResponse(cacheKey, cacheParser.toJson(cachedResponseObj));
                                                    break outer_loop;
                                                }
                                                j++;
                                            }
                                        }
                                    } catch (Exception e) {
                                        Logger3.logException("WallpapersActivity", e);
                                    }
                                    i += 20;
                                } else {
                                    i += 20;
                                }
                            }
                        }
                    }

                    // Removing ads or applying a wallpaper passes the same result on to this
                    // screen's caller and closes the screen.
                    if (data.getBooleanExtra("isRemoveAds", false) || data.getBooleanExtra("isWallpaperApplied", false)) {
                        wallpapersActivity.setResult(Activity.RESULT_OK, data);
                        wallpapersActivity.finish();
                    }
                }
                break;

            default:
                wallpapersActivity = this.activity;
                activityTag = WallpapersActivity.TAG;

                activityResult = (androidx.activity.result.ActivityResult) result;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent resultData = activityResult.getData();
                    // The other mode reacts only to an OK result that asks for the default theme;
                    // it returns a fresh intent carrying just that flag and finishes.
                    if (resultData != null && resultData.getBooleanExtra("isApplyDefaultTheme", false)) {
                        Intent themeResult = new Intent();
                        themeResult.putExtra("isApplyDefaultTheme", true);
                        wallpapersActivity.setResult(Activity.RESULT_OK, themeResult);
                        wallpapersActivity.finish();
                    }
                }
                break;

        }
    }
}
