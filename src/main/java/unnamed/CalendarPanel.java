package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;

/**
 * A month panel as the calendar's month/range toggle names it: monthView, inputActive and prefs
 * are its showMonth, monthLocked and preferences, handed over when it renders.
 */
public abstract class CalendarPanel extends MonthPanel {
    public boolean monthView;
    public boolean inputActive;
    public SharedPreferences prefs;

    public CalendarPanel(Context context) {
        super(context);
    }

    /** Redraws the panel's body into container, in the month or range view chosen. */
    public void render(LinearLayout container) {
        showMonth = monthView;
        monthLocked = inputActive;
        preferences = prefs;
        refresh(container);
    }
}
