/*
 * A single Runnable that carries a one-byte task code and three untyped payload slots, and whose
 * run() switches on that code to do one of many unrelated jobs: UI updates, list removals, and
 * background work such as saving an image, reading JSON, decoding wallpaper bitmaps, downloading a
 * font file and posting an event over HTTP. Each case casts the payloads to the exact types it
 * expects, so a creator must fill the slots in that order and with those types, or the cast throws
 * ClassCastException. Several cases hand their results to another thread through a Handler, and
 * case 9 posts a new instance with code 10 that applies the bitmaps it loaded. Codes that match no
 * case, including negative bytes, fall through to a run-once guard.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkDatabase;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.ClockSettingsActivity;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.depth.BitmapLoader;
import com.calroro.computerlauncher2.depth.DepthSettingsActivity;
import com.calroro.computerlauncher2.depth.DepthWallpaper;
import com.calroro.computerlauncher2.depth.DepthWallpaperView;
import com.calroro.computerlauncher2.games.GameActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;
import com.calroro.computerlauncher2.tools.AppReminders;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

/**
 * Which code a creator picks decides the thread it should run on: the cases that open connections
 * or decode files belong off the main thread, while the ones that touch views belong on it.
 */
public final class DispatchRunnable3 implements Runnable {

    /**
     * Selects the switch branch in run(); any value outside 0 to 28 takes the default branch.
     */
    public final byte taskType;
    /**
     * The meaning and type of the three payload slots change with taskType, and run() casts them
     * without checking.
     */
    public final Object payload1;
    public final Object payload2;
    public final Object payload3;

    /**
     * The task code comes last, after the three payloads, and each payload is stored in the slot
     * of the same number.
     */
    public DispatchRunnable3(Object payload1, Object payload2, Object payload3, byte b) {
        this.taskType = b;
        this.payload1 = payload1;
        this.payload2 = payload2;
        this.payload3 = payload3;
    }

    /**
     * Always builds a code-25 task; screenGridView is not stored, targetView becomes the view that
     * receives the item, and itemView is the view that case 25 animates.
     */
    public DispatchRunnable3(HomeScreenView screenGridView, HomeScreenView targetView, HomeItem item, DesktopItemView itemView) {
        this.taskType = (byte) 25;
        this.payload1 = targetView;
        this.payload2 = item;
        this.payload3 = itemView;
    }

    @Override
    public final void run() {
        byte b = this.taskType;
        switch (b) {
            case 0: {
                ActionModeCallbackHelper manager = (ActionModeCallbackHelper) this.payload1;
                SelectionCallback mode = (SelectionCallback) this.payload2;
                ActionModeSession originalActivity = (ActionModeSession) this.payload3;

                // Type 1 is the floating action-mode type of View.startActionMode; the returned
                // mode is kept on the helper so later code can reach it.
                manager.actionMode = manager.view.startActionMode(new ActionModeWrapper(mode), 1);

                // A null result means no mode was started, so the session is closed rather than
                // left open with nothing behind it.
                if (manager.actionMode == null) {
                    originalActivity.close();
                }
                return;
            }
            case 1: {
                WorkDatabase database = (WorkDatabase) this.payload1;
                String batchId = (String) this.payload2;
                WorkTaskContext scheduler = (WorkTaskContext) this.payload3;

                WorkSpecDao2 workSpecDao = database.z();
                // Each id the query returns for batchId is handed to SectionBuilder.addItem with
                // the same scheduler, in the order the query yields them.
                for (String id : (List<String>) RoomQueryHelper.query(workSpecDao.database, true, false, new AppIconQuery(batchId, (byte) 7))) {
                    SectionBuilder.addItem(scheduler, id);
                }
                return;
            }
            case 2:
                ChallengeInfo.startChallenge((GameActivity) this.payload1, (GameApp) this.payload2, (Challenge) this.payload3);
                return;
            case 3: {
                ButtonFactory logic2048 = (ButtonFactory) this.payload1;
                GameActivity activity2048 = (GameActivity) this.payload2;
                Challenge challengeManager = (Challenge) this.payload3;
                // The game state is reset before the result is shown, so the result screen sees
                // the cleared state.
                logic2048.reset();
                ChallengeInfo.showResult(activity2048, challengeManager, true);
                return;
            }
            case 4: {
                ClockSettingsActivity clockSettingsActivity = (ClockSettingsActivity) this.payload1;
                Context appCtx = (Context) this.payload2;
                Uri chooseImageToGalleryUri = (Uri) this.payload3;
                // Stays false unless compression succeeds, and is still passed to the UI callback
                // after an exception, so the callback always learns the outcome.
                boolean ok = false;
                try {
                    // A null bitmap skips file creation entirely, leaving ok false and nothing on
                    // disk.
                    Bitmap bmp = ClockSettingsActivity.loadCenteredBitmap(appCtx, chooseImageToGalleryUri);
                    if (bmp != null) {
                        File destFile = ImageFileHelper.createImageFile(appCtx);
                        // Try-with-resources closes the stream before the file is registered or
                        // deleted, so both steps act on a finished file.
                        try (FileOutputStream out = new FileOutputStream(destFile)) {
                            // JPEG at quality 90; compress reports false when it could not write
                            // the image.
                            ok = bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        }
                        // Recycled once the stream is closed, whatever compress returned, to free
                        // the pixel memory before the UI callback runs.
                        bmp.recycle();
                        if (ok) {
                            ImageFileHelper.registerImage(appCtx, destFile);
                        } else {
                            // A failed compress can leave a partial file behind, which is removed
                            // here.
                            destFile.delete();
                        }
                    }
                } catch (Exception | OutOfMemoryError e) {
                    Logger3.logError("ClockSettingsActivity", e);
                }
                // Posted in every path, including after an exception, with code 0 and the ok flag.
                clockSettingsActivity.runOnUiThread(new DeferredAction3((byte) 0, clockSettingsActivity, appCtx, ok));
                return;
            }
            case 5: {
                File file = (File) this.payload1;
                String str = (String) this.payload2;
                ResultListener2 resultCallback = (ResultListener2) this.payload3;
                // single-slot holder filled by the reader
                JSONObject[] result = new JSONObject[1];
                // readJson returns a status code and fills result[0]; the same array and status
                // are then posted to ApiClient.handler, so the callback runs on that handler's
                // thread.
                int status = ApiClient.readJson(file, str, false, result);
                ApiClient.handler.post(new JsonResultRunnable(resultCallback, result, status, (byte) 10));
                return;
            }
            case 6: {
                UnitConverterView unitConverterView2 = (UnitConverterView) this.payload1;
                LauncherDataStore jsonObject = (LauncherDataStore) this.payload2;
                String unescapedString = (String) this.payload3;
                // Cleared first, so the loading state ends on both success and failure.
                unitConverterView2.ratesLoading = false;
                if (jsonObject != null) {
                    unitConverterView2.rates = jsonObject;
                    unitConverterView2.ratesFailed = false;
                    // The raw string and the current time are stored under rates_json and
                    // rates_time; apply() writes them to disk asynchronously.
                    unitConverterView2.prefs.edit().putString("rates_json", unescapedString).putLong("rates_time", System.currentTimeMillis()).apply();
                } else {
                    // On a null result the previous rates object is kept and only the failure flag
                    // is set.
                    unitConverterView2.ratesFailed = true;
                }
                // The result is recomputed only while kind 7 is selected; with other kinds the new
                // rates wait until they are used.
                if (unitConverterView2.selectedKind == 7) {
                    unitConverterView2.updateResult();
                }
                return;
            }
            case 7: {
                EventList linearLayout = (EventList) this.payload1;
                Context ctx = (Context) this.payload2;
                ReminderSchedule event = (ReminderSchedule) this.payload3;
                // The reminder key is the prefix plus the event's lastShownMillis, so a value of
                // 42 cancels "countdown:42"; the key must match the one used when the reminder was
                // set.
                AppReminders.cancelReminder(ctx, "countdown:" + event.lastShownMillis);
                linearLayout.entries.remove(event);
                // The entry is removed before reload and refresh, so both see the shortened list.
                linearLayout.reload();
                linearLayout.refresh();
                return;
            }
            case 8: {
                TransitionHost fragment = (TransitionHost) this.payload1;
                View dialog = (View) this.payload2;
                CompletionCallback timerService = (CompletionCallback) this.payload3;
                // endViewTransition releases the view the container kept during its transition,
                // and only then is completion reported.
                fragment.container.endViewTransition(dialog);
                timerService.complete();
                return;
            }
            case 9: {
                DepthSettingsActivity activity = (DepthSettingsActivity) this.payload1;
                DepthWallpaper wallpaper = (DepthWallpaper) this.payload2;
                int[] size = (int[]) this.payload3;

                // Indexes are paired by layer: with 3 layers the array has 6 slots, layer 1's
                // image goes at index 1 and its mask at index 4.
                int layerCount = wallpaper.layers.size();
                // first half: layer images, second half: masks
                Bitmap[] bitmaps = new Bitmap[layerCount * 2];
                for (int i = 0; i < layerCount; i++) {
                    DepthWallpaper.Layer layer = wallpaper.layers.get(i);
                    // Masks are decoded at a quarter of the target size and images at half, using
                    // integer division; for size {1080, 2400} that is 270x600 for a mask and
                    // 540x1200 for an image.
                    if (layer.isParticles() && layer.emit_mask_file != null) {
                        bitmaps[i + layerCount] = BitmapLoader.load(new File(layer.emit_mask_file), size[0] / 4, size[1] / 4);
                    }
                    if (layer.isImage()) {
                        if (layer.file != null) {
                            bitmaps[i] = BitmapLoader.load(new File(layer.file), size[0] / 2, size[1] / 2);
                        }
                        // For a layer that passes both checks, this mask_file result replaces the
                        // particle mask stored above in the same slot.
                        if (layer.mask_file != null) {
                            bitmaps[i + layerCount] = BitmapLoader.load(new File(layer.mask_file), size[0] / 4, size[1] / 4);
                        }
                    }
                }
                // The decoded array goes back through the activity's handler as a code-10 task
                // carrying the same activity and wallpaper.
                activity.handler.post(new DispatchRunnable3(activity, wallpaper, bitmaps, (byte) 10));
                return;
            }
            case 10: {
                DepthSettingsActivity feedbackManager = (DepthSettingsActivity) this.payload1;
                DepthWallpaper view = (DepthWallpaper) this.payload2;
                Bitmap[] bitmapArr = (Bitmap[]) this.payload3;

                // A load that finishes after the activity is destroyed, after its wallpaper was
                // cleared, or after a different wallpaper id was chosen is dropped here.
                if (!feedbackManager.destroyed && feedbackManager.wallpaper != null && view.id.equals(feedbackManager.wallpaper.id)) {
                    feedbackManager.previewView.setAnimate(feedbackManager.settings.animate);
                    DepthWallpaperView depthWallpaperView2 = feedbackManager.previewView;
                    // The settings are applied to the activity's current wallpaper, not to the
                    // payload object; the guard above makes sure they share an id.
                    DepthWallpaper wallpaper2 = feedbackManager.settings.resolve(feedbackManager.wallpaper);
                    depthWallpaperView2.reset();
                    // The generation count is raised on every applied set, and pendingBitmaps is
                    // cleared, so the view holds only this array.
                    depthWallpaperView2.generation++;
                    depthWallpaperView2.wallpaper = wallpaper2;
                    depthWallpaperView2.bitmaps = bitmapArr;
                    depthWallpaperView2.pendingBitmaps = null;
                    // 0 is View.VISIBLE; invalidate() then forces a redraw with the new bitmaps.
                    depthWallpaperView2.setVisibility(0);
                    depthWallpaperView2.invalidate();
                    // The selection is restored only after the bitmaps are in place, with the flag
                    // false.
                    feedbackManager.previewView.selectIndex(feedbackManager.settings.selectedIndex, false);
                }
                return;
            }
            case 11: {
                DepthWallpaperView depthWallpaperView = (DepthWallpaperView) this.payload1;
                Bitmap cleanBitmap = (Bitmap) this.payload2;
                Bitmap bitmap = (Bitmap) this.payload3;

                // The key leaves the loading set whether or not decoding worked, while a null
                // result is not cached, so a later request can try again.
                depthWallpaperView.loadingBitmaps.remove(cleanBitmap);
                if (bitmap != null) {
                    depthWallpaperView.bitmapCache.put(cleanBitmap, bitmap);
                }
                return;
            }
            case 12: {
                DesktopTilePanel desktopTilePanel = (DesktopTilePanel) this.payload1;
                HomeGrid customMenu = (HomeGrid) this.payload2;
                ArrayList values = (ArrayList) this.payload3;

                MainActivity launcherAct = desktopTilePanel.activity;
                // No dialog is built for an activity that is finishing or already destroyed.
                if (!launcherAct.isFinishing() && !launcherAct.isDestroyed()) {

                    View inflate = LayoutInflater.from(launcherAct).inflate(R.layout.dialog_desktop_style, null);
                    // The stored choice defaults to false, so the icons option is treated as
                    // selected when nothing has been saved yet.
                    desktopTilePanel.enabled = PrefsUtil.readBoolean(launcherAct, "isDesktopTileEnabled", false);
                    desktopTilePanel.enabledView = inflate.findViewById(R.id.desktop_style_option_tiles);
                    desktopTilePanel.disabledView = inflate.findViewById(R.id.desktop_style_option_icons);
                    FrameLayout tilesPreviewContainer = (FrameLayout) inflate.findViewById(R.id.desktop_style_preview_tiles);
                    FrameLayout iconsPreviewContainer = (FrameLayout) inflate.findViewById(R.id.desktop_style_preview_icons);
                    // The same grid and values are drawn twice, true for the tiles preview and
                    // false for the icons preview.
                    desktopTilePanel.populateTiles(tilesPreviewContainer, customMenu, values, true);
                    desktopTilePanel.populateTiles(iconsPreviewContainer, customMenu, values, false);
                    // Listener codes 0 and 1 tell the shared listener class which option was
                    // tapped.
                    desktopTilePanel.enabledView.setOnClickListener(new TileClickListener(desktopTilePanel, (byte) 0));
                    desktopTilePanel.disabledView.setOnClickListener(new TileClickListener(desktopTilePanel, (byte) 1));
                    // The option that matches the stored choice gets createTileBackground(true)
                    // and the other gets false, so exactly one appears selected.
                    desktopTilePanel.enabledView.setBackground(desktopTilePanel.createTileBackground(desktopTilePanel.enabled));
                    desktopTilePanel.disabledView.setBackground(desktopTilePanel.createTileBackground(!desktopTilePanel.enabled));
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(new ContextThemeWrapper(launcherAct, R.style.AlertDialogCustom));
                    // The view and the cancelable flag are set directly on the builder's params
                    // object.
                    DialogParams params = (DialogParams) alertDialogBuilder.params;
                    params.view = inflate;
                    params.cancelable = true;
                    alertDialogBuilder.setPositiveButton(R.string.done, new DialogButtonListener((byte) 1));
                    alertDialogBuilder.create().show();
                }
                return;
            }
            case 13: {
                BandView cStrip = (BandView) this.payload1;
                TextView display = (TextView) this.payload2;
                CalcTask calcTask = (CalcTask) this.payload3;

                // -1 clears the strip's selection before it is redrawn.
                cStrip.selected = -1;
                cStrip.invalidate();
                display.setText("");
                // The task runs only after the display has been emptied.
                calcTask.run();
                return;
            }
            case 14: {
                FontLoadTask append = (FontLoadTask) this.payload1;
                ResultCallback injectedName = (ResultCallback) this.payload2;
                ThreadPoolExecutor obfuscatedData = (ThreadPoolExecutor) this.payload3;
                try {
                    // A null lookup is turned into an exception, so it is reported through the
                    // same onError path as any other failure.
                    FontProviderResult exceptionNode = FontProviderLookup.find(append.request);

                    if (exceptionNode == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontProviderHolder holder = exceptionNode.holder;

                    // The executor is assigned under the holder's lock, so other code that reads
                    // it under the same lock sees the new value.
                    synchronized (holder.lock) {
                        holder.executor = obfuscatedData;
                    }
                    // On success the executor is handed to LoadCallbackImpl along with the
                    // callback; only the failure path below shuts it down.
                    exceptionNode.holder.load(new LoadCallbackImpl(injectedName, obfuscatedData));
                } catch (Throwable e3) {
                    // Any Throwable, including the missing-provider case, goes to onError and the
                    // executor is shut down.
                    injectedName.onError(e3);
                    obfuscatedData.shutdown();
                }
                return;
            }
            case 15: {
                FirebaseMessagingService firebaseMessagingService = (FirebaseMessagingService) this.payload1;
                Intent intent = (Intent) this.payload2;
                TaskSource taskSource = (TaskSource) this.payload3;
                try {
                    firebaseMessagingService.b(intent);
                } finally {
                    // The finally block completes the task with a null result even when handling
                    // the intent throws; the exception still propagates after that.
                    taskSource.setResult(null);
                }
                return;
            }
            case 16: {
                ClearListTask compressedFlatBuffer2 = (ClearListTask) this.payload1;
                Releasable csStub = (Releasable) this.payload2;
                RecyclerView recyclerView2 = (RecyclerView) this.payload3;
                FileListFragment fileListFragment = compressedFlatBuffer2.fragment;
                // Each part is handled on its own, so either payload may be null.
                if (csStub != null) {
                    csStub.release();
                }
                if (recyclerView2 != null) {
                    Activity activity = fileListFragment.hostActivity;
                    // The adapter is detached only while the host activity exists and is not
                    // destroyed.
                    if (activity != null && !activity.isDestroyed()) {
                        recyclerView2.setAdapter(null);
                    }
                }
                return;
            }
            case 17: {
                String url = (String) this.payload1;
                File runnable = (File) this.payload2;
                DefaultValueFactory i2 = (DefaultValueFactory) this.payload3;
                try {
                    // A GET request for the normalized url is built and wrapped in a CagePuzzle
                    // before it is executed.
                    LauncherDataStore userService = new LauncherDataStore((byte) 8);
                    userService.normalizeUrl(url);
                    userService.setMethodGet();
                    CagePuzzle fileServer = new CagePuzzle(userService);
                    // shared client, created once on first use
                    HttpClient2 okHttpClient = FontDownloader2.httpClient;
                    // The second read inside the lock keeps two threads from each creating a
                    // client when both saw null.
                    if (okHttpClient == null) {
                        synchronized (FontDownloader2.INSTANCE) {
                            okHttpClient = FontDownloader2.httpClient;
                            if (okHttpClient == null) {
                                HttpClientBuilder builder = new HttpClientBuilder();
                                okHttpClient = FontDownloader2.httpClient = new HttpClient2(builder);
                            }
                        }
                    }
                    // The request runs synchronously on this thread.
                    Response r = new CancelableOwner(okHttpClient, fileServer).execute();
                    try {
                        // An unsuccessful response becomes an exception such as "HTTP 404 for
                        // <url>", which reaches the outer catch.
                        if (!r.isSuccessful) {
                            throw new IllegalStateException(("HTTP " + r.code + " for " + url).toString());
                        }
                        ResponseBody body = r.body;
                        if (body == null) {
                            throw new IllegalStateException("Empty body for ".concat(url).toString());
                        }
                        // The body is streamed into the target file through a BodyWriter with code
                        // 0.
                        BitmapCache.write(runnable, new BodyWriter(body, (byte) 0));
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } catch (Throwable th2) {
                            // On any error the response is handed to closeSuppressed with that
                            // error before the error is rethrown to the outer catch.
                            ThrowableUtils.closeSuppressed(r, th);
                            throw th2;
                        }
                    }
                    // On the success path the response is closed before the file is verified.
                    r.close();
                    // i2.get() is called only when verify returns a non-null result; the cache is
                    // evicted in both cases.
                    if (FontDownloader2.verify(runnable, url) != null) {
                        i2.get();
                    }
                    BitmapCache.evict();
                } catch (Throwable t) {
                    Log.w("FontCache", "Font download failed for ".concat(url), t);
                    // A partial or unverified download is deleted, and the failure time is
                    // recorded under the url in BitmapCache.timestamps.
                    runnable.delete();
                    BitmapCache.timestamps.put(url, System.currentTimeMillis());
                    BitmapCache.evict();
                } finally {
                    // The url leaves the in-flight set in every path, so it can be requested again
                    // after success or failure.
                    FontDownloader2.inFlight.remove(url);
                }
                return;
            }
            case 18: {
                CurrencyList units = (CurrencyList) this.payload1;
                Context context = (Context) this.payload2;
                ItemEntry entry = (ItemEntry) this.payload3;
                // The key is "habit:" plus the entry's timestamp, so a timestamp of 7 cancels
                // "habit:7".
                AppReminders.cancelReminder(context, "habit:" + entry.timestamp);
                ((ArrayList) units.items).remove(entry);
                // Refresh and change notification come after the removal, so both see the list
                // without the entry.
                units.refresh();
                units.notifyChanged();
                return;
            }
            case 19: {
                SensorHost thirdActivity = (SensorHost) this.payload1;
                ToneGenerator array2 = (ToneGenerator) this.payload2;
                TextView binaryInfo = (TextView) this.payload3;
                // The tone generator is released before the status text changes.
                array2.release();
                thirdActivity.setStatus(R.string.tool_hw_speaker_ask, binaryInfo);
                return;
            }
            case 20: {
                SensorHost fallbackReadLauncher2 = (SensorHost) this.payload1;
                Dialog appList = (Dialog) this.payload2;
                TextView checkText2 = (TextView) this.payload3;

                // The dialog is dismissed first, then the status view is put into the loading
                // state.
                appList.dismiss();
                fallbackReadLauncher2.setLoading(checkText2, true);
                return;
            }
            case 21: {
                ProximitySensorListener proxListener = (ProximitySensorListener) this.payload1;
                SensorManager sm = (SensorManager) this.payload2;
                TextView statusView2 = (TextView) this.payload3;
                // The listener is unregistered before loading is turned off, so no further sensor
                // readings reach it.
                sm.unregisterListener(proxListener);
                proxListener.host.setLoading(statusView2, false);
                return;
            }
            case 22: {
                ArrayList items = (ArrayList) this.payload1;
                long[] iconIds = (long[]) this.payload2;
                DispatchRunnable4 capturedLabel = (DispatchRunnable4) this.payload3;

                // Ids pair with items by index, so items A, B with ids {7, 9} give A timestamp 7
                // and B timestamp 9; iconIds must hold at least items.size() values.
                for (int i3 = 0; i3 < items.size(); i3++) {
                    ((HomeItem) items.get(i3)).timestamp = iconIds[i3];
                }
                // The follow-up runs only after every item has its id.
                capturedLabel.run();
                return;
            }
            case 23: {
                ViewItem2 desktopItem2 = (ViewItem2) this.payload1;
                ViewItem2 target = (ViewItem2) this.payload2;
                LauncherDataStore launcherDB = (LauncherDataStore) this.payload3;
                // The moved item is placed in the folder named "Desktop".
                desktopItem2.parentFolder = "Desktop";
                // The moved item takes the target's cell, position and spans and is updated; the
                // target's record is deleted.
                desktopItem2.position = target.position;
                desktopItem2.cellX = target.cellX;
                desktopItem2.cellY = target.cellY;
                desktopItem2.spanX = target.spanX;
                desktopItem2.spanY = target.spanY;
                // The update is written before the target's record is deleted.
                launcherDB.updateItem(desktopItem2);
                launcherDB.deleteItemRecord(target);
                return;
            }
            case 24: {
                HomeScreenView fragment2 = (HomeScreenView) this.payload1;
                Activity layout = (Activity) this.payload2;
                Runnable callback = (Runnable) this.payload3;
                // The activity and callback are forwarded unchanged to prepareDrop.
                fragment2.prepareDrop(layout, callback);
                return;
            }
            case 25: {
                HomeScreenView screenGridView2 = (HomeScreenView) this.payload1;
                HomeItem hPadg = (HomeItem) this.payload2;
                View it = (View) this.payload3;
                // The item is added before the pulse starts, which scales the view to 1.25 over
                // 100 ms with deceleration and then runs a ScrollRunnable with code 0.
                screenGridView2.addItem(hPadg);
                if (it != null) {
                    it.animate().scaleX(1.25f).scaleY(1.25f).setDuration(100).setInterpolator(Interpolators.DECELERATE).withEndAction(new ScrollRunnable(it, (byte) 0)).start();
                }
                return;
            }
            case 26: {
                HomeScreenView this$02 = (HomeScreenView) this.payload1;
                HomeScreenView cellView = (HomeScreenView) this.payload2;
                HomeItem localVar = (HomeItem) this.payload3;
                // The item goes to cellView, while the drag state is cleared on the other grid,
                // payload1, with null.
                cellView.addItem(localVar);
                this$02.clearDrag(null);
                return;
            }
            case 27: {
                DragRegistry rep2 = (DragRegistry) this.payload1;
                HomeItem hPad = (HomeItem) this.payload2;
                View cellView3 = (View) this.payload3;

                // The pending reference is always cleared, but the entry is cleared only if the
                // map still links the item to this same view, so a newer view registered for the
                // item stays in place.
                rep2.pending = null;
                if (rep2.entries.get(hPad) == cellView3) {
                    DragRegistry.clearEntry(hPad, cellView3);
                }
                return;
            }
            case 28: {
                String promoId = (String) this.payload1;
                SharedPreferences prefs = (SharedPreferences) this.payload2;
                JSONObject payload = (JSONObject) this.payload3;

                // These defaults are what PromoResponse receives if the request throws before a
                // response code is read: code -1 and no delay.
                int code4 = -1;
                long delay4 = 0;
                HttpURLConnection urlConnection3 = null;
                try {
                    urlConnection3 = (HttpURLConnection) new URL("https://api.launcher-promo.example/promo-api/events").openConnection();
                    // Connect timeout 10 seconds, read timeout 15 seconds.
                    urlConnection3.setConnectTimeout(10000);
                    urlConnection3.setReadTimeout(15000);
                    urlConnection3.setRequestMethod("POST");
                    urlConnection3.setDoOutput(true);
                    urlConnection3.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream os2 = urlConnection3.getOutputStream()) {
                        // The event JSON is sent as the body, and handed to PromoResponse with
                        // the result.
                        os2.write(payload.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    // getResponseCode() sends the request and waits for the status line.
                    code4 = urlConnection3.getResponseCode();
                    if (code4 == 429) {
                        // Retry-After is given in seconds
                        try {
                            // A missing header becomes the string "null" through String.valueOf,
                            // which fails to parse and leaves the delay at 0; "30" gives 30000 ms.
                            delay4 = Long.parseLong(String.valueOf(urlConnection3.getHeaderField("Retry-After")).trim()) * 1000;
                        } catch (NumberFormatException e4) {
                        }
                    }
                } catch (Exception e2) {
                    // failures are reported with the code left at -1
                } finally {
                    if (urlConnection3 != null) {
                        // The connection is released in finally, on success and failure alike.
                        urlConnection3.disconnect();
                    }
                }
                // The outcome goes to PromoResponse through PendingTasks.handler, so the response
                // is handled on that handler's thread.
                PendingTasks.handler.post(new PromoResponse(code4, prefs, payload, delay4));
                return;
            }
            default: {
                // The flag array is shared by reference, so when several tasks hold the same array
                // only the first to run goes ahead.
                boolean[] executed = (boolean[]) this.payload1;
                Handler commitTimer = (Handler) this.payload2;
                Runnable runnable2 = (Runnable) this.payload3;
                // run only once and drop anything still pending on the handler
                if (!executed[0]) {
                    executed[0] = true;
                    // Passing null removes every pending callback and message on that handler, not
                    // only the ones this task posted.
                    commitTimer.removeCallbacksAndMessages(null);
                    runnable2.run();
                }
                return;
            }
        }
    }
}
