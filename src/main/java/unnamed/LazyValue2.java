package unnamed;

import androidx.activity.OnBackPressedDispatcher;

/**
 * The back press dispatcher of a screen: callbacks added to it take back presses in turn, and
 * the fallback runs when none of them is enabled.
 */
public class LazyValue2 extends OnBackPressedDispatcher {

    public LazyValue2(Runnable fallback) {
        super(fallback);
    }
}
