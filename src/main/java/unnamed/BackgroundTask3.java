/*
 * Runs one of several unrelated jobs, picked by kind, with its inputs held in three untyped slots
 * (first, second and third) and one boolean flag. Each constructor either fixes kind or takes it
 * as caseId, and places its arguments into slots; run casts each slot back to the type that kind
 * expects, so a slot holds different types for different kinds. The jobs include a paged JSON
 * fetch whose result is posted to the main thread, follow-up steps after image or PDF work, a
 * torch toggle, a crash event write and an update to a theme screen's action button. Several UI
 * branches check first that the activity is still alive and do nothing otherwise.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.activity.ThemeDetailActivity;
import com.calroro.computerlauncher2.depth.DepthPreviewActivity;
import com.calroro.computerlauncher2.depth.DepthWallpaper;
import com.calroro.computerlauncher2.depth.DepthWallpaperView;
import com.calroro.computerlauncher2.model.firebase.AppStatusObj;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.File;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BackgroundTask3 implements Runnable {

    /**
     * Selects the branch in run; kinds 4, 5, 6, 7 and any value that no other case handles can
     * only come in through a caseId parameter.
     */
    public final byte kind;
    public final Object second;
    public final Object first;
    /**
     * Its meaning depends on kind: whether the preceding work succeeded in most branches, torch on
     * or off for kind 3, whether to save the shown package for kind 2, a value forwarded to each
     * page fetch for kind 0, and high priority for kind 8.
     */
    public final boolean flag;
    public final Object third;
    /**
     * Slots for the tool jobs: first holds the tool object, second the new file and third the
     * context used for toasts.
     */
    public BackgroundTask3(ToolPanel toolPanel, boolean flag, Context context, File file, byte caseId) {
        kind = caseId;
        first = toolPanel;
        this.flag = flag;
        third = context;
        second = file;
    }
    public BackgroundTask3(DepthPreviewActivity depth, boolean loaded, DepthWallpaper wallpaper, Bitmap[] slices) {
        this.kind = 1;
        this.first = depth;
        this.flag = loaded;
        this.second = wallpaper;
        this.third = slices;
    }
    public BackgroundTask3(MainActivity mainActivity, boolean persist, String packageName, AppStatusObj appStatusObj) {
        this.kind = 2;
        this.second = mainActivity;
        this.flag = persist;
        this.first = packageName;
        this.third = appStatusObj;
    }
    public BackgroundTask3(MainActivity mainActivity, CameraManager cameraManager, String cameraId, boolean enable) {
        this.kind = 3;
        this.second = mainActivity;
        this.third = cameraManager;
        this.first = cameraId;
        this.flag = enable;
    }
    public BackgroundTask3(EventPersister persister, CrashEvent event, EventMetadata metadata, boolean isHighPriority) {
        this.kind = 8;
        this.first = persister;
        this.flag = isHighPriority;
        this.second = event;
        this.third = metadata;
    }
    public BackgroundTask3(ThemeDetailActivity themeDetailActivity, File file, boolean isPurchased, String latestUpdatedAt) {
        this.kind = 9;
        this.third = themeDetailActivity;
        this.second = file;
        this.flag = isPurchased;
        this.first = latestUpdatedAt;
    }
    public BackgroundTask3(String build, File f, boolean errored, JsonArrayFiller callback) {
        this.kind = 0;
        this.first = build;
        this.second = f;
        this.flag = errored;
        this.third = callback;
    }
    /**
     * Here first holds the context or activity, second the file, and third an extra object such as
     * the compression format for kind 5 or the activity for kind 7.
     */
    public BackgroundTask3(boolean flag, Context context, File file, Object extra, byte caseId) {
        this.kind = caseId;
        this.flag = flag;
        this.first = context;
        this.second = file;
        this.third = extra;
    }

    @Override
    public final void run() {
        // The fields are copied into locals once; some branches still read the fields directly,
        // which gives the same values because every field is final.
        byte kind = this.kind;
        Object second = this.second;
        Object third = this.third;
        boolean flag = this.flag;
        Object first = this.first;
        switch (kind) {
            case 0: {
                // 2 is reported when even the first page could not be loaded
                int result = 2;
                String url = (String) first;
                File outFile = (File) second;
                JsonArrayFiller listener = (JsonArrayFiller) third;
                int max = 0;
                JSONArray collected = new JSONArray();
                // The page parameter is appended with & when the URL already has a query, so
                // "a?x=1" becomes "a?x=1&page=2".
                String separator = url.contains("?") ? "&" : "?";
                int page = 1;
                while (true) {
                    // At most 12 pages are requested; if page 12 still sets has_more, the loop
                    // ends with the highest status seen.
                    if (page <= 12) {
                        JSONObject[] jsonResponse = new JSONObject[1];
                        int status = ApiClient.fetchJson(outFile, url + separator + "page=" + page, flag, jsonResponse);
                        // A missing response on page 1 keeps the result at 2 with an empty array;
                        // on a later page it ends the loop and keeps the pages already collected.
                        if (jsonResponse[0] == null) {
                            if (page == 1) {
                                break;
                            }
                        } else {
                            // The reported status is the largest one returned by any page that
                            // produced a response: statuses 1 then 0 give 1.
                            max = Math.max(max, status);
                            JSONArray items = jsonResponse[0].optJSONArray("items");
                            // Paging continues only when the page had items and set has_more; an
                            // empty or absent items array stops the loop even if has_more is true.
                            if (items != null && items.length() != 0) {
                                for (int i = 0; i < items.length(); i++) {
                                    collected.put(items.opt(i));
                                }
                                if (jsonResponse[0].optBoolean("has_more", false)) {
                                    page++;
                                    continue;
                                }
                            }
                        }
                    }
                    result = max;
                    break;
                }
                // The collected array and status reach the listener on the main thread even when
                // the first page failed.
                ApiClient.mainHandler.post(new TaskRunnable6(listener, collected, result, (byte) 9));
                return;
            }
            case 1: {
                DepthPreviewActivity activity = (DepthPreviewActivity) this.first;
                DepthWallpaper wallpaper = (DepthWallpaper) this.second;
                Bitmap[] slices = (Bitmap[]) this.third;
                // A destroyed activity is left untouched, including its progress bar.
                if (!activity.destroyed) {
                    // 8 is View.GONE; flag false then means loading failed, and a short toast is
                    // shown in place of the preview.
                    activity.progressBar.setVisibility(8);
                    if (!flag) {
                        ToastMaker.makeText(activity, R.string.failed_to_load_wallpapers, 0).show();
                        return;
                    } else {
                        DepthWallpaperView view = activity.previewView;
                        view.reset();
                        // The generation counter is bumped and pending is cleared before the new
                        // wallpaper and slices are shown; 0 is View.VISIBLE.
                        view.generation++;
                        view.wallpaper = wallpaper;
                        view.bitmaps = slices;
                        view.pending = null;
                        view.setVisibility(0);
                        view.invalidate();
                        // Apply is enabled only after a successful load.
                        activity.applyButton.setEnabled(true);
                        return;
                    }
                }
                return;
            }
            case 2: {
                MainActivity mainActivity = (MainActivity) this.second;
                String packageName = (String) this.first;
                AppStatusObj appStatusObj = (AppStatusObj) this.third;
                if (mainActivity.isFinishing()) {
                    return;
                }
                if (!mainActivity.isDestroyed()) {
                    // The static flag limits the dialog to one showing per process across
                    // MainActivity instances, and it is set before the dialog is shown.
                    if (!MainActivity.appStatusDialogShown) {
                        MainActivity.appStatusDialogShown = true;
                        // When flag is set, the package name is saved under app_status_shown_pkg;
                        // a null context skips the save, but the dialog still appears.
                        if (flag) {
                            Context context = mainActivity.context;
                            if (context != null) {
                                PrefsHelper.getPreferences(context.getApplicationContext()).edit().putString("app_status_shown_pkg", packageName).apply();
                            }
                        }
                        new AppStatusDialog(mainActivity.context, appStatusObj).show();
                        return;
                    }
                    return;
                }
                return;
            }
            case 3: {
                CameraManager cameraManager = (CameraManager) this.third;
                String cameraId = (String) this.first;
                MainActivity activity = (MainActivity) this.second;
                try {
                    // Any exception from setTorchMode is logged, and the requested state is handed
                    // to MainActivityTask on the UI thread.
                    cameraManager.setTorchMode(cameraId, flag);
                } catch (Exception e) {
                    Logger3.logException("MainActivity", e);
                    activity.runOnUiThread(new MainActivityTask(activity, flag, (byte) 2));
                    return;
                }
                return;
            }
            case 4: {
                PhotoEditor editor = (PhotoEditor) this.first;
                Context context = (Context) this.third;
                File sourceFile = editor.sourceFile;
                // flag false means opening the new image failed; only a toast is shown and the
                // files are left as they are.
                if (!flag) {
                    FileUtils.showToast(context, R.string.ap_photokit_open_failed);
                } else {
                    // The old source is deleted before the new file is renamed onto its path, so
                    // the editor's source path then holds the new image.
                    if (sourceFile != null) {
                        sourceFile.delete();
                    }
                    ((File) second).renameTo(sourceFile);
                    // The new image starts with fresh adjustments, no undo or redo history and
                    // ratio 0, and the state is saved before the source is reloaded.
                    editor.editState = new ImageAdjustments();
                    editor.undoStack.clear();
                    editor.redoStack.clear();
                    editor.ratio = 0;
                    editor.saveState();
                    editor.loadSource();
                }
                 return;
            }
            case 6: {
                MultiModeToolView view = (MultiModeToolView) this.first;
                File cut = (File) this.second;
                Context context = (Context) this.third;
                // mainView holds the current photo file here; the cut file replaces it in place
                // before the photo is reloaded.
                File sourceFile = (File) view.mainView;
                if (!flag) {
                    FileUtils.showToast(context, R.string.ap_photokit_open_failed);
                } else {
                    if (sourceFile != null) {
                        sourceFile.delete();
                    }
                    cut.renameTo(sourceFile);
                    view.loadPhoto();
                }
                return;
            }
            case 8: {
                EventPersister eventStorage = (EventPersister) this.first;
                CrashEvent event = (CrashEvent) this.second;
                EventMetadata metadata = (EventMetadata) this.third;
                boolean isHighPriority = this.flag;
                // 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
                // that tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "disk worker: log non-fatal event to persistence", null);
                }
                // The event is stored under the metadata's session id, and the priority flag is
                // passed along to the store.
                eventStorage.reportStore.persistEvent(event, metadata.sessionId, isHighPriority);
                return;
            }
            case 5: {
                ToolActivity activity = (ToolActivity) this.first;
                Bitmap.CompressFormat format = (Bitmap.CompressFormat) this.third;
                if (!flag) {
                    FileUtils.showToast(activity, R.string.ap_photokit_share_failed);
                } else {
                    // Sharing is skipped silently if the activity is finishing or destroyed; the
                    // MIME type comes from the compression format.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        FileUtils.shareFiles(activity, Collections.singletonList((File) this.second), FileUtils.mimeTypeOf(format));
                        return;
                    }
                    return;
                }
                return;
            }
            case 7: {
                Context activity = (Context) this.first;
                ToolActivity toolActivity = (ToolActivity) this.third;
                File file = (File) this.second;
                // The pending counter and the finish callback run before the outcome is checked,
                // so both happen once for every finished PDF task, whether it succeeded or not.
                ImportManager.pendingTasks--;
                ConfirmListener pdfCleanup = ImportManager.onTaskFinished;
                if (pdfCleanup != null) {
                    pdfCleanup.run();
                }
                if (!flag) {
                    Toast.makeText(activity, R.string.ap_scanner_pdf_failed, 1).show();
                } else {
                    if (file != null) {
                        if (!toolActivity.isFinishing() && !toolActivity.isDestroyed()) {
                            // The PDF is shared through a chooser with flag 1,
                            // FLAG_GRANT_READ_URI_PERMISSION, so the receiving app can read the
                            // URI; a RuntimeException from starting it becomes a short failure
                            // toast.
                            Intent mimeType = new Intent(Intent.ACTION_SEND).setType("application/pdf");
                            Uri uri = toolActivity.getFileUri(file);
                            Intent send = mimeType.putExtra(Intent.EXTRA_STREAM, uri).addFlags(1);
                            try {
                                toolActivity.startActivity(Intent.createChooser(send, (CharSequence) null));
                            } catch (RuntimeException e) {
                                Toast.makeText(activity, R.string.ap_scanner_pdf_failed, 0).show();
                            }
                            return;
                        }
                        return;
                    } else {
                        Toast.makeText(activity, R.string.ap_scanner_pdf_saved, 0).show();
                        return;
                    }
                }
                return;
            }
            case 9: {
                ThemeDetailActivity themeDetailActivity = (ThemeDetailActivity) this.third;
                File file = (File) this.second;
                boolean isPurchased = this.flag;
                String latestUpdatedAt = (String) this.first;
                // Nothing changes unless the activity is alive and its theme item and icon pack
                // both exist.
                if (!themeDetailActivity.isFinishing() && !themeDetailActivity.isDestroyed() && themeDetailActivity.themeItem != null) {
                    if (themeDetailActivity.themeItem.iconPack == null) {
                        return;
                    }
                    // With flag false the button becomes a download action (listener kind 1). With
                    // flag true and a latestUpdatedAt that differs from the pack's updatedAt, it
                    // becomes an update action (kind 0) and hasUpdate is set. Equal values make it
                    // an apply action. latestUpdatedAt must be non-null here.
                    if (!isPurchased) {
                        themeDetailActivity.hasUpdate = false;
                        themeDetailActivity.actionButton.setText(themeDetailActivity.context.getString(R.string.download));
                        themeDetailActivity.refreshActionButton();
                        themeDetailActivity.actionButton.setOnClickListener(new ThemeFileListener(themeDetailActivity, file, (byte) 1));
                        return;
                    } else if (!latestUpdatedAt.equals(themeDetailActivity.themeItem.iconPack.updatedAt)) {
                        themeDetailActivity.hasUpdate = true;
                        themeDetailActivity.actionButton.setText(themeDetailActivity.context.getString(R.string.update));
                        themeDetailActivity.refreshActionButton();
                        themeDetailActivity.actionButton.setOnClickListener(new ThemeFileListener(themeDetailActivity, file, (byte) 0));
                        return;
                    } else {
                        themeDetailActivity.hasUpdate = false;
                        themeDetailActivity.actionButton.setText(themeDetailActivity.context.getString(R.string.apply));
                        themeDetailActivity.refreshActionButton();
                        themeDetailActivity.actionButton.setOnClickListener(new ThemeActionListener(themeDetailActivity, (byte) 0));
                        return;
                    }
                }
                return;
            }
            default: {
                TracingToolView view = (TracingToolView) this.first;
                File cut = (File) this.second;
                Context context = (Context) this.third;
                // flag false means the image could not be opened, and the logo stays as it was.
                if (!flag) {
                    FileUtils.showToast(context, R.string.ap_photokit_open_failed);
                } else {
                    // The stored logo is replaced with the cut file, then the logo option is
                    // turned on, saved and the controls rebuilt; DelayedTask4 is handed to
                    // FileUtils.runAsync only if a file exists at the logo path after the rename.
                    view.logoFile().delete();
                    cut.renameTo(view.logoFile());
                    view.options2.useLogo = true;
                    view.saveSettings();
                    view.buildControls();
                    if (view.logoFile().isFile()) {
                        FileUtils.runAsync(new DelayedTask4(view, (byte) 25));
                    }
                }
            }
        }
    }
}
