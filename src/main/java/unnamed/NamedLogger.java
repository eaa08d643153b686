package unnamed;

import android.util.Log;

import java.util.Locale;

/** Logs under a tag, as "PlayCore"; kind is the level it was made for. */
public final class NamedLogger {
    public final String tag;
    public final byte kind;

    public NamedLogger(String tag, byte kind) {
        this.tag = tag;
        this.kind = kind;
    }

    public void info(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", tag + " : " + String.format(Locale.US, format, args));
        }
    }
}
