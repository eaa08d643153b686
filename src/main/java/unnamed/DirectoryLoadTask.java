package unnamed;

import android.app.Activity;

import com.calroro.computerlauncher2.model.FileListEntry;
import com.calroro.computerlauncher2.model.FileListing;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists a folder on a worker thread for API 30 and later. A folder inside a granted tree is listed
 * through the document provider; any other folder is listed with java.io.File. The listing is then
 * handed over on the main thread, where a stale generation drops it.
 */
public final class DirectoryLoadTask implements Runnable {
    public final FileListFragment fragment;
    public final File dir;
    public final Activity activity;
    public final long generation;
    public DirectoryListingTask listingTask;
    public FileListing listing;

    public DirectoryLoadTask(FileListFragment fragment, File dir, Activity activity, long generation) {
        this.fragment = fragment;
        this.dir = dir;
        this.activity = activity;
        this.generation = generation;
    }

    @Override
    public final void run() {
        if (listingTask != null) {
            listingTask.onPostExecute(listing);
            return;
        }
        DirectoryListingTask task = new DirectoryListingTask(fragment, activity, generation);
        FileListing result = null;
        if (LauncherUtil.isInSafRoot(activity, dir)) {
            DocumentSession document = LauncherUtil.findDocumentFileFromPermissions(activity, dir);
            if (document != null) {
                ArrayList<FileListEntry> children = new ArrayList<>();
                for (DocumentSession child : document.listFiles()) {
                    children.add(new FileListEntry(child));
                }
                result = new FileListing(children);
                task.directory = dir;
            }
        }
        if (result == null) {
            result = task.doInBackground(dir);
        }
        listing = result;
        listingTask = task;
        fragment.runOnUiThreadSafely(this);
    }
}
