/*
 * Runs one file-explorer window of the launcher: a home page of drive cards, quick-access tiles
 * and category rows, a folder or category list shown through FileListAdapter, a docked or drawer
 * navigation pane and an FTP panel. Navigation methods set the title, then start a background load
 * tagged with loadGeneration, which they raise under loadLock. Cut, copy, delete and paste work on
 * the selection copied from the adapter into MainActivity.selectedEntries, and they resolve and
 * remove its first entry with getClipFile. On API levels above 29, a folder outside a granted tree
 * first opens a folder picker and records pendingAction for resumePendingAction. Static clipboard
 * fields are shared by the "fragment1" and "fragment2" windows.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.FileExplorerApp;
import com.calroro.computerlauncher2.activity.ImageViewerActivity;
import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.FileListEntry;

import desktop.Entity.ViewItem;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Handles clicks itself for the window buttons, drive rows, FTP row and server buttons wired in
 * onCreateView. Every other control gets a small listener object that calls back into this
 * fragment.
 */
public class FileListFragment extends Fragment implements View.OnClickListener {
    /**
     * True when the shared clip was made by a cut and false for a copy. pasteClipboard hands it to
     * LauncherUtil.setClipboard as mode 1 or 0, and the paste bar picks its move or copy text from
     * it.
     */
    public static boolean clipIsCut;
    /**
     * First file of the last cut or copy, as resolved by getClipFile. The other entries of that
     * selection are kept in clipEntries, so a paste needs both.
     */
    public static File clipFile;
    /**
     * Mirrors clipFile != null as set by storeClipboard. It gates the paste command, the paste bar
     * and pasteClipboard.
     */
    public static boolean hasClip;
    /**
     * Entries selected together with clipFile, minus the first one, because storeClipboard copies
     * MainActivity.selectedEntries after index 0 was removed. The paste bar therefore shows
     * clipEntries.size() + 1 items.
     */
    public static final ArrayList clipEntries = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * Work to run once the local-network permission request with code 4317 comes back granted.
     * onRequestPermissionsResult clears it whether or not the permission was given.
     */
    public FileListTask pendingPermissionAction;
    /**
     * Folder the list refers to. loadDirectory sets it itself only on its thread-pool path.
     * openDocument sets it from a resolved document path, and onCreateView falls back to the home
     * folder.
     */
    public File currentDir;
    public FileListAdapter adapter;
    public CharSequence[] gotoLocations;
    public Activity hostActivity;
    public LinearLayout searchContainer;
    public EditText searchField;
    public View thisPcView;
    public DrawerHost drawer;
    public LinearLayout drivesLayout;
    public View navPanel;
    public LinearLayout ftpLayout;
    /**
     * True when the wfm_wide resource marks the screen as wide. The navigation panel is then moved
     * out of the drawer into a fixed dock, and closeDrawer and handleBack stop touching the
     * drawer.
     */
    public boolean navDocked;
    public RelativeLayout listLayout;
    /**
     * Starts equal to navDocked. Wide layouts show the context menu as a popup at the anchor and
     * keep the command bar during selection. Narrow ones use a bottom sheet and the separate
     * select bar.
     */
    public boolean wideLayout;
    public LinearLayout navPinned;
    public TextView titleText;
    public LinearLayout breadcrumbLayout;
    public TextView driveCView;
    public HorizontalScrollView breadcrumbScroll;
    public TextView driveDView;
    public GridLayout quickAccessGrid;
    public TextView driveEView;
    public GridLayout drivesGrid;
    public ImageView titleImage;
    public View addressNormal;
    public NestedScrollView homeScroll;
    public ImageView addressIcon;
    /**
     * Target folder of moveToRecycleBin, fetched again from LauncherUtil at the start of every
     * call.
     */
    public File recycleBinDir;
    public ImageView upButton;
    /**
     * Name of the operation waiting for folder access: "cut", "delete" or "paste", or empty once
     * done. resumePendingAction switches on this value after the picker returns.
     */
    public String pendingAction;
    public ImageView searchButton;
    /**
     * Fragment tag, read in onCreateView. updateMaxButton treats any tag other than "fragment2" as
     * the first window. closeWindow and the maximize button act only for "fragment1" or
     * "fragment2".
     */
    public String fragmentTag;
    public View commandRow;
    public LinearLayout adContainer;
    public LinearLayout commandBar;
    /**
     * Configuration object fetched in onCreateView; the fetch outcome is delivered to
     * RemoteConfigListener.
     */
    public RemoteConfigHolder remoteConfig;
    public View selectBar;
    public TextView helpText;
    public TextView selectCount;
    /**
     * Holds the host activity for the sort, hidden-file and home-folder settings. It is created in
     * onCreateView, so getStorageProvider returns null before that.
     */
    public ContentInfoHolder explorerPrefs;
    public View actionBar;
    /**
     * Registered on the default shared preferences in onCreateView and unregistered in onDestroy.
     */
    public PrefsChangeListener prefsListener;
    public View pasteBar;
    public TextView pasteInfo;
    public View rootView;
    public TextView statusBar;
    public TextView ftpLink;
    public View loadingView;
    public Button startServerButton;
    public View contentFrame;
    public ImageButton copyLinkButton;
    public TextView commandCount;
    public SharedPreferences preferences;
    /**
     * Created hidden in onCreateView, with the loading title and please-wait message already set.
     */
    public LoadingDialog progressDialog;
    public TextView emptyText;
    public View emptyState;
    public TextView emptyDetail;
    public TextView emptyAction;
    public View hiddenFilesBar;
    public GridLayout categoriesGrid;
    public TextView hiddenFilesText;
    public TextView hiddenFilesAction;
    /**
     * Category being listed instead of a folder, or null. While it is set and the list shows, cut,
     * rename, delete, paste, new, compress, extract and shortcut are disabled.
     */
    public FileCategory category;
    /**
     * Banner created by loadBannerAd. onDestroyView takes it out of this field and destroys it, at
     * once or after the view detaches.
     */
    public BannerView adView;
    /**
     * Letters of the extra drives the cards were last built for: "d" for an SD card and "e" for
     * USB, so "de" with both. updateDrives rebuilds the cards only when this changes.
     */
    public String driveKey;
    /**
     * Listener registered with FileExplorerApp while ads are not yet initialised. loadBannerAd
     * replaces it, and onDestroyView removes it.
     */
    public Runnable adInitCallback;
    /**
     * True once loadStorageInfo has started a MediaStatsTask. Later calls then only set
     * storageReloadPending.
     */
    public boolean storageLoading;
    /**
     * Records that loadStorageInfo was called while a storage load was already running.
     */
    public boolean storageReloadPending;
    /**
     * Time in milliseconds of the last storage update. loadStorageInfo treats the data as stale
     * when it is more than 3000 ms old.
     */
    public long lastStorageUpdate;
    public BlurBackground blurBackground;
    /**
     * Child documents of the open document folder, used for paging. openCategory clears it under
     * loadLock, and loadMoreDocuments will not start while it is null.
     */
    public DocumentSession[] documentChildren;
    /**
     * Backing list handed to FileListAdapter in onCreateView. openCategory empties it, and
     * setSortOrder sorts it in place.
     */
    public final ArrayList entries = new ArrayList<>();
    /**
     * Raised at the start of a navigation, before the search field is cleared. navigateUp lowers
     * it when it ends on the home page or leaves the FTP panel, and openCategory lowers it
     * straight after clearing the search text.
     */
    public boolean navigating = false;
    /**
     * TRUE while a clipboard operation is under way and FALSE after it. navigateUp unboxes it,
     * which would throw on null.
     */
    public Boolean selectionActive;
    /**
     * When set, onResume clears it and relaunches the app with the current folder in the FOLDER
     * extra.
     */
    public boolean restartPending;
    /**
     * Paging counter for document folders, reset to 0 under loadLock by loadDocument.
     */
    public int loadedCount;
    /**
     * True while a LoadMoreTask has been started. It is set inside loadLock, so two scroll events
     * cannot start two pages.
     */
    public boolean loadingMore;
    /**
     * Set by openCategory to stop document paging. loadDocument clears it for a new document
     * folder.
     */
    public boolean loadCancelled;
    /**
     * Monitor the shown code holds while it changes loadGeneration, documentMode and the paging
     * flags, which background load tasks also depend on.
     */
    public final Object loadLock;
    /**
     * True while the list comes from a document tree rather than a File folder. loadMoreDocuments
     * requires it.
     */
    public boolean documentMode;
    // Incremented on every navigation so that results of stale loads are ignored.
    public long loadGeneration;
    /**
     * Files found by collectFiles or collectDocuments. Folders are walked into but never added.
     */
    public final ArrayList collectedEntries;
    /**
     * Callback that confirmDelete passes to DeleteConfirmListener with the file to delete.
     */
    public final DeleteCallback deleteCallback;
    public final UiCallback uiCallback;
    /**
     * Callback handed to PasteTask by moveToRecycleBin. It is also invoked directly when the
     * chosen entry is not moved.
     */
    public final RecycleCallback recycleCallback;
    /**
     * TRUE for a cut and FALSE for a copy. pasteClipboard copies clipIsCut into it.
     */
    public Boolean isCut;
    /**
     * Root of the SD card, or null when none is known. openLocalDiskD prefers it over usbRoot.
     */
    public File sdCardRoot;
    /**
     * Root of a USB drive, or null. Under this root, loadDirectory accepts paths it would
     * otherwise reject and always uses the thread-pool loader.
     */
    public File usbRoot;
    /**
     * Storage root of the current location. loadDirectory refuses every folder while it is null.
     * Folder pickers open at it, using the internal picker when it equals the home folder.
     */
    public File currentRoot;
    public boolean pendingPaste;
    /**
     * Details list when true and grid when false, persisted under "wfm_list_view".
     */
    public boolean listMode;
    /**
     * Makes showHomeTitle use the This PC title and icon instead of the Home ones.
     */
    public boolean showThisPc;
    /**
     * Navigation rows by key, in insertion order: "home", the six library names, "this_pc",
     * "drive_c", "drive_d", "drive_e", "ftp" and "Recycle Bin".
     */
    public final LinkedHashMap navRows;
    public final ArrayList hiddenIds;
    /**
     * One Runnable reused by scheduleRefresh, so a pending refresh can be removed before the next
     * is posted.
     */
    public final FileListTask refreshUiTask;
    /**
     * One Runnable reused by updateCommandBar for the same removal before each post.
     */
    public final FileListTask commandBarTask;
    /**
     * Count text view of each home-page category row, filled in onCreateView.
     */
    public final EnumMap categoryCounts;

    /**
     * Starts with nothing selected, copy mode, no drive roots, details list mode and the This PC
     * title. selectionActive and isCut start with the same FALSE value.
     */
    public FileListFragment() {
        Boolean off = selectionActive = Boolean.FALSE;
        restartPending = false;
        loadedCount = 0;
        loadingMore = false;
        loadCancelled = false;
        loadLock = new Object();
        documentMode = false;
        loadGeneration = 0L;
        collectedEntries = new ArrayList<>();
        deleteCallback = new DeleteCallback(this, (byte) 8);
        uiCallback = new UiCallback(this, (byte) 6);
        recycleCallback = new RecycleCallback(this, (byte) 8);
        isCut = off;
        sdCardRoot = null;
        usbRoot = null;
        currentRoot = null;
        pendingPaste = false;
        listMode = true;
        showThisPc = true;
        navRows = new LinkedHashMap<>();
        hiddenIds = new ArrayList<>();
        refreshUiTask = new FileListTask(this, (byte) 6);
        commandBarTask = new FileListTask(this, (byte) 7);
        categoryCounts = new EnumMap<>(FileCategory.class);
    }

    /**
     * Changes the column count of a GridLayout that already has children. They are detached first,
     * then re-added in the same order with unplaced specs of weight 1 (Integer.MIN_VALUE is
     * GridLayout.UNDEFINED), so the grid flows them into the new columns. Only width, height and
     * margins are kept from the old params, so each child must carry GridLayout.LayoutParams. A
     * null layout or an unchanged count does nothing.
     */
    public static void setGridColumnCountKeepChildren(GridLayout layout, int columns) {
        if (layout != null && layout.getColumnCount() != columns) {
            int childCount = layout.getChildCount();
            View[] views = new View[childCount];
            for (int i = 0; i < childCount; i++) {
                views[i] = layout.getChildAt(i);
            }
            layout.removeAllViews();
            layout.setColumnCount(columns);
            for (int i = 0; i < childCount; i++) {
                View view = views[i];
                GridLayout.LayoutParams oldParams = (GridLayout.LayoutParams) view.getLayoutParams();
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(Integer.MIN_VALUE, 1.0F),
                        GridLayout.spec(Integer.MIN_VALUE, 1.0F));
                params.width = oldParams.width;
                params.height = oldParams.height;
                params.setMargins(oldParams.leftMargin, oldParams.topMargin, oldParams.rightMargin,
                        oldParams.bottomMargin);
                layout.addView(view, params);
            }
        }
    }

    /**
     * Disabled views are dimmed to 35% opacity so the state is visible. A null view is ignored,
     * which lets callers pass findViewById results directly.
     */
    public static void setViewEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
            view.setAlpha(enabled ? 1.0F : 0.35F);
        }
    }

    /**
     * Width 0 with weight 1 on both axes makes the columns share the row equally. The UNDEFINED
     * position lets the grid place the child in the next free cell.
     */
    public static GridLayout.LayoutParams gridParams(int margin) {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(Integer.MIN_VALUE, 1.0F),
                GridLayout.spec(Integer.MIN_VALUE, 1.0F));
        params.width = 0;
        params.setMargins(margin, margin, margin, margin);
        return params;
    }

    /**
     * True when the absolute path contains the text "Recycle Bin" anywhere, or lies at or under
     * the bin folder returned by LauncherUtil.
     */
    public static boolean isRecycleBinPath(File file) {
        return file.getAbsolutePath().contains("Recycle Bin")
                || isPathWithin(file.getAbsolutePath(), LauncherUtil.getRecycleBinDir().getAbsolutePath());
    }

    /**
     * Canonical paths resolve symlinks and "..", so two spellings of one folder compare equal.
     * When canonicalising fails with IOException, the absolute paths are compared instead.
     */
    public static boolean isSameFile(File file, File other) {
        try {
            return file.getCanonicalPath().equals(other.getCanonicalPath());
        } catch (IOException e) {
            return file.getAbsolutePath().equals(other.getAbsolutePath());
        }
    }

    /**
     * Appending "/" before the prefix test keeps sibling names apart. "/a/bc" is not within "/a/b"
     * because it does not start with "/a/b/", while "/a/b/c" is. A parent given with a trailing
     * slash is used as is.
     */
    public static boolean isPathWithin(String path, String parent) {
        return path.equals(parent) || path.startsWith(!parent.endsWith("/") ? parent.concat("/") : parent);
    }

    /**
     * Returns {total, available} bytes of the volume holding the file. StatFs throws for a path it
     * cannot stat, and the result is then {0, 0}, which bindDriveUsage shows without a usage bar.
     */
    public static long[] getStorageBytes(File file) {
        try {
            StatFs fs = new StatFs(file.getAbsolutePath());
            return new long[]{fs.getTotalBytes(), fs.getAvailableBytes()};
        } catch (RuntimeException e) {
            return new long[]{0L, 0L};
        }
    }

    /**
     * Cut for the current selection. collectSelection copies the selected rows into
     * MainActivity.selectedEntries. getClipFile then resolves the first one, going through the
     * path for a document entry, and a null result stops with a toast. LauncherUtil gets the file
     * in mode 1, and storeClipboard keeps the shared clip for both windows. An empty selection
     * gives a hint toast and leaves selection mode with the row flags still set.
     */
    public final void cutSelected() {
        collectSelection();
        ArrayList selected = ((MainActivity) hostActivity).selectedEntries;
        if (selected != null && selected.size() > 0) {
            Boolean on = selectionActive = Boolean.TRUE;
            if (((MainActivity) hostActivity).selectedEntries.isEmpty()) {
                return;
            }
            isCut = on;
            File file = getClipFile();
            if (file == null) {
                ToastMaker.makeToastText(hostActivity, getString(R.string.something_went_wrong), 0).show();
                return;
            }
            ((MainActivity) hostActivity).selectedEntries.remove(0);
            // After index 0 is removed, an empty list means exactly one item was cut, so the toast
            // names it. storeClipboard later copies only the remaining entries.
            boolean empty = ((MainActivity) hostActivity).selectedEntries.isEmpty();
            Activity activity = hostActivity;
            LauncherUtil.setClipboard(file, 1);
            String message = !empty ? activity.getString(R.string.multi_cut_toast)
                    : activity.getString(R.string.cut_toast, file.getName());
            ToastMaker.makeToastText(activity.getApplicationContext(), message, 0).show();
            activity.invalidateOptionsMenu();
            storeClipboard(file, true);
            adapter.selectionMode = false;
            clearAllSelected();
            adapter.notifyDataSetChanged();
            return;
        }
        ToastMaker.makeToast(getActivity(), R.string.fm_select_to_cut, 1).show();
        FileListAdapter listAdapter = adapter;
        listAdapter.selectionMode = false;
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Opens a File. Protected system files only show an access-denied dialog. A folder clears and
     * closes any search, switches to the list, sets a bin or folder icon from its path and starts
     * loadDirectory, with a task posted 100 ms later. A file is not launched here: a
     * RecentFileItem stamped with the current time is handed, with the file, to ActivityTask on a
     * new thread.
     */
    public final void openFile(File file) {
        updateEmptyState(false);
        if (LauncherUtil.isSystemFile(file)) {
            AlertDialogBuilder builder = new AlertDialogBuilder(new ThemeContextWrapper(hostActivity, R.style.AlertDialogWfm));
            DialogParams params = (DialogParams) builder.params;
            params.title = getString(R.string.access_denied);
            params.message = getString(R.string.cant_open_dir, file.getName());
            builder.show();
            return;
        }
        if (file.isDirectory()) {
            navigating = true;
            TextView search = searchField;
            if (search != null) {
                search.setText("");
                searchField.clearFocus();
                hideKeyboard();
                closeSearchBar();
            }
            String absolutePath = file.getAbsolutePath();
            showListLayout();
            boolean inBin = absolutePath.contains("Recycle Bin");
            ImageView icon = titleImage;
            Context context = hostActivity;
            if (inBin) {
                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.bin, null));
            } else {
                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.empty_file_folder, null));
            }
            titleText.setText(file.getName());
            loadDirectory(file, null);
            refreshUi();
            new Handler(Looper.getMainLooper()).postDelayed(new FileListTask(this, (byte) 1), 100L);
            return;
        }
        if (!LauncherUtil.isSystemFile(file) && !file.isDirectory()) {
            RecentFileItem recent = new RecentFileItem();
            String name = file.getName();
            String path = file.getPath();
            long time = new Date().getTime();
            recent.name = name;
            recent.path = path;
            recent.time = time;
            new Thread(new ActivityTask(this, recent, file, (byte) 2)).start();
        }
    }

    /**
     * Asks before deleting the selection in MainActivity.selectedEntries, which must be non-null
     * and is filled by collectSelection beforehand. The first entry is resolved and removed. If
     * others remain, the message asks about all of them; otherwise it names the file. The dialog
     * is not cancelable, so only OK, which passes deleteCallback and the file to
     * DeleteConfirmListener, or Cancel ends it.
     */
    public final void confirmDelete() {
        if (((MainActivity) hostActivity).selectedEntries.isEmpty()) {
            return;
        }
        File file = getClipFile();
        if (file == null) {
            ToastMaker.makeToastText(hostActivity, getString(R.string.something_went_wrong), 0).show();
            return;
        }
        ((MainActivity) hostActivity).selectedEntries.remove(0);
        String message = !((MainActivity) hostActivity).selectedEntries.isEmpty()
                ? getString(R.string.confirm_all_delete)
                : getString(R.string.confirm_delete, file.getName());
        AlertDialogBuilder builder = new AlertDialogBuilder(new ThemeContextWrapper(getActivity(), R.style.AlertDialogWfm));
        DialogParams params = (DialogParams) builder.params;
        params.message = message;
        params.cancelable = false;
        builder.setPositiveButton(android.R.string.ok, new DeleteConfirmListener(this, deleteCallback, file));
        builder.setNegativeButton(android.R.string.cancel, new FileActionListener(this, (byte) 0));
        builder.setTitle(R.string.confirm);
        Dialog dialog = builder.create();
        dialog.show();
        dialog.setOnDismissListener(new DialogDismissListener(this, (byte) 0));
    }

    /**
     * With select true, every unprotected row is marked and protected ones are cleared, yet
     * allSelected is still set. Select false leaves selection mode through exitSelection.
     * updateSelectionTarget runs afterwards, so a single selectable row becomes MainActivity's
     * selected file.
     */
    public final void selectAll(boolean select) {
        FileListAdapter listAdapter = adapter;
        if (listAdapter != null) {
            List list = listAdapter.entries;
            if (list != null) {
                if (!select) {
                    exitSelection();
                    return;
                }
                for (FileListEntry entry : (List<FileListEntry>) list) {
                    entry.setIsSelected(!entry.isProtected());
                }
                FileListAdapter current = adapter;
                current.selectionMode = true;
                current.allSelected = true;
                updateSelectionTarget();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears the row flags and selection mode but does not notify the adapter. exitSelection is
     * the variant that redraws, and callers of this one refresh the list later themselves.
     */
    public final void clearSelection() {
        FileListAdapter listAdapter = adapter;
        if (listAdapter != null && listAdapter.entries != null) {
            for (int i = 0; i < adapter.entries.size(); i++) {
                ((FileListEntry) adapter.entries.get(i)).setIsSelected(false);
            }
            adapter.selectionMode = false;
        }
    }

    /**
     * Opens an entry from a document tree. It counts as readable when the process holds read
     * permission on the URI (mode 1, where a result of 0 means granted) and the provider reports a
     * mime type, or else when canRead is true. Anything else gets the access-denied dialog.
     */
    public final void openDocument(DocumentSession document) {
        updateEmptyState(false);
        DocumentFileWrapper wrapper = (DocumentFileWrapper) document;
        Context context = wrapper.context;
        Uri uri = wrapper.uri;
        if (!(context.checkCallingOrSelfUriPermission(uri, 1) == 0
                && !TextUtils.isEmpty(DocumentUtils.queryString(context, uri, "mime_type")))
                && !document.canRead()) {
            AlertDialogBuilder builder = new AlertDialogBuilder(new ThemeContextWrapper(hostActivity, R.style.AlertDialogWfm));
            String title = getString(R.string.access_denied);
            ((DialogParams) builder.params).title = title;
            String message = getString(R.string.cant_open_dir, document.getName());
            ((DialogParams) builder.params).message = message;
            builder.show();
            return;
        }
        // Document folder: the search is closed and the category dropped. currentDir follows the
        // resolved real path when there is one and keeps its old value otherwise. The generation
        // is raised under loadLock together with documentMode and passed to loadDocument, so later
        // navigation outdates this load. The title icon changes only for a path inside the bin.
        if (document.isDirectory()) {
            navigating = true;
            TextView search = searchField;
            if (search != null) {
                search.setText("");
                hideKeyboard();
                closeSearchBar();
            }
            category = null;
            Uri documentUri = ((DocumentFileWrapper) document).uri;
            String path = UriPathResolver.resolvePath(hostActivity, documentUri);
            if (path != null) {
                currentDir = new File(path);
                if (path.contains("Recycle Bin")) {
                    titleImage.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.bin, null));
                }
            }
            long generation;
            synchronized (loadLock) {
                documentMode = true;
                generation = loadGeneration += 1L;
            }
            titleText.setText(document.getName());
            loadDocument(document, generation);
            refreshUi();
            new Handler(Looper.getMainLooper()).postDelayed(new FileListTask(this, (byte) 5), 100L);
            return;
        }
        DocumentFileWrapper file = (DocumentFileWrapper) document;
        Context fileContext = file.context;
        Uri fileUri = file.uri;
        if ((fileContext.checkCallingOrSelfUriPermission(fileUri, 1) == 0
                && !TextUtils.isEmpty(DocumentUtils.queryString(fileContext, fileUri, "mime_type")) || document.canRead())
                && !document.isDirectory()) {
            String path = UriPathResolver.resolvePath(hostActivity, file.uri);
            if (Build.VERSION.SDK_INT > 29 && path != null && new File(path).canRead()) {
                launchFile(new File(path));
                return;
            }
            String type;
            if (document.getType() == null) {
                type = "*/*";
            } else {
                type = document.getType();
            }
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(file.uri, type);
            intent.addFlags(1);
            try {
                startActivity(Intent.createChooser(intent, getString(R.string.open_using)));
            } catch (ActivityNotFoundException e) {
                Intent openDocument = new Intent("android.intent.action.OPEN_DOCUMENT");
                openDocument.addCategory("android.intent.category.OPENABLE");
                openDocument.setType(type);
                openDocument.putExtra("android.provider.extra.INITIAL_URI", file.uri);
                try {
                    startActivity(openDocument);
                } catch (ActivityNotFoundException e1) {
                    ToastMaker.makeToast(hostActivity, R.string.fm_unable_to_open_file, 1).show();
                }
            }
        }
    }

    /**
     * Converts density-independent pixels to pixels, rounded. At density 2.75, dp(20) is 55, and
     * dp(14) is 38.5, which rounds to 39.
     */
    public final int dp(float value) {
        return Math.round(value * hostActivity.getResources().getDisplayMetrics().density);
    }

    /**
     * Returns a new list of the selected rows in adapter order, or an empty list while the adapter
     * or its list is null. It does not touch MainActivity.selectedEntries.
     */
    public final ArrayList getSelectedEntries() {
        ArrayList selected = new ArrayList<>();
        FileListAdapter listAdapter = adapter;
        if (listAdapter != null) {
            List list = listAdapter.entries;
            if (list != null) {
                for (FileListEntry entry : (List<FileListEntry>) list) {
                    if (entry.isSelected()) {
                        selected.add(entry);
                    }
                }
            }
        }
        return selected;
    }

    /**
     * setCompoundDrawablesRelative uses each drawable's own bounds, so they are set first: 20 dp
     * for the leading icon and 14 dp for the trailing chevron. An end resource of 0 means no
     * trailing icon.
     */
    public final void setCommandIcons(TextView view, int iconRes, int endIconRes) {
        Drawable icon = getResources().getDrawable(iconRes, null);
        if (icon != null) {
            icon.setBounds(0, 0, dp(20.0F), dp(20.0F));
        }
        Drawable endIcon;
        if (endIconRes != 0) {
            endIcon = getResources().getDrawable(endIconRes, null);
            if (endIcon != null) {
                endIcon.setBounds(0, 0, dp(14.0F), dp(14.0F));
            }
        } else {
            endIcon = null;
        }
        view.setCompoundDrawablesRelative(icon, null, endIcon, null);
    }

    /**
     * Sets a navigation row's label and a 22 dp start icon. The bounds are set first for the same
     * reason as in setCommandIcons.
     */
    public final void setNavRow(TextView view, int iconRes, String label) {
        view.setText(label);
        Drawable icon = getResources().getDrawable(iconRes, null);
        if (icon != null) {
            icon.setBounds(0, 0, dp(22.0F), dp(22.0F));
        }
        view.setCompoundDrawablesRelative(icon, null, null, null);
    }

    /**
     * Returns to the home page. The search is cleared only when it holds text. Leaving a category
     * raises the generation, so a category load still running carries an outdated number. The home
     * scroll is made visible (0), the list and FTP panel are set to gone (8), and then the drive
     * cards, title and bars are refreshed.
     */
    public final void showHome() {
        EditText search = searchField;
        if (search != null && !search.getText().toString().isEmpty()) {
            searchField.setText("");
            hideKeyboard();
            closeSearchBar();
        }
        showLoading(false);
        if (category != null) {
            category = null;
            synchronized (loadLock) {
                loadGeneration += 1L;
            }
        }
        homeScroll.setVisibility(0);
        listLayout.setVisibility(8);
        ftpLayout.setVisibility(8);
        if (drivesLayout.getVisibility() == 8) {
            drivesLayout.setVisibility(0);
        }
        updateDrives();
        showHomeTitle();
        refreshUi();
    }

    /**
     * Clears every flag and redraws the whole list. It is used wherever selection mode ends.
     */
    public final void exitSelection() {
        clearSelection();
        FileListAdapter listAdapter = adapter;
        if (listAdapter != null) {
            listAdapter.allSelected = false;
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Saves the mode. When the list already uses a GridLayoutManager, its span is set from
     * getSpanCount, and the recycled view pool is cleared so holders made for the previous mode
     * are discarded instead of rebound. The command bar then shows the matching view icon.
     */
    public final void setListMode(boolean listMode) {
        this.listMode = listMode;
        preferences.edit().putBoolean("wfm_list_view", this.listMode).apply();
        RecyclerView list = recyclerView;
        if (list != null && list.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(getSpanCount());
            recyclerView.getRecycledViewPool().clear();
        }
        RecyclerView.Adapter listAdapter = adapter;
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        updateCommandBar();
    }

    /**
     * Closes (remove true) or minimises (false) this window among the two explorer windows held by
     * MainActivity. Removing commits a fragment transaction with page animations, allowing state
     * loss so it also works after state was saved, and nulls the activity's reference. The
     * remaining window takes the full weight of 2. When no window is left visible, the desktop is
     * revealed from the explorer button and the window container is emptied. Focus finally returns
     * to the activity's focusView.
     */
    public final void closeWindow(boolean remove) {
        if (remove) {
            MainActivity main = (MainActivity) hostActivity;
            String tag = this.fragmentTag;
            if (!tag.equals("fragment1")) {
                if (tag.equals("fragment2") && main.secondExplorer != null) {
                    FragmentTransaction transaction = main.getFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.animator.w11_page_enter, R.animator.w11_page_exit,
                            R.animator.w11_page_pop_enter, R.animator.w11_page_pop_exit);
                    transaction.remove(main.secondExplorer);
                    transaction.commitAllowingStateLoss();
                    main.secondExplorer = null;
                }
            } else if (main.firstExplorer != null) {
                FragmentTransaction transaction = main.getFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.animator.w11_page_enter, R.animator.w11_page_exit,
                        R.animator.w11_page_pop_enter, R.animator.w11_page_pop_exit);
                transaction.remove(main.firstExplorer);
                transaction.commitAllowingStateLoss();
                main.firstExplorer = null;
            }
            // With both explorers gone, the shared selection state on MainActivity is dropped too,
            // so no later command works on files from the closed windows.
            FileListFragment first = main.firstExplorer;
            if (first == null && main.secondExplorer == null) {
                LauncherUtil.revealCircularView(main.revealView, main.explorerButton.getWidth() / 2, (int) main.explorerButton.getY());
                main.desktopView.setVisibility(0);
                main.selectedFile = null;
                main.selectedEntry = null;
                main.selectedEntries = null;
                main.windowContainer.removeAllViews();
                main.refreshTaskbar();
            } else if (first == null) {
                main.firstWindow.setVisibility(8);
                LauncherUtil.setLayoutWeight(main.firstWindow, 0.0F);
                LauncherUtil.setLayoutWeight(main.secondWindow, 2.0F);
                if (main.secondWindow.getVisibility() == 8) {
                    LauncherUtil.revealCircularView(main.revealView, main.explorerButton.getWidth() / 2, (int) main.explorerButton.getY());
                    main.desktopView.setVisibility(0);
                    main.refreshTaskbar();
                    main.windowContainer.removeAllViews();
                }
            } else if (main.secondExplorer == null) {
                main.secondWindow.setVisibility(8);
                LauncherUtil.setLayoutWeight(main.firstWindow, 2.0F);
                LauncherUtil.setLayoutWeight(main.secondWindow, 0.0F);
                // Alone at full width, where its maximize press halves it.
                main.firstMaximized = false;
                first.updateMaxButton();
                if (main.firstWindow.getVisibility() == 8) {
                    LauncherUtil.revealCircularView(main.revealView, main.explorerButton.getWidth() / 2, (int) main.explorerButton.getY());
                    main.desktopView.setVisibility(0);
                    main.refreshTaskbar();
                    main.windowContainer.removeAllViews();
                }
            }
        } else {
            // Minimising keeps the fragment but hides its window with weight 0 and gives the other
            // window weight 2.
            String tag = this.fragmentTag;
            if (!tag.equals("fragment1")) {
                if (tag.equals("fragment2")) {
                    ((MainActivity) hostActivity).secondWindow.setVisibility(8);
                    LauncherUtil.setLayoutWeight(((MainActivity) hostActivity).firstWindow, 2.0F);
                    LauncherUtil.setLayoutWeight(((MainActivity) hostActivity).secondWindow, 0.0F);
                    // The first window is shown alone at full width, as when the second closes.
                    ((MainActivity) hostActivity).firstMaximized = false;
                    if (((MainActivity) hostActivity).firstExplorer != null) {
                        ((MainActivity) hostActivity).firstExplorer.updateMaxButton();
                    }
                }
            } else {
                ((MainActivity) hostActivity).firstWindow.setVisibility(8);
                LauncherUtil.setLayoutWeight(((MainActivity) hostActivity).firstWindow, 0.0F);
                LauncherUtil.setLayoutWeight(((MainActivity) hostActivity).secondWindow, 2.0F);
            }
            MainActivity main = (MainActivity) hostActivity;
            View firstWindow = main.firstWindow;
            // The desktop returns when both windows are GONE, or when the first is GONE and the
            // second is the INVISIBLE placeholder left by the maximize toggle. If either window
            // view is missing, the desktop is revealed unconditionally.
            if (firstWindow != null && main.secondWindow != null) {
                if (firstWindow.getVisibility() == 8 && main.secondWindow.getVisibility() == 8
                        || main.firstWindow.getVisibility() == 8 && main.secondWindow.getVisibility() == 4) {
                    LauncherUtil.revealCircularView(main.revealView, main.explorerButton.getWidth() / 2, (int) main.explorerButton.getY());
                    main.desktopView.setVisibility(0);
                    main.windowContainer.removeAllViews();
                    ((MainActivity) hostActivity).refreshTaskbar();
                }
            } else {
                LauncherUtil.revealCircularView(main.revealView, main.explorerButton.getWidth() / 2, (int) main.explorerButton.getY());
                main.desktopView.setVisibility(0);
                main.windowContainer.removeAllViews();
            }
        }
        View focus = ((MainActivity) hostActivity).focusView;
        if (focus != null) {
            focus.requestFocus();
        }
    }

    /**
     * Starts listing a document folder on a new thread. The caller supplies the generation
     * (openDocument raises it), and this method only resets the paging state under loadLock:
     * document mode on, count 0, no page loading and not cancelled. The search field is emptied
     * and the spinner shown first.
     */
    public final void loadDocument(DocumentSession document, long generation) {
        TextView search = searchField;
        if (search != null) {
            search.setText("");
        }
        synchronized (loadLock) {
            documentMode = true;
            loadedCount = 0;
            loadingMore = false;
            loadCancelled = false;
        }
        showLoading(true);
        new Thread(new DocumentLoadTask(this, document, generation, (byte) 1)).start();
    }

    /**
     * Shows the restore icon while this window is maximised and the maximise icon otherwise. Any
     * tag other than "fragment2" reads the first window's flag.
     */
    public final void updateMaxButton() {
        if (rootView != null && hostActivity instanceof MainActivity) {
            boolean second = "fragment2".equals(fragmentTag);
            Activity activity = hostActivity;
            boolean maximized = second ? ((MainActivity) activity).secondMaximized : ((MainActivity) activity).firstMaximized;
            ((ImageButton) rootView.findViewById(R.id.max_btn))
                    .setImageResource(maximized ? R.drawable.ic_wfm_restore : R.drawable.ic_wfm_maximize);
        }
    }

    /**
     * Returns explorerPrefs, which stays null until onCreateView has run. It is synchronized on
     * the fragment.
     */
    public final synchronized ContentInfoHolder getStorageProvider() {
        return explorerPrefs;
    }

    /**
     * Finds the storage root whose path occurs in the given path, checking the home folder, then
     * the SD card, then USB, and returning the first match. For example, "/storage/sdcard/DCIM"
     * with sdCardRoot "/storage/sdcard" returns sdCardRoot unless the home folder's path also
     * occurs in it. Returns null when none matches.
     */
    public final File findRootFor(String path) {
        if (path.contains(getStorageProvider().getHomeDir().getAbsolutePath())) {
            return getStorageProvider().getHomeDir();
        }
        File sd = sdCardRoot;
        if (sd != null && path.contains(sd.getAbsolutePath())) {
            return sdCardRoot;
        }
        File usb = usbRoot;
        if (usb != null && path.contains(usb.getAbsolutePath())) {
            return usbRoot;
        }
        return null;
    }

    /**
     * Sets the home-page title and icon: This PC when showThisPc is set, and Home otherwise.
     */
    public final void showHomeTitle() {
        titleText.setText(showThisPc ? R.string.shown_this_pc : R.string.wfm_home);
        int icon = showThisPc ? R.drawable.ic_fmg_title_folder : R.drawable.file_explorer_small;
        titleImage.setImageDrawable(hostActivity.getResources().getDrawable(icon, null));
        refreshUi();
    }

    /**
     * Replaces MainActivity.selectedEntries with a new list of the selected rows. File commands
     * read this list and consume its first entry, so it has to be refilled before each command.
     * adapter.entries must not be null.
     */
    public final void collectSelection() {
        ((MainActivity) hostActivity).selectedEntries = new ArrayList<>();
        for (int i = 0; i < adapter.entries.size(); i++) {
            if (((FileListEntry) adapter.entries.get(i)).isSelected()) {
                FileListEntry entry = (FileListEntry) adapter.entries.get(i);
                ((MainActivity) hostActivity).selectedEntries.add(entry);
            }
        }
    }

    /**
     * Shares the selection. A single item goes through runAction(2), which shares
     * MainActivity.selectedFile; that field is nulled first so updateSelectionTarget's result is
     * used rather than an older file. Several items become content URIs from the app's
     * FileProvider, skipping folders and document entries with no resolvable path. If nothing is
     * left, a hint toast is shown. FileProvider throws IllegalArgumentException for a file outside
     * its configured paths, which ends in an error toast.
     */
    public final void shareSelected() {
        ArrayList selected = getSelectedEntries();
        if (selected.isEmpty()) {
            ToastMaker.makeToast(hostActivity, R.string.fm_select_to_share, 0).show();
            return;
        }
        if (selected.size() == 1) {
            ((MainActivity) hostActivity).selectedFile = null;
            updateSelectionTarget();
            runAction(2, adapter.allSelected);
            return;
        }
        ArrayList uris = new ArrayList<>();
        try {
            for (Object item : selected) {
                FileListEntry entry = (FileListEntry) item;
                File file = entry.getFile();
                if (file == null && entry.getDocumentFile() != null) {
                    Uri uri = ((DocumentFileWrapper) entry.getDocumentFile()).uri;
                    String path = UriPathResolver.resolvePath(hostActivity, uri);
                    if (path != null) {
                        file = new File(path);
                    } else {
                        file = null;
                    }
                }
                if (file != null && file.isFile()) {
                    uris.add(FileProvider.getUriForFile(hostActivity, hostActivity.getPackageName() + ".fileprovider", file));
                }
            }
            if (uris.isEmpty()) {
                ToastMaker.makeToast(hostActivity, R.string.fm_select_to_share, 0).show();
                return;
            }
            Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
            intent.setType("*/*");
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
            intent.addFlags(1);
            startActivity(Intent.createChooser(intent, hostActivity.getString(R.string.share)));
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            ToastMaker.makeToast(hostActivity, R.string.fm_unable_to_share_file, 1).show();
        }
        exitSelection();
    }

    /**
     * Goes one level up after closing the search and ending selection mode. From the FTP panel, a
     * category or "/", it returns to the home page. Otherwise the parent is loaded, with the child
     * passed as the previous folder, when the current root is the USB drive or the parent is a
     * directory that is not a system file. Any other case also returns home. currentDir must be
     * non-null once the FTP and category cases are past.
     */
    public final void navigateUp() {
        if (rootView == null) {
            return;
        }
        navigating = true;
        TextView search = searchField;
        if (search != null) {
            search.setText("");
            searchField.clearFocus();
            hideKeyboard();
            closeSearchBar();
        }
        updateEmptyState(false);
        FileListAdapter listAdapter = adapter;
        // A fully selected list during a clipboard operation lowers selectionActive. The check
        // unboxes it, so it needs a non-null value.
        if (listAdapter.selectionMode && listAdapter.allSelected && selectionActive) {
            selectionActive = Boolean.FALSE;
        }
        FileListAdapter current = adapter;
        current.selectionMode = false;
        current.allSelected = false;
        current.notifyDataSetChanged();
        if (ftpLayout.getVisibility() == 0) {
            ftpLayout.setVisibility(8);
            homeScroll.setVisibility(0);
            showHomeTitle();
            navigating = false;
            return;
        }
        if (category != null) {
            showHome();
            navigating = false;
            return;
        }
        File dir = currentDir;
        if (dir.getAbsolutePath().equals("/")) {
            showHome();
            navigating = false;
            return;
        }
        File directory = currentDir;
        if (directory != null && directory.getParentFile() != null) {
            File root = currentRoot;
            if (root != null && root.equals(usbRoot)
                    || currentDir.getParentFile().isDirectory() && !LauncherUtil.isSystemFile(currentDir.getParentFile())) {
                titleText.setText(currentDir.getParentFile().getName());
                String absolutePath = currentDir.getParentFile().getAbsolutePath();
                if (absolutePath.contains("Recycle Bin")) {
                    absolutePath.split("/\\.");
                    titleImage.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.bin, null));
                } else {
                    titleImage.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.empty_file_folder, null));
                }
                if (!currentDir.getAbsolutePath().equals("/")) {
                    EditText field = searchField;
                    if (field != null && !field.getText().toString().isEmpty()) {
                        searchField.setText("");
                        hideKeyboard();
                        closeSearchBar();
                    }
                    loadDirectory(currentDir.getParentFile(), currentDir);
                }
                refreshUi();
                new Handler(Looper.getMainLooper()).postDelayed(new FileListTask(this, (byte) 1), 100L);
                return;
            }
        }
        showHome();
        navigating = false;
    }

    /**
     * Fills a drive card. The used share is (total - free) / total, clamped to 0..1, and 0.9 or
     * more selects the full styles. Progress is written in thousandths. Example: total 64 GB and
     * free 8 GB give 0.875, progress 875, the text "88%" and the normal style. A total of 0 or
     * less, as getStorageBytes returns on failure, hides the bar, the detail and the percent.
     */
    public final void bindDriveUsage(View card, long total, long free) {
        ProgressBar bar = (ProgressBar) card.findViewById(R.id.pb_drive);
        TextView detail = (TextView) card.findViewById(R.id.tv_drive_detail);
        TextView percent = (TextView) card.findViewById(R.id.tv_drive_percent);
        if (total <= 0L) {
            bar.setVisibility(8);
            detail.setVisibility(8);
            percent.setVisibility(8);
            return;
        }
        float totalSize = total;
        float used = Math.max(0.0F, Math.min(1.0F, (total - free) / totalSize));
        boolean full = used >= 0.9F;
        bar.setProgressDrawable(hostActivity.getDrawable(full ? R.drawable.fmg_drive_bar_full : R.drawable.fmg_drive_bar));
        bar.setVisibility(0);
        bar.setProgress(Math.round(1000.0F * used));
        percent.setBackgroundResource(full ? R.drawable.bg_fmg_pill_full : R.drawable.bg_fmg_pill);
        percent.setTextColor(hostActivity.getColor(full ? R.color.pch_fm_pill_full_text : R.color.pch_fm_pill_text));
        percent.setText(String.format(Locale.getDefault(), "%d%%", Integer.valueOf(Math.round(used * 100.0F))));
        percent.setVisibility(0);
        detail.setVisibility(0);
        detail.setText(hostActivity.getString(R.string.fm_free_of_total, LauncherUtil.formatFileSize(free),
                LauncherUtil.formatFileSize(total)));
    }

    /**
     * Updates the hidden-files banner and the empty-state panel. The banner needs a non-empty
     * folder listing on an API level above 29 that lies outside a granted tree.
     */
    public final void updateEmptyState(boolean empty) {
        View hiddenBar = this.hiddenFilesBar;
        if (hiddenBar != null) {
            if (!empty && this.category == null && Build.VERSION.SDK_INT > 29) {
                File dir = currentDir;
                if (dir != null && !LauncherUtil.isInSafRoot(hostActivity, dir)) {
                    this.hiddenFilesBar.setVisibility(0);
                    // A Download folder directly under the storage root offers the open_in_files
                    // action. The storage root itself only says its files are partly hidden and
                    // locked. Any other folder offers to allow access to that folder.
                    if (isDownloadsHidden(currentDir)) {
                        hiddenFilesText.setText(R.string.files_in_downloads_hidden);
                        hiddenFilesAction.setText(R.string.open_in_files);
                        hiddenFilesAction.setVisibility(0);
                        hiddenFilesAction.setOnClickListener(new FileManagerClickListener(this, (byte) 0));
                    } else {
                        File root = currentRoot;
                        boolean locked = root != null && isSameFile(currentDir, root) || isDownloadsHidden(currentDir);
                        if (locked) {
                            hiddenFilesText.setText(R.string.files_partly_hidden_locked);
                            hiddenFilesAction.setVisibility(8);
                        } else {
                            hiddenFilesText.setText(R.string.files_partly_hidden);
                            hiddenFilesAction.setText(R.string.allow_this_folder);
                            hiddenFilesAction.setVisibility(0);
                            hiddenFilesAction.setOnClickListener(new FileManagerClickListener(this, (byte) 1));
                        }
                    }
                } else {
                    this.hiddenFilesBar.setVisibility(8);
                }
            } else {
                this.hiddenFilesBar.setVisibility(8);
            }
        }
        // Empty panel, when shown. For a category, it says the category is empty, or shows a lock
        // and an open-folder action when the category is not accessible. For a folder, it says the
        // folder is empty unless the folder is restricted, meaning an API level above 29 and
        // outside a granted tree. In that case the storage root and Downloads are locked with no
        // action, and other folders get a grant-permission action.
        View state = this.emptyState;
        if (state != null && this.emptyText != null && hostActivity != null) {
            state.setVisibility(empty ? 0 : 8);
            if (empty) {
                FileCategory current = this.category;
                int lockedIcon = R.drawable.ic_wfm_lock_open;
                ImageView icon = null;
                if (current != null) {
                    View root = this.rootView;
                    if (root != null) {
                        icon = (ImageView) root.findViewById(R.id.iv_empty_state);
                    }
                    boolean accessible = current.isAccessible(hostActivity);
                    if (icon != null) {
                        icon.setImageResource(accessible ? R.drawable.ic_wfm_folder : lockedIcon);
                    }
                    this.emptyText.setText(accessible ? R.string.fmg_category_empty : R.string.fmg_access_needed);
                    TextView detail = this.emptyDetail;
                    if (accessible) {
                        detail.setVisibility(8);
                        emptyAction.setVisibility(8);
                        return;
                    }
                    detail.setText(R.string.fmg_category_hidden);
                    this.emptyDetail.setVisibility(0);
                    emptyAction.setText(R.string.fmg_open_folder);
                    emptyAction.setVisibility(0);
                    emptyAction.setOnClickListener(new CategoryClickListener(this, current, (byte) 0));
                    return;
                }
                File dir;
                boolean restricted = Build.VERSION.SDK_INT > 29 && (dir = currentDir) != null
                        && !LauncherUtil.isInSafRoot(hostActivity, dir);
                View root = this.rootView;
                if (root != null) {
                    icon = (ImageView) root.findViewById(R.id.iv_empty_state);
                }
                if (icon != null) {
                    icon.setImageResource(!restricted ? R.drawable.ic_wfm_folder : lockedIcon);
                }
                if (!restricted) {
                    this.emptyText.setText(R.string.empty_folder);
                    this.emptyDetail.setVisibility(8);
                    emptyAction.setVisibility(8);
                    return;
                }
                File rootDir = currentRoot;
                boolean locked = rootDir != null && isSameFile(currentDir, rootDir) || isDownloadsHidden(currentDir);
                TextView text = this.emptyText;
                if (locked) {
                    text.setText(R.string.folder_locked_title);
                    this.emptyDetail.setText(R.string.folder_cannot_be_opened);
                    this.emptyDetail.setVisibility(0);
                    emptyAction.setVisibility(8);
                    return;
                }
                text.setText(R.string.folder_locked_title);
                this.emptyDetail.setText(R.string.folder_needs_permission);
                this.emptyDetail.setVisibility(0);
                emptyAction.setVisibility(0);
                emptyAction.setOnClickListener(new CommandClickListener(this, (byte) 5));
            }
        }
    }

    /**
     * Consumes the back press for the innermost open element, in this order: an undocked open
     * drawer, selection mode, then the search bar. Returns false when none is open, so the caller
     * handles back.
     */
    public final boolean handleBack() {
        if (rootView != null) {
            if (drawer != null && !navDocked) {
                View panel = navPanel;
                if (panel != null && DrawerHost.isOpen(panel)) {
                    drawer.close(navPanel);
                    return true;
                }
            }
            FileListAdapter listAdapter = adapter;
            if (listAdapter != null && listAdapter.selectionMode) {
                exitSelection();
                return true;
            }
            View search = searchContainer;
            if (search != null && search.getVisibility() == 0) {
                hideSearchBar();
                return true;
            }
        }
        return false;
    }

    /**
     * Shows actions for the current selection and does nothing without one. Open, rename and
     * properties need exactly one row. In a category, cut, rename, compress, extract, shortcut and
     * delete are disabled. Extract also needs a ".zip" name, compared in Locale.ROOT lower case so
     * the locale cannot change the letters. Shortcut needs a folder outside the bin. entry is null
     * for several rows, and every use of it is guarded by single.
     */
    public final void showContextMenu(View anchor) {
        if (adapter != null) {
            ArrayList selected = getSelectedEntries();
            if (!selected.isEmpty()) {
                updateSelectionTarget();
                boolean single = selected.size() == 1;
                FileListEntry entry;
                if (single) {
                    entry = (FileListEntry) selected.get(0);
                } else {
                    entry = null;
                }
                boolean inBin = isInRecycleBin();
                boolean inCategory = isContentShown() && category != null;
                boolean editable = !inCategory;
                ArrayList actions = new ArrayList<>();
                if (single) {
                    actions.add(new MenuAction(R.drawable.ic_wfm_open, getString(R.string.wfm_open),
                            new IconLoadTask2(this, entry, (byte) 6)));
                }
                MenuAction cut = new MenuAction(R.drawable.ic_wfm_cut, getString(R.string.cut), new FileListTask(this, (byte) 15));
                cut.enabled = editable;
                cut.dividerBefore = true;
                actions.add(cut);
                actions.add(new MenuAction(R.drawable.ic_wfm_copy, getString(R.string.wfm_copy), new FileListTask(this, (byte) 17)));
                MenuAction rename = new MenuAction(R.drawable.ic_wfm_rename, getString(R.string.rename),
                        new FileListTask(this, (byte) 18));
                rename.enabled = single && !inCategory;
                actions.add(rename);
                actions.add(new MenuAction(R.drawable.ic_wfm_share, getString(R.string.share), new FileListTask(this, (byte) 19)));
                MenuAction compress = new MenuAction(R.drawable.ic_wfm_zip, getString(R.string.wfm_compress_zip),
                        new FileListTask(this, (byte) 20));
                compress.enabled = editable;
                compress.dividerBefore = true;
                actions.add(compress);
                MenuAction extract = new MenuAction(R.drawable.ic_wfm_unzip, getString(R.string.wfm_extract_all),
                        new FileListTask(this, (byte) 21));
                extract.enabled = !inCategory && single
                        && String.valueOf(entry.getName()).toLowerCase(Locale.ROOT).endsWith(".zip");
                actions.add(extract);
                MenuAction shortcut = new MenuAction(R.drawable.ic_wfm_shortcut, getString(R.string.create_shortcut),
                        new FileListTask(this, (byte) 22));
                shortcut.enabled = single && entry.isDirectory() && !inBin && !inCategory;
                actions.add(shortcut);
                MenuAction properties = new MenuAction(R.drawable.ic_wfm_info, getString(R.string.properties),
                        new FileListTask(this, (byte) 23));
                properties.enabled = single;
                actions.add(properties);
                boolean allSelected = isAllSelected();
                MenuAction selectAll = new MenuAction(R.drawable.ic_wfm_select_all,
                        getString(allSelected ? R.string.unselect_all : R.string.select_all),
                        new FileListAction(this, allSelected, (byte) 0));
                selectAll.dividerBefore = true;
                actions.add(selectAll);
                MenuAction delete = new MenuAction(R.drawable.ic_wfm_delete,
                        getString(inBin ? R.string.wfm_delete_permanently : R.string.delete), new FileListTask(this, (byte) 13));
                delete.enabled = editable;
                delete.destructive = true;
                delete.dividerBefore = true;
                actions.add(delete);
                String title;
                if (single) {
                    title = entry.getName();
                } else {
                    title = getString(R.string.wfm_selected, Integer.valueOf(selected.size()));
                }
                // Wide layouts show a popup at a visible anchor. Otherwise the same actions go
                // into a bottom sheet, which is built only while the activity is alive. Both
                // routes run the same dismiss task.
                if (wideLayout && anchor != null && anchor.isShown()) {
                    PopupMenus.show(hostActivity, anchor, actions, new FileListTask(this, (byte) 14));
                    return;
                }
                Activity activity = hostActivity;
                FileListTask onDismiss = new FileListTask(this, (byte) 14);
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && !actions.isEmpty()) {
                    // The sheet is a vertical column: a centred 36 by 4 dp handle, an optional
                    // bold single-line title ellipsised in the middle so both ends of a long name
                    // stay visible, and a divider at least 1 px tall. The action list follows and
                    // closes the sheet through SheetDismissAction.
                    BottomSheetDialog sheet = new BottomSheetDialog(activity, R.style.WfmBottomSheet);
                    LinearLayout layout = new LinearLayout(activity);
                    layout.setOrientation(1);
                    layout.setBackgroundResource(R.drawable.bg_wfm_sheet);
                    layout.setPadding(0, PopupMenus.dp(activity, 10.0F), 0, PopupMenus.dp(activity, 16.0F));
                    View handle = new View(activity);
                    handle.setBackgroundResource(R.drawable.bg_wfm_sheet_handle);
                    LinearLayout.LayoutParams handleParams = new LinearLayout.LayoutParams(PopupMenus.dp(activity, 36.0F),
                            PopupMenus.dp(activity, 4.0F));
                    handleParams.gravity = 1;
                    handleParams.bottomMargin = PopupMenus.dp(activity, 8.0F);
                    layout.addView(handle, handleParams);
                    if (title != null && !title.isEmpty()) {
                        TextView header = new TextView(activity);
                        header.setText(title);
                        header.setTextColor(activity.getColor(R.color.wfm_text));
                        header.setTextSize(17.0F);
                        header.setTypeface(header.getTypeface(), 1);
                        header.setSingleLine(true);
                        header.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                        header.setPadding(PopupMenus.dp(activity, 24.0F), PopupMenus.dp(activity, 8.0F),
                                PopupMenus.dp(activity, 24.0F), PopupMenus.dp(activity, 12.0F));
                        layout.addView(header);
                        View line = new View(activity);
                        line.setBackgroundColor(activity.getColor(R.color.wfm_line));
                        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(-1,
                                Math.max(1, PopupMenus.dp(activity, 1.0F)));
                        lineParams.bottomMargin = PopupMenus.dp(activity, 6.0F);
                        layout.addView(line, lineParams);
                    }
                    layout.addView(PopupMenus.buildList(activity, actions, new SheetDismissAction(sheet, (byte) 28)));
                    // Wrapped in a ScrollView with over-scroll off (mode 2), so long menus scroll
                    // inside the sheet.
                    ScrollView scroll = new ScrollView(activity);
                    scroll.setOverScrollMode(2);
                    scroll.setVerticalScrollBarEnabled(false);
                    scroll.addView(layout);
                    sheet.setContentView(scroll);
                    sheet.setOnDismissListener(new DismissListener(onDismiss, (byte) 11));
                    sheet.setOnShowListener(new SheetShowListener(sheet, (byte) 2));
                    sheet.show();
                }
            }
        }
    }

    /**
     * Hides the soft keyboard using the focused view's window token, or the decor view's token
     * when nothing has focus. It is skipped while the activity is finishing or destroyed, and any
     * Throwable is logged rather than thrown.
     */
    public final void hideKeyboard() {
        try {
            Activity activity = hostActivity;
            if (activity != null && !activity.isFinishing() && !hostActivity.isDestroyed()) {
                View currentFocus = hostActivity.getCurrentFocus();
                if (currentFocus == null && hostActivity.getWindow() != null) {
                    currentFocus = hostActivity.getWindow().getDecorView();
                }
                if (currentFocus != null && currentFocus.getWindowToken() != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) hostActivity.getSystemService("input_method");
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }
                }
            }
        } catch (Throwable e) {
            Logger3.logError("FileListFragment", e);
        }
    }

    /**
     * Shows the file list and hides the home page and FTP panel. Does nothing before the views
     * exist.
     */
    public final void showListLayout() {
        if (listLayout == null) {
            return;
        }
        homeScroll.setVisibility(8);
        ftpLayout.setVisibility(8);
        listLayout.setVisibility(0);
    }

    /**
     * Stores the shared clipboard: the first file, plus a copy of the remaining
     * MainActivity.selectedEntries, which callers have already trimmed of that file. Both explorer
     * windows then refresh their command bars, so paste becomes available in either.
     */
    public final void storeClipboard(File file, boolean cut) {
        hasClip = file != null;
        clipIsCut = cut;
        clipFile = file;
        ArrayList clip = clipEntries;
        clip.clear();
        ArrayList selected = ((MainActivity) hostActivity).selectedEntries;
        if (selected != null) {
            clip.addAll(selected);
        }
        MainActivity main = (MainActivity) hostActivity;
        FileListFragment first = main.firstExplorer;
        if (first != null) {
            first.updateCommandBar();
        }
        FileListFragment second = main.secondExplorer;
        if (second != null) {
            second.updateCommandBar();
        }
    }

    /**
     * Showing the spinner hides the empty panel so the two never overlap. Hiding the spinner
     * leaves the empty panel for updateEmptyState to decide.
     */
    public final void showLoading(boolean show) {
        View loading = this.loadingView;
        if (loading != null) {
            loading.setVisibility(show ? 0 : 8);
            if (show) {
                View state = this.emptyState;
                if (state != null) {
                    state.setVisibility(8);
                }
            }
        }
    }

    /**
     * True when the home page scroll view is visible. onClick ignores the up button in that case.
     */
    public final boolean isListShown() {
        View view = homeScroll;
        return view != null && view.getVisibility() == 0;
    }

    /**
     * Offers a path prompt for plain folder listings only, prefilled with the current path and the
     * cursor at its end.
     */
    public final void showGotoPathDialog() {
        if (isContentShown() && currentDir != null && category == null) {
            View view = hostActivity.getLayoutInflater().inflate(R.layout.wfm_dialog_name_field, null);
            EditText text = (EditText) view.findViewById(R.id.et_userName);
            text.setText(currentDir.getAbsolutePath());
            text.setSelection(text.getText().length());
            AlertDialogBuilder builder = new AlertDialogBuilder(new ThemeContextWrapper(hostActivity, R.style.AlertDialogWfm));
            String title = getString(R.string.goto_path);
            DialogParams params = (DialogParams) builder.params;
            params.title = title;
            params.view = view;
            builder.setPositiveButton(android.R.string.ok, new GotoPathListener(this, text, (byte) 3));
            builder.setNegativeButton(android.R.string.cancel, new CancelListener(this, (byte) 5));
            Dialog dialog = builder.create();
            dialog.setOnDismissListener(new DismissListener(this, (byte) 0));
            dialog.show();
        }
    }

    /**
     * True for a folder named Environment.DIRECTORY_DOWNLOADS whose parent is the current storage
     * root or the primary external storage directory. updateEmptyState treats such a folder as
     * locked.
     */
    public final boolean isDownloadsHidden(File file) {
        if (file != null && Environment.DIRECTORY_DOWNLOADS.equals(file.getName())) {
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                File root = currentRoot;
                if (root != null && isSameFile(parentFile, root)
                        || isSameFile(parentFile, Environment.getExternalStorageDirectory())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sort popup. Field codes are 1 for name, 2 for modified time and 3 for size, and any other
     * value is sent as "name". The direction comes from "sort.dir" with default "asc", so any
     * other stored value counts as descending. Field items carry the current direction and
     * direction items carry the current field name, so each choice changes one setting and keeps
     * the other. An anchor that is not on screen is replaced by the overflow button.
     */
    public final void showSortMenu(View anchor) {
        int field = getStorageProvider().getSortField();
        boolean descending = !"asc"
                .equalsIgnoreCase(PreferenceManager.getDefaultSharedPreferences((Activity) getStorageProvider().host)
                        .getString("sort.dir", "asc"));
        String fieldName;
        if (field == 2) {
            fieldName = "mtime";
        } else if (field == 3) {
            fieldName = "size";
        } else {
            fieldName = "name";
        }
        ArrayList actions = new ArrayList<>();
        MenuAction byName = new MenuAction(R.drawable.ic_wfm_text, getString(R.string.wfm_sort_name),
                new FileListAction(this, descending, (byte) 2));
        byName.checked = field == 1;
        actions.add(byName);
        MenuAction byModified = new MenuAction(R.drawable.ic_wfm_schedule, getString(R.string.wfm_sort_modified),
                new FileListAction(this, descending, (byte) 3));
        byModified.checked = field == 2;
        actions.add(byModified);
        MenuAction bySize = new MenuAction(R.drawable.ic_wfm_size, getString(R.string.wfm_sort_size),
                new FileListAction(this, descending, (byte) 4));
        bySize.checked = field == 3;
        actions.add(bySize);
        MenuAction ascending = new MenuAction(R.drawable.ic_wfm_up, getString(R.string.wfm_ascending),
                new SortAction(this, fieldName, (byte) 2));
        ascending.checked = !descending;
        ascending.dividerBefore = true;
        actions.add(ascending);
        MenuAction descendingAction = new MenuAction(R.drawable.ic_wfm_down, getString(R.string.wfm_descending),
                new SortAction(this, fieldName, (byte) 3));
        descendingAction.checked = descending;
        actions.add(descendingAction);
        PopupMenus.show(hostActivity, !anchor.isShown() ? rootView.findViewById(R.id.cmd_more) : anchor, actions,
                new FileListTask(this, (byte) 27));
    }

    /**
     * True when the file list layout is visible.
     */
    public final boolean isContentShown() {
        View view = listLayout;
        return view != null && view.getVisibility() == 0;
    }

    /**
     * View popup. Grid and details are checked according to listMode, and the hidden-items item
     * receives the current setting to flip.
     */
    public final void showViewMenu(View anchor) {
        boolean showHidden = getStorageProvider().isShowHidden();
        ArrayList actions = new ArrayList<>();
        MenuAction large = new MenuAction(R.drawable.ic_wfm_view_grid, getString(R.string.wfm_large_icons),
                new FileListTask(this, (byte) 24));
        large.checked = !listMode;
        actions.add(large);
        MenuAction details = new MenuAction(R.drawable.ic_wfm_view_list, getString(R.string.wfm_details),
                new FileListTask(this, (byte) 25));
        details.checked = listMode;
        actions.add(details);
        MenuAction hidden = new MenuAction(R.drawable.ic_wfm_eye, getString(R.string.wfm_hidden_items),
                new FileListAction(this, showHidden, (byte) 1));
        hidden.checked = showHidden;
        hidden.dividerBefore = true;
        actions.add(hidden);
        PopupMenus.show(hostActivity, !anchor.isShown() ? rootView.findViewById(R.id.cmd_more) : anchor, actions,
                new FileListTask(this, (byte) 27));
    }

    /**
     * Sorts in place with the stored field and direction (1 ascending, -1 descending). Lists
     * shorter than two, or a missing provider, are left alone. Collections.sort throws
     * IllegalArgumentException when the comparator breaks its contract; that is logged instead of
     * crashing.
     */
    public final void sortEntries(ArrayList list) {
        if (list != null && list.size() >= 2 && getStorageProvider() != null) {
            int field = getStorageProvider().getSortField();
            int direction = "asc"
                    .equalsIgnoreCase(PreferenceManager.getDefaultSharedPreferences((Activity) getStorageProvider().host)
                            .getString("sort.dir", "asc")) ? 1 : -1;
            try {
                FileListComparator comparator = new FileListComparator();
                comparator.sortType = field;
                comparator.sortOrder = direction;
                Collections.sort(list, comparator);
            } catch (IllegalArgumentException e) {
                Log.w("r02", "Could not sort the folder", e);
            }
        }
    }

    /**
     * Details mode is one column. Grid mode fits tiles into the content frame width, or the screen
     * width before layout, minus 12 dp, with at least 2 columns. Example: a width of 1080 px at
     * density 2.75 gives 1080 - 33 = 1047, and with a 264 px minimum tile that is 3.96, truncated
     * to 3.
     */
    public final int getSpanCount() {
        if (listMode) {
            return 1;
        }
        View frame = this.contentFrame;
        float width = frame != null && frame.getWidth() > 0 ? this.contentFrame.getWidth()
                : hostActivity.getResources().getDisplayMetrics().widthPixels;
        float tile = getResources().getDimension(R.dimen.wfm_grid_tile_min);
        return Math.max(2, (int) ((width - dp(12.0F)) / tile));
    }

    /**
     * True only for a folder listing (not a category) that lies in the recycle bin.
     */
    public final boolean isInRecycleBin() {
        if (isContentShown() && category == null) {
            File dir = currentDir;
            if (dir != null && isRecycleBinPath(dir)) {
                return true;
            }
        }
        return false;
    }

    /**
     * With exactly one row selected, records it as MainActivity.selectedEntry and its file as
     * selectedFile, resolving a document entry to a real path. When that path cannot be resolved,
     * selectedFile keeps its old value, which is why renameSelected and shareSelected null it
     * first. Other selection sizes change nothing.
     */
    public final void updateSelectionTarget() {
        ArrayList selected = getSelectedEntries();
        if (selected.size() == 1 && hostActivity instanceof MainActivity) {
            FileListEntry entry = (FileListEntry) selected.get(0);
            ((MainActivity) hostActivity).selectedEntry = entry;
            if (entry.getFile() != null) {
                ((MainActivity) hostActivity).selectedFile = entry.getFile();
                return;
            }
            if (entry.getDocumentFile() != null) {
                Uri uri = ((DocumentFileWrapper) entry.getDocumentFile()).uri;
                String path = UriPathResolver.resolvePath(hostActivity, uri);
                if (path != null) {
                    ((MainActivity) hostActivity).selectedFile = new File(path);
                }
            }
        }
    }

    /**
     * Starts listing a folder while the fragment is attached. A folder is accepted only with a
     * known currentRoot, and only when it is a directory (or, on USB, anything but the drive's
     * parent) and is not a system file (unless on USB or it is the bin itself). Anything else
     * hides the spinner and shows the home page. That is the result while currentRoot is still
     * null.
     */
    public final void loadDirectory(File dir, File previous) {
        Activity activity = getActivity();
        if (isAdded() && activity != null) {
            if (dir != null && currentRoot != null
                    && (dir.isDirectory() || currentRoot.equals(usbRoot) && !dir.equals(usbRoot.getParentFile()))
                    && (!LauncherUtil.isSystemFile(dir) || currentRoot.equals(usbRoot)
                    || dir.getAbsolutePath().equals(LauncherUtil.getRecycleBinDir().getAbsolutePath()))) {
                category = null;
                if (previous != null) {
                    new File(previous.getAbsolutePath());
                }
                // Each accepted load raises the generation under loadLock and passes it to its
                // task, so any load started later outdates this one.
                long generation;
                synchronized (loadLock) {
                    generation = loadGeneration + 1L;
                    loadGeneration = generation;
                }
                TextView search = searchField;
                if (search != null) {
                    search.setText("");
                }
                showLoading(true);
                scheduleRefresh();
                // On API 29 and below, off USB, the folder is listed with DirectoryListingTask.
                // Otherwise currentDir is set immediately and DirectoryLoadTask runs on the thread
                // pool.
                if (Build.VERSION.SDK_INT <= 29 && !currentRoot.equals(usbRoot)) {
                    new DirectoryListingTask(this, getActivity(), generation)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new File[]{dir});
                    return;
                }
                currentDir = dir;
                Activity host = hostActivity;
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new DirectoryLoadTask(this, dir, host, generation));
                return;
            }
            showLoading(false);
            showHome();
        }
    }

    /**
     * Flips one row. Protected rows can be deselected but not selected. When the last selected row
     * is cleared, selection mode ends; otherwise only that row is redrawn and the single-selection
     * target is refreshed.
     */
    public final void toggleSelection(int position) {
        FileListAdapter listAdapter = adapter;
        if (listAdapter != null && position >= 0 && position < listAdapter.entries.size()) {
            FileListEntry entry = (FileListEntry) adapter.entries.get(position);
            if (entry.isSelected() || !entry.isProtected()) {
                entry.setIsSelected(!entry.isSelected());
                adapter.allSelected = isAllSelected();
                if (getSelectedEntries().isEmpty()) {
                    exitSelection();
                    return;
                }
                updateSelectionTarget();
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Adds every file under the document folder depth-first, recursing into each child that is not
     * a file. A null document adds nothing.
     */
    public final void collectDocuments(DocumentSession document) {
        if (document != null) {
            for (DocumentSession child : document.listFiles()) {
                if (child.isFile()) {
                    FileListEntry entry = new FileListEntry(child);
                    collectedEntries.add(entry);
                } else {
                    collectDocuments(child);
                }
            }
        }
    }

    /**
     * Copy counterpart of cutSelected, using clipboard mode 0, isCut FALSE and the copy toasts.
     * Here an empty selection ends selection mode and also clears the row flags.
     */
    public final void copySelected() {
        updateSelectionTarget();
        collectSelection();
        ArrayList selected = ((MainActivity) hostActivity).selectedEntries;
        if (selected != null && selected.size() > 0) {
            selectionActive = Boolean.TRUE;
            if (((MainActivity) hostActivity).selectedEntries.isEmpty()) {
                return;
            }
            isCut = Boolean.FALSE;
            File file = getClipFile();
            if (file == null) {
                ToastMaker.makeToastText(hostActivity, getString(R.string.something_went_wrong), 0).show();
                return;
            }
            ((MainActivity) hostActivity).selectedEntries.remove(0);
            boolean empty = ((MainActivity) hostActivity).selectedEntries.isEmpty();
            Activity activity = hostActivity;
            LauncherUtil.setClipboard(file, 0);
            String message = !empty ? activity.getString(R.string.multi_copied_toast)
                    : activity.getString(R.string.copied_toast, file.getName());
            ToastMaker.makeToastText(activity.getApplicationContext(), message, 0).show();
            activity.invalidateOptionsMenu();
            storeClipboard(file, false);
            adapter.selectionMode = false;
            clearAllSelected();
            adapter.notifyDataSetChanged();
            return;
        }
        ToastMaker.makeToast(getActivity(), R.string.fm_select_to_copy, 1).show();
        exitSelection();
    }

    /**
     * Adds every regular file under dir and recurses into the other entries. listFiles returns
     * null for a folder it cannot read, and that folder is skipped.
     */
    public final void collectFiles(File dir) {
        if (dir != null && dir.listFiles() != null) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File child : files) {
                    if (child.isFile()) {
                        FileListEntry entry = new FileListEntry(child.getAbsolutePath());
                        collectedEntries.add(entry);
                    } else {
                        collectFiles(child);
                    }
                }
            }
        }
    }

    /**
     * Closes an open search when the list is not showing, since search applies only to the list,
     * then schedules a single refresh.
     */
    public final void refreshUi() {
        View list = listLayout;
        if (list != null && list.getVisibility() != 0) {
            View search = searchContainer;
            if (search != null && search.getVisibility() == 0) {
                hideSearchBar();
            }
        }
        scheduleRefresh();
    }

    /**
     * Loads the banner into the given layout once the ad library has been initialised.
     */
    public final void loadBannerAd(LinearLayout layout) {
        if (!FileExplorerApp.adsInitialized) {
            // Ads SDK not ready yet: retry once it has finished initialising.
            FileExplorerApp.removeInitListener(adInitCallback);
            // Weak references keep the app-wide listener from holding this fragment and its layout
            // after they are destroyed. Only one callback is registered at a time because the
            // previous one is removed first.
            WeakReference fragmentRef = new WeakReference<>(this);
            WeakReference layoutRef = new WeakReference<>(layout);
            FileExplorerApp.addInitListener(adInitCallback = new IconLoadTask2(fragmentRef, layoutRef, (byte) 5));
            return;
        }
        // Ready: the container is shown, a new banner with the configured unit id is added, an ad
        // is requested and the result is listened for.
        layout.setVisibility(0);
        (this.adView = new BannerView(hostActivity)).setAdUnitId(hostActivity.getString(R.string.banner_ad_unit_id));
        layout.addView(this.adView);
        BannerView banner = this.adView;
        BannerRequestBuilder requestBuilder = new BannerRequestBuilder((byte) 1);
        LauncherUtil.loadBannerAd(banner, new BannerRequest(requestBuilder), hostActivity);
        this.adView.setAdListener(new BannerAdListener(this, layout));
    }

    /**
     * Starts the next page of document children. It is refused for an outdated generation, outside
     * document mode, while a page is loading, after cancellation, or while there are no children
     * yet. loadingMore is set in the same lock as the checks, so two calls cannot both pass.
     */
    public final void loadMoreDocuments(long generation) {
        synchronized (loadLock) {
            if (generation != loadGeneration || !documentMode || loadingMore || loadCancelled || documentChildren == null) {
                return;
            }
            loadingMore = true;
        }
        new Thread(new LoadMoreTask(this, generation, (byte) 0)).start();
    }

    /**
     * On API levels above 29, a folder outside a granted tree first needs access. "cut" is
     * recorded, currentRoot is resolved if unknown, and a picker opens with request code 21, using
     * the internal variant when the root is the home folder. In every other case, including no
     * matching root, the cut happens at once.
     */
    public final void cutOperation() {
        updateSelectionTarget();
        if (Build.VERSION.SDK_INT > 29) {
            File dir = currentDir;
            if (dir != null && !LauncherUtil.isInSafRoot(hostActivity, dir)) {
                pendingAction = "cut";
                File root = currentRoot;
                if (root == null) {
                    root = findRootFor(currentDir.getAbsolutePath());
                    currentRoot = root;
                }
                if (root != null) {
                    boolean internal = root.equals(getStorageProvider().getHomeDir());
                    Activity activity = hostActivity;
                    File pickerRoot = currentRoot;
                    if (internal) {
                        LauncherUtil.openInternalFolderPicker(activity, pickerRoot, currentDir.getAbsolutePath(), 21);
                        return;
                    }
                    LauncherUtil.openFolderPicker(activity, pickerRoot, currentDir.getAbsolutePath(), 21);
                    return;
                }
            }
        }
        cutSelected();
    }

    /**
     * Deletes the selection. In the bin, entries are deleted for good after a confirmation.
     * Elsewhere they are moved to the bin, unless the bin folder itself is the only selection. On
     * API levels above 29, a folder outside a granted tree collects the selection, records
     * "delete" and opens a picker with code 21. On older levels with secondary storage, items on
     * the SD card need SD access first: through a picker above API 28, or requestSdCardAccess
     * below.
     */
    public final void deleteOperation() {
        updateSelectionTarget();
        selectionActive = Boolean.FALSE;
        File dir = currentDir;
        if (dir == null) {
            return;
        }
        String absolutePath = dir.getAbsolutePath();
        if (currentRoot == null) {
            currentRoot = findRootFor(absolutePath);
        }
        int sdk = Build.VERSION.SDK_INT;
        if (sdk > 29) {
            if (!LauncherUtil.isInSafRoot(hostActivity, currentDir) && currentRoot != null) {
                collectSelection();
                pendingAction = "delete";
                boolean internal = currentRoot.equals(getStorageProvider().getHomeDir());
                Activity activity = hostActivity;
                File root = currentRoot;
                if (internal) {
                    LauncherUtil.openInternalFolderPicker(activity, root, currentDir.getAbsolutePath(), 21);
                } else {
                    LauncherUtil.openFolderPicker(activity, root, currentDir.getAbsolutePath(), 21);
                }
            } else if (absolutePath.contains("Recycle Bin")) {
                deleteFromRecycleBin();
            } else {
                collectSelection();
                if (((MainActivity) hostActivity).selectedEntries.size() == 1
                        && ((FileListEntry) ((MainActivity) hostActivity).selectedEntries.get(0)).getName().equals("Recycle Bin")) {
                    ToastMaker.makeToast(getActivity(), R.string.fm_bin_cannot_delete, 0).show();
                    return;
                }
                moveToRecycleBin();
            }
        } else if (absolutePath.contains("Recycle Bin")) {
            deleteFromRecycleBin();
        } else {
            collectSelection();
            if (((MainActivity) hostActivity).selectedEntries.size() == 1
                    && ((FileListEntry) ((MainActivity) hostActivity).selectedEntries.get(0)).getName().equals("Recycle Bin")) {
                ToastMaker.makeToast(getActivity(), R.string.fm_bin_cannot_delete, 0).show();
                return;
            }
            boolean sdPresent = LauncherUtil.hasSecondaryStorage(hostActivity);
            Activity activity = hostActivity;
            if (sdPresent) {
                ArrayList selected = ((MainActivity) activity).selectedEntries;
                if (selected != null && !selected.isEmpty()) {
                    if (!LauncherUtil.isOnSdCard(hostActivity, currentDir, sdCardRoot)) {
                        moveToRecycleBin();
                    } else {
                        pendingAction = "delete";
                        if (!LauncherUtil.isInSafRoot(hostActivity, currentDir)) {
                            Activity host = hostActivity;
                            File sd = sdCardRoot;
                            if (sdk > 28) {
                                LauncherUtil.openFolderPicker(host, sd, currentDir.getAbsolutePath(), 21);
                            } else {
                                LauncherUtil.requestSdCardAccess(host, sd);
                            }
                        } else {
                            FileListAdapter listAdapter = adapter;
                            listAdapter.selectionMode = false;
                            listAdapter.notifyDataSetChanged();
                            resumePendingAction();
                        }
                    }
                }
            } else {
                ArrayList selected = ((MainActivity) activity).selectedEntries;
                if (selected != null && !selected.isEmpty()) {
                    moveToRecycleBin();
                } else {
                    FileListAdapter listAdapter = adapter;
                    listAdapter.selectionMode = false;
                    listAdapter.notifyDataSetChanged();
                }
            }
        }
        // exitSelection clears only the adapter rows. MainActivity.selectedEntries keeps the
        // collected list, which resumePendingAction uses after the picker returns.
        exitSelection();
    }

    public final void runAction(int action, boolean allSelected) {
        switch (action) {
            // Case 0: outside a granted tree on an API level above 29, a picker with request code
            // 59 opens at the current root, or nothing happens without one. Otherwise a copy of
            // the collected selection goes to TaskRunner4 on a new thread, so later changes to
            // MainActivity's list do not reach it.
            case 0: {
                File dir = currentDir;
                if (dir != null) {
                    if (Build.VERSION.SDK_INT > 29 && !LauncherUtil.isInSafRoot(hostActivity, dir)) {
                        File root = currentRoot;
                        if (root != null) {
                            boolean internal = root.equals(getStorageProvider().getHomeDir());
                            Activity activity = hostActivity;
                            File pickerRoot = currentRoot;
                            if (internal) {
                                LauncherUtil.openInternalFolderPicker(activity, pickerRoot, currentDir.getAbsolutePath(), 59);
                                return;
                            }
                            LauncherUtil.openFolderPicker(activity, pickerRoot, currentDir.getAbsolutePath(), 59);
                        }
                        break;
                    }
                    collectSelection();
                    ArrayList selected = ((MainActivity) hostActivity).selectedEntries == null ? new ArrayList<>()
                            : new ArrayList<>(((MainActivity) hostActivity).selectedEntries);
                    new Thread(new TaskRunner4((byte) 7, this, selected, false)).start();
                    return;
                }
                ToastMaker.makeToastText(hostActivity, getString(R.string.something_went_wrong), 0).show();
                return;
            }
            // Case 1 applies the same access check. Then exactly one selected entry is unzipped
            // into currentDir by UnzipTask, and any other count gets a hint toast. The folder
            // reload and the end of selection mode follow immediately.
            case 1: {
                File dir = currentDir;
                if (dir != null) {
                    if (Build.VERSION.SDK_INT > 29 && !LauncherUtil.isInSafRoot(hostActivity, dir)) {
                        File root = currentRoot;
                        if (root != null) {
                            boolean internal = root.equals(getStorageProvider().getHomeDir());
                            Activity activity = hostActivity;
                            File pickerRoot = currentRoot;
                            if (internal) {
                                LauncherUtil.openInternalFolderPicker(activity, pickerRoot, currentDir.getAbsolutePath(), 59);
                                return;
                            }
                            LauncherUtil.openFolderPicker(activity, pickerRoot, currentDir.getAbsolutePath(), 59);
                            return;
                        }
                        break;
                    }
                    collectSelection();
                    int size = ((MainActivity) hostActivity).selectedEntries.size();
                    Activity activity = hostActivity;
                    if (size == 1) {
                        if (((MainActivity) activity).selectedEntries.get(0) != null) {
                            new UnzipTask(this, (FileListEntry) ((MainActivity) hostActivity).selectedEntries.get(0))
                                    .execute(new File[]{currentDir});
                        }
                    } else {
                        ToastMaker.makeToast(activity, R.string.fm_select_to_unzip, 0).show();
                    }
                    loadDirectory(currentDir, null);
                    FileListAdapter listAdapter = adapter;
                    listAdapter.selectionMode = false;
                    listAdapter.notifyDataSetChanged();
                    return;
                }
                ToastMaker.makeToastText(hostActivity, getString(R.string.something_went_wrong), 0).show();
                return;
            }
            case 2:
                try {
                    Activity activity = hostActivity;
                    if (((MainActivity) activity).selectedFile != null) {
                        Intent intent = new Intent("android.intent.action.SEND");
                        String extension = MimeTypeMap.getFileExtensionFromUrl(
                                Uri.fromFile(((MainActivity) hostActivity).selectedFile).toString());
                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
                        intent.setType(mimeType == null ? "*/*" : mimeType);
                        intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(hostActivity,
                                hostActivity.getPackageName() + ".fileprovider", ((MainActivity) hostActivity).selectedFile));
                        startActivity(Intent.createChooser(intent, hostActivity.getString(R.string.share)));
                    } else {
                        ToastMaker.makeToast(activity, R.string.fm_select_to_share, 0).show();
                    }
                } catch (IllegalArgumentException e) {
                    ToastMaker.makeToast(hostActivity, R.string.fm_unable_to_share_file, 1).show();
                }
                clearSelection();
                selectionActive = Boolean.FALSE;
                adapter.notifyDataSetChanged();
                updateCommandBar();
                return;
            // Case 3 puts a shortcut for the selected folder on the desktop page currently shown.
            // Files and unresolvable documents get a hint toast instead.
            case 3: {
                Activity activity = hostActivity;
                FileListEntry entry = ((MainActivity) activity).selectedEntry;
                if (entry != null) {
                    File entryFile = entry.getFile();
                    Activity host = hostActivity;
                    File target;
                    if (entryFile != null) {
                        target = ((MainActivity) host).selectedEntry.getFile();
                    } else {
                        Uri uri = ((DocumentFileWrapper) ((MainActivity) host).selectedEntry.getDocumentFile()).uri;
                        String path = UriPathResolver.resolvePath(hostActivity, uri);
                        if (path != null) {
                            target = new File(path);
                        } else {
                            target = null;
                        }
                    }
                    if (target != null && target.isDirectory()) {
                        ((MainActivity) hostActivity).addDesktopItem(new ViewItem(target.getName(), "FileFolderIcon", "dir_icon",
                                target.getAbsolutePath(), ((MainActivity) hostActivity).desktopPager.getCurrentItem()), null);
                    } else {
                        ToastMaker.makeToast(hostActivity, R.string.fm_select_for_shortcut, 1).show();
                    }
                } else {
                    ToastMaker.makeToast(activity, R.string.fm_select_for_shortcut, 1).show();
                }
                adapter.selectionMode = false;
                for (int i = 0; i < adapter.entries.size(); i++) {
                    ((FileListEntry) adapter.entries.get(i)).setIsSelected(false);
                }
                selectionActive = Boolean.FALSE;
                adapter.notifyDataSetChanged();
                updateCommandBar();
                return;
            }
            // Case 4 switches between every row selected, protected ones included, and none
            // selected.
            case 4: {
                FileListAdapter listAdapter = adapter;
                if (!allSelected) {
                    listAdapter.selectionMode = true;
                    listAdapter.allSelected = true;
                    selectionActive = Boolean.TRUE;
                    for (int i = 0; i < adapter.entries.size(); i++) {
                        ((FileListEntry) adapter.entries.get(i)).setIsSelected(true);
                    }
                } else {
                    listAdapter.selectionMode = false;
                    listAdapter.allSelected = false;
                    selectionActive = Boolean.FALSE;
                    for (int i = 0; i < adapter.entries.size(); i++) {
                        ((FileListEntry) adapter.entries.get(i)).setIsSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();
                updateCommandBar();
                return;
            }
            case 5:
                setListMode(!listMode);
                return;
            // Case 6 requests access with code 59 outside a granted tree, and otherwise reports
            // that everything is already shown.
            case 6: {
                File dir = currentDir;
                if (dir != null) {
                    if (!LauncherUtil.isInSafRoot(hostActivity, dir)) {
                        File root = currentRoot;
                        if (root != null) {
                            boolean internal = root.equals(getStorageProvider().getHomeDir());
                            Activity activity = hostActivity;
                            File pickerRoot = currentRoot;
                            if (internal) {
                                LauncherUtil.openInternalFolderPicker(activity, pickerRoot, currentDir.getAbsolutePath(), 59);
                                return;
                            }
                            LauncherUtil.openFolderPicker(activity, pickerRoot, currentDir.getAbsolutePath(), 59);
                            return;
                        }
                        break;
                    }
                    ToastMaker.makeToast(hostActivity, R.string.fm_already_showing_all, 1).show();
                    return;
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Bins the first selected entry's file, with the clipboard set to it in cut mode, into
     * recycleBinDir. The bin folder itself, named with or without a leading dot, and an entry with
     * no path are skipped and reported through onComplete.
     */
    public final void moveToRecycleBin() {
        recycleBinDir = LauncherUtil.getRecycleBinDir();
        if (((MainActivity) hostActivity).selectedEntries.isEmpty()) {
            return;
        }
        File file = getClipFile();
        ((MainActivity) hostActivity).selectedEntries.remove(0);
        // A null file counts as the hidden bin name too, so the name checks below never see null.
        boolean hiddenBin = file == null || file.getName().equals(".Recycle Bin");
        RecycleCallback callback = recycleCallback;
        if (!hiddenBin && !file.getName().equals("Recycle Bin")) {
            LauncherUtil.setClipboard(file, 1);
            // The file is set as a cut clip and pasted into the bin by PasteTask, with
            // recycleCallback passed along.
            new PasteTask(this, LauncherUtil.getClipboardMode(), callback).execute(new File[]{recycleBinDir});
            return;
        }
        callback.onComplete();
    }

    /**
     * Switches the list to a file category. Under loadLock the generation is raised and document
     * paging is stopped, so loadMoreDocuments refuses further pages. The search is cleared with
     * navigating raised around the change. The list is emptied and the spinner shown before
     * CategoryLoadTask runs on the thread pool, with the application context and the hidden-files
     * setting read here on the UI thread.
     */
    public final void openCategory(FileCategory category) {
        closeDrawer();
        clearSearchFocus();
        clearSelection();
        Context appContext = hostActivity.getApplicationContext();
        boolean showHidden = getStorageProvider() != null && getStorageProvider().isShowHidden();
        long generation;
        synchronized (loadLock) {
            generation = loadGeneration += 1L;
            documentMode = false;
            loadingMore = false;
            loadCancelled = true;
            documentChildren = null;
        }
        this.category = category;
        EditText search = searchField;
        if (search != null && search.getText().length() > 0) {
            navigating = true;
            searchField.setText("");
            navigating = false;
            closeSearchBar();
        }
        if (currentRoot == null) {
            currentRoot = getStorageProvider().getHomeDir();
        }
        showListLayout();
        titleImage.setImageResource(category.icon);
        titleText.setText(category.title);
        entries.clear();
        adapter.setEntries(entries);
        updateEmptyState(false);
        showLoading(true);
        refreshUi();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new CategoryLoadTask(this, category, appContext, showHidden, generation));
    }

    /**
     * Renames the single selected item. selectedFile is cleared and then resolved so a stale file
     * is never renamed, and selection mode ends before the dialog opens. Without a resolvable
     * file, a hint toast appears instead.
     */
    public final void renameSelected() {
        if (getSelectedEntries().size() != 1) {
            return;
        }
        ((MainActivity) hostActivity).selectedFile = null;
        updateSelectionTarget();
        selectionActive = Boolean.FALSE;
        exitSelection();
        File file = ((MainActivity) hostActivity).selectedFile;
        if (file != null) {
            Activity activity = getActivity();
            RenameCallback callback = new RenameCallback((byte) 24);
            View view = hostActivity.getLayoutInflater().inflate(R.layout.wfm_dialog_name_field, null);
            EditText text = (EditText) view.findViewById(R.id.et_userName);
            text.setHint(getString(R.string.enter_new_name));
            text.setText(file.getName());
            AlertDialogBuilder builder = new AlertDialogBuilder(new ThemeContextWrapper(hostActivity, R.style.AlertDialogWfm));
            String title = getString(R.string.rename_dialog_title, file.getName());
            DialogParams params = (DialogParams) builder.params;
            params.title = title;
            params.view = view;
            builder.setPositiveButton(android.R.string.ok, new RenameListener(text, file, this, activity, callback));
            builder.setNegativeButton(android.R.string.cancel, new CancelRenameListener((byte) 2, this, text, false));
            Dialog dialog = builder.create();
            dialog.show();
            dialog.setOnDismissListener(new DialogDismissListener(this, (byte) 1));
            return;
        }
        ToastMaker.makeToast(getActivity(), R.string.fm_select_to_rename, 1).show();
    }

    /**
     * Opens the home folder as drive C, making it the current root before loading.
     */
    public final void openLocalDiskC() {
        closeDrawer();
        clearSelection();
        currentRoot = getStorageProvider().getHomeDir();
        showListLayout();
        loadDirectory(getStorageProvider().getHomeDir(), null);
        titleText.setText(getString(R.string.local_disk_c));
        titleImage.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.c_drive, null));
        refreshUi();
    }

    /**
     * Opens the SD card as drive D, or the USB drive when no SD root is known. The title uses the
     * D row's label, or the default name when that label is empty. A missing drive shows the
     * format-drive message.
     */
    public final void openLocalDiskD() {
        closeDrawer();
        clearSelection();
        File drive = sdCardRoot;
        if (drive == null) {
            drive = usbRoot;
        }
        if (drive != null && drive.exists()) {
            currentRoot = drive;
            showListLayout();
            loadDirectory(drive, null);
            String label = driveDView.getText().toString();
            boolean empty = label.isEmpty();
            TextView title = titleText;
            if (!empty) {
                title.setText(label);
            } else {
                title.setText(R.string.local_disk_d);
            }
            titleImage.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.d_drive, null));
            refreshUi();
            return;
        }
        Activity activity = hostActivity;
        new MessageDialog(activity, activity.getString(R.string.fm_format_drive, driveDView.getText().toString())).show();
    }

    /**
     * Adds a drive card to the drive grid with progress 0 and the given click action.
     */
    public final void addDriveCard(int iconRes, String name, Runnable onClick) {
        View card = LayoutInflater.from(hostActivity).inflate(R.layout.wfm_drive_card, drivesGrid, false);
        ((ImageView) card.findViewById(R.id.iv_drive_icon)).setImageResource(iconRes);
        ((TextView) card.findViewById(R.id.tv_drive_name)).setText(name);
        ((ProgressBar) card.findViewById(R.id.pb_drive)).setProgress(0);
        card.setOnClickListener(new RunnableClickListener(onClick, (byte) 2));
        drivesGrid.addView(card, gridParams(dp(5.0F)));
    }

    /**
     * Opens the USB drive as drive E only when its tree is granted. An ungranted drive opens a
     * picker with request code 57 first, and no drive at all shows the format-drive message.
     */
    public final void openLocalDiskE() {
        closeDrawer();
        clearSelection();
        File drive = usbRoot;
        if (drive != null && LauncherUtil.isInSafRoot(hostActivity, drive)) {
            currentRoot = usbRoot;
            showListLayout();
            loadDirectory(usbRoot, null);
            String label = driveEView.getText().toString();
            boolean empty = label.isEmpty();
            TextView title = titleText;
            if (!empty) {
                title.setText(label);
            } else {
                title.setText(R.string.local_disk_e);
            }
            titleImage.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.d_drive, null));
            refreshUi();
            return;
        }
        File usb = usbRoot;
        if (usb != null && !LauncherUtil.isInSafRoot(hostActivity, usb)) {
            Activity activity = hostActivity;
            File root = usbRoot;
            LauncherUtil.openFolderPicker(activity, root, root.getAbsolutePath(), 57);
            return;
        }
        Activity activity = hostActivity;
        new MessageDialog(activity, activity.getString(R.string.fm_format_drive, driveEView.getText().toString())).show();
    }

    /**
     * True when every row is selected. An empty list never counts as all selected.
     */
    public final boolean isAllSelected() {
        FileListAdapter listAdapter = adapter;
        if (listAdapter != null) {
            List list = listAdapter.entries;
            if (list != null && !list.isEmpty() && getSelectedEntries().size() == adapter.entries.size()) {
                return true;
            }
        }
        return false;
    }

    public final void launchFile(File file) {
        if (LauncherUtil.isImageFile(file)) {
            Intent intent = new Intent(hostActivity, ImageViewerActivity.class);
            intent.putExtra("image_path", file.getAbsolutePath());
            startActivity(intent);
            return;
        }
        Intent intent;
        Uri uri;
        try {
            intent = new Intent();
            intent.setFlags(1);
            uri = FileProvider.getUriForFile(hostActivity, hostActivity.getPackageName() + ".fileprovider", file);
            String mimeType = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
            if (mimeType != null && mimeType.contains("application/vnd.android.package-archive")) {
                intent.setAction("android.intent.action.INSTALL_PACKAGE");
            } else {
                intent.setAction("android.intent.action.VIEW");
            }
            if (!(file.isFile() && file.canRead() && file.getName().endsWith(".zip"))) {
                intent.setDataAndType(uri, mimeType == null ? "*/*" : mimeType);
                startActivity(Intent.createChooser(intent, getString(R.string.open_using)));
                return;
            }
        } catch (Exception e) {
            ToastMaker.makeToast(hostActivity, R.string.fm_unable_to_open_file, 1).show();
            return;
        }
        // Zip archives are offered to any app rather than by their mime type.
        try {
            intent.setDataAndType(uri, "*/*");
            startActivity(Intent.createChooser(intent, getString(R.string.open_using)));
            return;
        } catch (Exception e) {
            // A failure here is only logged. The toast below is reached only when logging itself
            // throws.
            try {
                Logger3.logError("FileListFragment", e);
                return;
            } catch (Exception e1) {
                // logging failed, fall through to the error toast
            }
        }
        ToastMaker.makeToast(hostActivity, R.string.fm_unable_to_open_file, 1).show();
    }

    /**
     * Opens any folder path. The root is found from the path; failing that, the current root is
     * kept, or else the home folder is used. The bin gets its localised title. A folder outside
     * the bin also gets the folder icon, while a bin path keeps the current icon.
     */
    public final void openDirectoryPath(File dir) {
        closeDrawer();
        clearSelection();
        File root = findRootFor(dir.getAbsolutePath());
        if (root != null) {
            currentRoot = root;
        } else if (currentRoot == null) {
            currentRoot = getStorageProvider().getHomeDir();
        }
        showListLayout();
        if (!isRecycleBinPath(dir)) {
            titleImage.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.empty_file_folder, null));
        }
        titleText.setText(dir.getAbsolutePath().equals(LauncherUtil.getRecycleBinDir().getAbsolutePath())
                ? getString(R.string.shown_recycle_bin) : dir.getName());
        loadDirectory(dir, null);
        refreshUi();
    }

    /**
     * Builds the window background. A BlurBackground is created once and set on the root view.
     * Sources are the static wallpaper image when it shows a drawable, plus any visible parallax,
     * video, 3D or depth wallpaper. Live blur needs API 31 or later, the blur setting and at least
     * one source. When the static-blur setting is on and the static image is the only source, the
     * static drawable is used instead.
     */
    public final void updateBackground() {
        if (rootView != null && hostActivity instanceof MainActivity) {
            if (blurBackground == null) {
                BlurBackground background = blurBackground = new BlurBackground(hostActivity);
                rootView.setBackground(background);
            }
            Activity activity = hostActivity;
            ArrayList sources = new ArrayList<>();
            View wallpaper = activity.findViewById(R.id.iv_background);
            if (wallpaper instanceof ImageView && wallpaper.getVisibility() == 0
                    && ((ImageView) wallpaper).getDrawable() != null) {
                sources.add(wallpaper);
            }
            int[] ids = {R.id.parallax_view, R.id.video_wallpaper_view, R.id.threed_wallpaper_view,
                    R.id.depth_wallpaper_view};
            for (int i = 0; i < 4; i++) {
                View view = activity.findViewById(ids[i]);
                if (view != null && view.getVisibility() == 0) {
                    sources.add(view);
                }
            }
            boolean liveBlur = Build.VERSION.SDK_INT >= 31 && AppPrefs.isBlurEnabled(hostActivity) && !sources.isEmpty();
            boolean onlyStaticWallpaper = false;
            if (AppPrefs.isStaticBlurEnabled(hostActivity)) {
                onlyStaticWallpaper = true;
                for (Object source : sources) {
                    if (((View) source).getId() != R.id.iv_background) {
                        onlyStaticWallpaper = false;
                        break;
                    }
                }
            }
            if (liveBlur && !onlyStaticWallpaper) {
                blurBackground.setWallpaper(null);
                blurBackground.attach(rootView, sources);
                return;
            }
            // Fallback: attaches with no sources and draws the activity's wallpaper drawable.
            blurBackground.attach(rootView, Collections.EMPTY_LIST);
            blurBackground.setWallpaper(((MainActivity) hostActivity).getWallpaperDrawable());
        }
    }

    /**
     * Opens a pinned library. "Desktop" minimises the window, and "Recycle Bin" opens the bin.
     * "Videos" opens the DCIM folder under /sdcard, titled "DCIM". Downloads, Pictures and Music
     * are created and scanned first when missing. Any other name opens the Documents folder.
     */
    public final void openLibrary(String name) {
        closeDrawer();
        clearSearchFocus();
        if ("Desktop".equals(name)) {
            clearSelection();
            closeWindow(false);
            return;
        }
        if ("Recycle Bin".equals(name)) {
            openRecycleBin();
            return;
        }
        File dir;
        String title;
        switch (name) {
            case "Videos":
                dir = new File("/sdcard/" + Environment.DIRECTORY_DCIM);
                title = "DCIM";
                break;
            case "Downloads":
                if (!LauncherUtil.getDownloadsDir().exists()) {
                    LauncherUtil.createAndScanDirectory(hostActivity, "/sdcard", Environment.DIRECTORY_DOWNLOADS);
                }
                dir = LauncherUtil.getDownloadsDir();
                title = getString(R.string.downloads);
                break;
            case "Pictures":
                if (!LauncherUtil.getPicturesDir().exists()) {
                    LauncherUtil.createAndScanDirectory(hostActivity, "/sdcard", Environment.DIRECTORY_PICTURES);
                }
                dir = LauncherUtil.getPicturesDir();
                title = getString(R.string.pictures);
                break;
            case "Music":
                if (!LauncherUtil.getMusicDir().exists()) {
                    LauncherUtil.createAndScanDirectory(hostActivity, "/sdcard", Environment.DIRECTORY_MUSIC);
                }
                dir = LauncherUtil.getMusicDir();
                title = getString(R.string.music);
                break;
            default:
                dir = LauncherUtil.getSdcardDocumentsDir();
                title = getString(R.string.documents);
                break;
        }
        clearSelection();
        currentRoot = getStorageProvider().getHomeDir();
        showListLayout();
        loadDirectory(dir, null);
        titleImage.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.empty_file_folder, null));
        titleText.setText(title);
        refreshUi();
    }

    /**
     * Persists the field and direction, then re-sorts the loaded entries. apply() updates the
     * in-memory preferences at once, so sortEntries already reads the new direction from the
     * default preferences.
     */
    public final void setSortOrder(String field, boolean descending) {
        preferences.edit().putString("sort.field", field).putString("sort.dir", descending ? "desc" : "asc").apply();
        ArrayList list = entries;
        sortEntries(list);
        FileListAdapter listAdapter = adapter;
        if (listAdapter != null) {
            listAdapter.setEntries(list);
        }
    }

    /**
     * Opens the recycle bin on the home storage root.
     */
    public final void openRecycleBin() {
        closeDrawer();
        clearSelection();
        currentRoot = getStorageProvider().getHomeDir();
        showListLayout();
        loadDirectory(LauncherUtil.getRecycleBinDir(), null);
        titleImage.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.bin, null));
        titleText.setText(R.string.shown_recycle_bin);
        refreshUi();
    }

    /**
     * Same deferral as cutOperation, but without the API check. Precondition: currentDir is
     * non-null. A folder that is already granted, or one with no matching root, goes straight to
     * resumePendingAction.
     */
    public final void requestPaste() {
        pendingAction = "paste";
        if (currentRoot == null) {
            currentRoot = findRootFor(currentDir.getAbsolutePath());
        }
        if (!LauncherUtil.isInSafRoot(hostActivity, currentDir)) {
            File root = currentRoot;
            if (root != null) {
                boolean internal = root.equals(getStorageProvider().getHomeDir());
                Activity activity = hostActivity;
                if (internal) {
                    LauncherUtil.openInternalFolderPicker(activity, currentRoot, currentDir.getAbsolutePath(), 21);
                    return;
                }
                LauncherUtil.openFolderPicker(activity, currentRoot, currentDir.getAbsolutePath(), 21);
                return;
            }
        }
        // Reached when access is already granted or no root matches. pendingAction is still
        // "paste" for resumePendingAction.
        resumePendingAction();
    }

    /**
     * Result code -1 is RESULT_OK. Only request 11 is handled here, by loading the bookmark folder
     * named in the extra.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 11 && resultCode == -1) {
            String bookmark = data.getStringExtra("net.appositedesigns.fileexplorer.extra.SELECTED_BOOKMARK");
            loadDirectory(new File(bookmark), null);
        }
    }

    /**
     * Handles the window and panel buttons by view id. clearSearchFocus runs after every click,
     * including the early return for the permission request.
     */
    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // The up button is ignored while the home page shows.
        if (id == R.id.up_btn) {
            if (!isListShown()) {
                navigateUp();
                closeDrawer();
            }
        } else if (id == R.id.cross_btn) {
            // Close button: removes the window and stops the FTP server. When no explorer remains,
            // ActivityTask runs on a new thread.
            closeWindow(true);
            MainActivity main = (MainActivity) hostActivity;
            FtpServerController.stop(main);
            MainActivity current = (MainActivity) hostActivity;
            if (current.firstExplorer == null && current.secondExplorer == null) {
                MainActivity owner = (MainActivity) getActivity();
                new Thread(new ActivityTask(owner, (byte) 20)).start();
            }
        } else if (id == R.id.min_btn) {
            clearSelection();
            closeWindow(false);
        } else if (id == R.id.max_btn) {
            MainActivity main = (MainActivity) hostActivity;
            String tag = this.fragmentTag;
            if (!tag.equals("fragment1")) {
                if (tag.equals("fragment2")) {
                    ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) main.secondWindow.getLayoutParams();
                    if (!main.secondMaximized) {
                        layoutParams.setMargins(0, DesktopItemUtils.dpToPx(15.0F, main), DesktopItemUtils.dpToPx(15.0F, main), 0);
                        main.secondWindow.setLayoutParams(layoutParams);
                    } else {
                        layoutParams.setMargins(0, 0, 0, 0);
                        main.secondWindow.setLayoutParams(layoutParams);
                    }
                    main.secondMaximized ^= true;
                }
            } else {
                // With no second explorer, the first window alternates between two states. In one,
                // it shares the row 1:1 with an INVISIBLE placeholder while the desktop shows. In
                // the other, it takes the row at 2:0 with margins cleared and the placeholder
                // GONE.
                // A minimized second window (GONE) or the placeholder (INVISIBLE) counts as absent.
                if (main.secondExplorer == null || main.secondWindow.getVisibility() != 0) {
                    boolean maximized = main.firstMaximized;
                    View desktop = main.desktopView;
                    if (!maximized) {
                        if (desktop.getVisibility() == 8) {
                            main.desktopView.setVisibility(0);
                        }
                        LauncherUtil.setLayoutWeight(main.firstWindow, 1.0F);
                        LauncherUtil.setLayoutWeight(main.secondWindow, 1.0F);
                        main.secondWindow.setVisibility(4);
                    } else {
                        if (desktop.getVisibility() == 0) {
                            main.desktopView.setVisibility(8);
                        }
                        LauncherUtil.setLayoutWeight(main.firstWindow, 2.0F);
                        LauncherUtil.setLayoutWeight(main.secondWindow, 0.0F);
                        ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) main.firstWindow.getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, 0);
                        main.firstWindow.setLayoutParams(layoutParams);
                        main.secondWindow.setVisibility(8);
                    }
                } else {
                    if (main.desktopView.getVisibility() == 0) {
                        main.desktopView.setVisibility(8);
                    }
                    ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) main.firstWindow.getLayoutParams();
                    if (!main.firstMaximized) {
                        layoutParams.setMargins(0, DesktopItemUtils.dpToPx(15.0F, main), DesktopItemUtils.dpToPx(15.0F, main), 0);
                        main.firstWindow.setLayoutParams(layoutParams);
                    } else {
                        layoutParams.setMargins(0, 0, 0, 0);
                        main.firstWindow.setLayoutParams(layoutParams);
                    }
                }
                main.firstMaximized ^= true;
            }
            updateMaxButton();
        } else if (id == R.id.tv_local_c_drive) {
            openLocalDiskC();
        } else if (id == R.id.tv_local_d_drive) {
            openLocalDiskD();
        } else if (id == R.id.tv_local_e_drive) {
            openLocalDiskE();
        } else {
            // Starting the server on API 37 or later needs the local-network permission. Without
            // it, the start is stored as pendingPermissionAction and requested with code 4317.
            if (id == R.id.startServer) {
                MainActivity main = (MainActivity) hostActivity;
                if (!FtpServerController.getState(main).running && Build.VERSION.SDK_INT >= 37
                        && ContextCompat.checkSelfPermission(hostActivity, "android.permission.ACCESS_LOCAL_NETWORK") != 0) {
                    pendingPermissionAction = new FileListTask(this, (byte) 8);
                    requestPermissions(new String[]{"android.permission.ACCESS_LOCAL_NETWORK"}, 4317);
                    clearSearchFocus();
                    return;
                }
            }
            if (id == R.id.startServer) {
                MainActivity main = (MainActivity) hostActivity;
                boolean running = FtpServerController.getState(main).running;
                Activity activity = hostActivity;
                if (!running) {
                    MainActivity owner = (MainActivity) activity;
                    TextView link = this.ftpLink;
                    try {
                        // Finds the first non-loopback, site-local IPv4 address and passes it with
                        // the link view to ActivityTask. The labelled break ends both loops at the
                        // first match.
                        Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
                        search:
                        while (networkInterfaces.hasMoreElements()) {
                            Enumeration<InetAddress> addresses = networkInterfaces.nextElement().getInetAddresses();
                            while (addresses.hasMoreElements()) {
                                InetAddress address = addresses.nextElement();
                                if (!address.isLoopbackAddress() && address.isSiteLocalAddress()
                                        && address instanceof Inet4Address) {
                                    new Thread(new ActivityTask(owner, address, link, (byte) 6)).start();
                                    break search;
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger3.logError("MainActivity", e);
                    }
                    // Any previous server is stopped before a new start on port 9999. The server
                    // configuration is created once and kept on MainActivity.
                    MainActivity stopTarget = (MainActivity) hostActivity;
                    FtpServerController.stop(stopTarget);
                    MainActivity server = (MainActivity) hostActivity;
                    int port = Integer.parseInt("9999");
                    FtpServerConfig config = server.ftpServer;
                    if (config == null) {
                        config = FtpServerFactory.create(server.serverContext);
                        server.ftpServer = config;
                    }
                    FtpServerController.start(server, config, server, port);
                    helpText.setVisibility(0);
                    copyLinkButton.setVisibility(0);
                    startServerButton.setText(R.string.fm_stop);
                } else {
                    MainActivity owner = (MainActivity) activity;
                    FtpServerController.stop(owner);
                    this.ftpLink.setText(R.string.start_server_for_file_sharing);
                    helpText.setVisibility(4);
                    copyLinkButton.setVisibility(8);
                    startServerButton.setText(R.string.fm_start);
                }
            } else if (id == R.id.tv_network_ftp) {
                closeDrawer();
                Analytics2.logEvent("ftp_server");
                if (!PremiumChecker.isPremium(hostActivity)) {
                    new PurchaseDialog(hostActivity, "ftp_server").show();
                } else {
                    clearSelection();
                    category = null;
                    ftpLayout.setVisibility(0);
                    listLayout.setVisibility(8);
                    homeScroll.setVisibility(8);
                    titleImage.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.ftp_icon, null));
                    titleText.setText("FTP");
                    refreshUi();
                }
            } else if (id == R.id.copy_ftp_link_btn) {
                String link = this.ftpLink.getText().toString();
                ((ClipboardManager) hostActivity.getSystemService("clipboard"))
                        .setPrimaryClip(ClipData.newPlainText("FTP Link", link));
                ToastMaker.makeToast(hostActivity, R.string.fm_link_copied, 0).show();
            }
        }
        clearSearchFocus();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // hostActivity is stored before anything else because most helpers called below read it.
        hostActivity = getActivity();
        super.onCreateView(inflater, container, savedInstanceState);
        Activity activity = getActivity();
        // explorerPrefs must exist before any getStorageProvider call in the rest of this method.
        ContentInfoHolder holder = new ContentInfoHolder((byte) 18);
        holder.host = activity;
        explorerPrefs = holder;
        prefsListener = new PrefsChangeListener(this, (byte) 0);
        PreferenceManager.getDefaultSharedPreferences(getActivity()).registerOnSharedPreferenceChangeListener(prefsListener);
        fragmentTag = getTag();
        (progressDialog = new LoadingDialog(hostActivity)).setTitle(hostActivity.getString(R.string.loading));
        progressDialog.setMessage(hostActivity.getString(R.string.please_wait));
        progressDialog.hide();
        rootView = inflater.inflate(R.layout.drives_layout, container, false);
        preferences = PreferenceManager.getDefaultSharedPreferences(hostActivity.getApplicationContext());
        gotoLocations = hostActivity.getResources().getStringArray(R.array.goto_locations);
        // Starts a remote configuration fetch with argument 3600 and delivers the outcome to
        // RemoteConfigListener on the activity.
        PendingTask fetchTask = (remoteConfig = ((RemoteConfigComponent) AppRegistry.getInstance()
                .get(RemoteConfigComponent.class)).getConfig()).fetchHandler.fetch(3600L);
        TaskContinuation continuation = new TaskContinuation() { };
        fetchTask.continueWith(DirectExecutor.INSTANCE, continuation)
                .addOnCompleteListener(hostActivity, new RemoteConfigListener(this, (byte) 6));
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_file_explorer);
        (adapter = new FileListAdapter(this, hostActivity, entries)).setItemClickHandler(new ItemClickHandler(this, (byte) 1));
        thisPcView = rootView.findViewById(R.id.this_pc);
        homeScroll = (NestedScrollView) rootView.findViewById(R.id.nestedScrollView);
        listLayout = (RelativeLayout) rootView.findViewById(R.id.rl_recycler_view);
        ftpLayout = (LinearLayout) rootView.findViewById(R.id.ftp_server_main_ll);
        drivesLayout = (LinearLayout) rootView.findViewById(R.id.drivesLayout);
        emptyText = (TextView) rootView.findViewById(R.id.tv_empty);
        emptyState = rootView.findViewById(R.id.ll_empty_state);
        emptyDetail = (TextView) rootView.findViewById(R.id.tv_empty_detail);
        emptyAction = (TextView) rootView.findViewById(R.id.tv_empty_action);
        hiddenFilesBar = rootView.findViewById(R.id.ll_hidden_files);
        hiddenFilesText = (TextView) rootView.findViewById(R.id.tv_hidden_files);
        hiddenFilesAction = (TextView) rootView.findViewById(R.id.tv_hidden_files_action);
        searchContainer = (LinearLayout) rootView.findViewById(R.id.search_container);
        searchField = (EditText) rootView.findViewById(R.id.et_search);
        titleText = (TextView) rootView.findViewById(R.id.Titlebar_name);
        titleImage = (ImageView) rootView.findViewById(R.id.Titlebar_image);
        ftpLink = (TextView) rootView.findViewById(R.id.ftp_server_link);
        copyLinkButton = (ImageButton) rootView.findViewById(R.id.copy_ftp_link_btn);
        helpText = (TextView) rootView.findViewById(R.id.helpText);
        startServerButton = (Button) rootView.findViewById(R.id.startServer);
        rootView.findViewById(R.id.up_btn).setOnClickListener(this);
        rootView.findViewById(R.id.cross_btn).setOnClickListener(this);
        rootView.findViewById(R.id.max_btn).setOnClickListener(this);
        rootView.findViewById(R.id.min_btn).setOnClickListener(this);
        startServerButton.setOnClickListener(this);
        copyLinkButton.setOnClickListener(this);
        drawer = (DrawerHost) rootView.findViewById(R.id.wfm_drawer);
        navPanel = rootView.findViewById(R.id.wfm_nav_panel);
        navPinned = (LinearLayout) rootView.findViewById(R.id.ll_nav_pinned);
        breadcrumbLayout = (LinearLayout) rootView.findViewById(R.id.ll_breadcrumbs);
        breadcrumbScroll = (HorizontalScrollView) rootView.findViewById(R.id.hsv_breadcrumbs);
        quickAccessGrid = (GridLayout) rootView.findViewById(R.id.gl_quick_access);
        drivesGrid = (GridLayout) rootView.findViewById(R.id.gl_drives);
        addressNormal = rootView.findViewById(R.id.ll_address_normal);
        addressIcon = (ImageView) rootView.findViewById(R.id.iv_address_icon);
        upButton = (ImageView) rootView.findViewById(R.id.up_btn);
        searchButton = (ImageView) rootView.findViewById(R.id.iv_search);
        commandRow = rootView.findViewById(R.id.fl_command_row);
        commandBar = (LinearLayout) rootView.findViewById(R.id.ll_command_bar);
        selectBar = rootView.findViewById(R.id.ll_select_bar);
        selectCount = (TextView) rootView.findViewById(R.id.tv_select_count);
        actionBar = rootView.findViewById(R.id.ll_action_bar);
        pasteBar = rootView.findViewById(R.id.ll_paste_bar);
        pasteInfo = (TextView) rootView.findViewById(R.id.tv_paste_info);
        statusBar = (TextView) rootView.findViewById(R.id.tv_status_bar);
        loadingView = rootView.findViewById(R.id.pb_wfm_loading);
        contentFrame = rootView.findViewById(R.id.fl_content);
        commandCount = (TextView) rootView.findViewById(R.id.tv_cmd_count);
        // listMode is read before the layout manager is created because getSpanCount depends on
        // it.
        listMode = preferences.getBoolean("wfm_list_view", true);
        // The list shows the adapter's rows: one column in list mode, as many as fit in grid mode
        // (setListMode and the content frame's layout listener change the count).
        recyclerView.setLayoutManager(new GridLayoutManager(hostActivity, getSpanCount()));
        recyclerView.setAdapter(adapter);
        // Wide screens dock the navigation panel: it moves from the drawer into fl_nav_dock at
        // full size and loses its elevation, the drawer is locked with mode 1, and the toggle is
        // hidden. Narrow screens keep the drawer, with a scrim and a toggle button.
        navDocked = wideLayout = getResources().getBoolean(R.bool.wfm_wide);
        View navToggle = rootView.findViewById(R.id.iv_nav_pane);
        if (navDocked) {
            ViewGroup dock = (ViewGroup) rootView.findViewById(R.id.fl_nav_dock);
            drawer.removeView(navPanel);
            navPanel.setElevation(0.0F);
            dock.addView(navPanel, new FrameLayout.LayoutParams(-1, -1));
            dock.setVisibility(0);
            drawer.setDrawerLockMode(1);
            navToggle.setVisibility(8);
        } else {
            drawer.setScrimColor(hostActivity.getColor(R.color.wfm_scrim));
            navToggle.setOnClickListener(new FileManagerClickListener(this, (byte) 8));
        }
        // The content frame clips its children to the outline from RoundedOutlineProvider.
        contentFrame.setOutlineProvider(new RoundedOutlineProvider(this, (byte) 1));
        contentFrame.setClipToOutline(true);
        titleText.addTextChangedListener(new FileSearchWatcher(this, (byte) 0));
        searchButton.setOnClickListener(new FileManagerClickListener(this, (byte) 17));
        rootView.findViewById(R.id.iv_search_back).setOnClickListener(new FileManagerClickListener(this, (byte) 25));
        rootView.findViewById(R.id.iv_search_clear).setOnClickListener(new FileManagerClickListener(this, (byte) 26));
        rootView.findViewById(R.id.cmd_new).setOnClickListener(new FileManagerClickListener(this, (byte) 27));
        rootView.findViewById(R.id.cmd_cut).setOnClickListener(new FileManagerClickListener(this, (byte) 28));
        rootView.findViewById(R.id.cmd_copy).setOnClickListener(new FileManagerClickListener(this, (byte) 29));
        rootView.findViewById(R.id.cmd_paste).setOnClickListener(new CommandClickListener(this, (byte) 0));
        rootView.findViewById(R.id.cmd_rename).setOnClickListener(new CommandClickListener(this, (byte) 1));
        rootView.findViewById(R.id.cmd_share).setOnClickListener(new CommandClickListener(this, (byte) 2));
        rootView.findViewById(R.id.cmd_delete).setOnClickListener(new FileManagerClickListener(this, (byte) 9));
        rootView.findViewById(R.id.cmd_sort).setOnClickListener(new FileManagerClickListener(this, (byte) 10));
        rootView.findViewById(R.id.cmd_view).setOnClickListener(new FileManagerClickListener(this, (byte) 11));
        rootView.findViewById(R.id.cmd_clear).setOnClickListener(new FileManagerClickListener(this, (byte) 12));
        rootView.findViewById(R.id.cmd_more).setOnClickListener(new FileManagerClickListener(this, (byte) 13));
        contentFrame.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 6));
        commandBar.addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 7));
        rootView.findViewById(R.id.iv_select_close).setOnClickListener(new FileManagerClickListener(this, (byte) 14));
        rootView.findViewById(R.id.iv_select_all).setOnClickListener(new FileManagerClickListener(this, (byte) 15));
        rootView.findViewById(R.id.iv_paste_cancel).setOnClickListener(new FileManagerClickListener(this, (byte) 16));
        rootView.findViewById(R.id.tv_paste_here).setOnClickListener(new FileManagerClickListener(this, (byte) 18));
        rootView.findViewById(R.id.action_cut).setOnClickListener(new FileManagerClickListener(this, (byte) 19));
        rootView.findViewById(R.id.action_copy).setOnClickListener(new FileManagerClickListener(this, (byte) 20));
        rootView.findViewById(R.id.action_rename).setOnClickListener(new FileManagerClickListener(this, (byte) 21));
        rootView.findViewById(R.id.action_share).setOnClickListener(new FileManagerClickListener(this, (byte) 22));
        rootView.findViewById(R.id.action_delete).setOnClickListener(new FileManagerClickListener(this, (byte) 23));
        rootView.findViewById(R.id.action_more).setOnClickListener(new FileManagerClickListener(this, (byte) 24));
        updateMaxButton();
        // Rebuilds the navigation rows and records each under its key in navRows. Library rows
        // pass their English name to NavClickListener.
        LinkedHashMap rows = this.navRows;
        rows.clear();
        TextView homeRow = (TextView) rootView.findViewById(R.id.nav_home);
        setNavRow(homeRow, R.drawable.file_explorer_small, getString(R.string.wfm_home));
        homeRow.setOnClickListener(new CommandClickListener(this, (byte) 4));
        rows.put("home", homeRow);
        String[] libraryNames = {"Desktop", "Downloads", "Documents", "Pictures", "Music", "Videos"};
        int[] libraryIcons = {R.drawable.desktop, R.drawable.downloads, R.drawable.document, R.drawable.gallery,
                R.drawable.audio, R.drawable.videos};
        int[] libraryLabels = {R.string.desktop, R.string.downloads, R.string.documents, R.string.pictures,
                R.string.music, R.string.videos};
        LayoutInflater rowInflater = LayoutInflater.from(hostActivity);
        navPinned.removeAllViews();
        for (int i = 0; i < 6; i++) {
            String name = libraryNames[i];
            TextView row = (TextView) rowInflater.inflate(R.layout.wfm_nav_row, navPinned, false);
            setNavRow(row, libraryIcons[i], getString(libraryLabels[i]));
            row.setOnClickListener(new NavClickListener(this, name, (byte) 1));
            navPinned.addView(row);
            rows.put(name, row);
        }
        TextView thisPcRow = (TextView) rootView.findViewById(R.id.nav_this_pc);
        setNavRow(thisPcRow, R.drawable.pc, getString(R.string.shown_this_pc));
        thisPcRow.setOnClickListener(new CommandClickListener(this, (byte) 6));
        rows.put("this_pc", thisPcRow);
        driveCView = (TextView) rootView.findViewById(R.id.tv_local_c_drive);
        driveDView = (TextView) rootView.findViewById(R.id.tv_local_d_drive);
        driveEView = (TextView) rootView.findViewById(R.id.tv_local_e_drive);
        setNavRow(driveCView, R.drawable.local_drive_icon, getString(R.string.local_disk_c));
        setNavRow(driveDView, R.drawable.sd_card_icon, getString(R.string.local_disk_d));
        setNavRow(driveEView, R.drawable.local_drive_icon, getString(R.string.local_disk_e));
        TextView[] driveViews = {driveCView, driveDView, driveEView};
        for (int i = 0; i < 3; i++) {
            TextView driveView = driveViews[i];
            driveView.setPaddingRelative(dp(34.0F), 0, dp(10.0F), 0);
            driveView.setOnClickListener(this);
        }
        // Rows D and E are shown only when their root is already known at this point.
        driveDView.setVisibility(sdCardRoot != null ? 0 : 8);
        driveEView.setVisibility(usbRoot != null ? 0 : 8);
        rows.put("drive_c", driveCView);
        rows.put("drive_d", driveDView);
        rows.put("drive_e", driveEView);
        TextView ftpRow = (TextView) rootView.findViewById(R.id.tv_network_ftp);
        setNavRow(ftpRow, R.drawable.ftp_icon, getString(R.string.ftp));
        // Users without premium see a 14 dp badge at the end of the FTP row, and its start icon is
        // kept.
        if (!PremiumChecker.isPremium(hostActivity)) {
            Drawable badge = getResources().getDrawable(R.drawable.pro_mini, null);
            if (badge != null) {
                badge.setBounds(0, 0, dp(14.0F), dp(14.0F));
            }
            ftpRow.setCompoundDrawablesRelative(ftpRow.getCompoundDrawablesRelative()[0], null, badge, null);
        }
        ftpRow.setOnClickListener(this);
        rows.put("ftp", ftpRow);
        TextView binRow = (TextView) rootView.findViewById(R.id.nav_recycle_bin);
        setNavRow(binRow, R.drawable.bin, getString(R.string.shown_recycle_bin));
        binRow.setOnClickListener(new FileManagerClickListener(this, (byte) 2));
        rows.put("Recycle Bin", binRow);
        // Six quick-access tiles. The subtitle is Desktop for the bin and This PC for the others.
        String[] tileNames = {"Documents", "Downloads", "Pictures", "Videos", "Music", "Recycle Bin"};
        int[] tileIcons = {R.drawable.ic_fmg_folder_documents, R.drawable.ic_fmg_folder_downloads,
                R.drawable.ic_fmg_folder_pictures, R.drawable.ic_fmg_folder_videos, R.drawable.ic_fmg_folder_music,
                R.drawable.ic_fmg_trash};
        int[] tileLabels = {R.string.documents, R.string.downloads, R.string.pictures, R.string.videos, R.string.music,
                R.string.shown_recycle_bin};
        LayoutInflater tileInflater = LayoutInflater.from(hostActivity);
        quickAccessGrid.removeAllViews();
        int tileMargin = dp(5.0F);
        for (int i = 0; i < 6; i++) {
            String name = tileNames[i];
            View tile = tileInflater.inflate(R.layout.wfm_home_tile, quickAccessGrid, false);
            ((ImageView) tile.findViewById(R.id.iv_tile_icon)).setImageResource(tileIcons[i]);
            ((TextView) tile.findViewById(R.id.tv_tile_name)).setText(tileLabels[i]);
            ((TextView) tile.findViewById(R.id.tv_tile_where))
                    .setText("Recycle Bin".equals(name) ? R.string.desktop : R.string.shown_this_pc);
            tile.setOnClickListener(new NavClickListener(this, name, (byte) 0));
            quickAccessGrid.addView(tile, gridParams(tileMargin));
        }
        categoriesGrid = (GridLayout) rootView.findViewById(R.id.gl_categories);
        View quickHeader = rootView.findViewById(R.id.ll_fmg_quick_header);
        View quickMore = rootView.findViewById(R.id.iv_fmg_quick_more);
        // The quick-access header responds to clicks only in drawer mode; docked layouts hide its
        // more button.
        if (navDocked) {
            quickMore.setVisibility(8);
            quickHeader.setClickable(false);
        } else {
            quickHeader.setOnClickListener(new FileManagerClickListener(this, (byte) 3));
            quickMore.setOnClickListener(new FileManagerClickListener(this, (byte) 4));
        }
        rootView.findViewById(R.id.ll_fmg_storage_header).setOnClickListener(new FileManagerClickListener(this, (byte) 5));
        rootView.findViewById(R.id.iv_fmg_storage_more).setOnClickListener(new FileManagerClickListener(this, (byte) 6));
        rootView.findViewById(R.id.ll_fmg_categories_header).setOnClickListener(new FileManagerClickListener(this, (byte) 7));
        rootView.findViewById(R.id.iv_fmg_categories_more).setOnClickListener(new FileManagerClickListener(this, (byte) 7));
        categoriesGrid.removeAllViews();
        EnumMap counts = this.categoryCounts;
        counts.clear();
        LayoutInflater categoryInflater = LayoutInflater.from(hostActivity);
        // Adds the first four categories of FileCategory.ALL and records each count view in
        // categoryCounts.
        for (int i = 0; i < 4; i++) {
            FileCategory item = FileCategory.ALL[i];
            View row = categoryInflater.inflate(R.layout.fmg_category_row, categoriesGrid, false);
            ((ImageView) row.findViewById(R.id.iv_cat_icon)).setImageResource(item.icon);
            ((TextView) row.findViewById(R.id.tv_cat_name)).setText(item.title);
            counts.put(item, (TextView) row.findViewById(R.id.tv_cat_count));
            row.setOnClickListener(new CategoryClickListener(this, item, (byte) 1));
            categoriesGrid.addView(row, gridParams(dp(5.0F)));
        }
        updateBackground();
        hideKeyboard();
        // Start arguments: the launcher label name picks the first screen, and path names a folder
        // for other labels. getArguments must be non-null.
        String name = getArguments().getString("name");
        String path = getArguments().getString("path");
        if (name != null) {
            switch (name) {
                case "File Explorer":
                    showThisPc = false;
                    showHomeTitle();
                    break;
                // Recycle Bin start: the bin becomes currentDir on the home root and is loaded
                // right away.
                case "Recycle Bin": {
                    currentRoot = getStorageProvider().getHomeDir();
                    listLayout.setVisibility(0);
                    homeScroll.setVisibility(8);
                    currentDir = LauncherUtil.getRecycleBinDir();
                    loadDirectory(LauncherUtil.getRecycleBinDir(), null);
                    titleImage.setImageDrawable(hostActivity.getResources().getDrawable(R.drawable.bin, null));
                    TextView title = titleText;
                    Context context = hostActivity;
                    // Map the English launcher label to the localized label shown in the title bar.
                    android.content.res.Resources english = EnglishKeysUtils.getEnglishResources(context);
                    int[] keys = EnglishKeysUtils.keyNameIds;
                    String label = name;
                    boolean matched = false;
                    // Compares the label with each of the 20 English key names and uses the
                    // localised string, with the This PC, Recycle Bin and File Explorer keys
                    // swapped for their shown variants. If none matches, the first label id is
                    // tried the same way; otherwise the English label stays.
                    for (int i = 0; i < 20; i++) {
                        int key = keys[i];
                        if (label.equals(english.getString(key))) {
                            label = context.getString(key == R.string.this_pc ? R.string.shown_this_pc
                                    : key == R.string.recycle_bin ? R.string.shown_recycle_bin
                                    : key == R.string.file_explorer ? R.string.shown_file_explorer : key);
                            matched = true;
                            break;
                        }
                    }
                    if (!matched) {
                        int key = EnglishKeysUtils.keyLabelIds[0];
                        if (label.equals(english.getString(key))) {
                            label = context.getString(key == R.string.this_pc ? R.string.shown_this_pc
                                    : key == R.string.recycle_bin ? R.string.shown_recycle_bin
                                    : key == R.string.file_explorer ? R.string.shown_file_explorer : key);
                        }
                    }
                    title.setText(label);
                    break;
                }
                case "User":
                    showThisPc = false;
                    showHomeTitle();
                    break;
                case "This PC":
                    showThisPc = true;
                    showHomeTitle();
                    break;
                // Any other label with a path: the root is found from the path and the folder
                // loaded. currentDir, the icon and the title are set only when the path exists.
                default:
                    if (path != null) {
                        currentRoot = findRootFor(path);
                        listLayout.setVisibility(0);
                        homeScroll.setVisibility(8);
                        File file = new File(path);
                        loadDirectory(file, null);
                        if (file.exists()) {
                            currentDir = file;
                            boolean inBin = path.contains("Recycle Bin");
                            ImageView icon = titleImage;
                            Context context = hostActivity;
                            if (inBin) {
                                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.bin, null));
                            } else {
                                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.empty_file_folder, null));
                            }
                            titleText.setText(name);
                            refreshUi();
                        }
                    }
                    break;
            }
        }
        TextView search = searchField;
        if (search != null) {
            // The search listeners are attached after the start navigation, so the search clears
            // done by loadDirectory above do not reach them.
            search.addTextChangedListener(new FileSearchWatcher(this, (byte) 1));
            searchField.setOnEditorActionListener(new EditorActionListener(this, (byte) 1));
        }
        refreshUi();
        adContainer = (LinearLayout) rootView.findViewById(R.id.adContainer);
        // A banner loads only when ads are not removed, the user is not ad-free, ads are enabled
        // and there is no pass. Otherwise the container is set to gone.
        if (!MainActivity.adsRemoved && !AppPrefs.isAdFree(hostActivity) && AppPrefs.showAds(hostActivity)
                && !PassUtils.hasPass(hostActivity)) {
            loadBannerAd(adContainer);
        } else {
            adContainer.setVisibility(8);
        }
        // Start folder: the FOLDER argument wins when it is an existing folder, then a saved
        // "current-dir", then the home folder when nothing has set currentDir yet.
        String folder = getArguments().getString("net.appositedesigns.fileexplorer.extra.FOLDER");
        if (folder != null) {
            File file = new File(folder);
            if (file.exists() && file.isDirectory()) {
                currentDir = file;
            }
        } else if (savedInstanceState != null && savedInstanceState.getSerializable("current-dir") != null) {
            String saved = savedInstanceState.getSerializable("current-dir").toString();
            currentDir = new File(saved);
        } else if (currentDir == null) {
            currentDir = getStorageProvider().getHomeDir();
        }
        ViewStyler.applyStyle(rootView);
        thisPcView.postDelayed(new DelayedTask(this, (byte) 2), 500L);
        PreferenceManager.getDefaultSharedPreferences((Activity) getStorageProvider().host).getBoolean("focusOnParent", true);
        // The current folder is loaded only once the EULA flag is set. With currentRoot still
        // null, as after the This PC or File Explorer labels, loadDirectory refuses the folder and
        // the home page stays.
        if (((Activity) getStorageProvider().host).getSharedPreferences("eula_marker_file_v2.5", 0)
                .getBoolean("eula_accepted_v2.5", false)) {
            loadDirectory(currentDir, null);
        }
        return rootView;
    }

    /**
     * Unregisters the preference listener and stops the FTP server when the fragment is destroyed.
     */
    @Override
    public final void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(getActivity()).unregisterOnSharedPreferenceChangeListener(prefsListener);
        Activity activity = hostActivity;
        if (activity != null) {
            FtpServerController.stop((MainActivity) activity);
        }
        super.onDestroy();
    }

    /**
     * Releases view-bound resources: the ad-init listener, the blur background's pre-draw
     * listener, sources and bitmap, and the banner. While the root view is still attached, the
     * banner destroy and adapter release wait for DetachCleanupListener. Otherwise they happen
     * now, and the adapter is detached only while the activity is alive.
     */
    @Override
    public final void onDestroyView() {
        FileExplorerApp.removeInitListener(adInitCallback);
        adInitCallback = null;
        BlurBackground background = this.blurBackground;
        if (background != null) {
            View attached = background.attachedView;
            if (attached != null) {
                attached.getViewTreeObserver().removeOnPreDrawListener(background.preDrawListener);
            }
            background.sourceViews.clear();
            background.bitmap = null;
            background.canvas = null;
            background.paint.setShader(null);
        }
        BannerView banner = this.adView;
        this.adView = null;
        RecyclerView list = recyclerView;
        View view = getView();
        if (view != null && view.isAttachedToWindow()) {
            view.addOnAttachStateChangeListener(new DetachCleanupListener(this, banner, list));
        } else {
            if (banner != null) {
                banner.destroy();
            }
            if (list != null) {
                Activity activity = hostActivity;
                if (activity != null && !activity.isDestroyed()) {
                    list.setAdapter(null);
                }
            }
        }
        super.onDestroyView();
    }

    /**
     * Code 4317 is the local-network request from onClick. The pending action is taken and cleared
     * first. It runs only when the first result is 0 (granted); otherwise a toast explains that
     * the permission is needed.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 4317) {
            FileListTask action = pendingPermissionAction;
            pendingPermissionAction = null;
            if (grantResults.length > 0 && grantResults[0] == 0) {
                if (action != null) {
                    action.run();
                }
            } else {
                Activity activity = hostActivity;
                if (activity != null) {
                    Toast.makeText(activity, R.string.local_network_permission_needed, 1).show();
                }
            }
        }
    }

    /**
     * When restartPending is set, relaunches the app's launch intent with FLAG_ACTIVITY_CLEAR_TOP
     * (67108864) and the current folder as the FOLDER extra. Drive cards refresh only while the
     * drives section shows, and the background is rebuilt on every resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (restartPending) {
            restartPending = false;
            Intent launchIntentForPackage = hostActivity.getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(hostActivity.getBaseContext().getPackageName());
            launchIntentForPackage.addFlags(67108864);
            launchIntentForPackage.putExtra("net.appositedesigns.fileexplorer.extra.FOLDER", currentDir.getAbsolutePath());
            startActivity(launchIntentForPackage);
        }
        if (drivesLayout.getVisibility() == 0) {
            updateDrives();
        }
        updateBackground();
    }

    /**
     * Saves the current folder's path, which onCreateView restores when no FOLDER argument is
     * given.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        File dir = currentDir;
        if (dir != null) {
            outState.putSerializable("current-dir", dir.getAbsolutePath());
        }
    }

    /**
     * Runs a start task on a new thread and sets soft input mode 2 (SOFT_INPUT_STATE_HIDDEN), so
     * the keyboard does not open with the window.
     */
    @Override
    public final void onStart() {
        new Thread(new FileListTask(this, (byte) 0)).start();
        hostActivity.getWindow().setSoftInputMode(2);
        super.onStart();
    }

    /**
     * A folder that is already granted simply reloads the category or folder. Otherwise a picker
     * with code 59 opens at the current root. Nothing happens without a folder and a root.
     */
    public final void requestFolderAccess() {
        File dir = currentDir;
        if (dir != null && currentRoot != null) {
            if (LauncherUtil.isInSafRoot(hostActivity, dir)) {
                reloadCategory();
                return;
            }
            boolean internal = currentRoot.equals(getStorageProvider().getHomeDir());
            Activity activity = hostActivity;
            File root = currentRoot;
            if (internal) {
                LauncherUtil.openInternalFolderPicker(activity, root, currentDir.getAbsolutePath(), 59);
                return;
            }
            LauncherUtil.openFolderPicker(activity, root, currentDir.getAbsolutePath(), 59);
        }
    }

    /**
     * Pastes the shared clip into this window. The clip goes back into LauncherUtil's clipboard
     * with its mode, and a copy of clipEntries becomes MainActivity.selectedEntries. The flag
     * passed to confirmPaste means entries beyond the first remain. API levels above 29 go through
     * requestPaste for folder access. Older levels confirm directly, except on the SD card, which
     * also needs requestPaste. Without a clip, a hint toast appears.
     */
    public final void pasteClipboard() {
        boolean clipAvailable = FileListFragment.hasClip;
        if (clipAvailable) {
            File file = clipFile;
            if (file != null) {
                LauncherUtil.setClipboard(file, clipIsCut ? 1 : 0);
                ((MainActivity) hostActivity).selectedEntries = new ArrayList<>(clipEntries);
                isCut = clipIsCut;
                selectionActive = Boolean.TRUE;
                if (Build.VERSION.SDK_INT > 29) {
                    requestPaste();
                } else {
                    boolean sdPresent = LauncherUtil.hasSecondaryStorage(hostActivity);
                    Activity activity = hostActivity;
                    if (sdPresent) {
                        if (((MainActivity) activity).selectedEntries != null) {
                            if (!LauncherUtil.isOnSdCard(activity, currentDir, sdCardRoot)) {
                                confirmPaste(((MainActivity) hostActivity).selectedEntries.size() > 0);
                            } else {
                                requestPaste();
                            }
                        }
                    } else {
                        ArrayList selected = ((MainActivity) activity).selectedEntries;
                        if (selected != null) {
                            confirmPaste(selected.size() > 0);
                        }
                    }
                }
                // selectionActive is lowered and the bar refreshed at once, while the paste itself
                // still waits for the dialog or the picker.
                selectionActive = Boolean.FALSE;
                updateCommandBar();
                return;
            }
        }
        ToastMaker.makeToast(hostActivity, R.string.fm_select_to_paste, 0).show();
    }

    /**
     * Resolves the first entry of MainActivity.selectedEntries, which must be non-empty. A File
     * entry is returned directly and a document entry through its resolved path, with null when
     * that fails. The entry is not removed here; callers remove index 0 next.
     */
    public final File getClipFile() {
        FileListEntry entry = (FileListEntry) ((MainActivity) hostActivity).selectedEntries.get(0);
        if (entry.getFile() != null) {
            return ((FileListEntry) ((MainActivity) hostActivity).selectedEntries.get(0)).getFile();
        }
        Uri uri = ((DocumentFileWrapper) entry.getDocumentFile()).uri;
        String path = UriPathResolver.resolvePath(hostActivity, uri);
        if (path != null) {
            return new File(path);
        }
        return null;
    }

    /**
     * Permanent delete from the bin: asks for confirmation when something is selected, and
     * otherwise just leaves selection mode.
     */
    public final void deleteFromRecycleBin() {
        collectSelection();
        ArrayList selected = ((MainActivity) hostActivity).selectedEntries;
        if (selected != null && !selected.isEmpty()) {
            confirmDelete();
            return;
        }
        FileListAdapter listAdapter = adapter;
        listAdapter.selectionMode = false;
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the row flags only, leaving selection mode and the redraw to the caller.
     */
    public final void clearAllSelected() {
        FileListAdapter listAdapter = adapter;
        if (listAdapter != null) {
            List list = listAdapter.entries;
            if (list != null) {
                for (FileListEntry entry : (List<FileListEntry>) list) {
                    entry.setIsSelected(false);
                }
            }
        }
    }

    /**
     * Reopens the current category when one is shown, and otherwise reloads currentDir.
     */
    public final void reloadCategory() {
        FileCategory current = this.category;
        if (current != null) {
            openCategory(current);
            return;
        }
        loadDirectory(currentDir, null);
    }

    /**
     * Clears focus and hides the keyboard only when the search field has focus.
     */
    public final void clearSearchFocus() {
        View search = searchField;
        if (search != null && search.hasFocus()) {
            searchField.clearFocus();
            hideKeyboard();
        }
    }

    /**
     * Recomputes every command control from the current state. It is skipped until the views exist
     * and the fragment is attached.
     */
    public final void updateCommandBar() {
        if (rootView != null && this.commandBar != null && listLayout != null && isAdded()) {
            boolean listShown = isContentShown();
            FileListAdapter listAdapter;
            // size counts selected rows only in selection mode on a shown list, and is 0
            // otherwise.
            boolean selecting = listShown && (listAdapter = adapter) != null && listAdapter.selectionMode;
            int size;
            if (selecting) {
                size = getSelectedEntries().size();
            } else {
                size = 0;
            }
            boolean inBin = isInRecycleBin();
            boolean inCategory = isContentShown() && category != null;
            searchButton.setVisibility(listShown ? 0 : 8);
            commandRow.setVisibility(listShown ? 0 : 8);
            View frame = this.contentFrame;
            int background;
            // The content frame gets the list surface colour when the list or the FTP panel shows,
            // and is transparent on the home page.
            if (!listShown) {
                View ftp = ftpLayout;
                if (ftp == null || ftp.getVisibility() != 0) {
                    background = android.R.color.transparent;
                } else {
                    background = R.color.pch_fm_list_surface;
                }
            } else {
                background = R.color.pch_fm_list_surface;
            }
            frame.setBackgroundResource(background);
            // Narrow layouts swap the command bar for the select and action bars during selection.
            // Wide layouts keep the bar and show the count and the clear button instead.
            boolean compactSelect = selecting && !wideLayout;
            this.commandBar.setVisibility(compactSelect ? 8 : 0);
            selectBar.setVisibility(compactSelect ? 0 : 8);
            actionBar.setVisibility(compactSelect ? 0 : 8);
            if (compactSelect) {
                selectCount.setText(getString(R.string.wfm_selected, Integer.valueOf(size)));
                ((ImageView) rootView.findViewById(R.id.iv_select_all)).setImageResource(R.drawable.ic_wfm_select_all);
            }
            setViewEnabled(rootView.findViewById(R.id.action_rename), size == 1 && !inCategory);
            View cutAction = rootView.findViewById(R.id.action_cut);
            boolean editable = !inCategory;
            setViewEnabled(cutAction, editable);
            setViewEnabled(rootView.findViewById(R.id.action_delete), editable);
            int wideVisibility = wideLayout ? 0 : 8;
            // The cut, copy, rename, share and delete commands and their divider exist only in
            // wide layouts. Paste, sort and view are always shown.
            int[] wideOnly = {R.id.cmd_cut, R.id.cmd_copy, R.id.cmd_rename, R.id.cmd_share, R.id.cmd_delete, R.id.cmd_div1};
            for (int i = 0; i < 6; i++) {
                rootView.findViewById(wideOnly[i]).setVisibility(wideVisibility);
            }
            rootView.findViewById(R.id.cmd_paste).setVisibility(0);
            rootView.findViewById(R.id.cmd_sort).setVisibility(0);
            rootView.findViewById(R.id.cmd_view).setVisibility(0);
            rootView.findViewById(R.id.cmd_div2).setVisibility(0);
            // Enable rules: cut and delete need a selection outside categories, and copy and share
            // need any selection. Rename needs exactly one item. Paste needs a clip and a location
            // outside the bin and categories, and new needs a location outside both.
            setViewEnabled(rootView.findViewById(R.id.cmd_cut), size > 0 && !inCategory);
            setViewEnabled(rootView.findViewById(R.id.cmd_copy), size > 0);
            setViewEnabled(rootView.findViewById(R.id.cmd_share), size > 0);
            setViewEnabled(rootView.findViewById(R.id.cmd_delete), size > 0 && !inCategory);
            setViewEnabled(rootView.findViewById(R.id.cmd_rename), size == 1 && !inCategory);
            setViewEnabled(rootView.findViewById(R.id.cmd_paste), FileListFragment.hasClip && !inBin && !inCategory);
            setViewEnabled(rootView.findViewById(R.id.cmd_new), !inBin && !inCategory);
            setCommandIcons((TextView) rootView.findViewById(R.id.cmd_new), R.drawable.ic_wfm_add, 0);
            setCommandIcons((TextView) rootView.findViewById(R.id.cmd_sort), R.drawable.ic_wfm_sort,
                    R.drawable.ic_wfm_chevron_down);
            setCommandIcons((TextView) rootView.findViewById(R.id.cmd_view),
                    listMode ? R.drawable.ic_wfm_view_list : R.drawable.ic_wfm_view_grid, R.drawable.ic_wfm_chevron_down);
            boolean wideSelect = selecting && wideLayout;
            commandCount.setVisibility(wideSelect ? 0 : 8);
            rootView.findViewById(R.id.cmd_clear).setVisibility(wideSelect ? 0 : 8);
            if (wideSelect) {
                commandCount.setText(getString(R.string.wfm_selected, Integer.valueOf(size)));
            }
            // The paste bar counts clipFile plus clipEntries. A three-file copy stores one file
            // and two entries, so the bar reads 3.
            boolean showPaste = listShown && !selecting && FileListFragment.hasClip && !inBin && !inCategory;
            pasteBar.setVisibility(showPaste ? 0 : 8);
            if (showPaste) {
                int count = clipEntries.size() + 1;
                pasteInfo.setText(getString(clipIsCut ? R.string.wfm_clip_move : R.string.wfm_clip_copy,
                        Integer.valueOf(count)));
            }
            statusBar.setVisibility(!listShown ? 8 : 0);
            if (listShown) {
                FileListAdapter current = adapter;
                if (current != null) {
                    int count = current.entries.size();
                    // The status text is the item count, followed by the selected count after six
                    // spaces while selecting.
                    String items = getResources().getQuantityString(R.plurals.wfm_items, count, new Object[]{count});
                    String status = selecting
                            ? StringHelper.builderOf(items, "      ")
                            .append(getString(R.string.wfm_selected, Integer.valueOf(size))).toString() : items;
                    statusBar.setText(status);
                }
            }
            // Posting the shared commandBarTask after removing it keeps at most one run pending.
            View bar = this.commandBar;
            if (bar != null) {
                FileListTask task = this.commandBarTask;
                bar.removeCallbacks(task);
                this.commandBar.post(task);
            }
        }
    }

    /**
     * Closes the drawer only in undocked layouts, and only when it is open.
     */
    public final void closeDrawer() {
        if (drawer != null && !navDocked) {
            View panel = navPanel;
            if (panel != null && DrawerHost.isOpen(panel)) {
                drawer.close(navPanel);
            }
        }
    }

    /**
     * Refreshes the desktop on a new thread with DesktopRefreshWorker, only when the host is a
     * MainActivity.
     */
    public final void updateMainActivityState() {
        Activity activity = hostActivity;
        if (activity instanceof MainActivity) {
            MainActivity main = (MainActivity) activity;
            DesktopRefreshCallback callback = new DesktopRefreshCallback(main, (byte) 1);
            new Thread(new DesktopRefreshWorker(main, callback, (byte) 1)).start();
        }
    }

    /**
     * Clears any search text, hides the keyboard and closes the search bar.
     */
    public final void hideSearchBar() {
        EditText search = searchField;
        if (search != null && search.getText().length() > 0) {
            searchField.setText("");
        }
        hideKeyboard();
        closeSearchBar();
    }

    /**
     * Maintains the drive cards. The key is "d" for a known SD root plus "e" for USB, so "de" with
     * both. With an unchanged key and cards present, only the labels are refreshed: the SD card at
     * index 1 after drive C, and USB as the last card. Otherwise the grid is rebuilt in C, D, E
     * order. Storage usage is reloaded either way.
     */
    public final void updateDrives() {
        if (drivesGrid != null && hostActivity != null && isAdded()) {
            String key = (sdCardRoot != null ? "d" : "").concat(usbRoot != null ? "e" : "");
            if (key.equals(driveKey) && drivesGrid.getChildCount() != 0) {
                if (sdCardRoot != null && driveDView != null && drivesGrid.getChildCount() > 1) {
                    ((TextView) drivesGrid.getChildAt(1).findViewById(R.id.tv_drive_name)).setText(driveDView.getText());
                }
                if (usbRoot != null && driveEView != null) {
                    ViewGroup grid = drivesGrid;
                    ((TextView) grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.tv_drive_name))
                            .setText(driveEView.getText());
                }
            } else {
                driveKey = key;
                drivesGrid.removeAllViews();
                addDriveCard(R.drawable.ic_fmg_drive, getString(R.string.local_disk_c), new FileListTask(this, (byte) 9));
                if (sdCardRoot != null) {
                    TextView label = driveDView;
                    if (label != null) {
                        addDriveCard(R.drawable.ic_fmg_sd, label.getText().toString(), new FileListTask(this, (byte) 16));
                    }
                }
                if (usbRoot != null) {
                    TextView label = driveEView;
                    if (label != null) {
                        addDriveCard(R.drawable.ic_fmg_usb, label.getText().toString(), new FileListTask(this, (byte) 26));
                    }
                }
            }
            loadStorageInfo();
        }
    }

    /**
     * Hides the search container and shows the address bar again. Both search views must exist.
     */
    public final void closeSearchBar() {
        if (searchContainer != null) {
            View search = searchField;
            if (search != null) {
                search.clearFocus();
                searchContainer.setVisibility(8);
                View address = addressNormal;
                if (address != null) {
                    address.setVisibility(0);
                }
            }
        }
    }

    /**
     * Coalesces refreshes: removing the shared task before posting leaves only one run pending on
     * the root view's message queue.
     */
    public final void scheduleRefresh() {
        View root = this.rootView;
        if (root != null) {
            FileListTask task = this.refreshUiTask;
            root.removeCallbacks(task);
            this.rootView.post(task);
        }
    }

    /**
     * Continues the operation recorded before a folder picker. "delete" confirms a permanent
     * delete inside the bin, moves entries to the bin elsewhere, then clears the action; with no
     * collected entries it stays recorded. "cut" reruns cutSelected, which collects the selection
     * from the adapter again, and leaves the action set. "paste" confirms with the multiple flag
     * and clears the action. Other values do nothing.
     */
    public final void resumePendingAction() {
        String action = pendingAction;
        if (action != null && !action.isEmpty()) {
            switch (pendingAction) {
                case "delete": {
                    Activity activity = hostActivity;
                    if (((MainActivity) activity).selectedEntries != null
                            && !((MainActivity) activity).selectedEntries.isEmpty()) {
                        File dir = currentDir;
                        if (dir != null && dir.getAbsolutePath().contains("Recycle Bin")) {
                            confirmDelete();
                        } else {
                            moveToRecycleBin();
                        }
                        pendingAction = "";
                    }
                    break;
                }
                case "cut":
                    cutSelected();
                    return;
                case "paste": {
                    Activity activity = hostActivity;
                    if (((MainActivity) activity).selectedEntries != null) {
                        confirmPaste(!((MainActivity) activity).selectedEntries.isEmpty());
                        pendingAction = "";
                        return;
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Starts one storage statistics load at a time. The data counts as stale when the last update
     * is more than 3000 ms old. MediaStatsTask receives the roots, that flag, the hidden-files
     * setting and a main-thread handler.
     */
    public final void loadStorageInfo() {
        if (storageLoading) {
            storageReloadPending = true;
            return;
        }
        storageLoading = true;
        Context appContext = hostActivity.getApplicationContext();
        File sd = sdCardRoot;
        File usb = usbRoot;
        boolean stale = System.currentTimeMillis() - lastStorageUpdate > 3000L;
        boolean showHidden = getStorageProvider() != null && getStorageProvider().isShowHidden();
        Handler handler = new Handler(Looper.getMainLooper());
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new MediaStatsTask(this, sd, usb, stale, appContext, showHidden, handler));
    }

    /**
     * Confirms a paste. multiple selects the generic message, while a single paste names
     * LauncherUtil's clipboard file; with no such file, a hint toast replaces the dialog. The
     * dialog is not cancelable, and OK goes to FileActionListener.
     */
    public final void confirmPaste(boolean multiple) {
        AlertDialogBuilder builder = new AlertDialogBuilder(new ThemeContextWrapper(hostActivity, R.style.AlertDialogWfm));
        String message;
        if (multiple) {
            message = hostActivity.getString(R.string.confirm_paste_all);
        } else {
            File file = LauncherUtil.getClipboardFile();
            Context context = hostActivity;
            if (file == null) {
                ToastMaker.makeToast(context, R.string.fm_select_to_paste, 1).show();
                return;
            }
            message = context.getString(R.string.confirm_paste_text, LauncherUtil.getClipboardFile().getName());
        }
        String title = getString(R.string.confirm);
        DialogParams params = (DialogParams) builder.params;
        params.title = title;
        params.message = message;
        params.cancelable = false;
        builder.setPositiveButton(android.R.string.ok, new FileActionListener(this, (byte) 1));
        builder.setNegativeButton(android.R.string.cancel, new DismissDialogListener((byte) 8));
        Dialog dialog = builder.create();
        dialog.show();
        dialog.setOnDismissListener(new DialogDismissListener(this, (byte) 2));
    }

    /**
     * Posts a refresh task 600 ms later, provided the view exists.
     */
    public final void postDelayedRefresh() {
        View root = this.rootView;
        if (root != null) {
            root.postDelayed(new FileListTask(this, (byte) 2), 600L);
        }
    }

    /**
     * Creates a folder synchronously with a trimmed name, so "  Notes " becomes "Notes". On
     * success, the folder reloads and a task follows after 500 ms. The keyboard is hidden and the
     * path scanned whether or not creation succeeded. currentDir must be non-null.
     */
    public final void createDirectory(EditText text) {
        String name = text.getText().toString().trim();
        if (LauncherUtil.createAndScanDirectory(hostActivity, currentDir.getAbsolutePath(), name)) {
            loadDirectory(currentDir, null);
            thisPcView.postDelayed(new DelayedTask(this, (byte) 1), 500L);
        }
        LauncherUtil.hideKeyboard(hostActivity, text);
        LauncherUtil.scanMediaFile(hostActivity, new File(StringHelper.concat(new StringBuilder()
                .append(currentDir.getAbsolutePath()), File.separator, name)));
    }

    /**
     * Passes an explorer request to the host when it is a MainActivity.
     */
    public final void requestActivityAction() {
        Activity activity = hostActivity;
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).handleExplorerRequest();
        }
    }

    /**
     * Asynchronous variant: the target folder and the trimmed name are captured now, and
     * CreateEntryTask runs on the thread pool.
     */
    public final void createFolderFrom(EditText text) {
        File dir = new File(currentDir.getAbsolutePath());
        String name = text.getText().toString().trim();
        Activity activity = hostActivity;
        LauncherUtil.hideKeyboard(activity, text);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new CreateEntryTask(this, dir, activity, name, (byte) 7));
    }

    /**
     * Runs the task on the UI thread only while the activity is alive and the fragment attached.
     * Otherwise, or if posting throws, the skip is logged.
     */
    public final void runOnUiThreadSafely(Runnable runnable) {
        Activity activity = hostActivity;
        if (activity != null && !activity.isFinishing() && !hostActivity.isDestroyed() && isAdded()) {
            try {
                hostActivity.runOnUiThread(runnable);
                return;
            } catch (Exception e) {
                Log.e("FileListFragment", "Error running on UI thread: " + e.getMessage(), e);
                return;
            }
        }
        Log.w("FileListFragment", "Skipping UI update - Fragment detached or Activity finishing");
    }
}
