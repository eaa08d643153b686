/*
 * Handles the buttons of the expense screen. The action byte picks what a click does: move the
 * month back or forward, switch the income flag, save the open editor, show the options list, open
 * a new-entry editor, or show the budget dialog. Saving reads the draft from the screen's
 * SharedPreferences under the ed_ keys and writes it into the entries JSON array. It then calls
 * save, moves the shown month to the entry's date, and closes the editor.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.time.LocalDate;
import java.time.YearMonth;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExpenseActionClickListener implements View.OnClickListener {
    public final byte action;
    public final ExpenseScreen fragment;

    public ExpenseActionClickListener(ExpenseScreen expenseScreen, byte b) {
        this.action = b;
        this.fragment = expenseScreen;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.action;
        ExpenseScreen expenseScreen = this.fragment;
        JSONObject jSONObject = null;
        switch (b) {
            case 0:
                expenseScreen.shiftMonth(-1);
                return;
            case 1:
                expenseScreen.setIncome(false);
                return;
            case 2:
                expenseScreen.setIncome(true);
                return;
            case 3:
                SharedPreferences sharedPreferences = expenseScreen.prefs;
                // An empty or unparseable amount must give NaN or a value of zero or less to reach
                // the toast. For example, "0" is refused and "12.5" is saved.
                double v = DialogHelper.parseAmount(sharedPreferences.getString("ed_amt", ""));
                if (!Double.isNaN(v) && v > 0.0d) {
                    long j = sharedPreferences.getLong("ed_id", 0L);
                    // An id of 0 means a new entry, so the loop stops before checking anything.
                    // The loop does not break on a match, so if several entries share the id, the
                    // last one is edited.
                    for (int i = 0; i < expenseScreen.entries.length() && j != 0; i++) {
                        if (expenseScreen.entries.optJSONObject(i).optLong("id") == j) {
                            jSONObject = expenseScreen.entries.optJSONObject(i);
                        }
                    }
                    // When no entry matched, a new object is added to the array and given the
                    // current time in milliseconds as its id.
                    if (jSONObject == null) {
                        jSONObject = new JSONObject();
                        expenseScreen.entries.put(jSONObject);
                        j = System.currentTimeMillis();
                    }
                    try {
                        // The note is trimmed. A missing date falls back to today's date in
                        // LocalDate's ISO form, and a missing category falls back to "other".
                        jSONObject.put("id", j).put("in", sharedPreferences.getBoolean("ed_in", false)).put("amt", v).put("cat", sharedPreferences.getString("ed_cat", "other")).put("note", sharedPreferences.getString("ed_note", "").trim()).put("date", sharedPreferences.getString("ed_date", LocalDate.now().toString()));
                    } catch (JSONException unused) {
                    }
                    expenseScreen.save();
                    // The shown month follows the saved entry's date and is stored under "month"
                    // in YearMonth's text form, so the saved entry is visible when the editor
                    // closes.
                    LocalDate z = DialogHelper.parseDate(jSONObject.optString("date"));
                    if (z != null) {
                        expenseScreen.month = YearMonth.from(z);
                        sharedPreferences.edit().putString("month", expenseScreen.month.toString()).apply();
                    }
                    expenseScreen.closeEditor();
                    return;
                }
                DialogHelper.showToast(expenseScreen.getContext(), R.string.ap_expenses_need_amount);
                return;
            case 4:
                expenseScreen.shiftMonth(1);
                return;
            case 5:
                Context context = expenseScreen.getContext();
                // The three list items are the currency with its code, the budget title and the
                // export label. BudgetSaveListener, with mode 1, acts on the chosen item.
                DialogHelper.showListDialog(context, null, new CharSequence[]{context.getString(R.string.ap_money_currency) + ": " + DialogHelper.getCurrency(expenseScreen.prefs).getCurrencyCode(), context.getString(R.string.ap_expenses_budget_title), context.getString(R.string.ap_expenses_export)}, new BudgetSaveListener(expenseScreen, context, (byte) 1));
                return;
            case 6:
                expenseScreen.openEditor(null, false);
                return;
            case 7:
                expenseScreen.openEditor(null, true);
                return;
            case 8:
                expenseScreen.showBudgetDialog();
                return;
            // Action 8 and any unlisted action both open the budget dialog.
            default:
                expenseScreen.showBudgetDialog();
                return;
        }
    }
}
