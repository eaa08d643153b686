package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.ChangeAppIcon;

import java.util.ArrayList;

/**
 * Runs one of two actions for parentObj.selectedItem. An mIconPickerId of 0 opens the tint color
 * picker, and any other value opens the icon picker.
 */
public final class IconPickerRunnable implements Runnable {

    public final byte mIconPickerId;
    public final AppContextMenu parentObj;

    public IconPickerRunnable(AppContextMenu appContextMenu, byte b) {
        this.mIconPickerId = b;
        this.parentObj = appContextMenu;
    }

    @Override
    public final void run() {
        switch (this.mIconPickerId) {
            case 0:
                // Tint color picker for the selected item
                MainActivity mainActivity2 = this.parentObj.host;
                ColorPickerDialog colorPickerDialog = new ColorPickerDialog(mainActivity2, this.parentObj.selectedItem,
                        mainActivity2.getString(R.string.choose_tint_color), "desktopItemTintPicker");
                colorPickerDialog.show();
                return;
            default:
                // Icon picker for the selected item
                MainActivity mainActivity = parentObj.host;
                CanvasState setup = new CanvasState(mainActivity, parentObj.selectedItem);

                // Initialize the icon list for the setup object
                setup.icons = new ArrayList<>();

                // Flag to determine if the selected icon pack is a local theme (bundled with the app) or external
                final boolean useLocalTheme = (ThemeIconsHelper.getThemeIconsPackage(mainActivity) != null);

                // Fetch the list of icon names from the appropriate source (local theme or external)
                SharedPreferences sharedPreferences = useLocalTheme
                        ? mainActivity.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE)
                        : PrefsHelper.getPrefs(mainActivity.getApplicationContext());

                // An empty string split on "," yields one empty name. Both branches below drop it:
                // blank names are skipped, and getIdentifier returns 0 for it.
                String commaDelimitedIcons = useLocalTheme
                        ? sharedPreferences.getString("local_launcher_theme_icons", "")
                        : sharedPreferences.getString("launcher_icon_pack", "");

                // Split the string into an array of icon names
                String[] iconNamesArray = commaDelimitedIcons.split(",");

                // Prepare to fetch icon resources from an external icon pack (if applicable)
                Resources packageResources = null;
                String iconPackPackageName = null;

                // Resources are loaded only for an external pack whose selected item has a
                // non-empty package name. They are read from the package stored in AppPrefs, not
                // from that name. If loading fails, packageResources stays null and no external
                // icons are listed.
                if (!useLocalTheme) {
                    String targetPackageName = (String) setup.packageName;

                    // If a package name is provided, attempt to get the icon pack's resources
                    if (targetPackageName != null && !targetPackageName.equals("")) {
                        iconPackPackageName = AppPrefs.getStoredPackageName(mainActivity);
                        try {
                            PackageManager packageManager = mainActivity.getPackageManager();
                            packageResources = packageManager.getResourcesForApplication(iconPackPackageName);
                        } catch (PackageManager.NameNotFoundException e) {
                            Logger3.error("ChangeAppIconDialog", e);
                        }
                    }
                }

                // Process each icon name from the list
                for (String iconName : iconNamesArray) {
                    // Local names are stored with resId 0. External ones are stored only with a
                    // positive id, since getIdentifier returns 0 when no drawable matches.
                    if (useLocalTheme) {
                        // If using a local theme, simply use the icon name as a list item
                        if (!iconName.trim().isEmpty()) {
                            ((ArrayList<ChangeAppIcon>) setup.icons).add(new ChangeAppIcon(iconName.trim(), 0));
                        }
                    } else if (packageResources != null) {
                        // For external icon packs, try to find the drawable resource ID by its name
                        int resourceId = packageResources.getIdentifier(iconName, "drawable", iconPackPackageName);

                        // If a valid resource ID is found, add it to the list
                        if (resourceId > 0) {
                            ((ArrayList<ChangeAppIcon>) setup.icons).add(new ChangeAppIcon(iconName, resourceId));
                        }
                    }
                }

                // Prepare final data source for the dialog's list view
                ArrayList<IconItem> dataSourceIcons = new ArrayList<>();

                // Populate the dataSourceIcons list from the setup object's icon list
                for (int i = 0; i < ((ArrayList<ChangeAppIcon>)setup.icons).size(); i++) {
                    final ChangeAppIcon item = ((ArrayList<ChangeAppIcon>)setup.icons).get(i);
                    // Because of that, resId 0 marks exactly the local-theme entries. i is the
                    // entry's position in setup.icons.
                    if (item.resId == 0) {
                        // Local theme item: the icon is looked up by its name
                        dataSourceIcons.add(new IconItem(
                                item.themResIdName,
                                0,
                                item.themResIdName,
                                0,
                                i));
                    } else {
                        // External icon pack item: the icon is given by its resource id
                        dataSourceIcons.add(new IconItem(
                                item.themResIdName,
                                0,
                                null,
                                item.resId,
                                i));
                    }
                }

                // Build the icon picker dialog
                DialogAdapterHelper dialogManager = new DialogAdapterHelper(mainActivity, dataSourceIcons, new IconSelectListener(setup, useLocalTheme));
                Dialog dialog = (Dialog) dialogManager.dialog;

                DismissRunner dismissRunner = new DismissRunner(setup, (byte) 10);

                // The listener is attached before show(), so it is in place for any dismissal.
                dialog.setOnDismissListener(new DismissListener(dismissRunner, (byte) 2));

                // Safety check before showing the dialog
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    // Showing a dialog for a finishing or destroyed activity fails with a window
                    // token error. The event is logged only when the dialog is actually shown.
                    dialog.show();
                    Analytics2.logEvent("icon_picker");
                }

                break;

        }

    }
}
