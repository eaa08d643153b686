/*
 * Builds the desktop calendar widget: a frame whose only child is a platform calendar view.
 */
package unnamed;

import android.content.Context;
import android.widget.CalendarView;
import android.widget.FrameLayout;

/** The desktop calendar widget: this month's calendar. */
public final class CalendarWidget {
    public final FrameLayout rootView;

    public CalendarWidget(Context context) {
        rootView = new FrameLayout(context);
        // The calendar view fills the frame that callers add as the widget.
        rootView.addView(new CalendarView(context));
    }
}
