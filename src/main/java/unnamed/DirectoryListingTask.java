/*
 * Lists a directory on a background thread and hands the sorted result to its fragment.
 * doInBackground filters the children by the hidden and system-file settings, builds one entry per
 * file and sorts them by preferences. onPostExecute then runs on the UI thread: it discards
 * results whose request id no longer matches the fragment's load generation, closes the loading
 * dialog and posts a FolderRemoveTask carrying the listing.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import com.calroro.computerlauncher2.model.FileListEntry;
import com.calroro.computerlauncher2.model.FileListing;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class DirectoryListingTask extends AsyncTask<File, Void, FileListing> {

    public final FileListFragment fragment;

    public final Activity activity;

    /**
     * Set by doInBackground from its first argument and passed on in onPostExecute.
     */
    public File directory;
    /**
     * Generation stamp for this load; its results are kept only while it still equals the
     * fragment's loadGeneration.
     */
    public final long requestId;

    public DirectoryListingTask(final FileListFragment fragment, final Activity activity, long requestId) {
        this.fragment = fragment;
        this.activity = activity;
        this.requestId = requestId;
    }

    @Override
    public final FileListing doInBackground(final File... dirs) {
        directory = dirs[0];
        Log.v("w12", "Received directory to list paths - " + this.directory.getAbsolutePath());

        Log.i("w12", "LISTING Entered ");
        final FileListing result = new FileListing(new ArrayList<>());
        // Null when the path is not a directory or cannot be read, in which case the listing stays
        // empty.
        final File[] files = directory.listFiles();

        final List<FileListEntry> list = result.getChildren();
        final FileListFragment fragment_ = fragment;

        final boolean showHidden = fragment.getStorageProvider().isShowHidden();
        final boolean showSysFiles = (PreferenceManager.getDefaultSharedPreferences((Activity) fragment.getStorageProvider().host)).getBoolean("showSysFiles", true);

        if (files != null) {
            for (final File file : files) {
                // Checked before any filter, so a hidden .nomedia file still marks the listing.
                if (".nomedia".equals(file.getName())) {
                    result.setExcludeFromMedia(true);
                }

                if (!file.exists()) {
                    continue;
                }
                // The showSysFiles preference defaults to true, so system files are shown unless
                // it is turned off.
                if (DialogUtils.isSystemFile(file) && !showSysFiles) {
                    continue;
                }

                if (file.isHidden() && !showHidden) {
                    continue;
                }
                String name = file.getName();
                // add this entry to the list
                FileListEntry entry = new FileListEntry();
                entry.setName(name);
                entry.setFile(file);
                boolean isDirectory = file.isDirectory();
                entry.setDirectory(isDirectory);
                if (isDirectory) {
                    entry.setSize(0);
                } else {
                    entry.setSize(file.length());
                }
                entry.setLastModified(new Date(file.lastModified()));
                list.add(entry);
            }
        }
        // Sorting reads preferences through the activity, so it runs only while the fragment is
        // added; otherwise the list is returned in listFiles order.
        if (fragment_.isAdded()) {
            final FileListComparator comparator = new FileListComparator();
            comparator.directoriesFirst = false;
            final Activity activity_ = activity;
            comparator.directoriesFirst = PreferenceManager.getDefaultSharedPreferences(activity_).getBoolean("showDirsFirst", true);

            // Maps sort.field to a sort type: name gives 1, mtime 2 and size 3; any other value
            // falls back to 1.
            final String key = PreferenceManager.getDefaultSharedPreferences(activity_).getString("sort.field", "name");
            int sortType = 1;
            if ("name".equalsIgnoreCase(key)) {
                sortType = 1;
            } else if ("mtime".equalsIgnoreCase(key)) {
                sortType = 2;
            } else if ("size".equalsIgnoreCase(key)) {
                sortType = 3;
            }
            comparator.sortType = sortType;
            final String sortDir = PreferenceManager.getDefaultSharedPreferences(activity_).getString("sort.dir", "asc");
            // Only "asc", in any case, sorts ascending; "desc" or any other value gives -1, which
            // reverses the order.
            comparator.sortOrder = "asc".equalsIgnoreCase(sortDir) ? 1 : -1;
            Collections.sort(list, comparator);
            Log.i("w12", "LISTING Finished ");
        }
        return result;
    }

    @Override
    public final void onPostExecute(final FileListing newDirListing) {
        synchronized (fragment.loadLock) {
            // A newer load has started, so this listing is dropped without touching the dialog.
            if (requestId != fragment.loadGeneration) return;
        }
        final FileListFragment fragment_ = fragment;

        //*** DISMISS THE LOADING DIALOG ***
        final LoadingDialog loading = fragment_.progressDialog;
        if (loading != null) {
            try {
                if (loading.dialog.isShowing()) {
                    DialogUtils.dismissDialog(fragment_.progressDialog);
                }
            } catch (Exception e) {
                Log.e("w12", "Error dismissing progress dialog: " + e.getMessage(), e);
            }
        }
        if (fragment.isAdded()) { //check that we are added
            synchronized (fragment.loadLock) {
                // Checked again because the generation may have changed since the first check; the
                // state reset below must apply only to the current load.
                if (requestId != fragment.loadGeneration) return;
                fragment.documentMode = false;
                fragment.loadingMore = false;
                fragment.loadCancelled = true;
                fragment.documentChildren = null;
            }
            // The UI update itself runs through runOnUiThreadSafely, using the directory and
            // listing from this task.
            FolderRemoveTask task = new FolderRemoveTask(fragment, requestId, directory, newDirListing, (byte) 1);
            fragment.runOnUiThreadSafely(task);
        }
    }
}
