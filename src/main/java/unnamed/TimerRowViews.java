package unnamed;

import android.widget.TextView;

/**
 * The views of one timer card that each refresh updates; lastState is the state the button text
 * was last set for (-1 before the first refresh).
 */
public final class TimerRowViews {
    public BatteryGauge gauge;
    public TextView button;
    public int lastState = -1;
}
