package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.widget.TextView;

import java.util.Locale;

/** Shows the seconds since start, ticking once a second while running (ViewTask kind 11). */
public class TimelineView extends TextView {
    public boolean running;
    public boolean paused;
    public long startMillis;
    public final ViewTask tick = new ViewTask(this, (byte) 11);

    public TimelineView(Context context) {
        super(context);
    }

    public long nowMillis() {
        return SystemClock.elapsedRealtime();
    }

    public void start() {
        running = true;
        paused = false;
        startMillis = nowMillis();
        updateElapsed(0);
        removeCallbacks(tick);
        postDelayed(tick, 1000L);
    }

    /** Shows the elapsed seconds as m:ss. */
    public void updateElapsed(int seconds) {
        setText(String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60));
    }
}
