/*
 * Handles two unit-converter buttons. Mode 0 swaps the "from" and "to" units. Any other mode
 * retries the rate download, but only after an earlier fetch failed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class LanguageSwapClickListener implements View.OnClickListener {
    public final byte mode;
    public final UnitConverterView owner;

    public LanguageSwapClickListener(UnitConverterView unitConverterView, byte b) {
        this.mode = b;
        this.owner = unitConverterView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.mode;
        UnitConverterView unitConverterView = this.owner;
        switch (b) {
            case 0:
                AdapterView spinner = unitConverterView.toSpinner;
                AdapterView spinner2 = unitConverterView.fromSpinner;
                // Kind 7 keeps its units as code strings instead of spinner positions. The codes
                // are swapped in the view, saved under cur_from and cur_to, and then the result is
                // recomputed.
                if (unitConverterView.selectedKind == 7) {
                    String str = unitConverterView.fromCode;
                    unitConverterView.fromCode = unitConverterView.toCode;
                    unitConverterView.toCode = str;
                    unitConverterView.prefs.edit().putString("cur_from", unitConverterView.fromCode).putString("cur_to", unitConverterView.toCode).apply();
                    unitConverterView.updateResult();
                    return;
                }
                // For other kinds the two spinners exchange their selected positions. For example,
                // from 2 and to 5 become from 5 and to 2.
                int selectedItemPosition = spinner2.getSelectedItemPosition();
                spinner2.setSelection(spinner.getSelectedItemPosition());
                spinner.setSelection(selectedItemPosition);
                return;
            default:
                // When the last fetch did not fail, the click does nothing.
                if (unitConverterView.ratesFailed) {
                    unitConverterView.fetchRates(true);
                    return;
                }
                return;
        }
    }
}
