package unnamed;

import android.view.View;

/** A chip of the periodic table's search: selects its element in the table. */
public final class ElementClickListener implements View.OnClickListener {

    public final PeriodicTableSearchView sheet;
    public final int number;
    public final byte kind;

    public ElementClickListener(PeriodicTableSearchView sheet, int number, byte kind) {
        this.sheet = sheet;
        this.number = number;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        sheet.selectedNumber = number;
        sheet.updateSelection();
    }
}
