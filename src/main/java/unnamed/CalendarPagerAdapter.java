package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The calendar's month pages: the day decorators (r) and the selected days. */
public class CalendarPagerAdapter {
    public List r = new ArrayList();
    public final HashSet<CalendarDay> selected = new HashSet<>();
    public int decorationVersion;

    /** Applies the decorators again. */
    public void k() {
        decorationVersion++;
    }

    public void n(CalendarDay day, boolean select) {
        if (select) {
            selected.add(day);
        } else {
            selected.remove(day);
        }
    }
}
