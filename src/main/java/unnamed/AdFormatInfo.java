package unnamed;

import android.util.Log;

/** The log of background work; its tags carry the "WM-" prefix. */
public final class AdFormatInfo {
    private static final AdFormatInfo INSTANCE = new AdFormatInfo();
    /** Log tags are cut to the 23 characters that older Android versions allow. */
    private static final int MAX_TAG_LENGTH = 23;

    public static AdFormatInfo get() {
        return INSTANCE;
    }

    /** "WM-" and the tag, cut to 23 characters. */
    public static String tagWithPrefix(String tag) {
        String prefixed = "WM-" + tag;
        return prefixed.length() > MAX_TAG_LENGTH ? prefixed.substring(0, MAX_TAG_LENGTH) : prefixed;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void warning(String tag, String message) {
        Log.w(tag, message);
    }

    public void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
