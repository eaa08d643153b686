/*
 * Serves the water tracker's three buttons with one listener, chosen by kind. Undo rewrites
 * today's total and the log in the owner's prefs, then refreshes the view. Adding and setting the
 * goal both go through askAmount, which shows a number dialog in the user's unit and converts the
 * answer to ml before the consumer stores it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.time.LocalDate;
import java.util.function.IntConsumer;

/**
 * The water tracker's buttons: {@code 0} takes back today's last drink, {@code 1} asks for an
 * amount to add, {@code 2} asks for the daily goal. Amounts are typed in the unit shown and
 * stored in ml.
 */
public final class WaterClickListener implements View.OnClickListener {

    public final MultiModeToolView owner;
    public final byte kind;

    public WaterClickListener(MultiModeToolView owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MultiModeToolView water = owner;
        switch (kind) {
            case 0: {
                String[] log = water.todayLog();
                if (log.length == 0) {
                    return;
                }
                int last;
                try {
                    // An unreadable last entry counts as 0, so the total stays the same but the
                    // entry is still dropped.
                    last = Integer.parseInt(log[log.length - 1]);
                } catch (NumberFormatException e) {
                    last = 0;
                }
                int today = NumberPickerDialog.dayKey(LocalDate.now());
                // The log is rebuilt as the day key, a colon, then the entries without the last
                // one; for example, the log ["250", "500"] becomes today followed by ":250".
                StringBuilder kept = new StringBuilder().append(today).append(':');
                for (int i = 0; i < log.length - 1; i++) {
                    kept.append(i == 0 ? "" : ",").append(log[i]);
                }
                // The total is clamped at 0, so an undo never makes it negative. A log with one
                // entry is stored as empty rather than as a bare "day:".
                water.prefs.edit()
                        .putInt("d" + today, Math.max(0, water.todayTotal() - last))
                        .putString("log", log.length == 1 ? "" : kept.toString())
                        .apply();
                water.refreshWater(true);
                return;
            }
            case 1:
                askAmount(water, R.string.ap_water_other, 0, water::addWater);
                return;
            default:
                // The dialog is prefilled with the current goal held in selected.
                askAmount(water, R.string.ap_water_goal, water.selected, ml -> {
                    water.selected = ml;
                    water.prefs.edit().putInt("goal", ml).apply();
                    water.refreshWater(true);
                });
        }
    }

    /** Asks for a whole amount in the unit shown; a positive answer goes to the consumer in ml. */
    public static void askAmount(MultiModeToolView water, int titleRes, int currentMl, IntConsumer onMl) {
        Context context = water.getContext();
        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setHint(water.useOunces ? R.string.ap_water_oz : R.string.ap_water_ml);
        if (currentMl > 0) {
            // Stored ml are shown in ounces at 29.5735 ml each, rounded; for example, 500 ml shows
            // as 17.
            int shown = water.useOunces ? (int) Math.round(currentMl / 29.5735) : currentMl;
            input.setText(String.valueOf(shown));
            input.setSelection(input.length());
        }
        int pad = ViewFactory2.dpToPx(20.0f, context);
        input.setPadding(pad, input.getPaddingTop(), pad, input.getPaddingBottom());
        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    int value;
                    try {
                        // Empty or non-numeric input, or a number too large for an int, closes the
                        // dialog with no change.
                        value = Integer.parseInt(input.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Zero is ignored. In ounce mode, 8 becomes 237 ml.
                    if (value > 0) {
                        onMl.accept(water.useOunces ? (int) Math.round(value * 29.5735) : value);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
