package unnamed;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * Deletes the placeholder file that was written to make the media scanner index its folder, once
 * the scan is done: through the document wrapper on removable storage, directly otherwise.
 */
public final class DummyFileCleanup implements MediaScannerConnection.OnScanCompletedListener {

    public final DocumentFileWrapper document;
    public final File file;
    public final Activity activity;

    public DummyFileCleanup(DocumentFileWrapper document, File file, Activity activity) {
        this.document = document;
        this.file = file;
        this.activity = activity;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        if (document != null) {
            document.delete();
        } else {
            file.delete();
        }
        if (uri != null) {
            activity.getContentResolver().delete(uri, null, null);
        }
    }
}
