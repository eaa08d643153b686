/*
 * Undoes or resets a phrase's count in the tasbih tool, saving to its preferences, then redraws
 * the count, history and beads.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;

import java.time.LocalDate;

/** The tasbih buttons: {@code 0} undoes the last count, {@code 1} resets the phrase's count. */
public final class TasbihButtonListener implements View.OnClickListener {

    public final TasbihCounterView tool;
    public final byte kind;

    public TasbihButtonListener(TasbihCounterView tool, byte kind) {
        this.tool = tool;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences prefs = tool.prefs;
        if (kind == 0) {
            // Undo stops at zero, so the count never goes negative.
            if (tool.count <= 0) {
                return;
            }
            tool.count--;
            // takes back the one count that increment() added to today's totals too
            int todayKey = NumberPickerDialog.dayKey(LocalDate.now());
            String phraseKey = "p" + todayKey + "_" + tool.phraseIndex;
            prefs.edit()
                    .putInt("count" + tool.phraseIndex, tool.count)
                    .putInt("d" + todayKey, Math.max(0, prefs.getInt("d" + todayKey, 0) - 1))
                    .putInt(phraseKey, Math.max(0, prefs.getInt(phraseKey, 0) - 1))
                    .apply();
        } else {
            // Reset clears only the phrase's stored running count; today's totals are left as they
            // are.
            tool.count = 0;
            prefs.edit().putInt("count" + tool.phraseIndex, 0).apply();
        }
        tool.updateCount();
        tool.refreshHistory();
        tool.beadView.invalidate();
    }
}
