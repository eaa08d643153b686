/*
 * Sends an extractor error and its throwable to the Android error log under one fixed tag.
 */
package unnamed;

import android.util.Log;

/** Logging for the media extractors. */
public final class ExtractorLog {

    private ExtractorLog() {
    }

    public static void error(String message, Throwable error) {
        Log.e("DefaultExtractorsFactory", message, error);
    }
}
