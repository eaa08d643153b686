/*
 * Handles taps on the prayer times tool's buttons, choosing the action by the kind byte fixed at
 * construction. Kind 0 opens a date picker and stores the picked day as an offset from today.
 * Kinds 1 to 3 open a single-choice list that writes the picked index straight into the view's
 * shared PrayerSettings object, then saves and refreshes. Any other kind opens the
 * minute-adjustment editor.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * The prayer times tool's buttons: {@code 0} picks the day shown, {@code 1} the calculation
 * method, {@code 2} the Asr rule, {@code 3} the high-latitude rule, and {@code 4} edits the
 * minutes added to each time.
 */
public final class PrayerClickHandler implements View.OnClickListener {

    public final PrayerTimesView view;
    public final byte kind;

    public PrayerClickHandler(PrayerTimesView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View clicked) {
        PrayerTimesView p = view;
        Context ctx = p.getContext();
        PrayerSettings settings = p.settings;
        switch (kind) {
            case 0: {
                // The picker opens on the day currently shown. Its month argument is zero-based,
                // hence the minus one.
                LocalDate shown = LocalDate.now().plusDays(p.dayOffset);
                new DatePickerDialog(ctx, (picker, year, month, day) -> {
                    // Adding one undoes the picker's zero-based month. The offset is counted in
                    // whole days from today, so picking tomorrow gives 1 and yesterday gives -1.
                    long offset = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(year, month + 1, day));
                    // The offset is clamped to -365..365 before the int cast. It is written both
                    // to this view and to the static saved fields, and savedAtMillis records when
                    // it was chosen.
                    PrayerTimesView.savedDayOffset = p.dayOffset = (int) Math.max(-365, Math.min(365, offset));
                    PrayerTimesView.savedAtMillis = System.currentTimeMillis();
                    p.updateDates();
                }, shown.getYear(), shown.getMonthValue() - 1, shown.getDayOfMonth()).show();
                return;
            }
            case 1:
                // The checked row is the stored method index as it stands.
                // PrayerCalculator.compute clamps that index into the range of METHOD_PARAMS.
                choose(ctx, R.string.ap_prayer_method, labels(ctx, PrayerCalculator.METHOD_NAMES),
                        settings.calcMethod, which -> settings.calcMethod = which);
                return;
            // List row 0 is Shafi'i and row 1 is Hanafi. The picked row plus one is stored, and
            // any stored value other than 2 shows as Shafi'i.
            case 2:
                // The stored rule is 1 for Shafi'i and 2 for Hanafi.
                choose(ctx, R.string.ap_prayer_asr_method,
                        labels(ctx, new int[]{R.string.ap_prayer_shafii, R.string.ap_prayer_hanafi}),
                        settings.asrMethod == 2 ? 1 : 0, which -> settings.asrMethod = which + 1);
                return;
            case 3:
                choose(ctx, R.string.ap_prayer_high_lat, labels(ctx, PrayerTimesView.HIGH_LAT_LABELS),
                        settings.highLatMode, which -> settings.highLatMode = which);
                return;
            // Kind 4, and any kind not handled above, opens the adjustment editor.
            default:
                editAdjustments(p, ctx);
        }
    }

    /**
     * Resolves each string resource in order, so a dialog row's position equals its index in
     * resIds.
     */
    public static CharSequence[] labels(Context ctx, int[] resIds) {
        CharSequence[] out = new CharSequence[resIds.length];
        for (int i = 0; i < resIds.length; i++) {
            out[i] = ctx.getString(resIds[i]);
        }
        return out;
    }

    public final void choose(Context ctx, int titleRes, CharSequence[] items, int checked,
                             java.util.function.IntConsumer apply) {
        new AlertDialog.Builder(ctx)
                .setTitle(titleRes)
                .setSingleChoiceItems(items, checked, (dialog, which) -> {
                    apply.accept(which);
                    dialog.dismiss();
                    view.saveSettingsAndRefresh();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** One row per prayer with minus and plus buttons; saved only when confirmed. */
    public static void editAdjustments(PrayerTimesView p, Context ctx) {
        // The editor works on a copy, so minus and plus presses change nothing saved. Only the OK
        // listener receives the copy, and cancel discards it.
        int[] values = p.settings.adjustments.clone();
        LinearLayout list = new LinearLayout(ctx);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = p.dpToPx(16);
        list.setPadding(pad, pad / 2, pad, 0);
        for (int i = 0; i < 6; i++) {
            // The loop variable is copied into an effectively final local so the button lambdas
            // can capture it.
            int index = i;
            LinearLayout row = new LinearLayout(ctx);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView name = ViewFactory2.createText(ctx, 16, R.color.tg_text_primary, false);
            name.setText(PrayerCalculator.PRAYER_NAMES[i]);
            row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            TextView value = ViewFactory2.createText(ctx, 16, R.color.tg_text_primary, true);
            value.setGravity(Gravity.CENTER);
            value.setMinWidth(p.dpToPx(72));
            value.setText(p.formatOffset(values[i]));
            TextView minus = PrayerTimesView.createCircleButton((android.view.ContextThemeWrapper) p.getContext(), "\u2212", v -> {
                // Each press moves the value one minute and stays within -60 to 60. At -60, minus
                // leaves -60; at 60, plus leaves 60.
                values[index] = Math.max(-60, values[index] - 1);
                value.setText(p.formatOffset(values[index]));
            });
            TextView plus = PrayerTimesView.createCircleButton((android.view.ContextThemeWrapper) p.getContext(), "+", v -> {
                values[index] = Math.min(60, values[index] + 1);
                value.setText(p.formatOffset(values[index]));
            });
            row.addView(minus, new LinearLayout.LayoutParams(p.dpToPx(40), p.dpToPx(40)));
            row.addView(value);
            row.addView(plus, new LinearLayout.LayoutParams(p.dpToPx(40), p.dpToPx(40)));
            list.addView(row);
        }
        new AlertDialog.Builder(ctx)
                .setTitle(R.string.ap_prayer_adjust)
                .setView(list)
                .setPositiveButton(android.R.string.ok, new BudgetSaveListener(p, values, (byte) 9))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
