/*
 * Saves edits from a goal editor into the shared preferences of the CurrencyList it was built
 * with. For text events, kind picks the preference key the value goes under. Picked dates and
 * colours go under fixed keys, and the list is refreshed afterwards.
 */
package unnamed;

import java.time.LocalDate;

public final class GoalEditorListener implements EventListener2, DateListener, ColorListener {
    public final byte kind;
    public final CurrencyList primary;

    public GoalEditorListener(CurrencyList currencyList, byte target) {
        this.kind = target;
        this.primary = currencyList;
    }

    @Override
    public void onEvent(String eta) {
        // Kind 0 writes "dep_amt", 1 writes "dep_note", 3 writes "ed_name", and 2 or any other
        // value writes "ed_target". No refresh follows a text write.
        switch (this.kind) {
            case 0:
                CurrencyList currencyList = this.primary;
                FileNames.putString(currencyList.prefs, "dep_amt", eta);
                break;
            case 1:
                CurrencyList currencyList2 = this.primary;
                FileNames.putString(currencyList2.prefs, "dep_note", eta);
                break;
            case 2:
            default:
                CurrencyList currencyList3 = this.primary;
                FileNames.putString(currencyList3.prefs, "ed_target", eta);
                break;
            case 3:
                CurrencyList currencyList4 = this.primary;
                FileNames.putString(currencyList4.prefs, "ed_name", eta);
                break;
        }
    }

    @Override
    public void onDateChosen(LocalDate date) {
        CurrencyList currencyList = this.primary;
        // The date is stored as its ISO text, for example 2024-03-05. The refresh comes after
        // apply(), so it reads the updated preferences.
        currencyList.prefs.edit().putString("ed_date", date.toString()).apply();
        currencyList.refresh();
    }

    @Override
    public void onColorChosen(int color) {
        CurrencyList currencyList = this.primary;
        currencyList.prefs.edit().putInt("ed_colour", color).apply();
        currencyList.refresh();
    }
}
