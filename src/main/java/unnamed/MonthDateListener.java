package unnamed;

import android.content.SharedPreferences;

import java.time.LocalDate;

/**
 * The documents tool's date picker: the picked date goes into the document being written
 * (ed_date), and the form shows it again.
 */
public final class MonthDateListener implements DateSelectionListener {
    public final MonthsPrefsStore store;
    public final byte kind;

    public MonthDateListener(MonthsPrefsStore store, byte kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public void onDateSelected(LocalDate date) {
        store.preferences.edit().putString("ed_date", date.toString()).apply();
        if (store.isAttachedToWindow()) {
            store.reset();
        }
    }
}
