package unnamed;

import android.os.AsyncTask;

import java.io.File;

/**
 * Deletes the file given to execute, a folder with all it holds, and reports to the callback on
 * the main thread when done.
 */
public final class FileDeleteTask extends AsyncTask<File, Void, Boolean> {
    public final FileListFragment fragment;
    public final CompletionListener callback;

    public FileDeleteTask(FileListFragment fragment, CompletionListener callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final Boolean doInBackground(File... files) {
        if (files == null || files.length == 0 || files[0] == null) {
            return false;
        }
        return LauncherUtil.deleteRecursively(fragment, files[0]);
    }

    @Override
    public final void onPostExecute(Boolean deleted) {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
