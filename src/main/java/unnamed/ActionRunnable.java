/*
 * Runs one of many small deferred actions, chosen by a byte opcode, so that a single Runnable type
 * can be posted to handlers, executors, threads and views. The two Object fields carry the
 * operands, and each case casts them to the types it expects. Some cases do their work and then
 * post a new ActionRunnable with a follow-up opcode: 8 posts 9, 28 posts 27 and 21 posts 22. In
 * each of these pairs, work done off the UI thread hands its result to a case that runs on the
 * main thread. Case 24 is different: it runs a blocking audio loop for as long as its generator's
 * running flag stays true.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.camera2.CameraManager;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.LauncherSettingsActivity;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;
import com.calroro.computerlauncher2.model.AppDetail;
import com.calroro.computerlauncher2.model.Attributes;
import com.calroro.computerlauncher2.model.firebase.MarketObj;
import com.calroro.computerlauncher2.notifications.NotificationService;
import com.calroro.computerlauncher2.panel.SearchPanel;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import desktop.Entity.ViewItem;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActionRunnable implements Runnable {
    /**
     * First operand, usually the object the action works on; its runtime type must match what the
     * case chosen by opcode casts it to, or run throws ClassCastException.
     */
    public final Object argument;
    /**
     * Second operand, such as a bitmap, result or view, cast per case just like argument.
     */
    public final Object extra;
    /**
     * Selects the case in run; any value not listed there falls to the default branch, which
     * treats argument as a GameSession.
     */
    public final byte opcode;

    public ActionRunnable(Object argument, Object extra, byte opcode) {
        this.opcode = opcode;
        this.argument = argument;
        this.extra = extra;
    }

    /**
     * Builds the metronome action (opcode 24), which keeps the tone generator and playback
     * listener as its operands.
     */
    public ActionRunnable(ToneGenerator2 tone, AudioManager manager, PlaybackListener listener) {
        this.opcode = (byte) 24;
        this.argument = tone;
        this.extra = listener;
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            case 0:
                SizeAdjuster adjuster = (SizeAdjuster) this.argument;
                Bitmap bitmap = (Bitmap) this.extra;
                // A cancelled adjuster leaves the view untouched, so a late bitmap never replaces
                // newer content.
                if (!adjuster.cancelled) {
                    ((ImageView) adjuster.view).setImageBitmap(bitmap);
                    ((ImageView) adjuster.view).animate().alpha(1.0f).setDuration(280L).start();
                    return;
                }
                return;
            case 1:
                ((JobInfoSchedulerService) this.argument).jobFinished((JobParameters) this.extra, false);
                return;
            case 2:
                ((PrintWriter) this.argument).println((String) this.extra);
                return;
            case 3:
                // Both sockets may be null and are closed independently of each other; any
                // IOException from closing is swallowed.
                try {
                    ServerSocket serverSocket = (ServerSocket) this.argument;
                    if (serverSocket != null) {
                        serverSocket.close();
                    }
                    Socket socket = (Socket) this.extra;
                    if (socket != null) {
                        socket.close();
                        return;
                    }
                    return;
                } catch (IOException e) {
                    return;
                }
            case 4:
                ControllerHolder holder = (ControllerHolder) this.argument;
                TaggedHolder tagged = (TaggedHolder) this.extra;
                OperationTask operationTask = holder.operationTask;
                // Clears the busy flag before handing the tagged holder to process.
                operationTask.busy = false;
                operationTask.process(tagged);
                return;
            case 5:
                GameMenuPanel gameMenuPanel = (GameMenuPanel) this.argument;
                EditText input = (EditText) this.extra;
                // "input_method" is the Context.INPUT_METHOD_SERVICE name; the keyboard is
                // requested only while the field is attached, because showSoftInput needs a window
                // to focus.
                InputMethodManager imm = (InputMethodManager) gameMenuPanel.getContext().getSystemService("input_method");
                if (imm != null && input.isAttachedToWindow()) {
                    imm.showSoftInput(input, 0);
                    return;
                }
                return;
            case 6:
                LauncherSettingsActivity settings = (LauncherSettingsActivity) this.argument;
                View target = (View) this.extra;
                Rect targetRect = new Rect();
                // Takes the target's rect in its own coordinates, then offsets it into the scroll
                // child's coordinates so that top is measured from the start of the scrollable
                // content.
                target.getDrawingRect(targetRect);
                ((ViewGroup) settings.settingsScroll.getChildAt(0)).offsetDescendantRectToMyCoords(target, targetRect);
                // A 12 dp gap leaves room above the target; at density 2.0 this is 24 px, so a
                // target whose top is at 500 scrolls to 476, and Math.max keeps the value from
                // going below 0.
                int gap = Math.round(12.0f * settings.getResources().getDisplayMetrics().density);
                NestedScrollView nestedScrollView = settings.settingsScroll;
                int targetY = Math.max(0, targetRect.top - gap);
                int dx = 0 - nestedScrollView.getScrollX();
                // smoothScrollBy takes deltas, so both axes subtract the current scroll: x returns
                // to 0 and y moves to targetY.
                nestedScrollView.smoothScrollBy(dx, targetY - nestedScrollView.getScrollY());
                // The follow-up runs 300 ms later, after the smooth scroll has had time to settle.
                target.postDelayed(new ScrollRunnable(target, (byte) 1), 300L);
                return;
            case 7:
                LauncherSettingsActivity settingsActivity = (LauncherSettingsActivity) this.argument;
                Runnable next = (Runnable) this.extra;
                // Settings are refreshed before the continuation runs, so next sees the updated
                // state.
                settingsActivity.refreshSettings();
                next.run();
                return;
            case 8:
                ThrowingTask task = (ThrowingTask) this.argument;
                ApiResultHandler handler = (ApiResultHandler) this.extra;
                ApiResult result = null;
                // Turns the task's outcome into an ApiResult: a value on success, the exception's
                // own message for ApiException, "offline" for IOException and "internal_error" for
                // anything else.
                try {
                    result = new ApiResult((byte) 7, task.run(), null, false);
                } catch (ApiException e) {
                    result = new ApiResult((byte) 7, null, e.message, false);
                } catch (IOException e) {
                    result = new ApiResult((byte) 7, null, "offline", false);
                } catch (Exception e) {
                    result = new ApiResult((byte) 7, null, "internal_error", false);
                }
                // Hands the result to the main handler with opcode 9, so onResult always runs on
                // the main thread, whatever thread ran the task.
                BackgroundExecutors.mainHandler.post(new ActionRunnable(handler, result, (byte) 9));
                return;
            case 9:
                ((ApiResultHandler) this.argument).onResult((ApiResult) this.extra);
                return;
            case 10:
                MainActivity activity = (MainActivity) this.argument;
                Attributes contact = (Attributes) this.extra;
                // Looks up the contact icons with this contact's name on the current pager page of
                // the desktop, and passes the rows to the UI thread through runOnUiThread.
                List rows = FileExplorerApp.getInstance().getRepository().queryItems(contact.name, activity.mainLayout.pager.getCurrentItem(), "Desktop", "ContactIcon");
                activity.runOnUiThread(new ActivityTask(activity, rows, contact, (byte) 8));
                return;
            case 11:
                MainActivity marketActivity = (MainActivity) this.argument;
                MarketObj marketObj = (MarketObj) this.extra;
                marketActivity.marketInfo = marketObj;
                // A null market object clears marketInfo but leaves the previous sharedPassword in
                // place.
                if (marketObj != null) {
                    MainActivity.sharedPassword = marketObj.getPassword();
                    return;
                }
                return;
            case 12:
                MainActivity hideActivity = (MainActivity) this.argument;
                AppDetail hiddenApp = (AppDetail) this.extra;
                ArrayList<AppDetail> list = hideActivity.recentApps;
                // Hiding needs a PIN; with none set, the branch at the end starts a "set_pin"
                // connection task instead and does not hide the app.
                if (!AppPrefs.getHideAppPin(hideActivity.mainLayout).isEmpty()) {
                    hideActivity.removeApp(hiddenApp, new HiddenAppsListener(hideActivity));
                    int idx = 0;
                    // Removes at most one entry from the recent list: the same object, or else an
                    // entry with the same package, the same user flag and the same
                    // activityInfoName. When hiddenApp.pkg is null, only the same object can
                    // match.
                    while (true) {
                        if (idx < list.size()) {
                            AppDetail current = list.get(idx);
                            if (current != hiddenApp) {
                                if (current != null && hiddenApp.pkg != null && hiddenApp.pkg.equals(current.pkg) && hiddenApp.isCurrentUser == current.isCurrentUser && Objects.equals(hiddenApp.activityInfoName, current.activityInfoName)) {
                                    list.remove(idx);
                                    break;
                                }
                            } else {
                                list.remove(idx);
                                break;
                            }
                            idx++;
                        } else {
                            break;
                        }
                    }
                    // Copies label, package and user flag into a separate entry that is passed to
                    // a new thread, so that thread does not work on hiddenApp itself.
                    HiddenAppEntry hiddenAppEntry = new HiddenAppEntry();
                    String name = hiddenApp.label;
                    String pkg = hiddenApp.pkg;
                    boolean isCurrentUser = hiddenApp.isCurrentUser;
                    hiddenAppEntry.label = name;
                    hiddenAppEntry.pkg = pkg;
                    hiddenAppEntry.isCurrentUser = isCurrentUser;
                    new Thread(new MultiTaskRunnable((byte) 16, hideActivity, hiddenAppEntry, false)).start();
                    hideActivity.executor.execute(new NamedRunnable(new ActivityActionTask2(hideActivity, hiddenApp, (byte) 0), "MainActivity"));
                    // The hidden flag is set only after the background work has been queued, and
                    // refreshApp then redraws the app with that flag.
                    hiddenApp.isHidden = true;
                    hideActivity.refreshApp(hiddenApp);
                    return;
                }
                new ConnectionTask(hideActivity.mainLayout, "set_pin").execute();
                return;
            case 13:
                MainActivity taskActivity = (MainActivity) this.argument;
                CallbackTask pending = (CallbackTask) this.extra;
                // Runs the task only if it is still the activity's pending task; a task that has
                // since been replaced is dropped without effect.
                if (pending == taskActivity.pendingTask) {
                    try {
                        pending.execute(new ResultCallback3(taskActivity));
                        return;
                    } catch (Exception e) {
                        Logger3.logError("MainActivity", e);
                        return;
                    }
                }
                return;
            case 14:
                MainActivity adActivity = (MainActivity) this.argument;
                SpinDialog dialog = (SpinDialog) this.extra;
                // Same staleness guard as above: only the dialog that is still the current adInfo
                // gets the error. Resetting adStartTime to 0 clears the pending request.
                if (dialog == adActivity.adInfo) {
                    adActivity.adStartTime = 0L;
                    // Shows a long toast (duration 1) and turns the dialog from loading into the
                    // invalid-ID message.
                    ToastMaker.makeToast(adActivity.mainLayout, R.string.error_invalid_advertising_id, 1).show();
                    dialog.setLoading(false);
                    dialog.setMessage(adActivity.getString(R.string.invalid_advertising_id));
                    return;
                }
                return;
            case 15:
                CameraManager cameraManager = (CameraManager) this.argument;
                CameraManager.TorchCallback torchCallback = (CameraManager.TorchCallback) this.extra;
                try {
                    // Any failure to unregister the torch callback is logged instead of thrown.
                    cameraManager.unregisterTorchCallback(torchCallback);
                    return;
                } catch (Exception e) {
                    Logger3.logError("MainActivity", e);
                    return;
                }
            case 16:
                MainActivity folderActivity = (MainActivity) this.argument;
                ViewItem item = (ViewItem) this.extra;
                HomeScreenView homeScreenView = folderActivity.homeView;
                if (homeScreenView != null) {
                    // Reopens the item's parent folder while a folder is showing, unless that
                    // parent is "Desktop"; in every other case the folder view is cleared. With no
                    // home view, nothing happens.
                    if (!homeScreenView.isFolderOpen() || item.parentFolder.equals("Desktop")) {
                        folderActivity.homeView.setFolder(null);
                        return;
                    } else {
                        folderActivity.homeView.openFolder(item.parentFolder);
                        return;
                    }
                }
                return;
            case 17:
                MainActivity pickerActivity = (MainActivity) this.argument;
                Uri pickedContactUri = (Uri) this.extra;
                String displayName = null;
                String number = null;
                // Reads only the first row's display_name and data1 columns. A missing column
                // index (-1) yields null, and the try-with-resources closes the cursor on every
                // path.
                try (Cursor cursor = pickerActivity.getContentResolver().query(pickedContactUri, new String[]{"display_name", "data1"}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        int nameIndex = cursor.getColumnIndex("display_name");
                        int numberIndex = cursor.getColumnIndex("data1");
                        displayName = nameIndex >= 0 ? cursor.getString(nameIndex) : null;
                        number = numberIndex >= 0 ? cursor.getString(numberIndex) : null;
                    }
                } catch (SecurityException e) {
                    Log.w("MainActivity", "picked contact not shared with us: " + e);
                } catch (Exception e) {
                    Logger3.logError("MainActivity", e);
                }
                // A blank number ends the action. Otherwise the trimmed number is used, and it
                // also serves as the name when the display name is null or blank: name "  " with
                // number " 12 34 " gives "12 34" for both.
                if (number != null && !number.trim().isEmpty()) {
                    String num = number.trim();
                    pickerActivity.runWhenReady(new ThemeInstallRunnable(pickerActivity, (displayName == null || displayName.trim().isEmpty()) ? num : displayName.trim(), num, (byte) 15));
                    return;
                }
                return;
            case 18:
                MainActivity widgetActivity = (MainActivity) this.argument;
                LauncherWidgetHost host = (LauncherWidgetHost) this.extra;
                try {
                    // A failure to start listening is only logged; runOnHost is still called with
                    // the host.
                    host.startListening();
                } catch (Exception e) {
                    Log.e("MainActivity", "Error starting widget host listening", e);
                }
                widgetActivity.runOnHost(new TaskRunner3(widgetActivity, host));
                return;
            case 19:
                MainActivity searchActivity = (MainActivity) this.argument;
                View content = (View) this.extra;
                SearchPanel searchPanel = searchActivity.searchPanel;
                View searchContainer = searchActivity.searchContainer;
                View searchLayout = searchActivity.searchLayout;
                int totalWidth = content.getWidth();
                // The usable area starts as the content size less the bottom bar height, and is
                // then reduced by the status bar and cutout insets when root insets are available.
                int height = content.getHeight() - searchActivity.bottomBar.getHeight();
                WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(searchContainer);
                if (rootInsets != null) {
                    // Status bars and the display cutout.
                    Insets insets = rootInsets.getInsets(WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.displayCutout());
                    height -= insets.top;
                    totalWidth -= insets.left + insets.right;
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) searchContainer.getLayoutParams();
                    int leftMargin = insets.left + searchPanel.dp(5.0f);
                    // Layout params are reassigned only when the margin actually changes, so
                    // repeated runs do not request a layout each time.
                    if (marginLayoutParams.leftMargin != leftMargin) {
                        marginLayoutParams.leftMargin = leftMargin;
                        searchContainer.setLayoutParams(marginLayoutParams);
                    }
                }
                if (totalWidth > 0 && height > 0) {
                    // The panel uses the compact layout when the usable height is under dp(420);
                    // pendingFlag records the current mode, so the buttons are moved only when the
                    // mode flips.
                    boolean shouldCollapse = height < searchPanel.dp(420.0f);
                    if (shouldCollapse != searchPanel.pendingFlag) {
                        searchPanel.pendingFlag = shouldCollapse;
                        // Move the footer buttons between the footer row and the compact row
                        int[] buttonIds = {R.id.search_history, R.id.search_pinned, R.id.search_launcher_settings};
                        // Compact buttons are dp(36) square; normal buttons take their size from
                        // the footer button dimension.
                        int dp = searchPanel.pendingFlag ? searchPanel.dp(36.0f) : searchPanel.getResources().getDimensionPixelSize(R.dimen.search_panel_footer_button);
                        for (int i = 0; i < 3; i++) {
                            View button = searchPanel.findViewById(buttonIds[i]);
                            ((ViewGroup) button.getParent()).removeView(button);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp, dp);
                            // Gravity 16 is Gravity.CENTER_VERTICAL.
                            layoutParams.gravity = 16;
                            if (searchPanel.pendingFlag) {
                                layoutParams.leftMargin = searchPanel.dp(6.0f);
                                searchPanel.compactRow.addView(button, layoutParams);
                            } else {
                                layoutParams.leftMargin = i == 1 ? searchPanel.dp(10.0f) : 0;
                                ViewGroup viewGroup = searchPanel.footerRow;
                                // In the footer the first two buttons go back to indexes 0 and 1,
                                // with a dp(10) margin before the second, and the third is
                                // appended after whatever the footer already holds.
                                viewGroup.addView(button, i == 2 ? viewGroup.getChildCount() : i, layoutParams);
                            }
                        }
                        // Visibility 8 is GONE and 0 is VISIBLE, so the footer row disappears in
                        // compact mode.
                        searchPanel.footerRow.setVisibility(searchPanel.pendingFlag ? 8 : 0);
                        searchPanel.panelPadding = searchPanel.pendingFlag ? searchPanel.dp(8.0f) : searchPanel.getResources().getDimensionPixelSize(R.dimen.search_panel_padding);
                        searchPanel.setPadding(searchPanel.panelPadding, searchPanel.panelPadding, searchPanel.panelPadding, searchPanel.panelPadding);
                        ((LinearLayout.LayoutParams) searchPanel.compactRow.getLayoutParams()).topMargin = searchPanel.pendingFlag ? searchPanel.dp(6.0f) : searchPanel.getResources().getDimensionPixelSize(R.dimen.search_panel_gap);
                    }
                    boolean isLargeScreen = searchPanel.getResources().getBoolean(R.bool.search_panel_tablet);
                    // Requested widths are 600 in compact mode, 720 on tablets and 400 otherwise,
                    // passed through dp. The result is capped so the panel always leaves dp(36)
                    // plus dp(5) of the available width free.
                    int requestedWidth = searchPanel.pendingFlag ? 600 : isLargeScreen ? 720 : 400;
                    int targetWidth = Math.min(totalWidth - searchPanel.dp(36.0f) - searchPanel.dp(5.0f), searchPanel.dp(requestedWidth));
                    // Compact mode takes the whole height minus dp(10). Otherwise the panel takes
                    // 94% of the height when wider than tall and 78% when not, capped at dp(820)
                    // on tablets or dp(680) elsewhere. Example: height 1000 and width 1600 give
                    // round(940), which is then capped by dp(680).
                    int targetHeight = searchPanel.pendingFlag ? height - searchPanel.dp(10.0f) : Math.min(Math.round(height * (totalWidth > height ? 0.94f : 0.78f)), searchPanel.dp(isLargeScreen ? 820.0f : 680.0f));
                    // wideLayout is true once the chosen width reaches dp(520).
                    searchPanel.wideLayout = targetWidth >= searchPanel.dp(520.0f);
                    ViewGroup.LayoutParams panelParams = searchLayout.getLayoutParams();
                    if (panelParams.width != targetWidth || panelParams.height != targetHeight) {
                        panelParams.width = targetWidth;
                        panelParams.height = targetHeight;
                        searchLayout.setLayoutParams(panelParams);
                    }
                }
                return;
            case 20:
                MainActivity premiumActivity = (MainActivity) this.argument;
                AtomicBoolean restored = (AtomicBoolean) this.extra;
                // No toast is shown once the activity is finishing or destroyed, because a toast
                // cannot use that context then.
                if (!premiumActivity.isFinishing() && !premiumActivity.isDestroyed()) {
                    Toast.makeText(premiumActivity, restored.get() ? R.string.premium_restored : R.string.premium_nothing_to_restore, 1).show();
                    return;
                }
                return;
            case 21:
                HomeCallback homeCallback = (HomeCallback) this.argument;
                Bitmap croppedBitmap = (Bitmap) this.extra;
                MainActivity wallpaperActivity = (MainActivity) homeCallback.secondary;
                // Writes the cropped image as Wallpaper.jpg in an "unsent" folder under the app's
                // files directory, creating that folder if needed. Case 22 then applies the saved
                // file on the UI thread.
                File cacheDir = new File(wallpaperActivity.getFilesDir().getAbsolutePath() + File.separator + "unsent" + File.separator);
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
                File wallpaperFile = LauncherUtil.saveBitmapAsJpeg(croppedBitmap, cacheDir, "Wallpaper.jpg");
                wallpaperActivity.runOnUiThread(new ActionRunnable(homeCallback, wallpaperFile, (byte) 22));
                return;
            case 22:
                HomeCallback applyCallback = (HomeCallback) this.argument;
                File savedWallpaper = (File) this.extra;
                MainActivity applyActivity = (MainActivity) applyCallback.secondary;
                // A null file or a refusal from canApplyWallpaper skips the whole apply step. The
                // path is stored in preferences before applyWallpaper runs.
                if (savedWallpaper != null && applyActivity.canApplyWallpaper()) {
                    AppPrefs.setWallpaperPath(applyActivity.mainLayout, savedWallpaper.getAbsolutePath());
                    Log.i("Wallpaper Apply", "saveAndApplyWallpaper");
                    applyActivity.applyWallpaper(savedWallpaper.getAbsolutePath());
                    return;
                }
                return;
            case 23:
                BackgroundTask5 folderTask = (BackgroundTask5) this.argument;
                String sourceId = (String) this.extra;
                HomeScreenView homeView = ((MainActivity) folderTask.owner).getHomeView();
                if (homeView != null) {
                    // invalidate forces a redraw so the new folder name shows.
                    homeView.setFolderName(sourceId);
                    homeView.invalidate();
                    return;
                }
                return;
            case 24:
                ToneGenerator2 generator = (ToneGenerator2) this.argument;
                PlaybackListener listener = (PlaybackListener) this.extra;
                // -19 is THREAD_PRIORITY_URGENT_AUDIO; this loop blocks its thread until running
                // is cleared, so it must not run on the UI thread.
                android.os.Process.setThreadPriority(-19);
                // Stream 3 is STREAM_MUSIC; if the native rate is not reported, 48000 Hz is used
                // instead.
                int sampleRate = AudioTrack.getNativeOutputSampleRate(3);
                if (sampleRate <= 0) {
                    sampleRate = 48000;
                }
                generator.sampleRate = sampleRate;
                int minBytes = AudioTrack.getMinBufferSize(sampleRate, 4, 2);
                AudioTrack track = null;
                try {
                    AudioTrack.Builder builder = new AudioTrack.Builder();
                    builder.setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(4).build());
                    builder.setAudioFormat(new AudioFormat.Builder().setEncoding(2).setSampleRate(sampleRate).setChannelMask(4).build());
                    // Builds a streaming track of mono 16-bit PCM. The buffer holds at least 50 ms
                    // of audio: 48000 / 20 × 2 = 4800 bytes, which is 2400 samples. Building can
                    // throw, and on failure the listener is told playback stopped.
                    track = builder.setTransferMode(1).setBufferSizeInBytes(Math.max(minBytes, (sampleRate / 20) * 2)).build();
                } catch (IllegalArgumentException | UnsupportedOperationException e) {
                    generator.running = false;
                    listener.onStopped();
                    return;
                }
                // State 1 is STATE_INITIALIZED; a track that failed to initialise is released and
                // reported stopped.
                if (track.getState() != 1) {
                    track.release();
                    generator.running = false;
                    listener.onStopped();
                    return;
                }
                // Four tick sounds with falling pitch and volume, for a strong accent, a secondary
                // accent, a plain beat and a subdivision.
                short[] strongUp = ToneGenerator2.generateTone(1760.0d, 0.9d, sampleRate);
                short[] weakUp = ToneGenerator2.generateTone(1320.0d, 0.8d, sampleRate);
                short[] tickDefault = ToneGenerator2.generateTone(1100.0d, 0.65d, sampleRate);
                short[] tickSubdivision = ToneGenerator2.generateTone(880.0d, 0.35d, sampleRate);
                // Each write carries sampleRate / 200 samples, which is 5 ms, with a minimum of
                // 64; at 48000 Hz that is 240 samples. The first tick is scheduled 50 ms in, at
                // frame 2400.
                int maxBufferSamples = Math.max(64, sampleRate / 200);
                short[] buffer = new short[maxBufferSamples];
                double nextTickFrame = sampleRate * 0.05d;
                try {
                    track.play();
                    generator.track = track;
                    generator.playing = true;
                    short[] currentTick = null;
                    int currentBar = 0;
                    int currentBeat = 0;
                    int tickPos = 0;
                    long framesWritten = 0;
                    // Fills the buffer one sample at a time and starts a new tick whenever the
                    // absolute frame reaches nextTickFrame. Because the schedule is a double, the
                    // timing does not drift from rounding.
                    while (generator.running) {
                        int sampleIndex = 0;
                        while (sampleIndex < maxBufferSamples) {
                            long currentFrame = framesWritten + sampleIndex;
                            if (currentFrame >= ((long) nextTickFrame)) {
                                // beats and subdivision are re-read on every tick, so changes take
                                // effect at the next tick. Values below 1 are treated as 1.
                                int normalizedBeats = Math.max(1, generator.beats);
                                int normalizedBeatsPerBar = Math.max(1, generator.subdivision);
                                // currentBeat counts ticks within one unit of subdivision length
                                // and currentBar counts those units up to beats, both wrapping
                                // back to 0.
                                if (currentBeat >= normalizedBeatsPerBar) {
                                    currentBar++;
                                    currentBeat = 0;
                                }
                                if (currentBar >= normalizedBeats) {
                                    currentBar = 0;
                                }
                                // Pick the tick sound: subdivision, accented first beat, secondary accent or plain beat
                                boolean first = currentBar == 0 && currentBeat == 0;
                                // With accent off, the first tick also uses the plain sound. The
                                // secondary accent applies only to units where currentBar is
                                // divisible by 3, and only with accent and accentBar both set.
                                currentTick = currentBeat > 0 ? tickSubdivision : (first && generator.accent) ? strongUp : (generator.accent && (generator.accentBar && currentBar % 3 == 0)) ? weakUp : tickDefault;
                                tickPos = 0;
                                generator.onBeat(currentBar, currentBeat, currentFrame);
                                currentBeat++;
                                // Adds one tick interval: at 48000 Hz, 120 bpm and subdivision 2
                                // this is 48000 × 60 / 120 / 2 = 12000 frames, or 250 ms.
                                nextTickFrame += sampleRate * 60.0d / Math.max(1, generator.bpm) / normalizedBeatsPerBar;
                            }
                            // A new tick restarts at position 0 even if the previous sound had not
                            // finished. Once a sound runs out, silence is written.
                            if (currentTick != null) {
                                int nextPos = tickPos + 1;
                                buffer[sampleIndex] = currentTick[tickPos];
                                if (nextPos >= currentTick.length) {
                                    currentTick = null;
                                }
                                tickPos = nextPos;
                            } else {
                                buffer[sampleIndex] = 0;
                            }
                            sampleIndex++;
                        }
                        // A negative return from write is an error code; the loop stops and the
                        // listener is told playback stopped.
                        if (track.write(buffer, 0, maxBufferSamples) < 0) {
                            generator.running = false;
                            listener.onStopped();
                            break;
                        } else {
                            // framesWritten is advanced by a full buffer only after a successful
                            // write.
                            framesWritten += maxBufferSamples;
                        }
                    }
                } catch (IllegalStateException e) {
                    generator.running = false;
                    listener.onStopped();
                } finally {
                    // Whatever way the loop ends, the generator's track reference and playing flag
                    // are cleared and the track is released. pause, flush and stop may throw on a
                    // track that never started, so their IllegalStateException is ignored.
                    generator.track = null;
                    generator.playing = false;
                    try {
                        track.pause();
                        track.flush();
                        track.stop();
                    } catch (IllegalStateException ignored) {
                    }
                    track.release();
                }
                return;
            case 25:
                SessionTracker tracker = (SessionTracker) this.argument;
                NoteEntry session = (NoteEntry) this.extra;
                // Drops the session, clears the current entry and the "open" preference key, then
                // saves and redraws. These steps run in this order, so saveState sees the cleared
                // state.
                tracker.entries.remove(session);
                tracker.current = null;
                tracker.prefs.edit().remove("open").apply();
                tracker.saveState();
                tracker.refreshView();
                return;
            case 26:
                NotificationService notificationService = (NotificationService) this.argument;
                Intent intent = (Intent) this.extra;
                try {
                    // Failures while dispatching the intent are logged instead of thrown.
                    CagePuzzle.forContext(notificationService.context).dispatch(intent);
                    return;
                } catch (Exception e) {
                    Logger3.logError("NotificationService", e);
                    return;
                }
            case 27:
                ((ResultConsumer2) this.argument).accept((MapHolder) this.extra);
                return;
            case 28:
                ThrowingTask provider = (ThrowingTask) this.argument;
                ResultConsumer2 consumer = (ResultConsumer2) this.extra;
                MapHolder loadResult;
                // Same outcome mapping as case 8, but using LoadException's message and a
                // MapHolder. The result is posted with opcode 27 so the consumer runs on the main
                // thread.
                try {
                    loadResult = new MapHolder(provider.run(), null, (byte) 9);
                } catch (LoadException e) {
                    loadResult = new MapHolder(null, e.message, (byte) 9);
                } catch (IOException e) {
                    loadResult = new MapHolder(null, "offline", (byte) 9);
                } catch (Exception e) {
                    loadResult = new MapHolder(null, "internal_error", (byte) 9);
                }
                NetworkExecutor.mainHandler.post(new ActionRunnable(consumer, loadResult, (byte) 27));
                return;
            default:
                ((GameSession) this.argument).handleCommand((String) this.extra);
                return;
        }
    }
}
