/*
 * Packs a job's two arguments into untyped fields whose meaning depends on kind; run picks the job
 * by kind alone, so a constructor must be paired with the kind that run's branch expects.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Background jobs with two arguments: kind 3 switches Bluetooth to the opposite state, kind 4 has
 * the media scanner pick up a file.
 */
public final class ArgsRunnable implements Runnable {
    public final byte kind;
    public final Object first;
    public final Object second;

    public ArgsRunnable(BluetoothAdapter adapter, Context context, byte kind) {
        this.kind = kind;
        this.first = adapter;
        this.second = context;
    }

    public ArgsRunnable(Activity activity, File file, byte kind) {
        this.kind = kind;
        this.first = activity;
        this.second = file;
    }

    @Override
    @SuppressWarnings({"MissingPermission", "deprecation"})
    public final void run() {
        // Any kind other than 3 falls through to the media scan, which casts first to Activity and
        // second to File.
        if (kind == 3) {
            BluetoothAdapter adapter = (BluetoothAdapter) first;
            try {
                if (adapter.isEnabled()) {
                    adapter.disable();
                } else {
                    adapter.enable();
                }
            } catch (SecurityException e) {
                Logger3.logError("Util", e);
            }
            return;
        }
        Activity activity = (Activity) first;
        File file = (File) second;
        MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, new MediaScanListener((byte) 1));
    }
}
