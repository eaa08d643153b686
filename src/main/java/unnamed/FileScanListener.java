package unnamed;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * Deletes the placeholder file that made the media scanner notice a new folder, once the scan is
 * done, and scans its path again so the placeholder drops out of the index.
 */
public final class FileScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Activity activity;
    public final File file;

    public FileScanListener(Activity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        if (file.delete()) {
            MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, null);
        }
    }
}
