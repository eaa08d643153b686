/*
 * A click handler whose byte action, fixed at construction, picks one behaviour on a theme detail
 * screen. The choices are: confirm and apply the shown theme, run the screen's secondary action,
 * show a sharing toast, or open the theme's icon pack archive. Applying is gated, so a locked paid
 * theme is routed to unlocking instead.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.ThemeDetailActivity;

import java.io.File;

public final class ThemeActionListener implements View.OnClickListener {
        public final byte action;
        public final ThemeDetailActivity activity;

        public ThemeActionListener(ThemeDetailActivity activity, byte action) {
            this.action = action;
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            switch (action) {
                case 0:
                    // The confirm dialog appears when any check passes: the theme is free, the
                    // lock is off, a pass is active, or the theme is unlocked in preferences or by
                    // PremiumChecker. Because the checks short-circuit left to right, the later
                    // lookups run only for paid themes while the lock is on.
                    if (!activity.themeItem.isPaid || !AppPrefs.isLockEnabled(activity.context) || PassUtils.hasActivePass(activity.context) || AppPrefs.isThemeUnlocked(activity.context, activity.themeItem.id) || PremiumChecker.isItemUnlocked(activity.context, "Theme", activity.themeItem.id)) {
                        AlertDialogBuilder builder = new AlertDialogBuilder(new ThemeContextWrapper(activity, R.style.AlertDialogCustom));
                        ((DialogParams) builder.params).title = activity.context.getString(R.string.apply_theme);
                        ((DialogParams) builder.params).message = activity.context.getString(R.string.confirm_apply_theme_x, activity.themeItem.name);
                        builder.setPositiveButton(activity.context.getString(R.string.apply), new BudgetClearListener(activity, (byte) 12));
                        builder.setNegativeButton(activity.context.getString(R.string.cancel), null);
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        // Button colors are set after show() because AlertDialog.getButton returns
                        // null until the dialog has been shown; -1 and -2 are the positive and
                        // negative button ids.
                        dialog.getButton(-1).setTextColor(ThemeColors.resolve(dialog.getContext(), R.attr.colorPrimary, -16777216));
                        dialog.getButton(-2).setTextColor(ThemeColors.resolve(dialog.getContext(), R.attr.colorPrimary, -16777216));
                        return;
                    }
                    // For a locked theme, the unlock-screen preference decides between opening the
                    // unlock screen and starting a ShareDownloadTask for this theme.
                    if (AppPrefs.useUnlockScreen(activity.context)) {
                        activity.openUnlockScreen(null, true);
                        return;
                    } else {
                        new ShareDownloadTask(activity, "Theme", activity.themeItem.id, activity.themeItem.name, new ThemeDetailTask(activity, (byte) 3)).start();
                        return;
                    }
                case 1:
                    activity.handleSecondaryAction();
                    return;
                case 2:
                    ToastMaker.makeText(activity.context, R.string.sharing_theme, 0).show();
                    return;
                default:
                    // Every other action code opens "<icon pack id>.zip" from the app's
                    // "theme_packs" external files folder.
                    activity.openIconPackArchive(new File(activity.getExternalFilesDir("theme_packs"), activity.themeItem.iconPack.id + ".zip"));
            }
        }
    }
