package unnamed;

import android.os.AsyncTask;

import java.io.File;

/**
 * Pastes the clipboard file into the folder given to execute, copying or moving it by mode, and
 * reports to the callback on the main thread when done.
 */
public final class PasteTask extends AsyncTask<File, Void, Boolean> {
    public final FileListFragment fragment;
    public final int mode;
    public final CompletionListener callback;

    public PasteTask(FileListFragment fragment, int mode, CompletionListener callback) {
        this.fragment = fragment;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Boolean doInBackground(File... dirs) {
        File clip = LauncherUtil.getClipboardFile();
        if (clip == null || dirs == null || dirs.length == 0 || dirs[0] == null) {
            return false;
        }
        // The mode this paste was started with wins over any set since.
        LauncherUtil.setClipboard(clip, mode);
        return LauncherUtil.pasteFromClipboard(dirs[0], new CopyState(), fragment);
    }

    @Override
    public final void onPostExecute(Boolean pasted) {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
