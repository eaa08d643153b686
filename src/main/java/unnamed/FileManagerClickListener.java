package unnamed;

import android.app.Activity;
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

    public final byte action;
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
                    fileListFragment.startActivity(new Intent("android.intent.action.VIEW_DOWNLOADS").addFlags(268435456));
                    return;
                } catch (ActivityNotFoundException e) {
                    try {
                        fileListFragment.startActivity(new Intent("android.intent.action.VIEW").setDataAndType(DocumentsContract.buildRootUri("com.android.providers.downloads.documents", "downloads"), "vnd.android.document/root").addFlags(268435456));
                        return;
                    } catch (ActivityNotFoundException e2) {
                        ToastMaker.makeText(fileListFragment.activity, fileListFragment.getString(R.string.feature_not_supported), 1).show();
                        return;
                    }
                }
            case 1:
                clipPending = FileListFragment.hasClip;
                fileListFragment.refreshCurrent();
                return;
            case 2:
                clipPending = FileListFragment.hasClip;
                fileListFragment.openRecycleBin();
                return;
            case 3:
                clipPending = FileListFragment.hasClip;
                fileListFragment.drawerLayout.k(fileListFragment.navPanel);
                return;
            case 4:
                clipPending = FileListFragment.hasClip;
                fileListFragment.drawerLayout.k(fileListFragment.navPanel);
                return;
            case 5:
                clipPending = FileListFragment.hasClip;
                fileListFragment.openLocalDiskC();
                return;
            case 6:
                clipPending = FileListFragment.hasClip;
                fileListFragment.openLocalDiskC();
                return;
            case 7:
                clipPending = FileListFragment.hasClip;
                ArrayList categoryItems = new ArrayList();
                FileEntrySort[] entries = FileEntrySort.values();
                int length = entries.length;
                while (i < length) {
                    FileEntrySort entry = entries[i];
                    categoryItems.add(new PopupMenuEntry(entry.iconRes, fileListFragment.getString(entry.titleRes), new DispatchRunnable4(fileListFragment, entry, (byte) 7)));
                    i++;
                }
                View moreButton = fileListFragment.rootView.findViewById(R.id.iv_fmg_categories_more);
                boolean anchorShown = moreButton != null && moreButton.isShown();
                Activity activity = fileListFragment.activity;
                if (anchorShown) {
                    v = moreButton;
                }
                PopupMenuHelper.show(activity, v, categoryItems, new FileListTask(fileListFragment, (byte) 14));
                return;
            case 8:
                clipPending = FileListFragment.hasClip;
                fileListFragment.drawerLayout.k(fileListFragment.navPanel);
                return;
            case 9:
                clipPending = FileListFragment.hasClip;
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
                fileListFragment.clearSelectionAndRefresh();
                return;
            case 13:
                clipPending = FileListFragment.hasClip;
                FileListAdapter adapter = fileListFragment.listAdapter;
                if (adapter == null || !adapter.selectionMode) {
                    ArrayList commandIds = fileListFragment.commandIds;
                    if (adapter != null) {
                        boolean inRecycleBin = fileListFragment.isInRecycleBin();
                        ArrayList menuItems = new ArrayList();
                        boolean inCategory = fileListFragment.isContentShown() && fileListFragment.currentCategory != null;
                        if (commandIds.contains(R.id.cmd_paste)) {
                            PopupMenuEntry pasteItem = new PopupMenuEntry(R.drawable.ic_wfm_paste, fileListFragment.getString(R.string.paste), new FragmentMenuAction(fileListFragment, (byte) 1));
                            pasteItem.enabled = FileListFragment.hasClip && !inRecycleBin && !inCategory;
                            menuItems.add(pasteItem);
                        }
                        if (commandIds.contains(R.id.cmd_sort)) {
                            menuItems.add(new PopupMenuEntry(R.drawable.ic_wfm_sort, fileListFragment.getString(R.string.wfm_sort), new AnchoredMenuAction(fileListFragment, v, (byte) 0)));
                        }
                        if (commandIds.contains(R.id.cmd_view)) {
                            menuItems.add(new PopupMenuEntry(fileListFragment.listViewMode ? R.drawable.ic_wfm_view_list : R.drawable.ic_wfm_view_grid, fileListFragment.getString(R.string.wfm_view), new AnchoredMenuAction(fileListFragment, v, (byte) 1)));
                        }
                        PopupMenuEntry selectAllItem = new PopupMenuEntry(R.drawable.ic_wfm_select_all, fileListFragment.getString(R.string.select_all), new FragmentMenuAction(fileListFragment, (byte) 2));
                        selectAllItem.enabled = fileListFragment.listAdapter.items.size() > 0;
                        selectAllItem.hasDivider = true;
                        menuItems.add(selectAllItem);
                        menuItems.add(new PopupMenuEntry(R.drawable.ic_wfm_refresh, fileListFragment.getString(R.string.wfm_refresh), new FragmentMenuAction(fileListFragment, (byte) 3)));
                        if (inCategory) {
                            PopupMenuHelper.show(fileListFragment.activity, v, menuItems, new FileListTask(fileListFragment, (byte) 14));
                        } else {
                            menuItems.add(new PopupMenuEntry(R.drawable.ic_wfm_navigate, fileListFragment.getString(R.string.wfm_navigate_to), new FragmentMenuAction(fileListFragment, (byte) 4)));
                            if (Build.VERSION.SDK_INT > 29) {
                                PopupMenuEntry showAllItem = new PopupMenuEntry(R.drawable.ic_wfm_lock_open, fileListFragment.getString(R.string.show_all_files), new FragmentMenuAction(fileListFragment, (byte) 5));
                                showAllItem.hasDivider = true;
                                menuItems.add(showAllItem);
                            }
                            PopupMenuHelper.show(fileListFragment.activity, v, menuItems, new FileListTask(fileListFragment, (byte) 14));
                        }
                    }
                } else {
                    fileListFragment.showContextMenu(v);
                }
                return;
            case 14:
                clipPending = FileListFragment.hasClip;
                fileListFragment.clearSelectionAndRefresh();
                return;
            case 15:
                clipPending = FileListFragment.hasClip;
                fileListFragment.selectAll(!fileListFragment.isAllSelected());
                return;
            case 16:
                FileListFragment.hasClip = false;
                FileListFragment.clipFile = null;
                FileListFragment.clipList.clear();
                fileListFragment.focusPending = Boolean.FALSE;
                Activity hostActivity = fileListFragment.activity;
                if (hostActivity instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) hostActivity;
                    FileListFragment primary = mainActivity.primaryFileFragment;
                    if (primary != null) {
                        primary.refreshUi();
                    }
                    FileListFragment secondary = mainActivity.secondaryFileFragment;
                    if (secondary != null) {
                        secondary.refreshUi();
                        return;
                    }
                    return;
                }
                return;
            case 17:
                clipPending = FileListFragment.hasClip;
                if (!(fileListFragment.searchContainer == null || fileListFragment.searchField == null)) {
                    fileListFragment.addressNormalView.setVisibility(8);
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
                fileListFragment.clearSearch();
                return;
            case 26:
                clipPending = FileListFragment.hasClip;
                if (fileListFragment.searchField.getText().length() > 0) {
                    fileListFragment.searchField.setText("");
                    return;
                } else {
                    fileListFragment.clearSearch();
                    return;
                }
            case 27:
                clipPending = FileListFragment.hasClip;
                View dialogView = fileListFragment.activity.getLayoutInflater().inflate(R.layout.wfm_dialog_name_field, null);
                AlertDialogBuilder builder = new AlertDialogBuilder(new ThemeContextWrapper(fileListFragment.activity, R.style.AlertDialogWfm));
                String string = fileListFragment.getString(R.string.create_folder);
                p7 params = (p7) builder.params;
                params.e = string;
                params.n = false;
                EditText editText = dialogView.findViewById(R.id.et_userName);
                editText.setHint(R.string.enter_folder_name);
                params.u = dialogView;
                builder.setPositiveButton(android.R.string.ok, new DialogButtonHandler((byte) 9));
                builder.setNegativeButton(android.R.string.cancel, new DialogButtonHandler((byte) 10));
                DialogBase dialog = builder.create();
                dialog.show();
                dialog.getButton(-1).setOnClickListener(new InputDialogClickListener(fileListFragment, editText, dialog, (byte) 1));
                dialog.setOnDismissListener(new FragmentDismissListener(fileListFragment, (byte) 3));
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
