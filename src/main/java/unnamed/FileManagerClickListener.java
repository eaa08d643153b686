/*
 * Turns clicks on the file manager's toolbar, menu and search controls into calls on one
 * FileListFragment, picking the behavior by the byte code given to the constructor. Most codes
 * forward straight to a fragment method such as delete, cut, copy, rename or share. A few codes
 * build popup menus, open a create-folder dialog or launch a downloads viewer. Several codes share
 * one behavior, and any code without a case, including 29 and above or a negative value, falls to
 * copy. Code 16 clears the clipboard fields held statically on FileListFragment, then refreshes
 * both explorer panes of MainActivity.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.EditText;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;

import java.util.ArrayList;

public final class FileManagerClickListener implements View.OnClickListener {

    /**
     * Branch code fixed at construction, so each listener instance serves a single behavior.
     */
    public final byte action;
    /**
     * Fragment whose views, adapter and operations every branch acts on.
     */
    public final FileListFragment fragment;

    public FileManagerClickListener(FileListFragment fileListFragment, byte action) {
        this.action = action;
        this.fragment = fileListFragment;
    }

    @Override
    public final void onClick(View v) {
        byte action = this.action;
        FileListFragment fileListFragment = this.fragment;
        boolean clipPending;
        int i = 0;
        switch (action) {
            case 0:
                clipPending = FileListFragment.hasClip;
                try {
                    // First tries the system downloads viewer as a new task; if no activity
                    // handles that action, the catch falls back to the documents provider.
                    fileListFragment.startActivity(new Intent("android.intent.action.VIEW_DOWNLOADS").addFlags(268435456));
                    return;
                } catch (ActivityNotFoundException e) {
                    try {
                        // Fallback opens the downloads root by its documents URI and root MIME
                        // type; if this also finds no activity, a toast reports the feature as
                        // unsupported.
                        fileListFragment.startActivity(new Intent("android.intent.action.VIEW").setDataAndType(DocumentsContract.buildRootUri("com.android.providers.downloads.documents", "downloads"), "vnd.android.document/root").addFlags(268435456));
                        return;
                    } catch (ActivityNotFoundException e2) {
                        ToastMaker.makeText(fileListFragment.hostActivity, fileListFragment.getString(R.string.feature_not_supported), 1).show();
                        return;
                    }
                }
            case 1:
                clipPending = FileListFragment.hasClip;
                fileListFragment.requestFolderAccess();
                return;
            case 2:
                clipPending = FileListFragment.hasClip;
                fileListFragment.openRecycleBin();
                return;
            case 3:
                clipPending = FileListFragment.hasClip;
                // Codes 3, 4 and 8 all open the navigation drawer panel.
                fileListFragment.drawer.openDrawer(fileListFragment.navPanel);
                return;
            case 4:
                clipPending = FileListFragment.hasClip;
                fileListFragment.drawer.openDrawer(fileListFragment.navPanel);
                return;
            case 5:
                clipPending = FileListFragment.hasClip;
                // Codes 5 and 6 both open the local disk C view.
                fileListFragment.openLocalDiskC();
                return;
            case 6:
                clipPending = FileListFragment.hasClip;
                fileListFragment.openLocalDiskC();
                return;
            case 7:
                clipPending = FileListFragment.hasClip;
                // Builds one popup entry per FileCategory value, in declaration order, each
                // carrying a task bound to that category.
                ArrayList categoryItems = new ArrayList();
                FileCategory[] entries = FileCategory.values();
                int length = entries.length;
                while (i < length) {
                    FileCategory entry = entries[i];
                    categoryItems.add(new MenuAction(entry.icon, fileListFragment.getString(entry.title), new IconLoadTask2(fileListFragment, entry, (byte) 7)));
                    i++;
                }
                View moreButton = fileListFragment.rootView.findViewById(R.id.iv_fmg_categories_more);
                boolean anchorShown = moreButton != null && moreButton.isShown();
                Activity activity = fileListFragment.hostActivity;
                // The popup anchors on the categories more button when it is on screen, otherwise
                // on the clicked view.
                if (anchorShown) {
                    v = moreButton;
                }
                // Both popups this listener shows get the same FileListTask with code 14 as their
                // last argument.
                PopupMenus.show(activity, v, categoryItems, new FileListTask(fileListFragment, (byte) 14));
                return;
            case 8:
                clipPending = FileListFragment.hasClip;
                fileListFragment.drawer.openDrawer(fileListFragment.navPanel);
                return;
            case 9:
                clipPending = FileListFragment.hasClip;
                // Codes 9 and 23 both delete.
                fileListFragment.deleteOperation();
                return;
            case 10:
                clipPending = FileListFragment.hasClip;
                fileListFragment.showSortMenu(v);
                return;
            case 11:
                clipPending = FileListFragment.hasClip;
                fileListFragment.showViewMenu(v);
                return;
            case 12:
                clipPending = FileListFragment.hasClip;
                // Codes 12 and 14 both leave selection mode.
                fileListFragment.exitSelection();
                return;
            case 13:
                clipPending = FileListFragment.hasClip;
                FileListAdapter adapter = fileListFragment.adapter;
                // In selection mode the button shows the context menu instead; with no adapter at
                // all nothing is shown.
                if (adapter == null || !adapter.selectionMode) {
                    // Paste, sort and view each get an item only when their command id appears in
                    // hiddenIds.
                    ArrayList commandIds = fileListFragment.hiddenIds;
                    if (adapter != null) {
                        boolean inRecycleBin = fileListFragment.isInRecycleBin();
                        ArrayList menuItems = new ArrayList();
                        boolean inCategory = fileListFragment.isContentShown() && fileListFragment.category != null;
                        if (commandIds.contains(R.id.cmd_paste)) {
                            MenuAction pasteItem = new MenuAction(R.drawable.ic_wfm_paste, fileListFragment.getString(R.string.paste), new FragmentMenuAction(fileListFragment, (byte) 1));
                            // Paste is enabled only when a clip exists and the list is neither the
                            // recycle bin nor a category view; for example, a clip held while
                            // inside the recycle bin gives a disabled item.
                            pasteItem.enabled = FileListFragment.hasClip && !inRecycleBin && !inCategory;
                            menuItems.add(pasteItem);
                        }
                        if (commandIds.contains(R.id.cmd_sort)) {
                            menuItems.add(new MenuAction(R.drawable.ic_wfm_sort, fileListFragment.getString(R.string.wfm_sort), new AnchoredMenuAction(fileListFragment, v, (byte) 0)));
                        }
                        if (commandIds.contains(R.id.cmd_view)) {
                            menuItems.add(new MenuAction(fileListFragment.listMode ? R.drawable.ic_wfm_view_list : R.drawable.ic_wfm_view_grid, fileListFragment.getString(R.string.wfm_view), new AnchoredMenuAction(fileListFragment, v, (byte) 1)));
                        }
                        MenuAction selectAllItem = new MenuAction(R.drawable.ic_wfm_select_all, fileListFragment.getString(R.string.select_all), new FragmentMenuAction(fileListFragment, (byte) 2));
                        // Select all is disabled on an empty list and starts a new group after a
                        // divider.
                        selectAllItem.enabled = fileListFragment.adapter.entries.size() > 0;
                        selectAllItem.dividerBefore = true;
                        menuItems.add(selectAllItem);
                        menuItems.add(new MenuAction(R.drawable.ic_wfm_refresh, fileListFragment.getString(R.string.wfm_refresh), new FragmentMenuAction(fileListFragment, (byte) 3)));
                        // Category views get the menu without the navigate and show-all-files
                        // items.
                        if (inCategory) {
                            PopupMenus.show(fileListFragment.hostActivity, v, menuItems, new FileListTask(fileListFragment, (byte) 14));
                        } else {
                            menuItems.add(new MenuAction(R.drawable.ic_wfm_navigate, fileListFragment.getString(R.string.wfm_navigate_to), new FragmentMenuAction(fileListFragment, (byte) 4)));
                            // Show all files is offered only on API level 30 and later.
                            if (Build.VERSION.SDK_INT > 29) {
                                MenuAction showAllItem = new MenuAction(R.drawable.ic_wfm_lock_open, fileListFragment.getString(R.string.show_all_files), new FragmentMenuAction(fileListFragment, (byte) 5));
                                showAllItem.dividerBefore = true;
                                menuItems.add(showAllItem);
                            }
                            PopupMenus.show(fileListFragment.hostActivity, v, menuItems, new FileListTask(fileListFragment, (byte) 14));
                        }
                    }
                } else {
                    fileListFragment.showContextMenu(v);
                }
                return;
            case 14:
                clipPending = FileListFragment.hasClip;
                fileListFragment.exitSelection();
                return;
            case 15:
                clipPending = FileListFragment.hasClip;
                // Toggles: when everything is already selected this clears the selection,
                // otherwise it selects all.
                fileListFragment.selectAll(!fileListFragment.isAllSelected());
                return;
            case 16:
                // Clears the flag, the single clip file and the entry list together, so no stale
                // clip entry survives.
                FileListFragment.hasClip = false;
                FileListFragment.clipFile = null;
                FileListFragment.clipEntries.clear();
                fileListFragment.selectionActive = Boolean.FALSE;
                Activity hostActivity = fileListFragment.hostActivity;
                // Both panes are refreshed because the clip fields are static and shared, so both
                // panes' paste state depends on them; outside MainActivity nothing is refreshed.
                if (hostActivity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) hostActivity;
                    FileListFragment primary = mainActivity.firstExplorer;
                    if (primary != null) {
                        primary.refreshUi();
                    }
                    FileListFragment secondary = mainActivity.secondExplorer;
                    if (secondary != null) {
                        secondary.refreshUi();
                        return;
                    }
                    return;
                }
                return;
            case 17:
                clipPending = FileListFragment.hasClip;
                // Opens search only when both the container and the field exist: the address bar
                // is hidden, the container shown, and a FileListTask is posted to the field's
                // queue so it runs after this click returns.
                if (!(fileListFragment.searchContainer == null || fileListFragment.searchField == null)) {
                    fileListFragment.addressNormal.setVisibility(8);
                    fileListFragment.searchContainer.setVisibility(0);
                    fileListFragment.searchField.post(new FileListTask(fileListFragment, (byte) 12));
                    return;
                }
                return;
            case 18:
                clipPending = FileListFragment.hasClip;
                fileListFragment.pasteClipboard();
                return;
            case 19:
                clipPending = FileListFragment.hasClip;
                // Codes 19 and 28 both cut; code 20 and every unlisted code copy.
                fileListFragment.cutOperation();
                return;
            case 20:
                clipPending = FileListFragment.hasClip;
                fileListFragment.copySelected();
                return;
            case 21:
                clipPending = FileListFragment.hasClip;
                fileListFragment.renameSelected();
                return;
            case 22:
                clipPending = FileListFragment.hasClip;
                fileListFragment.shareSelected();
                return;
            case 23:
                clipPending = FileListFragment.hasClip;
                fileListFragment.deleteOperation();
                return;
            case 24:
                clipPending = FileListFragment.hasClip;
                fileListFragment.showContextMenu(v);
                return;
            case 25:
                clipPending = FileListFragment.hasClip;
                fileListFragment.hideSearchBar();
                return;
            case 26:
                clipPending = FileListFragment.hasClip;
                // A press clears a non-empty query first; a press on an empty field closes the
                // search bar.
                if (fileListFragment.searchField.getText().length() > 0) {
                    fileListFragment.searchField.setText("");
                    return;
                } else {
                    fileListFragment.hideSearchBar();
                    return;
                }
            case 27:
                clipPending = FileListFragment.hasClip;
                View dialogView = fileListFragment.hostActivity.getLayoutInflater().inflate(R.layout.wfm_dialog_name_field, null);
                AlertDialogBuilder builder = new AlertDialogBuilder(new ThemeContextWrapper(fileListFragment.hostActivity, R.style.AlertDialogWfm));
                String string = fileListFragment.getString(R.string.create_folder);
                // Title and the non-cancelable flag are written straight into the builder's
                // params, and the inflated name-field layout becomes the dialog's content view.
                DialogParams params = (DialogParams) builder.params;
                params.title = string;
                params.cancelable = false;
                EditText editText = dialogView.findViewById(R.id.et_userName);
                editText.setHint(R.string.enter_folder_name);
                params.view = dialogView;
                builder.setPositiveButton(android.R.string.ok, new DialogButtonHandler((byte) 9));
                builder.setNegativeButton(android.R.string.cancel, new DialogButtonHandler((byte) 10));
                AlertDialog dialog = builder.create();
                dialog.show();
                // The positive button's listener is replaced after show(), since getButton returns
                // the button only once the dialog is shown; replacing it also bypasses the
                // dialog's automatic dismissal on that button, and the new listener gets the name
                // field and the dialog.
                dialog.getButton(-1).setOnClickListener(new InputDialogClickListener(fileListFragment, editText, dialog, (byte) 1));
                // Dismiss listener code 3 runs on every dismissal, whichever way the dialog
                // closes.
                dialog.setOnDismissListener(new DialogDismissListener(fileListFragment, (byte) 3));
                return;
            case 28:
                clipPending = FileListFragment.hasClip;
                fileListFragment.cutOperation();
                return;
            default:
                clipPending = FileListFragment.hasClip;
                fileListFragment.copySelected();
                return;
        }
    }
}
