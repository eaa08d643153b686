package unnamed;

import java.time.LocalDate;

/**
 * A list tool's date picker: kind 2, the savings goal being written, takes the picked date as its
 * target date (ed_date), and the open editor shows it.
 */
public final class ReminderDateListener implements DateSelectionListener {
    public final CurrencyList list;
    public final byte kind;

    public ReminderDateListener(CurrencyList list, byte kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public void onDateSelected(LocalDate date) {
        list.prefs.edit().putString("ed_date", date.toString()).apply();
        list.refreshRates();
    }
}
