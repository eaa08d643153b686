package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The barcode scanner client: it starts the scanner's activity for a scan (TaggedWrapper2.scanBarcode)
 * and logs how each request ended. One scan waits at a time in PENDING_SCAN (a Pair of its
 * TaskSource and CancellationSource).
 */
public final class MorseGate {
    public static final Object LOCK = new Object();
    public static final AtomicReference PENDING_SCAN = new AtomicReference();
    public static boolean installRequested;

    /** What a scan looks for: a bit mask of barcode formats (0 for all). */
    public static final class ScanOptions {
        public final int formats;

        public ScanOptions(int formats) {
            this.formats = formats;
        }
    }

    public final Context context;
    public final ScanOptions options;

    public MorseGate(Context context, ScanOptions options) {
        this.context = context;
        this.options = options;
    }

    /** Logs a scan request's result code and how long it took. */
    public void logEvent(int code, long startElapsed, long startTime) {
        Log.d("BarcodeScanning", "Scan request ended with code " + code + " after "
                + (android.os.SystemClock.elapsedRealtime() - startElapsed) + " ms (started at " + startTime + ")");
    }
}
