/*
 * Runs the action a confirmation dialog asked for when its button is pressed, then closes the
 * dialog. A kind byte picks between only dismissing and acting, and the holder's type string picks
 * the action: delete a page, start a backup or restore on a new thread, apply a wallpaper through
 * the activity's executor, or open the themes screen on tab 2. All inputs come from the
 * AppLockDialog holder: its activity, type, index, controller and fragment. Errors raised while
 * closing are logged, not thrown.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.LauncherSettingsActivity;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.activity.ThemesActivity;

import java.util.HashSet;
import java.util.concurrent.Executor;

public final class ConfirmationClickListener implements DialogInterface.OnClickListener {
    public final AppLockDialog holder;
    /**
     * Zero selects the dismiss-only branch; every other value runs the action switch and then
     * cancels.
     */
    public final byte kind;

    public ConfirmationClickListener(AppLockDialog holder, byte b) {
        this.kind = b;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        byte b = this.kind;
        AppLockDialog appLockDialog = this.holder;
        switch (b) {
            case (byte) 0:
                // Kind 0 only dismisses; other kinds run the confirmed action before closing the dialog.
                if (!appLockDialog.context.isFinishing()) {
                    try {
                        DialogUtils.dismissDialog(dialogInterface);
                    } catch (Exception e) {
                        ErrorLogger.e("ConfirmationDialog", e);
                    }
                }
                return;
            default:
                Activity activity = appLockDialog.context;
                // A String switch compares with equals, so an unlisted type only cancels the
                // dialog; a null type throws NullPointerException here.
                switch (appLockDialog.type) {
                    case "delete_page_confirmation":
                        ((ControllerHolder) appLockDialog.controller).deletePage();
                        break;
                    case "backup_confirmation": {
                        // The cast requires the dialog to have been shown from
                        // LauncherSettingsActivity, else a ClassCastException is thrown.
                        LauncherSettingsActivity launcherSettingsActivity = (LauncherSettingsActivity) activity;
                        // The backup runs on its own thread, so the dialog is cancelled below
                        // without waiting for it.
                        new Thread(new BackupRunnable(launcherSettingsActivity, (byte) 0)).start();
                        break;
                    }
                    case "wallpaper_confirmation": {
                        MainActivity mainActivity = (MainActivity) activity;
                        int index = appLockDialog.index;
                        // Theme resources are looked up once from the theme package and cached on
                        // the activity; if the lookup fails, the field stays null and no wallpaper
                        // task is queued.
                        if (mainActivity.themeResources == null) {
                            try {
                                mainActivity.themeResources = mainActivity.getPackageManager()
                                        .getResourcesForApplication(mainActivity.themePackageName);
                            } catch (Exception e) {
                                ErrorLogger.e("MainActivity", e);
                            }
                        }
                        if (mainActivity.themeResources != null) {
                            Executor executor = mainActivity.executor;
                            // The holder's index goes to the task, which runs on the activity's
                            // executor rather than the UI thread.
                            MainActivityTask task = new MainActivityTask(mainActivity, index, (byte) 0);
                            HashSet logged = ErrorLogger.LOGGED;
                            executor.execute(new TaggedRunnable(task, "MainActivity"));
                        }
                        break;
                    }
                    case "restore_confirmation": {
                        LauncherSettingsActivity launcherSettingsActivity = (LauncherSettingsActivity) activity;
                        // prepareRestore finishes on the calling thread before the restore thread
                        // starts, so its work is done before the restore begins.
                        launcherSettingsActivity.prepareRestore();
                        new Thread(new BackupRunnable(launcherSettingsActivity, (byte) 2)).start();
                        break;
                    }
                    case "open_control_center_confirmation": {
                        HostFragment fragment = (HostFragment) appLockDialog.fragment;
                        // With a fragment, the themes screen opens through the fragment's
                        // launcher; without one, the activity starts it directly. Both open tab 2
                        // with the same slide animation.
                        if (fragment != null) {
                            Intent intent = new Intent(fragment.activity, ThemesActivity.class).putExtra("tab_pos", 2);
                            fragment.launcher.launch(intent, null);
                            fragment.activity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                            break;
                        }
                        activity.startActivity(new Intent(activity, ThemesActivity.class).putExtra("tab_pos", 2));
                        activity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                        break;
                    }
                    default:
                        break;
                }
                // Cancelling comes after the action, so a failing action throws before the dialog
                // closes; cancel errors are logged.
                try {
                    if (!activity.isFinishing()) {
                        DialogUtils.cancelDialog(dialogInterface);
                    }
                } catch (Exception e) {
                    ErrorLogger.e("ConfirmationDialog", e);
                }
                return;
        }
    }
}
