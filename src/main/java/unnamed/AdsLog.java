/*
 * Static helpers that send ad messages to android.util.Log under the "Ads" tag. Each level method
 * first checks isLoggable, or isVerboseEnabled for verbose. It then writes the message in one
 * call, or in several parts from the shared splitter when the message exceeds 4000 characters.
 * Warning and error output skips the platform tag check, so those levels are always written. The
 * short debug, info, warn and error methods forward unchanged to level methods.
 */
package unnamed;

import android.util.Log;

import java.util.Iterator;

// Messages over 4000 characters are logged in parts; parts after the first use the "Ads-cont" tag.
public abstract class AdsLog {
    /**
     * Every level method reads this one splitter, so changing its config changes how all of them
     * break long messages.
     */
    public static final PointerEventData splitter = new PointerEventData(new SplitterConfig((byte)3));
    public static final int unsetLevel = 0;
    /** The level set for ad logging; unsetLevel until one is set. */
    public static int level = unsetLevel;

    public static String appendCallerLine(String string) {
        int n;
        StackTraceElement[] stackTraceElementArray = Thread.currentThread().getStackTrace();
        String string2 = string;
        if (stackTraceElementArray.length < 4) return string2;
        // Capacity is sized exactly: the message length, two characters for " @", and the digits
        // of the line number.
        StringBuilder stringBuilder = new StringBuilder(string.length() + 2 + String.valueOf(n = stackTraceElementArray[3].getLineNumber()).length()).append(string).append(" @");
        stringBuilder.append(n);
        return stringBuilder.toString();
    }

    /**
     * Levels 5 and up (WARN, ERROR in android.util.Log numbering) always pass; lower levels pass
     * only when the platform reports the "Ads" tag loggable at that level.
     */
    public static boolean isLoggable(int n) {
        if (n >= 5) return true;
        if (!Log.isLoggable("Ads", n)) return false;
        return true;
    }

    public static boolean isVerboseEnabled() {
        if (!AdsLog.isLoggable(2)) return false;
        // Verbose output needs both the verbose tag level and a true verboseLogging setting, so
        // the setting can silence it even when the tag allows it.
        if (!Boolean.valueOf((Boolean)SettingsRegistry.verboseLogging.get()).booleanValue()) return false;
        return true;
    }

    public static void logDebug(String string) {
        if (!AdsLog.isLoggable(3)) return;
        if (string.length() <= 4000) {
            Log.d("Ads", string);
            return;
        }
        boolean bl = true;
        Iterator iterator = ((SplitStrategy) splitter.strategy).iterator(splitter, string);
        while (iterator.hasNext()) {
            // The parameter is reused to hold the tag; the message itself is reached only through
            // the iterator from here on.
            string = bl ? "Ads" : "Ads-cont";
            Log.d(string, (String)iterator.next());
            bl = false;
        }
    }

    public static void logDebugThrowable(String string, Throwable throwable) {
        if (!AdsLog.isLoggable(3)) return;
        Log.d("Ads", string, throwable);
    }

    public static void logError(String string) {
        if (!AdsLog.isLoggable(6)) return;
        // A null message skips splitting and goes to the single Log.e call below.
        if (string != null && string.length() > 4000) {
            boolean bl = true;
            Iterator iterator = ((SplitStrategy) splitter.strategy).iterator(splitter, string);
            while (iterator.hasNext()) {
                string = bl ? "Ads" : "Ads-cont";
                Log.e(string, (String)iterator.next());
                bl = false;
            }
            return;
        }
        Log.e("Ads", string);
    }

    public static void logErrorThrowable(String string, Throwable throwable) {
        if (!AdsLog.isLoggable(6)) return;
        Log.e("Ads", string, throwable);
    }

    /**
     * Logs at warning level with the caller line appended. A non-null exception goes to the
     * throwable overload, otherwise the plain warning path is used; both recheck level 5.
     */
    public static void logException(String object, Exception exception) {
        if (!AdsLog.isLoggable(5)) return;
        if (exception != null) {
            AdsLog.logWarningThrowable(AdsLog.appendCallerLine(object), exception);
            return;
        }
        AdsLog.logWarning(AdsLog.appendCallerLine(object));
    }

    public static void logInfo(String string) {
        if (!AdsLog.isLoggable(4)) return;
        if (string.length() <= 4000) {
            Log.i("Ads", string);
            return;
        }
        boolean bl = true;
        Iterator iterator = ((SplitStrategy) splitter.strategy).iterator(splitter, string);
        while (iterator.hasNext()) {
            string = bl ? "Ads" : "Ads-cont";
            Log.i(string, (String)iterator.next());
            bl = false;
        }
    }

    public static void logVerbose(String string) {
        if (!AdsLog.isVerboseEnabled()) return;
        if (string != null && string.length() > 4000) {
            boolean bl = true;
            Iterator iterator = ((SplitStrategy) splitter.strategy).iterator(splitter, string);
            while (iterator.hasNext()) {
                string = bl ? "Ads" : "Ads-cont";
                Log.v(string, (String)iterator.next());
                bl = false;
            }
            return;
        }
        Log.v("Ads", string);
    }

    public static void logVerboseThrowable(String string, Throwable throwable) {
        if (!AdsLog.isVerboseEnabled()) return;
        Log.v("Ads", string, throwable);
    }

    public static void logWarning(String string) {
        if (!AdsLog.isLoggable(5)) return;
        if (string != null && string.length() > 4000) {
            boolean bl = true;
            Iterator iterator = ((SplitStrategy) splitter.strategy).iterator(splitter, string);
            while (iterator.hasNext()) {
                string = bl ? "Ads" : "Ads-cont";
                Log.w(string, (String)iterator.next());
                bl = false;
            }
            return;
        }
        Log.w("Ads", string);
    }

    public static void logWarningThrowable(String string, Throwable throwable) {
        if (!AdsLog.isLoggable(5)) return;
        Log.w("Ads", string, throwable);
    }

    /**
     * Each of these aliases forwards its arguments unchanged to one level method.
     */
    public static void debug(String message) {
        logDebug(message);
    }

    public static void info(String message) {
        logInfo(message);
    }

    public static void warn(String message, Throwable throwable) {
        logWarningThrowable(message, throwable);
    }

    public static void error(String message, Throwable throwable) {
        logErrorThrowable(message, throwable);
    }
}
