/*
 * Runnable that carries out one of thirteen deferred actions chosen by kind. Each action works on
 * the captured target using first, second, third and index. Several kinds work in pairs. Kind 3
 * decodes wallpaper layer bitmaps and posts kind 4 back to the view. Kind 5 decodes one version
 * image and posts kind 6. In each pair, the second step checks a token or generation number so
 * that stale results are dropped. Kind 7 downloads a font and reports the outcome on the UI
 * thread. The default branch watermarks a batch of images and reports progress on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.os.SystemClock;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.AppsListActivity;
import com.calroro.computerlauncher2.depth.BitmapLoader;
import com.calroro.computerlauncher2.depth.DepthSoundPool;
import com.calroro.computerlauncher2.depth.DepthWallpaper;
import com.calroro.computerlauncher2.depth.DepthWallpaperView;
import com.calroro.computerlauncher2.depth.LayerMath;
import com.calroro.computerlauncher2.model.FontItem;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Runnable that performs one of several deferred actions, selected by {@code kind},
 * on the captured target and arguments.
 */
public final class DeferredAction2 implements Runnable {

    public final byte kind;
    /**
     * target is the object each branch acts on, and first, second and third are its arguments.
     * Each branch casts them to the types it expects, so a kind paired with the wrong arguments
     * fails with ClassCastException in run().
     */
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Depending on kind, index is a count, a request token, a generation number, a screen limit or
     * a record id.
     */
    public final int index;

    /**
     * The parameter order differs from the field order: o goes to first, the int[] goes to second,
     * n goes to index and o2 goes to third.
     */
    public DeferredAction2(final DepthWallpaperView depthWallpaperView, final Object o, final int[] array, final int n, final Object o2, final byte b) {
        this.kind = b;
        this.target = depthWallpaperView;
        this.first = o;
        this.second = array;
        this.index = n;
        this.third = o2;
    }

    /**
     * In this overload the int comes between first and second. Case 5 uses this shape to post kind
     * 6 as (view, version, generation, wallpaper, bitmap).
     */
    public DeferredAction2(final Object target, final Object first, final int index, final Object second, final Object third, final byte kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.index = index;
        this.second = second;
        this.third = third;
    }

    /**
     * All three objects come before the int.
     */
    public DeferredAction2(final Object target, final Object first, final Object second, final Object third, final int index, final byte kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
        this.index = index;
    }

    /**
     * Case 3 uses this shape to post kind 4 as (view, generation, wallpaper, bitmaps, key).
     */
    public DeferredAction2(final View target, final int index, final Object first, final Object second, final Object third, final byte kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        final byte kind = this.kind;
        final int index = this.index;
        final Object third = this.third;
        final Object second = this.second;
        final Object first = this.first;
        final Object target = this.target;
        switch (kind) {
            // Applies loaded app data only while the activity is neither finishing nor destroyed.
            // It then hides the progress view (8 is View.GONE) and reruns the filter with the
            // current search text so the list matches the query. After that it animates the list
            // and signals readiness, and index becomes appCount.
            case 0: {
                final AppsListActivity appsListActivity = (AppsListActivity) target;
                final HashMap map = (HashMap) first;
                final ArrayList list = (ArrayList) second;
                final ArrayList list2 = (ArrayList) third;
                final ArrayList secondaryApps = appsListActivity.secondaryApps;
                final ArrayList primaryApps = appsListActivity.primaryApps;
                final HashMap appsByGroup = appsListActivity.appsByGroup;

                if (!appsListActivity.isFinishing() && !appsListActivity.isDestroyed()) {
                    // The code clears and refills the activity's existing collections instead of
                    // replacing them, so anything already holding those instances sees the new
                    // contents.
                    appsByGroup.clear();
                    appsByGroup.putAll(map);
                    primaryApps.clear();
                    primaryApps.addAll(list);
                    secondaryApps.clear();
                    secondaryApps.addAll(list2);
                    appsListActivity.appCount = index;
                    appsListActivity.progressView.setVisibility(8);
                    appsListActivity.filterApps(appsListActivity.searchInput.getText().toString());
                    Interpolators.runLayoutAnimation((RecyclerView)appsListActivity.findViewById(R.id.app_picker_list), R.anim.w11_layout_anim_list);
                    appsListActivity.onListReady();
                    break;
                }
                break;
            }
            // The result is delivered only if index still equals the view's current requestToken,
            // so a reply to an older request is ignored. waitingForResult is cleared before
            // delivery.
            case 1: {
                final CarouselView carouselView = (CarouselView)target;
                final String text1 = (String)first;
                final String text2 = (String)second;
                final SoundEffect extras = (SoundEffect)third;
                if (index == carouselView.requestToken) {
                    carouselView.waitingForResult = false;
                    carouselView.deliverResult(-1, text1, text2, extras);
                    break;
                }
                break;
            }
            case 2: {
                final CarromGameView carromGameView = (CarromGameView)target;
                final String text1 = (String)first;
                final String text2 = (String)second;
                final SoundEffect extras = (SoundEffect)third;
                // The token must match and the view must not be cancelled. Otherwise the result is
                // dropped.
                if (index == carromGameView.requestToken && !carromGameView.cancelled) {
                    carromGameView.deliverResult(-1, text1, text2, extras);
                    break;
                }
                break;
            }
            case 3: {
                // Decode the layer bitmaps off the UI thread, then hand them to the view.
                final DepthWallpaperView view = (DepthWallpaperView)target;
                final int n2 = index;
                final DepthWallpaper depthWallpaper = (DepthWallpaper)first;
                final int[] array3 = (int[])second;
                final String s = (String)third;
                view.getClass();
                final int size = depthWallpaper.layers.size();
                // There are five slots per layer. Slots 0 to size−1 hold full-size images, slots
                // size to 2·size−1 hold half-size masks, and the rest are addressed through
                // LayerMath.motionIndex. Example: 3 layers give 15 slots, and layer 1's image goes
                // in slot 1 with its mask in slot 4. With a target of 1080×1920, masks are decoded
                // at 540×960.
                final Bitmap[] array4 = new Bitmap[size * 5];
                for (int i = 0; i < size; ++i) {
                    final DepthWallpaper.Layer imageWallpaperTwo = depthWallpaper.layers.get(i);
                    // A particle layer's emit mask goes into the layer's mask slot at half size.
                    if (imageWallpaperTwo.isParticles() && imageWallpaperTwo.emit_mask_file != null) {
                        array4[size + i] = BitmapLoader.decodeScaled(new File(imageWallpaperTwo.emit_mask_file), array3[0] / 2, array3[1] / 2);
                    }
                    // Sprites are decoded within 1024×1024 and stored on the layer itself, not in
                    // the slot array. Failed decodes are skipped, and if none succeed, sprites is
                    // set to null.
                    if (imageWallpaperTwo.isParticles() && imageWallpaperTwo.sprite_files != null && !imageWallpaperTwo.sprite_files.isEmpty()) {
                        final ArrayList imageWallpaperTwo2 = new ArrayList();
                        final Iterator<String> iterator = imageWallpaperTwo.sprite_files.iterator();
                        while (iterator.hasNext()) {
                            final Bitmap b = BitmapLoader.decodeScaled(new File(iterator.next()), 1024, 1024);
                            if (b != null) {
                                imageWallpaperTwo2.add(b);
                            }
                        }
                        imageWallpaperTwo.sprites = (imageWallpaperTwo2.isEmpty() ? null : ((Bitmap[])imageWallpaperTwo2.toArray(new Bitmap[0])));
                    }
                    // For glass layers, the coat goes to the full-size slot and the haze goes to
                    // the half-size mask slot.
                    if (imageWallpaperTwo.isGlass()) {
                        if (imageWallpaperTwo.coat_file != null) {
                            array4[i] = BitmapLoader.decodeScaled(new File(imageWallpaperTwo.coat_file), array3[0], array3[1]);
                        }
                        if (imageWallpaperTwo.haze_file != null) {
                            array4[size + i] = BitmapLoader.decodeScaled(new File(imageWallpaperTwo.haze_file), array3[0] / 2, array3[1] / 2);
                        }
                    } else if (imageWallpaperTwo.isImage()) {
                        if (imageWallpaperTwo.file != null) {
                            array4[i] = BitmapLoader.decodeScaled(new File(imageWallpaperTwo.file), array3[0], array3[1]);
                        }
                        if (imageWallpaperTwo.mask_file != null) {
                            array4[size + i] = BitmapLoader.decodeScaled(new File(imageWallpaperTwo.mask_file), array3[0] / 2, array3[1] / 2);
                        }
                        // The motion mask goes in motion slot 0, and at most two textures go in
                        // slots 1 and 2 at full size. Null textures and textures without a file
                        // leave their slot empty.
                        if (imageWallpaperTwo.hasMotion() && imageWallpaperTwo.motion.mask_file != null) {
                            array4[LayerMath.motionIndex(size, i, 0)] = BitmapLoader.decodeScaled(new File(imageWallpaperTwo.motion.mask_file), array3[0] / 2, array3[1] / 2);
                            for (int n3 = 0; n3 < Math.min(2, imageWallpaperTwo.motion.textures.size()); ++n3) {
                                final DepthWallpaper.Texture texture = imageWallpaperTwo.motion.textures.get(n3);
                                if (texture != null && texture.file != null) {
                                    array4[LayerMath.motionIndex(size, i, n3 + 1)] = BitmapLoader.decodeScaled(new File(texture.file), array3[0], array3[1]);
                                }
                            }
                        }
                    }
                }
                // Posting to the view runs kind 4 on the view's thread with the same generation
                // number. Kind 4 compares that number to the view's current loadGeneration.
                view.post(new DeferredAction2(view, n2, depthWallpaper, array4, s, (byte)4));
                break;
            }
            case 4: {
                final DepthWallpaperView depthWallpaperView = (DepthWallpaperView)target;
                final int n4 = index;
                final DepthWallpaper wallpaper = (DepthWallpaper)first;
                final Bitmap[] bitmaps = (Bitmap[]) second;
                final String key = (String)third;
                // Only apply the result if no newer load has started meanwhile.
                if (n4 == depthWallpaperView.loadGeneration) {
                    depthWallpaperView.wallpaper = wallpaper;
                    depthWallpaperView.layerBitmaps = bitmaps;
                    depthWallpaperView.wallpaperKey = key;
                    // Sounds are preloaded only for the view whose id is depth_wallpaper_view and
                    // only when the sounds_on preference is true, which defaults to false. Layers
                    // without sounds are skipped.
                    if (depthWallpaperView.getId() == R.id.depth_wallpaper_view) {
                        final Context context = depthWallpaperView.getContext();
                        if (wallpaper != null && wallpaper.layers != null && context.getSharedPreferences("depth_wallpaper", 0).getBoolean("sounds_on", false)) {
                            for (final DepthWallpaper.Layer layer : wallpaper.layers) {
                                if (layer.sounds == null) {
                                    continue;
                                }
                                final Iterator<DepthWallpaper.Sound> iterator4 = layer.sounds.values().iterator();
                                while (iterator4.hasNext()) {
                                    DepthSoundPool.preload(iterator4.next());
                                }
                            }
                        }
                    }
                    // 0 is View.VISIBLE. invalidate() triggers a redraw with the new layers.
                    depthWallpaperView.setVisibility(0);
                    depthWallpaperView.invalidate();
                    break;
                }
                break;
            }
            case 5: {
                final DepthWallpaperView view2 = (DepthWallpaperView)target;
                final int n5 = index;
                final DepthWallpaper.Version version = (DepthWallpaper.Version)first;
                final int[] array6 = (int[])second;
                final DepthWallpaper depthWallpaper2 = (DepthWallpaper)third;
                // Decodes one version's file to fit array6[0]×array6[1], then hands the bitmap
                // back on the view's thread as kind 6, along with the generation and the wallpaper
                // it was requested for.
                final Bitmap b2 = BitmapLoader.decodeScaled(new File(version.file), array6[0], array6[1]);
                view2.post(new DeferredAction2(view2, version, n5, depthWallpaper2, b2, (byte)6));
                break;
            }
            case 6: {
                final DepthWallpaperView depthWallpaperView2 = (DepthWallpaperView)target;
                final int n6 = index;
                final DepthWallpaper.Version version2 = (DepthWallpaper.Version)first;
                final DepthWallpaper wallpaper2 = (DepthWallpaper)second;
                final Bitmap bitmap = (Bitmap)third;
                // The version leaves loadingVersions even when the result is stale, so it is no
                // longer marked as in progress.
                depthWallpaperView2.loadingVersions.remove(version2);
                // The bitmap is applied only if no newer load has started and the view still shows
                // the same wallpaper instance. shownAt records the uptime at which it arrived.
                if (n6 == depthWallpaperView2.loadGeneration && depthWallpaperView2.wallpaper == wallpaper2) {
                    version2.bmp = bitmap;
                    version2.shownAt = SystemClock.uptimeMillis();
                    depthWallpaperView2.invalidate();
                    break;
                }
                break;
            }
            case 7: {
                final ChooseActionAdapter fontAdapter = (ChooseActionAdapter) target;
                final FontItem fontItem = (FontItem) first;
                final File file3 = (File) second;
                final File file4 = (File) third;
                final int n7 = index;
                // Downloads fontItem.fontUrl into file4 inside directory file3, then reports back
                // to the adapter on the activity's UI thread.
                final Activity activity = (Activity)fontAdapter.context;
                HttpURLConnection httpURLConnection = null;
                try {
                    httpURLConnection = (HttpURLConnection)new URL(fontItem.fontUrl).openConnection();
                    httpURLConnection.connect();
                    // Any status other than 200 becomes an exception, so it takes the same catch
                    // path as a network or file error.
                    if (httpURLConnection.getResponseCode() != 200) {
                        throw new Exception("Server returned HTTP " + httpURLConnection.getResponseCode() + " " + httpURLConnection.getResponseMessage());
                    }
                    if (!file3.exists()) {
                        file3.mkdirs();
                    }
                    // try-with-resources closes both streams before success is reported, so the
                    // file is complete by then. Data is copied in 4096-byte chunks, writing only
                    // the bytes actually read.
                    try (InputStream inputStream = httpURLConnection.getInputStream();
                         OutputStream outputStream = new FileOutputStream(file4)) {
                        final byte[] array7 = new byte[4096];
                        while (true) {
                            final int read = inputStream.read(array7);
                            if (read == -1) {
                                break;
                            }
                            outputStream.write(array7, 0, read);
                        }
                    }
                    // On success, UiUpdateTask kind 2 receives the adapter, the font, the saved
                    // file and index.
                    activity.runOnUiThread(new UiUpdateTask(fontAdapter, fontItem, file4, n7, (byte)2));
                    return;
                }
                catch (Exception ex) {
                    // On failure, the error is logged under the tag "FontAdapter" and
                    // DispatchRunnable4 kind 9 is posted with the exception.
                    Logger3.logError("FontAdapter", ex);
                    activity.runOnUiThread(new DispatchRunnable4(fontAdapter, ex, (byte)9));
                    return;
                }
                finally {
                    // The finally block runs after either return, so the connection is always
                    // released once it has been opened.
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
            }
            case 8: {
                final LauncherDataStore launcherDataStore = (LauncherDataStore)target;
                final ViewItem2 viewItem2 = (ViewItem2)first;
                final ViewItem2 viewItem3 = (ViewItem2) second;
                final ViewItem2 viewItem4 = (ViewItem2) third;
                final int n8 = index;
                // Stores the two children, rewrites the first record as the folder, then empties
                // the second app's slot (its id is index), in this order.
                launcherDataStore.insertItem(viewItem2);
                launcherDataStore.insertItem(viewItem3);
                launcherDataStore.updateItem(viewItem4);
                launcherDataStore.deleteByPage(n8);
                break;
            }
            case 9: {
                final PdfPageView pdfPageView = (PdfPageView)target;
                final int token = index;
                final PdfRenderer renderer = (PdfRenderer)first;
                final Bitmap pageBitmap = (Bitmap)second;
                final RectF rectF = (RectF)third;
                // The page is applied only if the token is current and the view still holds the
                // same PdfRenderer instance, so a page rendered for a replaced document is not
                // shown.
                if (token == pdfPageView.renderToken && pdfPageView.renderer == renderer) {
                    pdfPageView.pageBitmap = pageBitmap;
                    pdfPageView.pageBounds.set(rectF);
                    pdfPageView.invalidate();
                    break;
                }
                break;
            }
            case 10: {
                final OptionsFragment optionsFragment = (OptionsFragment)target;
                final String text1 = (String)first;
                final String text2 = (String)second;
                final SoundEffect extras = (SoundEffect)third;
                // The token must match and the fragment must not be cancelled.
                if (index == optionsFragment.requestToken && !optionsFragment.cancelled) {
                    optionsFragment.deliverResult(-1, text1, text2, extras);
                    break;
                }
                break;
            }
            case 11: {
                final BattleshipView battleshipView = (BattleshipView)target;
                final String text1 = (String)first;
                final String text2 = (String)second;
                final SoundEffect extras = (SoundEffect)third;
                // The result is delivered only for the current game generation and only while the
                // game is not over.
                if (index == battleshipView.generation && !battleshipView.gameOver) {
                    battleshipView.deliverResult(-1, text1, text2, extras);
                    break;
                }
                break;
            }
            case 12: {
                final PopupWindow popupWindow = (PopupWindow)target;
                final View view3 = (View)first;
                final int[] array10 = (int[])second;
                final View view4 = (View)third;
                final int n9 = index;
                final View contentView = popupWindow.getContentView();
                contentView.setDrawingCacheEnabled(true);
                // A measure spec of 0 uses mode UNSPECIFIED, so the content is measured and laid
                // out at its natural size before the popup is positioned.
                contentView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
                // Show below the anchor if it fits, otherwise above it.
                if (n9 - (view3.getHeight() + array10[1] + (view4.getHeight() / 2)) >= 0) {
                    // Example: with index 1000, a first view height of 200, array10[1] of 600 and
                    // an anchor height of 100, the check gives 1000 − (200 + 600 + 50) = 150 ≥ 0,
                    // so the popup follows the anchor. Passing −1 keeps the current width and
                    // height.
                    popupWindow.update(view4, -1, -1);
                    break;
                }
                // Otherwise the popup moves to x = half the anchor's width + array10[0] and y =
                // array10[1] minus the first view's height.
                popupWindow.update(view4.getWidth() / 2 + array10[0], array10[1] - view3.getHeight(), -1, -1);
                break;
            }
            default: {
                final TracingToolView tracingToolView = (TracingToolView)target;
                final WatermarkOptions watermarkOptions = (WatermarkOptions)first;
                final Bitmap source = (Bitmap)second;
                final ToolActivity toolActivity = (ToolActivity)third;
                // Watermarks index images in turn, posting a progress update (j of index) to the
                // main thread before each one. Results are saved as JPEG at quality 92, with names
                // numbered from 1 and stamped with the current time.
                final ArrayList list3 = new ArrayList();
                for (int j = 0; j < index; ++j) {
                    final int n10 = j + 1;
                    FileUtils.runOnMainThread(new ProgressTask(tracingToolView, j, index, (byte)1));
                    final Bitmap marked = tracingToolView.applyWatermark(j, watermarkOptions, source);
                    if (marked != null) {
                        final File outputFile = FileUtils.createOutputFile(toolActivity, "watermark", "watermark_" + System.currentTimeMillis() + "_" + n10 + ".jpg");
                        if (FileUtils.saveBitmap(outputFile, marked, Bitmap.CompressFormat.JPEG, 92)) {
                            list3.add(outputFile);
                        }
                        // Each watermarked bitmap is recycled after the save attempt, whether or
                        // not the save succeeded. Only files that saved successfully are
                        // collected.
                        marked.recycle();
                    }
                }
                // TaskRunner kind 2 receives the saved files and runs on the main thread. If index
                // is 0, the list is empty and no progress is posted.
                FileUtils.runOnMainThread(new TaskRunner(tracingToolView, list3, toolActivity, (byte)2));
                break;
            }
        }
    }
}
