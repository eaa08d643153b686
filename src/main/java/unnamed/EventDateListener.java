package unnamed;

import java.time.LocalDate;

/** The events tool's date picker: the picked date goes into the event being written (d_date, as an epoch day), then the list redraws. */
public final class EventDateListener implements DateSelectionListener {
    public final EventList list;

    public EventDateListener(EventList list) {
        this.list = list;
    }

    @Override
    public void onDateSelected(LocalDate date) {
        list.prefs.edit().putLong("d_date", date.toEpochDay()).apply();
        list.refresh();
    }
}
