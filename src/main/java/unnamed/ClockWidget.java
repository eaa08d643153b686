/*
 * Builds a centred vertical column of two white TextClocks: a large time in the clock's default
 * formats, then a date showing weekday, day and short month.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextClock;

/** The desktop clock widget: the time over the date. */
public final class ClockWidget {
    public final LinearLayout rootView;

    public ClockWidget(Context context) {
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.CENTER);
        TextClock time = new TextClock(context);
        time.setTextSize(40f);
        time.setTextColor(Color.WHITE);
        TextClock date = new TextClock(context);
        // The same pattern is set for both 12- and 24-hour modes, so the date looks the same
        // whatever the device setting.
        date.setFormat12Hour("EEE, d MMM");
        date.setFormat24Hour("EEE, d MMM");
        date.setTextColor(Color.WHITE);
        rootView.addView(time);
        rootView.addView(date);
    }
}
