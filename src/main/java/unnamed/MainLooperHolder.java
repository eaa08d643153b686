/*
 * Pairs a SentinelValue option with a Looper; MAIN is bound to the application's main looper.
 */
package unnamed;

import android.os.Looper;

public final class MainLooperHolder {
    /**
     * Created once, when the class is initialized, using the looper returned by
     * Looper.getMainLooper().
     */
    public static final MainLooperHolder MAIN =
        new MainLooperHolder(new SentinelValue((byte) 16), Looper.getMainLooper());
    public final SentinelValue options;
    public final Looper looper;

    public MainLooperHolder(SentinelValue options, Looper looper) {
      this.options = options;
      this.looper = looper;
    }
}
