/*
 * Builds a phrase-counter screen and keeps its state in the private "app_tasbih" preferences. The
 * constructor reads the selected phrase, its count, the target and the haptics flag, then lays out
 * phrase chips, a readout, the bead view, target chips, two buttons, a haptics toggle and a
 * seven-day history. increment is the counting path: it bumps the phrase count and today's totals,
 * signals at target multiples, restarts the bead animation and redraws the readout and history.
 * Keys are "count<i>" per phrase, "d<day>" per day and "p<day>_<i>" per day and phrase.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

public final class TasbihCounterView extends ScalableFrameLayout {

    // Arabic text and transliteration of each phrase
    public static final String[][] PHRASES = {{"\u0633\u064f\u0628\u0652\u062d\u064e\u0627\u0646\u064e \u0671\u0644\u0644\u064e\u0651\u0670\u0647\u0650",
            "SubhanAllah"},
            {"\u0671\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f \u0644\u0650\u0644\u064e\u0651\u0670\u0647\u0650",
            "Alhamdulillah"},
            {"\u0671\u0644\u0644\u064e\u0651\u0670\u0647\u064f \u0623\u064e\u0643\u0652\u0628\u064e\u0631\u064f",
            "Allahu Akbar"},
            {"\u0644\u064e\u0627 \u0625\u0650\u0644\u064e\u0670\u0647\u064e \u0625\u0650\u0644\u064e\u0651\u0627 \u0671\u0644\u0644\u064e\u0651\u0670\u0647\u064f",
            "La ilaha illallah"},
            {"\u0623\u064e\u0633\u0652\u062a\u064e\u063a\u0652\u0641\u0650\u0631\u064f \u0671\u0644\u0644\u064e\u0651\u0670\u0647\u064e",
            "Astaghfirullah"},
            {"\u0671\u0644\u0644\u064e\u0651\u0670\u0647\u064f\u0645\u064e\u0651 \u0635\u064e\u0644\u0650\u0651 \u0639\u064e\u0644\u064e\u0649\u0670 \u0645\u064f\u062d\u064e\u0645\u064e\u0651\u062f\u064d",
            "Allahumma salli ala Muhammad"}};
    /**
     * Indexed in parallel with PHRASES by phraseIndex, so both arrays need the same length and
     * order.
     */
    public static final int[] PHRASE_LABEL_IDS = {R.string.ap_tasbih_m_subhan,
            R.string.ap_tasbih_m_hamd,
            R.string.ap_tasbih_m_akbar,
            R.string.ap_tasbih_m_tahlil,
            R.string.ap_tasbih_m_istighfar,
            R.string.ap_tasbih_m_salawat};
    // preset targets; 0 means no target
    public static final int[] TARGETS = {33, 99, 100, 0};

    public final SharedPreferences prefs;
    public final LinearLayout beadRow;
    public final TextView countText;
    public final TextView phraseNameText;
    public final TextView phraseMeaningText;
    public final TasbihView beadView;
    public final TabStrip targetChooser;
    public final TextView todayTotalText;
    public final LinearLayout weekList;
    /**
     * Running count of the current phrase, read from and written to "count" plus phraseIndex, so
     * each phrase keeps its own total.
     */
    public int count;
    public int phraseIndex;
    /**
     * Taps between signals; 0 means no target, and findTargetIndex maps it to chip 4.
     */
    public int target;
    public boolean hapticsEnabled;

    public TasbihCounterView(ToolActivity host) {
        super(host);
        prefs = host.getSharedPreferences("app_tasbih", Context.MODE_PRIVATE);
        // The 0 and 5 passed to readInt match the indices of the six PHRASES rows that updateCount
        // indexes directly.
        phraseIndex = PrefsUtil.readInt(prefs, "phrase", 0, 5, 0);
        count = prefs.getInt("count" + phraseIndex, 0);
        // The default 33 equals TARGETS[0], so with no stored target chip 0 is selected.
        target = prefs.getInt("target", 33);
        hapticsEnabled = prefs.getBoolean("haptics", true);
        boolean landscape = ToolViews.isLandscape(host);
        ViewGroup main = NumberPickerDialog.createRoot(this);

        // horizontally scrollable phrase-picker row
        HorizontalScrollView phraseScroll = new HorizontalScrollView(host);
        phraseScroll.setHorizontalScrollBarEnabled(false);
        beadRow = new LinearLayout(host);
        phraseScroll.addView(beadRow);
        // One chip per phrase, labelled with its transliteration; each click listener gets that
        // chip's index and mode 21.
        for (int index = 0; index < PHRASES.length; index++) {
            TextView chip = ToolViews.createLabel(host, PHRASES[index][1], index == phraseIndex);
            chip.setMinHeight(dpToPx(44));
            chip.setOnClickListener(new ClickDispatcher2(this, index, (byte) 21));
            // -2 is WRAP_CONTENT for both dimensions; the right margin spaces the chips 8 dp
            // apart.
            LinearLayout.LayoutParams chipLp = new LinearLayout.LayoutParams(-2, -2);
            chipLp.setMargins(0, dpToPx(4), dpToPx(8), dpToPx(4));
            beadRow.addView(chip, chipLp);
        }
        main.addView(phraseScroll);

        // phrase readout + bead, side by side in landscape
        LinearLayout readout = new LinearLayout(host);
        readout.setOrientation(LinearLayout.VERTICAL);
        readout.setGravity(Gravity.CENTER_HORIZONTAL);
        countText = ViewFactory2.createText(host, 30, R.color.tg_text_primary, false);
        countText.setGravity(Gravity.CENTER);
        countText.setPadding(0, dpToPx(6), 0, 0);
        phraseNameText = ViewFactory2.createText(host, 16, R.color.tg_text_primary, true);
        phraseNameText.setGravity(Gravity.CENTER);
        phraseMeaningText = ViewFactory2.createText(host, 13, R.color.tg_text_secondary, false);
        phraseMeaningText.setGravity(Gravity.CENTER);
        readout.addView(countText);
        readout.addView(phraseNameText);
        readout.addView(phraseMeaningText);
        beadView = new TasbihView(this, host);
        DisplayMetrics metrics = host.getResources().getDisplayMetrics();
        // The bead is square: the screen side minus a margin, capped at 400 or 420 dp, then
        // floored at 180 dp. At density 3, a portrait width of 1080 px gives min(984, 1260) = 984
        // px; a landscape height of 1080 px gives min(480, 1200) = 480, raised to 540.
        int beadSize = landscape
                ? Math.min(metrics.heightPixels - dpToPx(200), dpToPx(400))
                : Math.min(metrics.widthPixels - dpToPx(32), dpToPx(420));
        beadSize = Math.max(beadSize, dpToPx(180));

        ViewGroup controlsCol = LayoutUtils.createColumn(host, LinearLayout.VERTICAL);

        // target
        CharSequence[] chipTargets = new CharSequence[]{"33", "99", "100", host.getString(R.string.ap_tasbih_custom), "∞"};
        // Chip order matters to findTargetIndex and updateCustomTargetLabel: indices 0 to 2 are
        // the presets, 3 is the custom value and 4 means no target.
        targetChooser = new TabStrip(host, chipTargets, findTargetIndex(), new TargetSelectListener(this, (byte) 0));
        // Must run after targetChooser is assigned, because it rewrites child 3 of its container.
        updateCustomTargetLabel();
        controlsCol.addView(ViewFactory2.createHeader(host, host.getString(R.string.ap_tasbih_target)));
        controlsCol.addView(targetChooser);

        // undo / reset
        controlsCol.addView(NumberPickerDialog.createButtonRow(host,
                NumberPickerDialog.createButton(host, host.getString(R.string.ap_tasbih_undo),
                        new TasbihButtonListener(this, (byte) 0)),
                NumberPickerDialog.createButton(host, host.getString(R.string.ap_tasbih_reset),
                        new TasbihButtonListener(this, (byte) 1))));

        LinearLayout hapticsRow = ViewFactory2.createRow(host);
        // The toggle starts from the stored haptics flag; its listener is ToggleListener with mode
        // 5.
        NumberPickerDialog.addToggle(hapticsRow, host.getString(R.string.ap_tasbih_haptics), hapticsEnabled,
                new ToggleListener(this, (byte) 5));
        controlsCol.addView(hapticsRow);

        // today's total + last 7 days
        controlsCol.addView(ViewFactory2.createHeader(host, host.getString(R.string.ap_tasbih_today)));
        LinearLayout totalRow = ViewFactory2.createRow(host);
        todayTotalText = ViewFactory2.addLabelText(totalRow, host.getString(R.string.ap_tasbih_today_total));
        weekList = new LinearLayout(host);
        weekList.setOrientation(LinearLayout.VERTICAL);
        totalRow.addView(weekList);
        controlsCol.addView(totalRow);

        // Landscape puts the bead beside a column of readout and controls; portrait stacks
        // readout, the centered bead and the controls.
        if (landscape) {
            LinearLayout row = GridMath.createRow(host, Gravity.TOP);
            LinearLayout.LayoutParams beadLp = new LinearLayout.LayoutParams(beadSize, beadSize);
            row.addView(beadView, beadLp);

            LinearLayout rightCol = new LinearLayout(host);
            rightCol.setOrientation(LinearLayout.VERTICAL);
            rightCol.setPadding(dpToPx(12), 0, 0, 0);
            rightCol.addView(readout);
            rightCol.addView(controlsCol);
            LayoutUtils.addSplit(0, -2, 1f, row, rightCol);
            main.addView(row);
        } else {
            main.addView(readout);
            LinearLayout.LayoutParams beadLp = new LinearLayout.LayoutParams(beadSize, beadSize);
            beadLp.gravity = Gravity.CENTER_HORIZONTAL;
            main.addView(beadView, beadLp);
            main.addView(controlsCol);
        }

        // These fill the text views and history list built above, so they must come after the
        // layout.
        updateCount();
        refreshHistory();
    }

    /**
     * Shows the current phrase and sets the bead's content description; the bead draws the count.
     */
    public final void updateCount() {
        // All three texts and the description read the same PHRASES row, so a phraseIndex outside
        // 0 to 5 throws ArrayIndexOutOfBoundsException.
        countText.setText(PHRASES[phraseIndex][0]);
        phraseNameText.setText(PHRASES[phraseIndex][1]);
        phraseMeaningText.setText(PHRASE_LABEL_IDS[phraseIndex]);
        // The description combines the transliteration with the current count for accessibility
        // services.
        beadView.setContentDescription(getContext().getString(
                R.string.ap_tasbih_bead_desc, PHRASES[phraseIndex][1], count));
    }

    /**
     * Rebuilds today's total and the seven-day list from the "d" keys on each call, then prunes
     * the day 31 days back.
     */
    public final void refreshHistory() {
        Context context = getContext();
        LocalDate today = LocalDate.now();
        int todayKey = NumberPickerDialog.dayKey(today);
        // Uses grouping separators, so 1234 shows as "1,234" under an English locale.
        todayTotalText.setText(
                String.format(Locale.getDefault(), "%,d", prefs.getInt("d" + todayKey, 0)));

        // 7-day breakdown, today first
        weekList.removeAllViews();
        int[] dayTotals = new int[7];
        // Starting weekMax at 1 keeps the ratio below defined when every day is 0; with totals 50
        // and 100 the rings get 0.5 and 1.0.
        int weekMax = 1;
        for (int i = 0; i < 7; i++) {
            dayTotals[i] = prefs.getInt("d" + NumberPickerDialog.dayKey(today.minusDays(i)), 0);
            weekMax = Math.max(weekMax, dayTotals[i]);
        }
        for (int i = 0; i < 7; i++) {
            LocalDate day = today.minusDays(i);
            LinearLayout row = GridMath.createRow(context, Gravity.CENTER_VERTICAL);
            row.setPadding(0, dpToPx(3), 0, dpToPx(3));

            TextView dayLabel = ViewFactory2.createText(context, 13, R.color.tg_text_secondary, false);
            // Row 0 is labelled from a string resource; older rows use the short weekday name of
            // the default locale.
            dayLabel.setText(i == 0 ?
                    context.getString(R.string.ap_tasbih_day_today)
                    : day.getDayOfWeek()
                    .getDisplayName(TextStyle.SHORT, Locale.getDefault()));
            row.addView(dayLabel, new LinearLayout.LayoutParams(dpToPx(64),
                    -2));

            RingProgress ring = new RingProgress(
                    (float) dayTotals[i] / weekMax, context);
            // Width 0 with weight 1 lets the ring fill the space between the two 64 dp columns.
            row.addView(ring, new LinearLayout.LayoutParams
                    (0, dpToPx(10), 1f));

            TextView total = ViewFactory2.createText(context, 13, R.color.tg_text_primary, true);
            total.setGravity(Gravity.END);
            total.setText(String.format(Locale.getDefault(), "%,d", dayTotals[i]));
            row.addView(total, new LinearLayout.LayoutParams
                    (dpToPx(64), -2));
            weekList.addView(row);
        }

        // drop the day that is now 31 days old so SharedPreferences doesn't grow forever
        LocalDate oldest = today.minusDays(31);
        if (prefs.contains("d" + NumberPickerDialog.dayKey(oldest))) {
            // The day total and every per-phrase key of that day are removed in one editor and
            // applied together.
            SharedPreferences.Editor edit = prefs.edit().remove("d" + NumberPickerDialog.dayKey(oldest));
            for (int i = 0; i < PHRASES.length; i++) {
                edit.remove("p" + NumberPickerDialog.dayKey(oldest) + "_" + i);
            }
            edit.apply();
        }
    }

    /**
     * Counts one tap for the current phrase and refreshes everything that shows it.
     */
    public final void increment() {
        count++;
        int todayKey = NumberPickerDialog.dayKey(LocalDate.now());
        // One editor writes the phrase count, today's total and today's per-phrase total; the two
        // totals read the stored value and add 1, so they count across phrases and sessions.
        prefs.edit()
                .putInt("count" + phraseIndex, count)
                .putInt("d" + todayKey, prefs.getInt("d" + todayKey, 0) + 1)
                .putInt("p" + todayKey + "_" + phraseIndex,
                        prefs.getInt("p" + todayKey + "_" + phraseIndex, 0) + 1)
                .apply();
        // target > 0 keeps the modulo from dividing by zero. With target 33, taps 33 and 66
        // vibrate and tap 34 gives the key-tap feedback; the target vibration ignores the haptics
        // flag.
        if (target > 0 && count % target == 0) {
            Vibrator vibrator;
            // Android 12 and later get the vibrator through VibratorManager; older versions ask
            // for the Vibrator service directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                VibratorManager manager =
                        (VibratorManager) getContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
                vibrator = manager == null ? null : manager.getDefaultVibrator();
            } else {
                vibrator = getContext().getSystemService(Vibrator.class);
            }
            if (vibrator != null && vibrator.hasVibrator()) {
                // Timings in ms: no delay, 180 on, 120 off, 180 on; -1 plays the pattern once.
                vibrator.vibrate(VibrationEffect.createWaveform(new long[]{0, 180, 120, 180}, -1));
            }
        } else if (hapticsEnabled) {
            beadView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
        }
        // restart the bead animation from the beginning
        ValueAnimator animator = beadView.animator;
        // Cancelling, zeroing the fraction and starting again makes a tap during a running
        // animation restart it from the beginning.
        animator.cancel();
        beadView.animationFraction = 0.0F;
        animator.start();
        updateCount();
        refreshHistory();
    }

    /**
     * Maps target to its chip: 99 gives 1, 50 gives 3 (custom), 0 gives 4 (no target).
     */
    public final int findTargetIndex() {
        // only the first three entries are presets
        for (int i = 0; i < 3; i++) {
            if (TARGETS[i] == target) {
                return i;
            }
        }
        // 0 = ∞ (no target); >0 but not a preset = custom
        return target == 0 ? 4 : 3;
    }

    public final void updateCustomTargetLabel() {
        int customIndex = findTargetIndex();
        // Child 3 is the custom chip: it shows the number itself when target is custom, for
        // example "50", and the plain custom label otherwise.
        TextView customChip = (TextView) targetChooser.container.getChildAt(3);
        customChip.setText(customIndex == 3
                ? String.valueOf(target)
                : getContext().getString(R.string.ap_tasbih_custom));
    }
}
