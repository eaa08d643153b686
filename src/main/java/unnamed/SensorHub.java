package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * What the launcher's sensor listeners share: the main thread's handler that they tell of new
 * readings through, the latest filtered gravity (null before the first reading) and the listeners
 * of the gravity readings.
 */
public final class SensorHub {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static float[] gravity;
    public static final ArrayList listeners = new ArrayList();

    private SensorHub() {
    }
}
