package unnamed;

import java.time.LocalTime;

/** The reminder time picked for the draft being edited, stored as minutes since midnight. */
public final class ReminderCallback implements TimeSelectionListener {
    public final CurrencyList swatches;

    public ReminderCallback(CurrencyList swatches) {
        this.swatches = swatches;
    }

    @Override
    public final void onTimeSet(LocalTime time) {
        // 10:05 is stored as 605, the form that the time picker's caller reads back.
        swatches.primary.edit().putInt("d_remind", time.getHour() * 60 + time.getMinute()).apply();
        swatches.refresh();
    }
}
