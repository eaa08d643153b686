package unnamed;

import android.util.Log;

/** Logs why a key could not be built; the builder then returns null. */
public final class CryptoLog {
    private CryptoLog() {
    }

    public static void logError(String message) {
        Log.e("CryptoLog", message);
    }
}
