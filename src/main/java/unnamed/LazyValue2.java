package unnamed;

import androidx.activity.OnBackPressedDispatcher;

/**
 * A screen's back press dispatcher, made on first use. Callbacks added to it take back presses
 * in turn, and the fallback runs when none of them is enabled.
 */
public class LazyValue2 {

    public final Runnable fallback;
    private OnBackPressedDispatcher value;

    public LazyValue2(Runnable fallback) {
        this.fallback = fallback;
    }

    public synchronized OnBackPressedDispatcher getValue() {
        if (value == null) {
            value = new OnBackPressedDispatcher(fallback);
        }
        return value;
    }
}
