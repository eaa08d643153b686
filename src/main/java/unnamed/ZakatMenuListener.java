/*
 * Handles the zakat calculator's buttons. Kind 0 opens a choice dialog that shows the current
 * currency code and a clear option. Every other kind stores which metal the nisab is valued by
 * under "nisab", then recomputes the totals from the stored amounts.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * The zakat calculator's buttons: {@code 0} opens its menu (currency, clear), {@code 1} and
 * {@code 2} value the nisab by gold or by silver.
 */
public final class ZakatMenuListener implements View.OnClickListener {

    public final PrefsHolder tool;
    public final byte kind;

    public ZakatMenuListener(PrefsHolder tool, byte kind) {
        this.tool = tool;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Context context = tool.getContext();
        SharedPreferences prefs = (SharedPreferences) tool.store;
        switch (kind) {
            case 0:
                // The dialog has no title and two items; BudgetSaveListener kind 16 handles the
                // choice, so the first label must keep the currency first and the clear option
                // second.
                DialogHelper.showChoiceDialog(context, null, new CharSequence[]{
                                context.getString(R.string.ap_money_currency) + ": "
                                        + DialogHelper.getCurrency(prefs).getCurrencyCode(),
                                context.getString(R.string.ap_zakat_clear)},
                        new BudgetSaveListener(tool, context, (byte) 16));
                return;
            default:
                // Kind 2 stores "silver"; kind 1, and any other nonzero kind, stores "gold".
                prefs.edit().putString("nisab", kind == 2 ? "silver" : "gold").apply();
                tool.updateZakatTotals();
        }
    }
}
