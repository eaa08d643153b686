package unnamed;

import java.time.LocalDate;
import java.util.function.Consumer;

/**
 * The money tracker's editor fields, kept in the ed_* preferences as they change: 0 the amount,
 * 1 the note (both as typed), 2 the picked date (after which the editor is rebuilt).
 */
public final class FieldChangeListener implements Consumer<String>, DateSelectionListener {
    public final ExpenseScreen screen;
    public final byte kind;

    public FieldChangeListener(ExpenseScreen screen, byte kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public final void accept(String text) {
        screen.prefs.edit().putString(kind == 0 ? "ed_amt" : "ed_note", text).apply();
    }

    @Override
    public final void onDateSelected(LocalDate date) {
        screen.prefs.edit().putString("ed_date", date.toString()).apply();
        screen.showEditor();
    }
}
