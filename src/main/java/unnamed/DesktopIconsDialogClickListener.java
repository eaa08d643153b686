/*
 * Applies the choices from a desktop-icons dialog when its button is pressed. For each of fourteen
 * system shortcuts it compares the ToggleButton's checked state with the matching presence flag on
 * the shared Counter. It then removes every shortcut switched off and adds every one switched on,
 * with all removals first. Additions go through the Counter's MainActivity onto the ViewPager page
 * showing at click time, except the recycle bin, which is added on a background thread. Afterwards
 * the dialog is dismissed; a negative Counter index skips all of this and shows a shortcut-limit
 * toast.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.CompoundButton;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;

import desktop.Entity.ViewItem;

public final class DesktopIconsDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Shared state read on every click: the activity, the index that gates the update, one
     * presence flag per shortcut, the stored package, and the per-shortcut paths used by the
     * fuller placed form. The listener only reads these fields and never updates a presence flag
     * after adding or removing.
     */
    public final Counter state;
    /**
     * These toggles hold the wanted state of each shortcut; only isChecked is read, and only
     * inside onClick.
     */
    public final ToggleButton userToggle;
    public final ToggleButton thisPcToggle;
    public final ToggleButton recycleBinToggle;
    public final ToggleButton themeToggle;
    public final ToggleButton widgetSettingToggle;
    public final ToggleButton wallpaperToggle;
    public final ToggleButton customiseToggle;
    public final ToggleButton appsGamesToggle;
    public final ToggleButton lockedAppsToggle;
    public final ToggleButton hiddenAppsToggle;
    public final ToggleButton flashToggle;
    public final ToggleButton boosterToggle;
    public final ToggleButton spinWheelToggle;
    public final ToggleButton dailyCheckinToggle;

    /**
     * All fourteen toggle parameters share one type, so swapping two still compiles but ties a
     * toggle to the wrong shortcut; keep the argument order aligned with the field list.
     */
    public DesktopIconsDialogClickListener(Counter counter, ToggleButton userToggle, ToggleButton thisPcToggle,
            ToggleButton recycleBinToggle, ToggleButton themeToggle, ToggleButton
                    widgetSettingToggle, ToggleButton wallpaperToggle, ToggleButton customiseToggle,
            ToggleButton appsGamesToggle, ToggleButton lockedAppsToggle, ToggleButton hiddenAppsToggle,
            ToggleButton flashToggle, ToggleButton boosterToggle, ToggleButton spinWheelToggle,
            ToggleButton dailyCheckinToggle) {
        this.state = counter;
        this.userToggle = userToggle;
        this.thisPcToggle = thisPcToggle;
        this.recycleBinToggle = recycleBinToggle;
        this.themeToggle = themeToggle;
        this.widgetSettingToggle = widgetSettingToggle;
        this.wallpaperToggle = wallpaperToggle;
        this.customiseToggle = customiseToggle;
        this.appsGamesToggle = appsGamesToggle;
        this.lockedAppsToggle = lockedAppsToggle;
        this.hiddenAppsToggle = hiddenAppsToggle;
        this.flashToggle = flashToggle;
        this.boosterToggle = boosterToggle;
        this.spinWheelToggle = spinWheelToggle;
        this.dailyCheckinToggle = dailyCheckinToggle;
    }

    /**
     * The which argument is not examined, so every dialog button that reaches this listener runs
     * the same update.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each shortcut gets an add flag and a remove flag. The branches below set at most one of
        // the pair and leave both false when the toggle already agrees with the Counter. Every
        // branch assigns both flags, which the compiler requires before the later reads.
        boolean addUser;
        boolean addThisPc;
        boolean addRecycleBin;
        boolean addTheme;
        boolean addWidgetSetting;
        boolean addWallpaper;
        boolean addCustomise;
        boolean addAppsGames;
        boolean addLockedApps;
        boolean addHiddenApps;
        boolean addFlash;
        boolean addBooster;
        boolean addSpinWheel;
        boolean addDailyCheckin;
        boolean removeUser;
        boolean removeThisPc;
        boolean removeRecycleBin;
        boolean removeTheme;
        boolean removeWidgetSetting;
        boolean removeWallpaper;
        boolean removeCustomise;
        boolean removeAppsGames;
        boolean removeLockedApps;
        boolean removeHiddenApps;
        boolean removeFlash;
        boolean removeBooster;
        boolean removeSpinWheel;
        boolean removeDailyCheckin;
        // Taken before the index check because the toast at the end also needs the activity.
        MainActivity activity = state.activity;
        // Zero counts as allowed; only a negative index skips every add and remove and falls
        // through to the toast.
        if (state.index >= 0) {
            // Compare each toggle with the icon's current presence to decide what to add or remove
            if (userToggle.isChecked() && !state.userOn) {
                // Checked while absent means add only. Example: toggle on and userOn false give
                // addUser true and removeUser false.
                addUser = true;
                removeUser = false;
            } else if (userToggle.isChecked() || !state.userOn) {
                // Reached when the toggle is checked and the icon present, or unchecked and
                // absent; the desktop already matches, so neither flag is set.
                addUser = false;
                removeUser = false;
            } else {
                // Unchecked while present means remove only.
                addUser = false;
                removeUser = true;
            }
            // The other thirteen shortcuts repeat the same three-way rule, each with its own
            // toggle and presence flag.
            if (thisPcToggle.isChecked() && !state.thisPcOn) {
                addThisPc = true;
                removeThisPc = false;
            } else if (thisPcToggle.isChecked() || !state.thisPcOn) {
                addThisPc = false;
                removeThisPc = false;
            } else {
                addThisPc = false;
                removeThisPc = true;
            }
            if (recycleBinToggle.isChecked() && !state.recycleBinOn) {
                addRecycleBin = true;
                removeRecycleBin = false;
            } else if (recycleBinToggle.isChecked() || !state.recycleBinOn) {
                addRecycleBin = false;
                removeRecycleBin = false;
            } else {
                addRecycleBin = false;
                removeRecycleBin = true;
            }
            if (themeToggle.isChecked() && !state.themeOn) {
                addTheme = true;
                removeTheme = false;
            } else if (themeToggle.isChecked() || !state.themeOn) {
                addTheme = false;
                removeTheme = false;
            } else {
                addTheme = false;
                removeTheme = true;
            }
            if (widgetSettingToggle.isChecked() && !state.widgetSettingOn) {
                addWidgetSetting = true;
                removeWidgetSetting = false;
            } else if (widgetSettingToggle.isChecked() || !state.widgetSettingOn) {
                addWidgetSetting = false;
                removeWidgetSetting = false;
            } else {
                addWidgetSetting = false;
                removeWidgetSetting = true;
            }
            if (wallpaperToggle.isChecked() && !state.wallpaperOn) {
                addWallpaper = true;
                removeWallpaper = false;
            } else if (wallpaperToggle.isChecked() || !state.wallpaperOn) {
                addWallpaper = false;
                removeWallpaper = false;
            } else {
                addWallpaper = false;
                removeWallpaper = true;
            }
            if (customiseToggle.isChecked() && !state.customiseOn) {
                addCustomise = true;
                removeCustomise = false;
            } else if (customiseToggle.isChecked() || !state.customiseOn) {
                addCustomise = false;
                removeCustomise = false;
            } else {
                addCustomise = false;
                removeCustomise = true;
            }
            if (appsGamesToggle.isChecked() && !state.appsGamesOn) {
                addAppsGames = true;
                removeAppsGames = false;
            } else if (appsGamesToggle.isChecked() || !state.appsGamesOn) {
                addAppsGames = false;
                removeAppsGames = false;
            } else {
                addAppsGames = false;
                removeAppsGames = true;
            }
            if (lockedAppsToggle.isChecked() && !state.lockedAppsOn) {
                addLockedApps = true;
                removeLockedApps = false;
            } else if (lockedAppsToggle.isChecked() || !state.lockedAppsOn) {
                addLockedApps = false;
                removeLockedApps = false;
            } else {
                addLockedApps = false;
                removeLockedApps = true;
            }
            if (hiddenAppsToggle.isChecked() && !state.hiddenAppsOn) {
                addHiddenApps = true;
                removeHiddenApps = false;
            } else if (hiddenAppsToggle.isChecked() || !state.hiddenAppsOn) {
                addHiddenApps = false;
                removeHiddenApps = false;
            } else {
                addHiddenApps = false;
                removeHiddenApps = true;
            }
            if (flashToggle.isChecked() && !state.flashOn) {
                addFlash = true;
                removeFlash = false;
            } else if (flashToggle.isChecked() || !state.flashOn) {
                addFlash = false;
                removeFlash = false;
            } else {
                addFlash = false;
                removeFlash = true;
            }
            if (boosterToggle.isChecked() && !state.boosterOn) {
                addBooster = true;
                removeBooster = false;
            } else if (boosterToggle.isChecked() || !state.boosterOn) {
                addBooster = false;
                removeBooster = false;
            } else {
                addBooster = false;
                removeBooster = true;
            }
            if (spinWheelToggle.isChecked() && !state.spinWheelOn) {
                addSpinWheel = true;
                removeSpinWheel = false;
            } else if (spinWheelToggle.isChecked() || !state.spinWheelOn) {
                addSpinWheel = false;
                removeSpinWheel = false;
            } else {
                addSpinWheel = false;
                removeSpinWheel = true;
            }
            // Example: the daily check-in toggle unchecked with dailyCheckinOn true sets
            // removeDailyCheckin, so launcher_daily_checkin is removed below and nothing is added
            // back.
            if (dailyCheckinToggle.isChecked() && !state.dailyCheckinOn) {
                addDailyCheckin = true;
                removeDailyCheckin = false;
            } else if (dailyCheckinToggle.isChecked() || !state.dailyCheckinOn) {
                addDailyCheckin = false;
                removeDailyCheckin = false;
            } else {
                addDailyCheckin = false;
                removeDailyCheckin = true;
            }
            // All removals run before any addition. The id strings here are the same ones passed
            // to ViewItem by the matching adds below, such as computer.user, so a rename has to
            // change both sides together.
            if (removeUser) {
                activity.removeDesktopShortcut("computer.user");
            }
            if (removeThisPc) {
                activity.removeDesktopShortcut("computer.this.pc");
            }
            if (removeRecycleBin) {
                activity.removeDesktopShortcut("computer.recycle.bin");
            }
            if (removeTheme) {
                activity.removeDesktopShortcut("computer.theme");
            }
            if (removeWidgetSetting) {
                activity.removeDesktopShortcut("launcher_widget_setting");
            }
            if (removeWallpaper) {
                activity.removeDesktopShortcut("launcher_wallpaper");
            }
            if (removeCustomise) {
                activity.removeDesktopShortcut("launcher_customise");
            }
            if (removeAppsGames) {
                activity.removeDesktopShortcut("launcher_apps_games");
            }
            if (removeLockedApps) {
                activity.removeDesktopShortcut("launcher_app_locked");
            }
            if (removeHiddenApps) {
                activity.removeDesktopShortcut("launcher_app_hidden");
            }
            if (removeFlash) {
                activity.removeDesktopShortcut("launcher_flash");
            }
            if (removeBooster) {
                activity.removeDesktopShortcut("launcher_booster");
            }
            if (removeSpinWheel) {
                activity.removeDesktopShortcut("launcher_spin_wheel");
            }
            // Shortcuts whose toggle stayed on or stayed off reach no call here, so an icon
            // already present is not removed and added again.
            if (removeDailyCheckin) {
                activity.removeDesktopShortcut("launcher_daily_checkin");
            }
            // A non-null stored package name selects the placed form: true, false, state.storedPackage
            // and this icon's own row. Otherwise only the page is given. Either way the item lands
            // on the ViewPager page current at click time.
            if (addUser) {
                // The preference is read again for every icon rather than once per click, so each
                // add takes the branch that matches its value at that moment.
                if (AppPrefs.getStoredPackageName(activity) != null) {
                    // Placed form: the label from the user string resource, type SystemIcon, icon
                    // name user, id computer.user, then the Counter's storedPackage and userPath,
                    // and finally the current page.
                    activity.addDesktopItem(new ViewItem(activity.getString(R.string.user), "SystemIcon", "user", "computer.user", true, false, state.storedPackage, state.userPath,
                            activity.viewPager.getCurrentItem()), null);
                } else {
                    // Short form: the same label, type, icon name and id, plus only the current
                    // page.
                    activity.addDesktopItem(new ViewItem(activity.getString(R.string.user), "SystemIcon", "user",
                            "computer.user", activity.viewPager.getCurrentItem()), null);
                }
            }
            if (addThisPc) {
                if (AppPrefs.getStoredPackageName(activity) != null) {
                    activity.addDesktopItem(new ViewItem(activity.getString(R.string.this_pc), "SystemIcon", "this_pc",
                            "computer.this.pc", true, false, state.storedPackage, state.thisPcPath, activity.viewPager.getCurrentItem()), null);
                } else {
                    activity.addDesktopItem(new ViewItem(activity.getString(R.string.this_pc), "SystemIcon", "this_pc",
                            "computer.this.pc", activity.viewPager.getCurrentItem()), null);
                }
            }
            // The recycle bin is not added inline. A new background thread runs ShortcutRunnable,
            // and the callback rebuilds the page once it is stored. Because it runs
            // asynchronously, it can finish after the other icons and after the dialog is
            // dismissed.
            if (addRecycleBin) {
                if (AppPrefs.getStoredPackageName(activity) != null) {
                    // The lambda captures the activity, not the page number or the density, so
                    // both are read when the callback runs; if the page changes in the meantime,
                    // the refresh targets the new page.
                    ShortcutCallback callback = () -> DesktopItemUtils.refreshPage(activity,
                            activity.viewPager.getCurrentItem(), activity.getResources().getDisplayMetrics().densityDpi);
                    // No ViewItem is built here; ShortcutRunnable receives only the activity, the
                    // callback and the byte argument.
                    Thread thread = new Thread(new ShortcutRunnable(activity, callback, (byte) 1));
                    // The thread is started and not joined, so onClick goes on to the remaining
                    // adds and the dismissal without waiting for it.
                    thread.start();
                } else {
                    ShortcutCallback callback2 = () -> DesktopItemUtils.refreshPage(activity,
                            activity.viewPager.getCurrentItem(), activity.getResources().getDisplayMetrics().densityDpi);
                    Thread thread2 = new Thread(new ShortcutRunnable(activity, callback2, (byte) 1));
                    thread2.start();
                }
            }
            // This label is the literal Theme rather than a string resource.
            if (addTheme) {
                if (AppPrefs.getStoredPackageName(activity) != null) {
                    activity.addDesktopItem(new ViewItem("Theme", "SystemIcon", "themes_desktop_icon", "computer.theme",
                            true, false, state.storedPackage, state.themePath, activity.viewPager.getCurrentItem()), null);
                } else {
                    activity.addDesktopItem(new ViewItem("Theme", "SystemIcon", "themes_desktop_icon",
                            "computer.theme", activity.viewPager.getCurrentItem()), null);
                }
            }
            if (addWidgetSetting) {
                if (AppPrefs.getStoredPackageName(activity) != null) {
                    activity.addDesktopItem(new ViewItem(activity.getString(R.string.launcher_settings), "SystemIcon", "widget_setting",
                            "launcher_widget_setting", true, false, state.storedPackage, state.widgetSettingPath, activity.viewPager.getCurrentItem()), null);
                } else {
                    activity.addDesktopItem(new ViewItem(activity.getString(R.string.launcher_settings), "SystemIcon", "widget_setting",
                            "launcher_widget_setting", activity.viewPager.getCurrentItem()), null);
                }
            }
            if (addWallpaper) {
                if (AppPrefs.getStoredPackageName(activity) != null) {
                    activity.addDesktopItem(new ViewItem(activity.getString(R.string.wallpapers), "SystemIcon", "widget_wallpaper",
                            "launcher_wallpaper", true, false, state.storedPackage, state.wallpaperPath, activity.viewPager.getCurrentItem()), null);
                } else {
                    activity.addDesktopItem(new ViewItem(activity.getString(R.string.wallpapers), "SystemIcon", "widget_wallpaper",
                            "launcher_wallpaper", activity.viewPager.getCurrentItem()), null);
                }
            }
            // Customise and apps-and-games are always added in the short form: no stored-package
            // check and no path field are used for them.
            if (addCustomise) {
                activity.addDesktopItem(new ViewItem(activity.getString(R.string.customize), "SystemIcon",
                        "customise_desktop_icon", "launcher_customise", activity.viewPager.getCurrentItem()), null);
            }
            if (addAppsGames) {
                activity.addDesktopItem(new ViewItem(activity.getString(R.string.explore_title), "SystemIcon",
                        "apps_games_desktop_icon", "launcher_apps_games", activity.viewPager.getCurrentItem()), null);
            }
            // Locked and hidden apps use their own folder types, LockedAppFolderIcon and
            // HiddenAppFolderIcon, in place of SystemIcon, in both forms.
            if (addLockedApps) {
                if (AppPrefs.getStoredPackageName(activity) != null) {
                    activity.addDesktopItem(new ViewItem(activity.getString(R.string.locked_apps), "LockedAppFolderIcon",
                            "locked_app_folder", "launcher_app_locked", true, false, state.storedPackage, state.lockedAppsPath, activity.viewPager.getCurrentItem()), null);
                } else {
                    activity.addDesktopItem(new ViewItem(activity.getString(R.string.locked_apps), "LockedAppFolderIcon",
                            "locked_app_folder", "launcher_app_locked", activity.viewPager.getCurrentItem()), null);
                }
            }
            if (addHiddenApps) {
                if (AppPrefs.getStoredPackageName(activity) != null) {
                    activity.addDesktopItem(new ViewItem(activity.getString(R.string.hidden_apps), "HiddenAppFolderIcon",
                            "hidden_apps_folder", "launcher_app_hidden", true, false, state.storedPackage, state.hiddenAppsPath, activity.viewPager.getCurrentItem()), null);
                } else {
                    activity.addDesktopItem(new ViewItem(activity.getString(R.string.hidden_apps), "HiddenAppFolderIcon",
                            "hidden_apps_folder", "launcher_app_hidden", activity.viewPager.getCurrentItem()), null);
                }
            }
            // Flashlight, booster, spin wheel and daily check-in follow the user pattern, each
            // with its own resource label, icon name, id and path field.
            if (addFlash) {
                if (AppPrefs.getStoredPackageName(activity) != null) {
                    activity.addDesktopItem(new ViewItem(activity.getString(R.string.flashlight), "SystemIcon",
                            "widget_flash", "launcher_flash", true, false, state.storedPackage, state.flashPath, activity.viewPager.getCurrentItem()), null);
                } else {
                    activity.addDesktopItem(new ViewItem(activity.getString(R.string.flashlight), "SystemIcon", "widget_flash",
                            "launcher_flash", activity.viewPager.getCurrentItem()), null);
                }
            }
            if (addBooster) {
                if (AppPrefs.getStoredPackageName(activity) != null) {
                    activity.addDesktopItem(new ViewItem(activity.getString(R.string.booster), "SystemIcon", "widget_booster",
                            "launcher_booster", true, false, state.storedPackage, state.boosterPath, activity.viewPager.getCurrentItem()), null);
                } else {
                    activity.addDesktopItem(new ViewItem(activity.getString(R.string.booster), "SystemIcon", "widget_booster",
                            "launcher_booster", activity.viewPager.getCurrentItem()), null);
                }
            }
            if (addSpinWheel) {
                if (AppPrefs.getStoredPackageName(activity) != null) {
                    activity.addDesktopItem(new ViewItem(activity.getString(R.string.spin_wheel), "SystemIcon", "ic_spin_wheel",
                            "launcher_spin_wheel", true, false, state.storedPackage, state.spinWheelPath, activity.viewPager.getCurrentItem()), null);
                } else {
                    activity.addDesktopItem(new ViewItem(activity.getString(R.string.spin_wheel), "SystemIcon", "ic_spin_wheel",
                            "launcher_spin_wheel", activity.viewPager.getCurrentItem()), null);
                }
            }
            // Adds run in this fixed order, so icons reach addDesktopItem as user, this PC, theme
            // and onward, while the recycle bin arrives whenever its thread finishes.
            if (addDailyCheckin) {
                if (AppPrefs.getStoredPackageName(activity) != null) {
                    activity.addDesktopItem(new ViewItem(activity.getString(R.string.daily_checkin_title), "SystemIcon", "ic_daily_checkin",
                            "launcher_daily_checkin", true, false, state.storedPackage, state.dailyCheckinPath, activity.viewPager.getCurrentItem()), null);
                } else {
                    activity.addDesktopItem(new ViewItem(activity.getString(R.string.daily_checkin_title), "SystemIcon",
                            "ic_daily_checkin", "launcher_daily_checkin", activity.viewPager.getCurrentItem()), null);
                }
            }
            // Reached after every add has been issued or, for the recycle bin, started; any
            // exception from dismissing is logged under DesktopIconsDialog and dropped.
            try {
                DialogUtils.dismissDialog(dialog);
                // Both returns keep the successful path from reaching the toast below.
                return;
            } catch (Exception exception) {
                Logger3.logError("DesktopIconsDialog", exception);
                return;
            }
        }
        // Only the negative-index path gets here: nothing is added or removed, and no dismissal
        // call is made.
        PrefsHelper.showToast(activity, R.string.shortcut_limit, activity, Toast.LENGTH_LONG);
    }
}
