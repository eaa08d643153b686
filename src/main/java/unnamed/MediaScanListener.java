package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Logs each path the media scanner has finished with.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final byte kind;

    public MediaScanListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Log.v("MediaScan", "Scanned " + path);
    }
}
