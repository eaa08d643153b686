/*
 * Runnable that stores one target object and one boolean, and on run uses a byte kind to pick one
 * of fourteen unrelated bodies. The bodies cover backup and restore results in the settings
 * screen, a pending camera action, recycle-bin database queries and taskbar entries. They also
 * cover a main-thread toggle, ad click recording, event sending, the default data-collection state
 * and a feature flag on shared app state. The kind decides how target is cast, so whoever builds
 * the task must pair each kind with the matching target type, or run throws ClassCastException.
 * Each run reads only the three final fields of its own instance.
 */
package unnamed;

import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.LauncherSettingsActivity;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.AppDetail;

import java.util.Objects;

public final class DispatchTask2 implements Runnable {
    /**
     * Chooses the branch in run; any value other than 0 to 12 falls into the default
     * feature-toggle branch.
     */
    public final byte kind;
    /**
     * Object that the chosen branch casts and works on; its type must match kind.
     */
    public final Object target;
    /**
     * Boolean argument for the branch, read as success, found, turn-on, empty or enabled depending
     * on kind.
     */
    public final boolean flag;

    public DispatchTask2(byte kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    /**
     * Constructor for the data-collection branch: it fixes kind at 12 and rejects a null
     * controller when the task is built rather than later inside run.
     */
    public DispatchTask2(ConsentController consentController, boolean enabled) {
        this.kind = (byte) 12;
        this.flag = enabled;
        Objects.requireNonNull(consentController);
        this.target = consentController;
    }

    @Override
    public final void run() {
        // kind selects which task body runs; target holds the object it works on
        switch (kind) {
            case 0: {
                BackupRunnable backupRunnable = (BackupRunnable) this.target;
                boolean success = this.flag;
                // Shows a long toast on the application context, choosing the success or failure
                // text by flag.
                ToastMaker.makeText(backupRunnable.activity.getApplicationContext(), success ? com.al.mansi.studio.winx2.launcher.two.R.string.backup_successful : com.al.mansi.studio.winx2.launcher.two.R.string.backup_failed, 1).show();
                return;
            }
            case 1: {
                BackupRunnable backupRunnable = (BackupRunnable) this.target;
                boolean found = this.flag;
                LauncherSettingsActivity launcherSettingsActivity = backupRunnable.activity;
                // Skips all dialog and toast work when the settings activity is finishing or
                // destroyed, so nothing is shown on a screen that is going away.
                if (!launcherSettingsActivity.isFinishing() && !launcherSettingsActivity.isDestroyed()) {
                    launcherSettingsActivity.dismissProgressDialog();
                    if (found) {
                        // A backup was found, so the user is asked to confirm the restore through
                        // the dialog keyed restore_confirmation.
                        new ColorPickerDialog(launcherSettingsActivity, "restore_confirmation", 0).showDialog();
                        return;
                    } else {
                        ToastMaker.makeText(launcherSettingsActivity, R.string.backup_not_found, 1).show();
                        return;
                    }
                }
                return;
            }
            case 2: {
                BackupRunnable backupRunnable = (BackupRunnable) this.target;
                boolean restored = this.flag;
                LauncherSettingsActivity launcherSettingsActivity = backupRunnable.activity;
                // Unlike kind 1, this dismisses the progress dialog without first checking the
                // activity's state.
                launcherSettingsActivity.dismissProgressDialog();
                if (restored) {
                    ToastMaker.makeText(launcherSettingsActivity.getApplicationContext(), R.string.restore_successful, 1).show();
                    // After a successful restore it starts MainActivity with the given flags and
                    // then exits the process with status 0 right away.
                    Intent intent = new Intent(launcherSettingsActivity.getApplicationContext(), MainActivity.class);
                    intent.addFlags(268468224);
                    launcherSettingsActivity.startActivity(intent);
                    Runtime.getRuntime().exit(0);
                    return;
                } else {
                    // The failure toast is shown only while the activity is not finishing.
                    if (!launcherSettingsActivity.isFinishing()) {
                        ToastMaker.makeText(launcherSettingsActivity, R.string.restore_failed, 1).show();
                        return;
                    }
                    return;
                }
            }
            case 3: {
                MainActivityTask2 task = (MainActivityTask2) this.target;
                boolean turnOn = this.flag;
                MainActivity mainActivity = task.activity;
                boolean active = MainActivity.isActive;
                // Acts only when a camera action is pending; the pending flag is cleared whether
                // or not camera work was started.
                if (mainActivity.hasPendingCameraAction()) {
                    if (turnOn) {
                        // Turning on hands the camera service and a main-looper handler to a
                        // TaskRunnable (action 11) on the shared executor; a missing camera
                        // service skips that step silently.
                        CameraManager cameraManager = (CameraManager) mainActivity.getApplicationContext().getSystemService("camera");
                        if (cameraManager != null) {
                            Handler handler = new Handler(Looper.getMainLooper());
                            MainActivity.executor.execute(new TaskRunnable(mainActivity, cameraManager, handler, (byte) 11));
                        }
                    }
                    mainActivity.setPendingCameraAction(false);
                    return;
                }
                return;
            }
            case 4:
                ((ResultCallback6) this.target).onResult(this.flag);
                return;
            case 5: {
                boolean isEmpty = this.flag;
                try {
                    // A true flag means the recycle bin is empty. Both query variants 5 and 6 then
                    // run with the recycle_bin and rec_empty pair; otherwise they run with the
                    // recycle_bin_filled and rec_fill pair.
                    if (!isEmpty) {
                        RoomQueryHelper.execute((AppDatabase_Impl) FileExplorerApp.getInstance().getDatabaseHolder().database, false, true, new LauncherItemQuery("recycle_bin_filled", "rec_fill", (byte) 5));
                        RoomQueryHelper.execute((AppDatabase_Impl) FileExplorerApp.getInstance().getDatabaseHolder().database, false, true, new LauncherItemQuery("recycle_bin_filled", "rec_fill", (byte) 6));
                    } else {
                        RoomQueryHelper.execute((AppDatabase_Impl) FileExplorerApp.getInstance().getDatabaseHolder().database, false, true, new LauncherItemQuery("recycle_bin", "rec_empty", (byte) 5));
                        RoomQueryHelper.execute((AppDatabase_Impl) FileExplorerApp.getInstance().getDatabaseHolder().database, false, true, new LauncherItemQuery("recycle_bin", "rec_empty", (byte) 6));
                    }
                } catch (Exception e) {
                    Logger3.logException("MainActivity", e);
                }
                (((ActivityHolder) this.target).activity).runOnUiThread(new ActivityActionTask(this, (byte) 26));
                return;
            }
            case 6: {
                AppItem appItem = (AppItem) this.target;
                // A false flag means the app is not yet on the taskbar. Its details are copied
                // into a new AppEntry and passed to a fresh thread running action 17, so this
                // thread does not do that work.
                if (!this.flag) {
                    AppEntry entry = new AppEntry();
                    AppDetail appDetail = appItem.appDetail;
                    entry.setValues(appDetail.userId, appDetail.label, appDetail.pkg, appDetail.activityInfoName, appDetail.isLocked, appDetail.isCurrentUser);
                    new Thread(new MultiTaskRunnable((byte) 17, this, entry, false)).start();
                    return;
                } else {
                    // A true flag means the item is already present, so only a message is shown
                    // over the root layout.
                    MainActivity mainActivity = appItem.mainActivity;
                    StringFormatter.showMessage(mainActivity, com.al.mansi.studio.winx2.launcher.two.R.string.taskbar_item_already_present, mainActivity.rootLayout, 1);
                    return;
                }
            }
            case 7: {
                ConfigHolder3 configHolder = (ConfigHolder3) this.target;
                boolean enabled = this.flag;
                // Must run on the main thread. The listener fires only when the stored flag
                // actually changes: with previous true and enabled true, the flag is rewritten but
                // onToggle is not called.
                ThreadGuard.checkMainThread();
                Holder holder = (Holder) configHolder.holder;
                boolean previous = holder.flag;
                holder.flag = enabled;
                if (previous != enabled) {
                    ((ToggleListener2) holder.source).onToggle(enabled);
                    return;
                } else {
                    return;
                }
            }
            case 8:
                ((VisibilityHandler) this.target).setVisible(this.flag);
                return;
            case 9: {
                AdRecorder adRecorder = (AdRecorder) this.target;
                boolean customGesture = this.flag;
                NativeAdViewHolder adView = adRecorder.adView;
                // Without an associated ad view nothing is recorded; the call is only logged.
                if (adView == null) {
                    int level = AdsLog.unsetLevel;
                    AdsLog.logDebug("Ad should be associated with an ad view before calling recordCustomClickGesture()");
                    return;
                } else {
                    // Records the click with the ad view, its asset and clickable views, the
                    // custom-gesture flag and the scale type; the first argument is null and the
                    // last is 0.
                    adRecorder.clickHandler.recordClick(null, adView.getAdView(), adRecorder.adView.getAssetViews(), adRecorder.adView.getClickableViews(), customGesture, adRecorder.getScaleType(), 0);
                    return;
                }
            }
            case 10:
                ((SwitchHandler) this.target).setState(this.flag, false);
                return;
            case 11: {
                EventRequest eventRequest = (EventRequest) this.target;
                boolean enabled = this.flag;
                // The start time is read before sending so that a NullPointerException can be
                // reported with the elapsed time; a failure 15 ms in reports 15.
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    EventRequest.create(eventRequest.context, eventRequest.requestInfo, enabled, eventRequest.options).send();
                    return;
                } catch (NullPointerException e) {
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    eventRequest.errorReporter.reportError(2027, elapsed, e);
                    return;
                }
            }
            case 12: {
                ConsentController consentController = (ConsentController) this.target;
                DataCollectionManager dataCollectionManager = (DataCollectionManager) consentController.manager;
                // The effective state is read before the new default is stored, so the checks
                // below can compare before and after.
                boolean wasEnabled = dataCollectionManager.isDataCollectionEnabled();
                // A null stored default counts as false.
                boolean previousDefault = dataCollectionManager.defaultEnabled != null && dataCollectionManager.defaultEnabled.booleanValue();
                boolean newDefault = this.flag;
                dataCollectionManager.defaultEnabled = Boolean.valueOf(newDefault);
                // Setting the same default again only adds an info log; the value is still stored
                // and the controller still notified.
                if (previousDefault == newDefault) {
                    Diagnostics diagnostics = dataCollectionManager.diagnostics;
                    DataCollectionManager.ensureInitialized(diagnostics);
                    diagnostics.infoLogger.logValue(Boolean.valueOf(newDefault), "Default data collection state already set to");
                }
                // Warns when the effective state did not change or differs from the stored
                // default. For example, with wasEnabled true, a new default of false and the state
                // still enabled, the first test holds and the warning is logged.
                if (dataCollectionManager.isDataCollectionEnabled() == wasEnabled
                        || dataCollectionManager.isDataCollectionEnabled() != (dataCollectionManager.defaultEnabled != null && dataCollectionManager.defaultEnabled.booleanValue())) {
                    Diagnostics diagnostics = dataCollectionManager.diagnostics;
                    DataCollectionManager.ensureInitialized(diagnostics);
                    diagnostics.warningLogger.logValues(Boolean.valueOf(newDefault), Boolean.valueOf(wasEnabled), "Default data collection is different than actual status");
                }
                // The controller is notified on every run of this branch, whether or not anything
                // changed.
                consentController.onStateChanged();
                return;
            }
            default: {
                TaggedHolder taggedHolder = (TaggedHolder) this.target;
                boolean enabled = this.flag;
                String tag = Constants.TAG;
                AppState appState = (AppState) ((ComponentHolder) taggedHolder.secondary).appState;
                // Only a real change stores the flag, queues event 23 carrying a
                // FeatureToggleEvent and then flushes the listener queue.
                if (appState.featureEnabled != enabled) {
                    appState.featureEnabled = enabled;
                    ListenerQueue listeners = appState.listeners;
                    listeners.queueEvent(23, new FeatureToggleEvent(enabled));
                    listeners.flushEvents();
                }
                return;
            }
        }
    }
}
