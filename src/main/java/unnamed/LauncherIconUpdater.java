/*
 * Applies a parsed theme to the launcher. Each theme entry's pkgName is checked against the
 * installed apps, then against a fixed list of keys. Matching entries register icons, create or
 * update desktop records, or write preference values. The run method does everything in one pass:
 * it runs two database actions, walks every entry, reloads the app and desktop lists into the
 * activity, and finally posts a follow-up task to the UI thread. The caller reads results back
 * through the one-element arrays drawableIdHolder and blurEnabledFlag. Every key test uses
 * String.contains, so the order of the checks decides which branch an entry takes.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Color;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.DB.AppDatabase_Impl;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.AppDetail;
import com.calroro.computerlauncher2.model.XMLParserObj;

import java.util.ArrayList;
import java.util.List;

/**
 * A Runnable that carries everything one theme pass needs. The constructor only stores references,
 * so the lists and arrays are the caller's own objects and are read or written when run executes.
 */
public final class LauncherIconUpdater implements Runnable {
    /**
     * Installed app records, kept as a raw list and cast to AppDetail at each use. Each record's
     * pkg and activityInfoName are joined as package/activity to match theme entries, and its
     * label becomes the desktop record's summary.
     */
    public final ArrayList appDetails;
    /**
     * Passed unchanged to every DesktopItemUtils updateRecords and renameItems call in run, and
     * read nowhere else in this class.
     */
    public final int iconSize;
    /**
     * Supplies themeName, themeIcons, prefsEditor, context and localized strings. It also owns the
     * appItems and desktopItems lists that run fills at the end.
     */
    public final MainActivity activity;
    /**
     * Theme entries, kept as a raw list of XMLParserObj. pkgName is the match key. iconName is the
     * payload, read as an icon name, a drawable name, a color string or a plain setting value
     * depending on the branch that matches.
     */
    public final ArrayList xmlObjects;
    /**
     * Used only to turn a taskbar background drawable name into a resource id.
     */
    public final Resources resources;
    /**
     * One-element holder shared with the caller. run only ever sets element 0 to true, so the
     * caller sees true if any blur-enable entry reads exactly "true", and otherwise whatever value
     * the array held before.
     */
    public final boolean[] blurEnabledFlag;
    /**
     * One-element holder shared with the caller. Element 0 receives the id resolved for a taskbar
     * background entry. Each such entry overwrites it, so the last one in xmlObjects wins.
     */
    public final int[] drawableIdHolder;
    public final int[] extraInts;

    /**
     * Stores each argument as given, with no checks. Precondition: the holder arrays must have at
     * least one element whenever a background or "true" blur entry is present, or run throws
     * ArrayIndexOutOfBoundsException when it reaches that entry.
     */
    public LauncherIconUpdater(MainActivity activity, ArrayList xmlObjects, ArrayList appDetails, int iconSize, int[] drawableIdHolder, Resources resources, boolean[] blurEnabledFlag, int[] extraInts) {
        this.activity = activity;
        this.xmlObjects = xmlObjects;
        this.appDetails = appDetails;
        this.iconSize = iconSize;
        this.drawableIdHolder = drawableIdHolder;
        this.resources = resources;
        this.blurEnabledFlag = blurEnabledFlag;
        this.extraInts = extraInts;
    }

    /**
     * Database queries and preference writes happen on whichever thread calls run. Only the final
     * ActivityActionTask is handed to the UI thread through runOnUiThread.
     */
    @Override
    public final void run() {
        // Each database holder is checked for null before its first query. A null holder just
        // skips that action, and the entry loop still runs.
        if (FileExplorerApp.getInstance().getAppDatabase() != null) {
            // Passes the holder's primary database, cast to AppDatabase_Impl, together with a
            // DbQueryAction to runQuery and ignores the return. Only the action's side effect
            // matters here. This call passes the flags false, true, while the reads further down
            // pass true, false and cast the return to List.
            RoomQueryHelper.runQuery((AppDatabase_Impl) FileExplorerApp.getInstance().getAppDatabase().primary, false, true, new DbQueryAction((byte) 29));
        }
        // Desktop database counterpart of the call above, with a different DbQueryAction. It runs
        // before any entry is handled, so it comes before every insert and update the loop makes.
        if (FileExplorerApp.getInstance().getDesktopDatabase() != null) {
            RoomQueryHelper.runQuery((AppDatabase_Impl) FileExplorerApp.getInstance().getDesktopDatabase().primary, false, true, new DbQueryAction((byte) 26));
        }

        // Each entry goes through two independent stages: the app scan just below, then the
        // else-if chain over fixed keys. An entry that matched an app is still tested against the
        // chain, and at most one chain branch fires per entry.
        for (int idx = 0; idx < this.xmlObjects.size(); idx++) {
            // Theme entries name an installed app as "package/activity"
            for (int i = 0; i < this.appDetails.size(); i++) {
                // A substring test. For an app with pkg com.example.mail and activityInfoName
                // com.example.mail.Inbox the needle is com.example.mail/com.example.mail.Inbox.
                // That matches a pkgName equal to it or one with extra text around it. The inner
                // loop never breaks, so one entry can apply to several AppDetail records if their
                // needles all appear in it.
                if (((XMLParserObj) this.xmlObjects.get(idx)).pkgName.contains(((AppDetail) this.appDetails.get(i)).pkg + "/" + ((AppDetail) this.appDetails.get(i)).activityInfoName)) {
                    String iconName = ((XMLParserObj) this.xmlObjects.get(idx)).iconName;
                    String packageName = ((AppDetail) this.appDetails.get(i)).pkg;
                    String className = ((AppDetail) this.appDetails.get(i)).activityInfoName;
                    // Gives MainActivity.registerIcon the entry's icon name, the activity's
                    // themeIcons map and the app's package and activity names. In the fixed-key
                    // branches below, the key string takes the package slot and the last argument
                    // is an empty string.
                    MainActivity.registerIcon(iconName, this.activity.themeIcons, packageName, className);
                    DatabaseHolder holder = FileExplorerApp.getInstance().getDesktopDatabase();
                    String label = ((AppDetail) this.appDetails.get(i)).label;
                    // Reads desktop records through a DatabaseOperation built from the app's label
                    // and casts the result to List. This read sits outside the try below, so an
                    // exception here ends run rather than being logged.
                    List existing = (List) RoomQueryHelper.runQuery((AppDatabase_Impl) holder.primary, true, false, new DatabaseOperation(label, (byte) 26));
                    // A new record is built only when the lookup for this label returns an empty
                    // list. Otherwise the existing rows are left alone here and reached through
                    // updateRecords below.
                    if (existing.isEmpty()) {
                        // InsertIconsTask takes an array of records, so the single new record is
                        // wrapped in a one-element ItemInfo array.
                        ItemInfo[] itemInfos = new ItemInfo[1];
                        var itemInfo = new ItemInfo();
                        var pageName = activity.themeName;
                        var itemRef = ((XMLParserObj) (xmlObjects.get(idx))).iconName;
                        var appLabel = ((AppDetail) (appDetails.get(i))).label;
                        // Field mapping for the new record: name gets the theme name, title the
                        // theme icon name, summary the app label, and value the fixed type
                        // AppIcon. These are the same four values passed to updateRecords further
                        // down.
                        itemInfo.name = pageName;
                        itemInfo.title = itemRef;
                        itemInfo.summary = appLabel;
                        itemInfo.value = "AppIcon";
                        itemInfos[0] = itemInfo;
                        // An insert failure is caught and logged under the tag MainActivity, so
                        // one failed insert does not stop the remaining apps or entries.
                        try {
                            // The desktop holder is fetched again and passed both as the database
                            // to query and into the InsertIconsTask, so the task works with the
                            // same holder whose primary database runs it.
                            DatabaseHolder desktopDb = FileExplorerApp.getInstance().getDesktopDatabase();
                            RoomQueryHelper.runQuery((AppDatabase_Impl) desktopDb.primary, false, true, new InsertIconsTask(desktopDb, itemInfos, (byte) 9));
                        } catch (Exception ex) {
                            Logger3.d("MainActivity", ex);
                        }
                    }
                    var label2 = ((AppDetail) appDetails.get(i)).label;
                    // Runs for every matched app, whether or not a record was just inserted. It
                    // gets the theme name, icon name, app label, the AppIcon type and iconSize.
                    DesktopItemUtils.updateRecords(activity.themeName, ((XMLParserObj) xmlObjects.get(idx)).iconName, label2, "AppIcon", iconSize);
                }
            }

            // The fixed-key chain starts here, and the first true contains test wins. The
            // system-item branches that follow register the entry's icon name under the key, then
            // rename matching desktop items. renameItems gets iconSize, the theme name, the icon
            // name, the key, a localized label and an item type.
            if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("computer.user")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                // The key doubles as the className passed to registerIcon and renameItems, so the
                // same literal links the icon entry and the desktop item.
                String className = "computer.user";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
                // The label comes from string resources, so renamed desktop items carry the text
                // for the current locale (here R.string.user).
                var name = activity.themeName;
                var title = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                var summary = activity.getString(R.string.user);
                // Argument order differs from updateRecords: iconSize comes first and the item
                // type last, here SystemIcon.
                DesktopItemUtils.renameItems(
                        iconSize,
                        name,
                        title,
                        className,
                        summary,
                        "SystemIcon"
                );
            } else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("computer.this.pc")) {
                // Same two-step pattern as the user key, with the label taken from
                // R.string.this_pc.
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "computer.this.pc";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );

                var name = activity.themeName;
                var title = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                var summary = activity.getString(R.string.this_pc);
                DesktopItemUtils.renameItems(
                        iconSize,
                        name,
                        title,
                        className,
                        summary,
                        "SystemIcon"
                );
            } else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("computer.recycle.bin")) {
                // Same pattern, labelled with R.string.recycle_bin. Nothing here moves or deletes
                // files; only the icon and the desktop item's text are set.
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "computer.recycle.bin";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );

                var name = activity.themeName;
                var title = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                var summary = activity.getString(R.string.recycle_bin);
                DesktopItemUtils.renameItems(
                        iconSize,
                        name,
                        title,
                        className,
                        summary,
                        "SystemIcon"
                );
            } else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("computer.network")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "computer.network";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );

                var name = activity.themeName;
                var title = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                // The network entry gets its label from R.string.network and keeps the SystemIcon
                // type.
                var summary = activity.getString(R.string.network);
                DesktopItemUtils.renameItems(
                        iconSize,
                        name,
                        title,
                        className,
                        summary,
                        "SystemIcon"
                );
            } else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("computer.theme")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "computer.theme";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );

                var name = activity.themeName;
                var title = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                // The theme entry's label is read from R.string.theme1. The key itself stays
                // computer.theme for both calls.
                var summary = activity.getString(R.string.theme1);
                DesktopItemUtils.renameItems(
                        iconSize,
                        name,
                        title,
                        className,
                        summary,
                        "SystemIcon"
                );
            } else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_widget_setting")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_widget_setting";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );

                var name = activity.themeName;
                var title = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                // Launcher settings label from R.string.launcher_settings. The key uses
                // underscores, unlike the dotted computer.* keys, and is matched exactly as
                // spelled.
                var summary = activity.getString(R.string.launcher_settings);
                DesktopItemUtils.renameItems(
                        iconSize,
                        name,
                        title,
                        className,
                        summary,
                        "SystemIcon"
                );
            } else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_wallpaper")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_wallpaper";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );

                var name = activity.themeName;
                var title = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                var summary = activity.getString(R.string.wallpapers);
                DesktopItemUtils.renameItems(
                        iconSize,
                        name,
                        title,
                        className,
                        summary,
                        "SystemIcon"
                );
            } else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_app_locked")) {
                // The locked-apps entry follows the same steps but passes a different item type
                // below, so the rename targets that type and not SystemIcon.
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_app_locked";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );

                var name = activity.themeName;
                var title = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                var summary = activity.getString(R.string.locked_apps);
                // The type LockedAppFolderIcon replaces SystemIcon here, and the label comes from
                // R.string.locked_apps.
                DesktopItemUtils.renameItems(
                        iconSize,
                        name,
                        title,
                        className,
                        summary,
                        "LockedAppFolderIcon"
                );
            } else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_app_hidden")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_app_hidden";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );

                var name = activity.themeName;
                var title = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                var summary = activity.getString(R.string.hidden_apps);
                // The hidden-apps entry uses the type HiddenAppFolderIcon with the label from
                // R.string.hidden_apps.
                DesktopItemUtils.renameItems(
                        iconSize,
                        name,
                        title,
                        className,
                        summary,
                        "HiddenAppFolderIcon"
                );
            } else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_flash")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_flash";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );

                var name = activity.themeName;
                var title = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                // The flashlight entry uses R.string.flashlight and the SystemIcon type.
                var summary = activity.getString(R.string.flashlight);
                DesktopItemUtils.renameItems(
                        iconSize,
                        name,
                        title,
                        className,
                        summary,
                        "SystemIcon"
                );
            } else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_booster")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_booster";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );

                var name = activity.themeName;
                var title = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                // The booster entry uses R.string.booster.
                var summary = activity.getString(R.string.booster);
                DesktopItemUtils.renameItems(
                        iconSize,
                        name,
                        title,
                        className,
                        summary,
                        "SystemIcon"
                );
            } else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_daily_bonus")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_daily_bonus";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );

                var name = activity.themeName;
                var title = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                // The daily bonus entry is the last of the rename branches. Keys after this point
                // only call registerIcon.
                var summary = activity.getString(R.string.daily_bonus);
                DesktopItemUtils.renameItems(
                        iconSize,
                        name,
                        title,
                        className,
                        summary,
                        "SystemIcon"
                );
            } else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_control_back_panels")) {
                // From here the branches only register the icon under their key; no renameItems or
                // updateRecords call follows, so no desktop record is touched.
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_control_back_panels";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            } else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_control_control_airplane_mode")) {
                // This key repeats the word control and is compared literally, so a theme entry
                // must spell it the same way to match.
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_control_control_airplane_mode";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            } else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_control_auto_brightness")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_control_auto_brightness";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            } else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_control_auto_rotate")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_control_auto_rotate";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }  else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_control_bluetooth")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_control_bluetooth";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }  else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_control_bright")) {
                // Neither launcher_control_n_bright nor either auto_brightness key contains this
                // string, so moving those branches would not change which one fires for them.
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_control_bright";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }  else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_control_data")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_control_data";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }  else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_control_hotspot")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_control_hotspot";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }  else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_control_location")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_control_location";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }  else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_control_n_ringtone")) {
                // launcher_control_n_ringtone does not contain launcher_control_ringtone (the n_
                // sits inside it), so the two keys never compete despite being far apart in the
                // chain.
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_control_n_ringtone";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }  else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_control_torch")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_control_torch";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }  else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_control_vibrate")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_control_vibrate";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }  else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_control_wifi")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_control_wifi";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }  else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_control_n_back_panels")) {
                // The n_ variants from here down mirror the plain launcher_control_ keys above.
                // Each is a separate literal with its own themeIcons entry.
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_control_n_back_panels";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }  else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_control_n_airplane_mode")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_control_n_airplane_mode";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }  else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_control_n_auto_brightness")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_control_n_auto_brightness";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }  else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_control_n_auto_rotate")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_control_n_auto_rotate";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }  else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_control_n_bluetooth")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_control_n_bluetooth";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }  else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_control_n_bright")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_control_n_bright";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }  else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_control_n_data")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_control_n_data";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }  else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_control_n_hotspot")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_control_n_hotspot";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }  else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_control_n_location")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_control_n_location";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }  else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_control_ringtone")) {
                // Plain ringtone key placed among the n_ variants. Its position is harmless
                // because no other key tested earlier contains launcher_control_ringtone.
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_control_ringtone";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }  else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_control_n_torch")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_control_n_torch";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }  else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_control_n_vibrate")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_control_n_vibrate";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }  else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_control_n_wifi")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_control_n_wifi";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }  else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("launcher_control_n_backgrounds")) {
                // The last control key, with no plain counterpart.
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "launcher_control_n_backgrounds";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            } else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("computer.taskbar.file_explorer_white")) {
                // Taskbar white icons. Each key is a full dotted literal, and none contains
                // another, so their order among themselves does not matter.
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "computer.taskbar.file_explorer_white";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            } else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("computer.taskbar.power_white")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "computer.taskbar.power_white";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("computer.taskbar.remove_ads_white")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "computer.taskbar.remove_ads_white";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("computer.taskbar.settings_bottom_white")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "computer.taskbar.settings_bottom_white";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("computer.taskbar.user_pic_white")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "computer.taskbar.user_pic_white";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("wifi1_white")) {
                // Status-bar style icons start here. Numbered wifi keys such as wifi1_white do not
                // overlap with wifi_full_white, wifi_off_white or wifi_disc_white.
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "wifi1_white";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("wifi2_white")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "wifi2_white";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("wifi3_white")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "wifi3_white";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("wifi_full_white")) {
                // Must stay before the general full_white test further down, since wifi_full_white
                // also contains full_white.
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "wifi_full_white";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("wifi_off_white")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "wifi_off_white";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("wifi_disc_white")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "wifi_disc_white";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("signal_0_white")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "signal_0_white";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("signal_1_white")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "signal_1_white";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("signal_2_white")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "signal_2_white";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("signal_3_white")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "signal_3_white";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("signal_4_white")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "signal_4_white";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("signal_full_white")) {
                // Also contains full_white and is caught here first for the same reason as the
                // wifi variant.
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "signal_full_white";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("normal_01_white")) {
                // normal_01_white to normal_04_white are four separate keys, each giving its own
                // themeIcons entry.
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "normal_01_white";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("normal_02_white")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "normal_02_white";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("normal_03_white")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "normal_03_white";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("normal_04_white")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "normal_04_white";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("charging_white")) {
                // charging_white does not contain full_white, so the next branch cannot capture
                // it.
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "charging_white";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("full_white")) {
                // Reached only when no earlier key matched. Entries containing wifi_full_white or
                // signal_full_white never arrive here, while an entry of exactly full_white, or
                // any other text containing it that no earlier key caught, does.
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "full_white";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("sound_white_01")) {
                // Sound level icons, one key per step, with the suffix number after white rather
                // than before it as in the normal keys.
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "sound_white_01";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("sound_white_02")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "sound_white_02";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("sound_white_03")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "sound_white_03";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("sound_white_04")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "sound_white_04";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("bluetooth_white")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "bluetooth_white";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("computer.normal.startmenu")) {
                // Start menu icons in normal and selected form use two different keys, so a theme
                // supplies both.
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "computer.normal.startmenu";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("computer.selected.startmenu")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "computer.selected.startmenu";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("computer.taskbar.arrow")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "computer.taskbar.arrow";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("computer.taskbar.people")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "computer.taskbar.people";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("computer.taskbar.cortana")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "computer.taskbar.cortana";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("computer.notification")) {
                // computer.new.notification does not contain computer.notification (the extra
                // .new. breaks it), so both keys reach their own branch.
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "computer.notification";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("computer.new.notification")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "computer.new.notification";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("computer.recent.apps.icon")) {
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "computer.recent.apps.icon";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("computer.desktop.newfolder")) {
                // The new-folder key does more than register an icon: it restyles desktop folders
                // and saves the folder icon name.
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "computer.desktop.newfolder";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );
                // Applies the folder icon name to desktop items for the current theme name.
                DesktopItemUtils.applyFolderIconTheme(activity.themeName, ((XMLParserObj) xmlObjects.get(idx)).iconName);
                // Persists the same name through AppPrefs against the activity's context, so it is
                // kept for later reads of the folder theme.
                AppPrefs.setThemeFolderName(activity.context, ((XMLParserObj) xmlObjects.get(idx)).iconName);
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("computer.taskbar.height")) {
                // The height is stored as the theme's raw string under taskbar_height with no
                // parsing here, so any format reaches the preference unchanged.
                activity.prefsEditor.putString(
                        "taskbar_height", ((XMLParserObj) xmlObjects.get(idx)).iconName
                );
                // apply updates the in-memory preferences at once and writes to disk
                // asynchronously. Each settings branch calls it right after its own put.
                activity.prefsEditor.apply();
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("computer.taskbar.background")) {
                var resourceName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                var defType = "drawable";
                // Drawables are looked up in the package name stored in AppPrefs, not necessarily
                // this app's own package.
                var resourcePackage = AppPrefs.getStoredPackageName(activity.context);
                // getIdentifier returns 0 when no drawable with that name exists in that package.
                // In that case 0 is what gets stored and reported.
                var drawableId = resources.getIdentifier(resourceName, defType, resourcePackage);
                // Written to the caller's holder before the preference so both carry the same
                // value.
                drawableIdHolder[0] = drawableId;

                // The id is stored as a decimal string. For example, an id of 0x7f080123 is
                // written as "2131231011".
                activity.prefsEditor.putString("taskbar_drawable_id", String.valueOf(drawableIdHolder[0]));
                activity.prefsEditor.apply();

                // After the preference is written, the same drawable name is also registered as an
                // icon under the background key.
                var packageName = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                String className = "computer.taskbar.background";
                MainActivity.registerIcon(
                        packageName,
                        activity.themeIcons,
                        className,
                        ""
                );

            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("computer.taskbar.color")) {
                // Taskbar color is kept as the raw theme string under taskbar_color. Unlike the
                // desktop apps color below, it is not converted to an int here.
                activity.prefsEditor.putString(
                        "taskbar_color", ((XMLParserObj) xmlObjects.get(idx)).iconName
                );
                activity.prefsEditor.apply();
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("computer.menu.color")) {
                // Start menu color is stored the same way, as a raw string under startmenu_color.
                activity.prefsEditor.putString(
                        "startmenu_color", ((XMLParserObj) xmlObjects.get(idx)).iconName
                );
                activity.prefsEditor.apply();
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("computer.desktop.apps.color")) {
                var context = activity.context;
                // Precondition: the value must be a form Color.parseColor accepts, such as #RRGGBB
                // or #AARRGGBB, or it throws IllegalArgumentException, which nothing here catches.
                // For example, "#FF0000" becomes 0xFFFF0000, stored as the int -65536.
                var color = Color.parseColor(((XMLParserObj) xmlObjects.get(idx)).iconName);
                // Uses a new editor from PrefsHelper on the application context rather than the
                // activity's prefsEditor, and stores the color as an int under
                // desktop_app_color_1.
                var editor = PrefsHelper.getPreferences(context.getApplicationContext()).edit();
                editor.putInt("desktop_app_color_1", color);
                editor.apply();
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("computer.time.color")) {
                var context = activity.context;
                var color = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                // The raw color string goes to AppPrefs unparsed. Any conversion happens outside
                // this class.
                AppPrefs.setTimeColor(context, color);
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("computer.menu.apps.color")) {
                var context = activity.context;
                var color = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                // Start menu text color is handed to AppPrefs the same way, as the raw theme
                // string.
                AppPrefs.setStartMenuTextColor(context, color);
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("computer.action.center.button.color")) {
                var context = activity.context;
                var color = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                // Action center button color is likewise passed through as the unparsed string.
                AppPrefs.setActionCenterButtonColor(context, color);
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("computer.blur.radius")) {
                var context = activity.context;
                var value = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                var editor = PrefsHelper.getPreferences(context.getApplicationContext()).edit();
                // The blur radius is stored as a string under blur_radius. No numeric check is
                // made here, so a non-number is saved as is.
                editor.putString("blur_radius", value);
                editor.apply();
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("computer.blur.downsample")) {
                var context = activity.context;
                var value = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                var editor = PrefsHelper.getPreferences(context.getApplicationContext()).edit();
                // The downsample value is stored as a string under down_sample, with no parsing.
                editor.putString("down_sample", value);
                editor.apply();
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("computer.scale.fit")) {
                var context = activity.context;
                var value = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                var editor = PrefsHelper.getPreferences(context.getApplicationContext()).edit();
                // Scale type is stored as the raw string under scale_type.
                editor.putString("scale_type", value);
                editor.apply();
            }
            else if (((XMLParserObj) xmlObjects.get(idx)).pkgName.contains("computer.blur.enable")) {
                var enabled = ((XMLParserObj) xmlObjects.get(idx)).iconName;
                // equals is case-sensitive, so "True" or " true" leave the flag unchanged. Any
                // other value never resets it to false.
                if (enabled.equals("true")) {
                    blurEnabledFlag[0] = true;
                }
            }
        }

        // Appends every app record from the app database. addAll keeps whatever appItems already
        // held, so it is not a replacement.
        activity.appItems.addAll(FileExplorerApp.getInstance().getAppDatabase().getAll());
        var appContext = activity.getApplicationContext();
        // MainActivityTask wraps the activity and is run through BitmapUtils.execute with the
        // application context, not the activity itself.
        MainActivityTask task = new MainActivityTask(activity, (byte) 17);
        BitmapUtils.execute(appContext, task);
        // Appends the list returned by the desktop read query, which runs after all inserts and
        // updates from the loop, so records created above are included if the insert succeeded.
        activity.desktopItems.addAll(
                (List) RoomQueryHelper
                        .runQuery(
                                (AppDatabase_Impl) FileExplorerApp.getInstance().getDesktopDatabase().primary, true, false,
                                new DbQueryAction((byte) 27)
                        )
        );
        // Posted last, so the ActivityActionTask built from this runnable is queued only after
        // appItems and desktopItems have been filled and every preference put has been applied.
        activity.runOnUiThread(new ActivityActionTask(this, (byte) 8));
    }
}
