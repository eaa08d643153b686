/*
 * Reads the desktop items on the pager's current page and records which built-in icons are present
 * as boolean flags on a shared Counter, then posts a follow-up to the UI thread. It builds a
 * ViewItemTable query for three item types and runs it through DatabaseRunner. It matches each row
 * by fixed package id or by a case-insensitive localized label, and sets the matching flag.
 * Finally it stores an item count and hands ViewTask this instance, which gives that task the
 * fourteen toggle buttons and the Counter. All database work happens in run() itself; only the
 * ViewTask runs via runOnUiThread.
 */
package unnamed;

import android.widget.ToggleButton;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;

import java.util.Arrays;
import java.util.List;

import desktop.Entity.ViewItem;

public final class LauncherStateUpdater implements Runnable {
    /**
     * run() never reads these buttons; they are only stored so that ViewTask can reach them
     * through the instance passed at the end.
     */
    public final ToggleButton toggleButton1;
    public final ToggleButton toggleButton2;
    public final ToggleButton toggleButton3;
    public final ToggleButton toggleButton4;
    public final ToggleButton toggleButton5;
    public final ToggleButton toggleButton6;
    public final ToggleButton toggleButton7;
    public final ToggleButton toggleButton8;
    public final ToggleButton toggleButton9;
    public final ToggleButton toggleButton10;
    public final ToggleButton toggleButton11;
    public final ToggleButton toggleButton12;
    public final ToggleButton toggleButton13;
    public final ToggleButton toggleButton14;
    /**
     * Supplies the activity and receives the flags; run() only ever sets flags to true, so a flag
     * set earlier stays set even if its icon is now absent.
     */
    public final Counter state;

    public LauncherStateUpdater(Counter state, ToggleButton toggleButton1, ToggleButton toggleButton2, ToggleButton toggleButton3, ToggleButton toggleButton4, ToggleButton toggleButton5, ToggleButton toggleButton6, ToggleButton toggleButton7, ToggleButton toggleButton8, ToggleButton toggleButton9, ToggleButton toggleButton10, ToggleButton toggleButton11, ToggleButton toggleButton12, ToggleButton toggleButton13, ToggleButton toggleButton14) {
        this.state = state;
        this.toggleButton1 = toggleButton1;
        this.toggleButton2 = toggleButton2;
        this.toggleButton3 = toggleButton3;
        this.toggleButton4 = toggleButton4;
        this.toggleButton5 = toggleButton5;
        this.toggleButton6 = toggleButton6;
        this.toggleButton7 = toggleButton7;
        this.toggleButton8 = toggleButton8;
        this.toggleButton9 = toggleButton9;
        this.toggleButton10 = toggleButton10;
        this.toggleButton11 = toggleButton11;
        this.toggleButton12 = toggleButton12;
        this.toggleButton13 = toggleButton13;
        this.toggleButton14 = toggleButton14;
    }

    @Override
    public final void run() {
        // These three types fill the query's IN list and decide which rows can match any check
        // below.
        List<String> names = Arrays.asList(new String[]{"SystemIcon", "LockedAppFolderIcon", "HiddenAppFolderIcon"});
        ViewItemDao dao = FileExplorerApp.getInstance().getViewItemDao();
        MainActivity activity = this.state.activity;
        int currentItem = activity.viewPager.getCurrentItem();
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM ViewItemTable WHERE parentFolder = ? AND pageNo = ? AND type IN (");
        // Writes one placeholder per name, three here, so the list size must match the values
        // ViewItemQuery supplies; a null list would get one placeholder.
        SqlPlaceholders.append(names == null ? 1 : names.size(), builder);
        String query = builder.append(") ORDER BY id ASC").toString();
        // Rows come back ordered by id ascending, but because flags are only raised, order does
        // not change the outcome.
        for (ViewItem item : (List<ViewItem>) DatabaseRunner.perform((AppDatabase_Impl) dao.database, true, false, new ViewItemQuery(query, currentItem, names, (byte) 1))) {
            String title = item.label;
            String type = item.type;
            // Excluded packages are dropped before any matching, so they can raise no flag even if
            // their label matches.
            if (PackageUtils.isExcluded(item.pkg)) {
                continue;
            }
            // Each check accepts either the fixed package id or a case-insensitive match against
            // the localized label, and it also requires the right type. Because every branch
            // continues, an item raises at most one flag: the first check it passes.
            if (("computer.user".equals(item.pkg) || title.equalsIgnoreCase(activity.getString(R.string.user))) && type.equalsIgnoreCase("SystemIcon")) {
                this.state.userOn = true;
                continue;
            }
            if (("computer.this.pc".equals(item.pkg) || title.equalsIgnoreCase(activity.getString(R.string.this_pc))) && type.equalsIgnoreCase("SystemIcon")) {
                this.state.thisPcOn = true;
                continue;
            }
            if (("computer.recycle.bin".equals(item.pkg) || title.equalsIgnoreCase(activity.getString(R.string.recycle_bin))) && type.equalsIgnoreCase("SystemIcon")) {
                this.state.recycleBinOn = true;
                continue;
            }
            if (("computer.theme".equals(item.pkg) || title.equalsIgnoreCase("Theme")) && type.equalsIgnoreCase("SystemIcon")) {
                this.state.themeOn = true;
                continue;
            }
            if (("launcher_widget_setting".equals(item.pkg) || title.equalsIgnoreCase(activity.getString(R.string.launcher_settings))) && type.equalsIgnoreCase("SystemIcon")) {
                this.state.widgetSettingOn = true;
                continue;
            }
            if (("launcher_wallpaper".equals(item.pkg) || title.equalsIgnoreCase(activity.getString(R.string.wallpapers))) && type.equalsIgnoreCase("SystemIcon")) {
                this.state.wallpaperOn = true;
                continue;
            }
            // The customise and apps-and-games icons match by package id only, with no label
            // fallback.
            if ("launcher_customise".equals(item.pkg) && type.equalsIgnoreCase("SystemIcon")) {
                this.state.customiseOn = true;
                continue;
            }
            if ("launcher_apps_games".equals(item.pkg) && type.equalsIgnoreCase("SystemIcon")) {
                this.state.appsGamesOn = true;
                continue;
            }
            // The locked and hidden folders must carry their own folder types; a SystemIcon with
            // the same label does not count.
            if (("launcher_app_locked".equals(item.pkg) || title.equalsIgnoreCase(activity.getString(R.string.locked_apps))) && type.equalsIgnoreCase("LockedAppFolderIcon")) {
                this.state.lockedAppsOn = true;
                continue;
            }
            if (("launcher_app_hidden".equals(item.pkg) || title.equalsIgnoreCase(activity.getString(R.string.hidden_apps))) && type.equalsIgnoreCase("HiddenAppFolderIcon")) {
                this.state.hiddenAppsOn = true;
                continue;
            }
            if (("launcher_flash".equals(item.pkg) || title.equalsIgnoreCase(activity.getString(R.string.flashlight))) && type.equalsIgnoreCase("SystemIcon")) {
                this.state.flashOn = true;
                continue;
            }
            if (("launcher_booster".equals(item.pkg) || title.equalsIgnoreCase(activity.getString(R.string.booster))) && type.equalsIgnoreCase("SystemIcon")) {
                this.state.boosterOn = true;
                continue;
            }
            // The daily bonus icon sets no flag.
            if (("launcher_daily_bonus".equals(item.pkg) || title.equalsIgnoreCase(activity.getString(R.string.daily_bonus))) && type.equalsIgnoreCase("SystemIcon")) {
                continue;
            }
            if (("launcher_spin_wheel".equals(item.pkg) || title.equalsIgnoreCase(activity.getString(R.string.spin_wheel))) && type.equalsIgnoreCase("SystemIcon")) {
                this.state.spinWheelOn = true;
                continue;
            }
            // Being the last check, it needs no continue.
            if (("launcher_daily_checkin".equals(item.pkg) || title.equalsIgnoreCase(activity.getString(R.string.daily_checkin_title))) && type.equalsIgnoreCase("SystemIcon")) {
                this.state.dailyCheckinOn = true;
            }
        }
        // The page index is read again here rather than reusing currentItem, so the count reflects
        // the page shown at this moment.
        this.state.itemCount = FileExplorerApp.getInstance().getViewItemDao().getItemsByType(activity.viewPager.getCurrentItem()).size();
        // The UI work receives this runnable, so it sees the flags and count set above.
        activity.runOnUiThread(new ViewTask(this, (byte) 23));
    }
}
