/*
 * Handles a button of the PIN dialog for locked apps. When kind is 0 it compares the typed text
 * with the stored hide-app PIN and, on a match, performs the action named in the shared dialog
 * state, using the folder icon, position, app detail and attributes that state carries; a wrong
 * PIN runs no action. Either way it then hides the keyboard and cancels the dialog, and any other
 * kind does only that.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.AppDetail;
import com.calroro.computerlauncher2.model.Attributes;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class LockUnlockClickListener implements DialogInterface.OnClickListener {
    /**
     * Shared dialog state read at click time: activity, action name and the target app, folder
     * icon, position and attributes.
     */
    public final AppLockDialog state;
    public final EditText input;
    /**
     * 0 selects the confirm path that checks the PIN; any other value only dismisses.
     */
    public final byte kind;

    public LockUnlockClickListener(AppLockDialog state, EditText input, byte kind) {
        this.kind = kind;
        this.state = state;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppLockDialog dialogState;
        switch (kind) {
            case 0:
                dialogState = state;
                AppFolderIcon appFolderIcon = dialogState.folderIcon;
                int position = dialogState.position;
                AppDetail appDetail = dialogState.appDetail;
                Attributes attributes = dialogState.attributes;
                Activity context = dialogState.activity;
                EditText input = this.input;
                if (AppPrefs.getHideAppPin(context).equals(input.getText().toString())) {
                    String action = dialogState.action;

                    // An action name matching no case runs nothing and goes straight to closing
                    // the dialog.
                    switch (action) {
                        case "unlock_all_apps":
                            // Unlocking all apps runs on a new thread rather than on the
                            // activity's executor.
                            new Thread(new MultiTaskRunnable2(dialogState, (byte) 28)).start();
                            break;
                        case "unlock_app": {
                            // Every case except unlock_all_apps and HiddenAppFolderIcon casts the
                            // activity to MainActivity, so those actions need that activity type.
                            MainActivity mainActivity = (MainActivity) (context);
                            Executor executor = mainActivity.backgroundExecutor;
                            ActivityFolderTask task =
                                    new ActivityFolderTask(
                                            mainActivity, appDetail, appFolderIcon, position, (byte) 0);
                            // The task is wrapped with a tag and run on the activity's background
                            // executor, so this method returns before it finishes.
                            executor.execute(new TaggedRunnable(task, "MainActivity"));
                            break;
                        }
                        case "lock_app": {
                            MainActivity mainActivity = (MainActivity) (context);
                            // The flag is set and the lock state pushed to the activity before the
                            // background task is queued.
                            appDetail.isLocked = true;
                            mainActivity.updateAppLockState(appDetail);
                            Executor executor = mainActivity.backgroundExecutor;
                            ActivityActionTask2 task = new ActivityActionTask2(mainActivity, appDetail, (byte) 3);
                            executor.execute(new TaggedRunnable(task, "MainActivity"));
                            break;
                        }
                        case "uninstall_app": {
                            MainActivity mainActivity = (MainActivity) (context);
                            // Recorded on the activity before uninstallApp is called with the
                            // package and folder icon.
                            mainActivity.pendingUninstallApp = (appDetail);
                            mainActivity.uninstallApp((appDetail.pkg), (appFolderIcon));
                            break;
                        }
                        case "HiddenAppFolderIcon":
                            appFolderIcon.open();
                            break;
                        case "file_manager_pin": {
                            // Without attributes the file manager opens under the name File
                            // Explorer with an empty package.
                            if (attributes != null) {
                                ((MainActivity) (context)).openFileManager(
                                        (attributes.name), (attributes.pkg));
                            } else {
                                ((MainActivity) (context)).openFileManager(("File Explorer"), (""));
                            }
                            // The pinned item is refreshed only when its time string is present
                            // and empty.
                            if (attributes != null
                                    && attributes.time != null
                                    && attributes.time.isEmpty()) {
                                ((MainActivity) (context)).refreshPinnedItem(attributes);
                            }
                            break;
                        }
                        case "taskbar_app":
                            ((MainActivity) (context)).openTaskbarApp((position));
                            break;
                        case "app_pin_start_menu": {
                            if (attributes == null) {
                                ((MainActivity) (context)).refreshPinnedItem(null);
                            } else {
                                ((MainActivity) (context)).refreshPinnedItem(attributes);
                            }
                            MainActivity mainActivity = (MainActivity) (context);
                            mainActivity.getClass();

                            try {
                                ArrayList<AppDetail> array_search = mainActivity.searchApps;

                                AppDetail found = null;
                                // Prefer the search result at position when it is in range and
                                // matches: with no attributes any entry there is taken; otherwise
                                // the package must be equal and infoName must be null or equal
                                // activityInfoName.
                                int p = position;
                                if (p >= 0 && p<array_search.size()) {
                                    found = array_search.get(p);
                                }
                                if (found != null && (attributes == null ||
                                        ((attributes.pkg!= null && attributes.pkg.equals(found.pkg)) &&
                                        (attributes.infoName == null || attributes.infoName.equals(found.activityInfoName))))) {
                                    // keep the entry at the given position
                                } else {
                                    // Fallback scan for the first search result matching the same
                                    // rules; without attributes no scan runs and found stays null.
                                    // For example, position 7 in a 5-item list with package x
                                    // takes the first entry whose package is x and whose activity
                                    // name fits.
                                    found = null;
                                    if (attributes != null) {
                                        for (AppDetail item : array_search) {
                                            if (item != null && attributes != null &&
                                                    (attributes.pkg != null && attributes.pkg.equals(item.pkg)) &&
                                                    (attributes.infoName == null || attributes.infoName.equals(item.activityInfoName))) {
                                                found = item;
                                                break;
                                            }
                                        }
                                    }
                                }

                                if (found == null) {
                                    // This break leaves the switch, so with no match the search
                                    // panel stays open and its text is kept; the dialog is still
                                    // closed below.
                                    break;
                                }
                                AppDetail appInfo = found;

                                // These labels start through an explicit component intent followed
                                // by onAppLaunched; every other app goes through launchApp with
                                // its user id and current-user flag.
                                if (appInfo.label.equals("Contacts")
                                        || appInfo.label.equals("Dialler")
                                        || appInfo.label.equals("Phone")
                                        || appInfo.label.equals("Voice Search")
                                        || appInfo.label.equals("Google")) {

                                    Intent intent = new Intent();
                                    ComponentName componentName =
                                            new ComponentName(
                                                    appInfo.pkg, appInfo.activityInfoName);
                                    intent.setComponent(componentName);
                                    mainActivity.startActivity(intent);
                                    mainActivity.onAppLaunched();

                                } else {
                                    mainActivity.launchApp(
                                            appInfo.pkg,
                                            appInfo.activityInfoName,
                                            appInfo.userId,
                                            appInfo.isCurrentUser);
                                }
                            } catch (Exception e) {
                                // Any failure in lookup or launch is logged, and the search panel
                                // is still hidden and cleared.
                                Logger3.logException(("MainActivity"), e);
                            }

                            mainActivity.hideSearchPanel();
                            mainActivity.searchInput.setText((""));

                            break;
                        }
                        case "life_at_glance_app":
                            ((MainActivity) (context)).addToLifeAtGlance(appDetail);
                            break;
                        case "app_pin_desktop": {
                            // Requires non-null attributes. The same labels use an explicit intent
                            // only when infoName is non-empty; otherwise the app is launched and
                            // added to recent apps. The pinned item is refreshed on both paths.
                            if ((attributes.name.equals("Contacts")
                                            || attributes.name.equals("Dialler")
                                            || attributes.name.equals("Phone")
                                            || attributes.name.equals("Voice Search")
                                            || attributes.name.equals("Google"))
                                    && (attributes.infoName != null
                                            && !attributes.infoName.isEmpty())) {
                                Intent intent = new Intent();
                                ComponentName componentName =
                                        new ComponentName(
                                                attributes.pkg, attributes.infoName);
                                intent.setComponent(componentName);
                                // A failed start is logged and the pinned item is still refreshed.
                                try {
                                    context.startActivity(intent);
                                    ((MainActivity) (context)).onAppLaunched();
                                } catch (Exception e) {
                                    Logger3.logException(("LockUnlockDialog"), e);
                                }
                            } else {
                                ((MainActivity) (context))
                                        .launchApp(
                                                (attributes.pkg),
                                                (attributes.infoName),
                                                (attributes.userId),
                                                (attributes.isCurrentUser));
                                ((MainActivity) (context))
                                        .addRecentApp(
                                                (attributes.name),
                                                (attributes.pkg),
                                                true);
                            }
                            ((MainActivity) (context)).refreshPinnedItem(attributes);
                            break;
                        }
                    }
                }
                // Runs after any action and also after a wrong PIN, so a mismatch simply closes
                // the dialog.
                DialogUtils.hideKeyboard(context, input);
                try {
                    // Cancel failures are logged so they do not escape the click handler.
                    DialogUtils.cancelDialog(dialog);
                } catch (Exception e) {
                    Logger3.logException(("LockUnlockDialog"), e);
                }

                break;
            default:
                // Other kinds dismiss without checking the PIN, and cancel errors are not caught
                // here.
                Activity activity = state.activity;
                DialogUtils.hideKeyboard(activity, this.input);
                DialogUtils.cancelDialog(dialog);
                break;
        }
    }
}
