/*
 * Builds one scrolling page with two cards. In the Ohm's-law card, a change to any of the four
 * fields runs the same CalcTask again. In the colour-code card, bands is the one shared state. The
 * band-count chips, taps on the BandView, the colour chips and the typed value field all change
 * it. After a change, the chips are redrawn, colourTask runs again and save writes the bands to
 * preferences. Bands are read before any view is built, so the first drawing already shows the
 * saved code.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * The electronics tool: Ohm's law from any two of voltage, current, resistance and power
 * (CalcTask mode 0), and the resistor colour code (CalcTask mode 1) both ways: the bands give the
 * value, and a typed value gives the bands (TaskDispatcher kind 4). The bands are kept in the
 * "tool_electronics" preferences.
 */
public final class ResistorSet extends ToolPanel {

    /** Colour names in the code's order, the same order as BandView.BAND_COLOURS. */
    public static final int[] COLOR_NAMES = {R.string.tl_elec_black, R.string.tl_elec_brown,
            R.string.tl_elec_red, R.string.tl_elec_orange, R.string.tl_elec_yellow,
            R.string.tl_elec_green, R.string.tl_elec_blue, R.string.tl_elec_violet,
            R.string.tl_elec_grey, R.string.tl_elec_white, R.string.tl_elec_gold,
            R.string.tl_elec_silver};
    /** Tolerance in percent of each colour; NaN where a colour marks none. */
    public static final double[] TOLERANCES = {Double.NaN, 1, 2, 0.05, 0.02, 0.5, 0.25, 0.1, 0.01,
            Double.NaN, 5, 10};
    /** Temperature coefficient in ppm/K of each colour of the sixth band; 0 where none. */
    public static final int[] TEMP_COEFFICIENTS = {250, 100, 50, 15, 25, 20, 10, 5, 1, 0, 0, 0};
    /** The E12 and E24 series, one decade from 1. */
    public static final double[] COARSE_SERIES = {1.0, 1.2, 1.5, 1.8, 2.2, 2.7, 3.3, 3.9, 4.7,
            5.6, 6.8, 8.2};
    public static final double[] FINE_SERIES = {1.0, 1.1, 1.2, 1.3, 1.5, 1.6, 1.8, 2.0, 2.2, 2.4,
            2.7, 3.0, 3.3, 3.6, 3.9, 4.3, 4.7, 5.1, 5.6, 6.2, 6.8, 7.5, 8.2, 9.1};

    /**
     * Private to the app; only the "bands" key is read here and written by save.
     */
    public final SharedPreferences prefs;
    /** Colour index of each band: digits, multiplier, tolerance and, for six, temperature. */
    public int[] bands;
    /** Set while the value field is written from the bands, or the bands from the field. */
    public boolean updating;
    /**
     * Its selected field is the band whose colours the colour row offers.
     */
    public final BandView bandView;
    public final LinearLayout bandCountRow;
    public final LinearLayout colourRow;
    public final EditText valueField;
    public final CalcTask colourTask;

    public ResistorSet(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("tool_electronics", Context.MODE_PRIVATE);
        // readBands falls back to defaults, so bands is never null and holds four to six entries.
        bands = readBands(prefs.getString("bands", ""));

        ScrollView scroll = new ScrollView(activity);
        LinearLayout page = DialogHelper.createPage(activity);
        scroll.addView(page);
        addView(scroll);

        // Ohm's law
        page.addView(ViewFactory2.createSectionHeader(activity, activity.getString(R.string.tl_elec_ohm)));
        LinearLayout ohm = ViewFactory2.createCard(activity);
        page.addView(ohm);
        int decimal = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        EditText voltage = DialogHelper.addTextField(decimal, ohm, activity.getString(R.string.tl_elec_voltage), "V");
        EditText current = DialogHelper.addTextField(decimal, ohm, activity.getString(R.string.tl_elec_current), "A");
        EditText resistance = DialogHelper.addTextField(decimal, ohm, activity.getString(R.string.tl_elec_resistance), "Ω");
        EditText power = DialogHelper.addTextField(decimal, ohm, activity.getString(R.string.tl_elec_power), "W");
        TextView ohmMessage = ViewFactory2.createText(activity, 13, R.color.tg_tool_warn, false);
        ohm.addView(ohmMessage);
        LinearLayout ohmResults = ViewFactory2.createStatRow(activity);
        TextView volts = ViewFactory2.addStatLabel(ohmResults, activity.getString(R.string.tl_elec_voltage));
        TextView amps = ViewFactory2.addStatLabel(ohmResults, activity.getString(R.string.tl_elec_current));
        TextView ohms = ViewFactory2.addStatLabel(ohmResults, activity.getString(R.string.tl_elec_resistance));
        TextView watts = ViewFactory2.addStatLabel(ohmResults, activity.getString(R.string.tl_elec_power));
        ohm.addView(ohmResults);
        CalcTask ohmTask = new CalcTask(voltage, current, resistance, power, ohmMessage, volts, amps, ohms, watts);
        // All four fields feed one task that reads them together; the run after the loop shows
        // results before anything is typed.
        for (EditText field : new EditText[]{voltage, current, resistance, power}) {
            DialogHelper.addTextWatcher(field, text -> ohmTask.run());
        }
        ohmTask.run();

        // Colour code
        page.addView(ViewFactory2.createSectionHeader(activity, activity.getString(R.string.tl_elec_colour_code)));
        LinearLayout code = ViewFactory2.createCard(activity);
        page.addView(code);
        bandCountRow = ViewFactory2.createChipRow(code);
        bandView = new BandView(activity);
        // The first digit band starts selected.
        bandView.selected = 0;
        // Returning true claims the whole gesture, but only the touch down picks a band; a
        // negative index from bandAt, meaning no band, is ignored.
        bandView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                int band = bandView.bandAt(event.getX());
                if (band >= 0) selectBand(band);
            }
            return true;
        });
        code.addView(bandView);
        code.addView(ViewFactory2.createNote(activity, activity.getString(R.string.tl_elec_tap_band)));
        colourRow = ViewFactory2.createChipRow(code);
        // A text field rather than a numeric one, so suffixed values like the "4.7k" hint can be
        // typed.
        valueField = DialogHelper.addTextField(InputType.TYPE_CLASS_TEXT, code,
                activity.getString(R.string.tl_elec_resistance), "4.7k");
        TextView valueMessage = ViewFactory2.createText(activity, 13, R.color.tg_text_secondary, false);
        code.addView(valueMessage);
        TextView names = ViewFactory2.addRow(code, activity.getString(R.string.tl_elec_colours));
        TextView value = ViewFactory2.addRow(code, activity.getString(R.string.tl_elec_value));
        TextView range = ViewFactory2.addRow(code, activity.getString(R.string.tl_elec_range));
        TextView temperature = ViewFactory2.addRow(code, activity.getString(R.string.tl_elec_temperature));
        TextView nearestCoarse = ViewFactory2.addRow(code, activity.getString(R.string.tl_elec_nearest_e12));
        TextView nearestFine = ViewFactory2.addRow(code, activity.getString(R.string.tl_elec_nearest_e24));
        colourTask = new CalcTask(this, bandView, names, value, range, temperature, nearestCoarse,
                nearestFine, valueField);
        TaskDispatcher typed = new TaskDispatcher(this, valueField, valueMessage, activity, colourTask);
        // typed runs on every change. When updating is set, the change came from the bands
        // themselves, so the chips are not redrawn and nothing is saved again.
        DialogHelper.addTextWatcher(valueField, text -> {
            typed.run();
            if (!updating) {
                showColours();
                save();
            }
        });
        // Draws the starting state: band-count chips, colour chips for the selected band, then the
        // derived rows.
        showBandCount();
        showColours();
        colourTask.run();
    }

    /** Bands saved as comma-separated colour indexes; 1 kΩ ±5 % in four bands when none are. */
    public static int[] readBands(String saved) {
        // Fewer than four or more than six parts, a non-number, or an index outside the twelve
        // colours all give the four-band default.
        String[] parts = saved.split(",");
        if (parts.length >= 4 && parts.length <= 6) {
            int[] read = new int[parts.length];
            try {
                for (int i = 0; i < parts.length; i++) {
                    read[i] = Integer.parseInt(parts[i].trim());
                    // One bad entry discards the whole saved code rather than keeping a half-valid
                    // one.
                    if (read[i] < 0 || read[i] >= COLOR_NAMES.length) return defaultBands(4);
                }
                return read;
            } catch (NumberFormatException e) {
                return defaultBands(4);
            }
        }
        return defaultBands(4);
    }

    /**
     * Each default is 1000 Ω. Four bands: 10 × 100, gold 5 %. Five bands: 100 × 10 (brown),
     * tolerance brown 1 %. Six bands add brown, 100 ppm/K. Any other count gets four bands.
     */
    public static int[] defaultBands(int count) {
        switch (count) {
            case 5: return new int[]{1, 0, 0, 1, 1};
            case 6: return new int[]{1, 0, 0, 1, 1, 1};
            default: return new int[]{1, 0, 2, 10};
        }
    }

    /** The resistance in ohms that the digit and multiplier bands give. */
    public static double resistance(int[] bands) {
        // For example {4, 7, 2, 10} gives 47 × 10² = 4700 Ω.
        return ResistanceCalculator.computeValue(bands);
    }

    /** The value of the series closest to value on a log scale, in value's decade. */
    public static double nearestInSeries(double value, double[] series) {
        // !(value > 0) also holds for NaN, so NaN, zero, negatives and infinity all give NaN.
        if (!(value > 0) || Double.isInfinite(value)) return Double.NaN;
        // The power of ten at or below value: 4500 gives 1000.
        double decade = Math.pow(10, Math.floor(Math.log10(value)));
        double best = Double.NaN;
        double bestDistance = Double.MAX_VALUE;
        // Running one past the series tries 10 × decade, the next decade's first value. Against
        // E12, 9.8 is nearer 10 (log distance 0.02) than 8.2 (0.18).
        for (int i = 0; i <= series.length; i++) {
            double candidate = (i == series.length ? 10.0 : series[i]) * decade;
            // A log distance compares ratios, so 4500 picks 4700 (0.043) over 3900 (0.143); with
            // strict less-than, a tie keeps the lower candidate.
            double distance = Math.abs(Math.log(candidate / value));
            if (distance < bestDistance) {
                bestDistance = distance;
                best = candidate;
            }
        }
        // Rounded to the series' two digits, so 4.7 * 1000 reads 4700 and not 4700.000000000001.
        return new BigDecimal(best).round(new MathContext(3)).doubleValue();
    }

    public final CharSequence label(int nameRes) {
        return getContext().getString(nameRes);
    }

    /** The colours a band may take: digits black to white, multipliers also gold and silver. */
    public final int[] coloursFor(int band) {
        // Five and six bands both have three digit bands.
        int digits = bands.length == 4 ? 2 : 3;
        if (band < digits) return new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        if (band == digits) return new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
        // The tolerance band offers every colour but black and white, whose TOLERANCES entries are
        // NaN.
        if (band == digits + 1) return new int[]{1, 2, 3, 4, 5, 6, 7, 8, 10, 11};
        // Any later band is the temperature band: black to grey, the colours with a non-zero
        // coefficient.
        return new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8};
    }

    public final void showBandCount() {
        Context context = getContext();
        bandCountRow.removeAllViews();
        // One chip each for four, five and six bands, marked where it matches the current count.
        for (int count = 4; count <= 6; count++) {
            // A per-iteration copy, since the lambda cannot capture the changing loop variable.
            int chosen = count;
            bandCountRow.addView(OptionPicker.createOption(context,
                    context.getString(R.string.tl_elec_bands, count), bands.length == count,
                    v -> setBandCount(chosen)), ViewFactory2.chipParams(context));
        }
    }

    public final void setBandCount(int count) {
        // Picking the current count keeps the chosen colours. A new count replaces every band with
        // that count's defaults, and selection goes back to 0 because the old index may not exist.
        if (bands.length == count) return;
        bands = defaultBands(count);
        bandView.selected = 0;
        showBandCount();
        showColours();
        colourTask.run();
        save();
    }

    /**
     * Only the offered colours change, not the value, so nothing is recomputed or saved.
     */
    public final void selectBand(int band) {
        bandView.selected = band;
        bandView.invalidate();
        showColours();
    }

    public final void showColours() {
        Context context = getContext();
        colourRow.removeAllViews();
        // Clamped into the bands' range so a stale selection cannot index past the array.
        int band = Math.max(0, Math.min(bands.length - 1, bandView.selected));
        for (int colour : coloursFor(band)) {
            colourRow.addView(OptionPicker.createOption(context, context.getString(COLOR_NAMES[colour]),
                    bands[band] == colour, v -> setColour(band, colour)), ViewFactory2.chipParams(context));
        }
    }

    /**
     * The array changes first, so the chip redraw marks the new colour, the task reads the new
     * value and save stores it.
     */
    public final void setColour(int band, int colour) {
        bands[band] = colour;
        showColours();
        colourTask.run();
        save();
    }

    /**
     * Writes indexes joined by commas, such as "1,0,2,10", the format readBands parses; apply
     * writes to disk asynchronously.
     */
    public final void save() {
        StringBuilder text = new StringBuilder();
        for (int band : bands) {
            if (text.length() > 0) text.append(',');
            text.append(band);
        }
        prefs.edit().putString("bands", text.toString()).apply();
    }
}
