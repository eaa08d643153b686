package unnamed;

import android.view.ViewConfiguration;

/** How long a press lasts before it is a long press, and how soon a second tap makes a double tap. */
public final class TapConfig {
    public final long longPressTimeoutMillis;
    public final long doubleTapTimeoutMillis;

    public TapConfig(long longPressTimeoutMillis, long doubleTapTimeoutMillis) {
        this.longPressTimeoutMillis = longPressTimeoutMillis;
        this.doubleTapTimeoutMillis = doubleTapTimeoutMillis;
    }

    public static TapConfig platformDefaults() {
        return new TapConfig(ViewConfiguration.getLongPressTimeout(), ViewConfiguration.getDoubleTapTimeout());
    }
}
