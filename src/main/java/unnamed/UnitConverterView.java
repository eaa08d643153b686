/*
 * Converts the number typed in inputField into another unit, using fixed factor tables for seven
 * kinds and a downloaded rate table for the currency kind (index 7). The constructor restores
 * saved choices, builds every view, wires the listeners and ends with setKind, which rebuilds the
 * kind chips, switches between spinners and currency pickers, and recomputes. Input edits, spinner
 * picks, swaps and picker choices all lead to updateResult, which calls readInput and writes
 * resultView. fetchRates downloads on a worker thread and posts its result through handler, so the
 * callback updates rates, ratesLoading and ratesFailed on the main looper.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.text.NumberFormat;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Currency;
import java.util.HashSet;
import java.util.Locale;
import java.util.TreeMap;

/** Unit converter tool with fixed unit tables and a currency tab backed by downloaded rates. */
public final class UnitConverterView extends ScalableFrameLayout {

    /**
     * Indices match UNIT_TABLES, but index 7 (currency) has no table there, so any
     * UNIT_TABLES[selectedKind] access must stay behind a selectedKind != 7 check.
     */
    public static final int[] KIND_LABELS = {
            R.string.tool_conv_length,
            R.string.tool_conv_weight,
            R.string.tool_conv_temperature,
            R.string.tool_conv_area,
            R.string.tool_conv_volume,
            R.string.tool_conv_speed,
            R.string.tool_conv_data,
            R.string.tl_converter_currency,
    };
    // Kind 7 is the currency tab. It has no fixed factors because its rates are downloaded.
    public static final UnitOption[][] UNIT_TABLES = {
            // LENGTH — base unit: metre
            {new UnitOption(0.001, "mm"), new UnitOption(0.01, "cm"), new UnitOption(1, "m"),
                    new UnitOption(1000, "km"), new UnitOption(0.0254, "in"), new UnitOption(0.3048, "ft"),
                    new UnitOption(0.9144, "yd"), new UnitOption(1609.344, "mi")},
            // WEIGHT — base unit: kilogram
            {new UnitOption(0.000001, "mg"), new UnitOption(0.001, "g"), new UnitOption(1, "kg"),
                    new UnitOption(1000, "t"), new UnitOption(0.028349523125, "oz"),
                    new UnitOption(0.45359237, "lb"), new UnitOption(6.35029318, "st")},
            // TEMPERATURE — handled separately (affine offsets), factors unused
            {new UnitOption(0, "\u00b0C"), new UnitOption(0, "\u00b0F"), new UnitOption(0, "K")},
            // AREA — base unit: square metre
            {new UnitOption(0.0001, "cm\u00b2"), new UnitOption(1, "m\u00b2"),
                    new UnitOption(1000000, "km\u00b2"), new UnitOption(0.09290304, "ft\u00b2"),
                    new UnitOption(4046.8564224, "acre"), new UnitOption(10000, "ha")},
            // VOLUME — base unit: litre
            {new UnitOption(0.001, "ml"), new UnitOption(1, "l"), new UnitOption(1000, "m\u00b3"),
                    new UnitOption(0.00492892159, "tsp"), new UnitOption(0.0147867648, "tbsp"),
                    new UnitOption(0.2365882365, "cup"), new UnitOption(3.785411784, "gal (US)"),
                    new UnitOption(4.54609, "gal (UK)")},
            // SPEED — base unit: m/s
            {new UnitOption(1, "m/s"), new UnitOption(0.2777777777777778, "km/h"),
                    new UnitOption(0.44704, "mph"), new UnitOption(0.514444444, "knot")},
            // DATA — base unit: byte (binary and decimal both shown)
            {new UnitOption(1, "B"), new UnitOption(1000, "KB"), new UnitOption(1000000, "MB"),
                    new UnitOption(1000000000, "GB"), new UnitOption(1e12, "TB"),
                    new UnitOption(1024, "KiB"), new UnitOption(1048576, "MiB"),
                    new UnitOption(1073741824, "GiB")},
    };

    /**
     * Holds the keys kind, cur_from, cur_to, rates_json and rates_time; every write here uses
     * apply(), so it is queued instead of blocking the UI thread.
     */
    public final SharedPreferences prefs;
    public final LinearLayout kindRow;
    public final EditText inputField;
    public final Spinner fromSpinner;
    public final Spinner toSpinner;
    /** Prominent result display below the input row. */
    public final TextView resultView;

    /**
     * Bound to the main looper so the download callback in fetchRates can touch fields and views
     * from its worker thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Currently selected category */
    public int selectedKind;
    /** Currency rates, restored from preferences or downloaded */
    public LauncherDataStore rates;
    /** ISO-4217 codes for tabs to convert from*/
    public String fromCode;
    /** ISO-4217 codes for tabs to convert to */
    public String toCode;
    /** Whether a rate download is running (used in currency mode)*/
    public boolean ratesLoading;
    /** Whether the last rate download failed.*/
    public boolean ratesFailed;
    /** Rate status line; tap to retry.*/
    public final TextView status;
    /** Tap-able picker to choose from currency*/
    public final TextView fromPicker;
    /** Tap-able picker to choose to currency*/
    public final TextView toPicker;
    /** Rates note, shown only in currency mode. */
    public final TextView note;

    /**
     * Order matters: every view field is created before the final setKind call, because setKind
     * and the updateResult it calls read kindRow, the spinners, pickers, status, note and
     * resultView.
     */
    public UnitConverterView(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("tool_converter", Context.MODE_PRIVATE);
        // When this leaves rates null, updateResult shows a dash and fetchRates treats the rates
        // as not fresh.
        rates = LauncherDataStore.parseRates(prefs.getString("rates_json", null));

        // First-launch defaults: <device currency> -> EUR, or -> USD when the source is already EUR.
        String device = "USD";
        // Currency.getInstance throws IllegalArgumentException for an unsupported country and
        // returns null for a country with no currency; in both cases device stays USD.
        try {
            Currency localeCurrency = Currency.getInstance(Locale.getDefault());
            if (localeCurrency != null) device = localeCurrency.getCurrencyCode();
        } catch (IllegalArgumentException ignored) {
            // Locale.getDefault() may not map to a real currency.
        }
        // Saved codes win over defaults. The to default is computed from the resolved fromCode, so
        // an EUR source gets USD as its target and any other source gets EUR.
        fromCode = prefs.getString("cur_from", device);
        toCode = prefs.getString("cur_to", "EUR".equals(fromCode) ? "USD" : "EUR");

        ScrollView scroll = new ScrollView(activity);
        LinearLayout column = LayoutFactory.createLayout(activity, LinearLayout.VERTICAL);
        column.setPadding(dp(16.0F), dp(4.0F), dp(16.0F), dp(24.0F));
        scroll.addView(column);
        addView(scroll);

        HorizontalScrollView kindScroll = new HorizontalScrollView(activity);
        kindScroll.setHorizontalScrollBarEnabled(false);
        kindRow = new LinearLayout(activity);
        kindScroll.addView(kindRow);
        column.addView(kindScroll);

        ViewGroup row = ViewFactory2.createColumn(activity);
        column.addView(row);

        inputField = new EditText(activity);
        // Signed decimal keypad only; the field is still free text, so readInput does its own
        // checking.
        inputField.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        inputField.setTextSize(28.0F);
        // Starting at 1 makes the first result show the plain factor between the two selected
        // units.
        inputField.setText("1");
        inputField.setTextColor(activity.getColor(R.color.tg_text_primary));
        row.addView(inputField);

        fromSpinner = new Spinner(activity);
        row.addView(fromSpinner);
        fromPicker = createPickerLabel(activity, true);
        row.addView(fromPicker);

        // Swap button sits beside the input row and lets the user flip from/to targets quickly.
        TextView swap = ViewFactory2.createText(activity, 22.0F, R.color.tg_accent, true);
        swap.setText("\u21c5");
        swap.setGravity(Gravity.CENTER);
        swap.setPadding(0, dp(4.0F), 0, dp(4.0F));
        swap.setContentDescription(activity.getString(R.string.tl_converter_swap));
        row.addView(swap);
        toSpinner = new Spinner(activity);
        // Currency has no spinners, so the codes are swapped, saved and recomputed here. For
        // units, swapping spinner positions fires selectionListener, which recomputes.
        swap.setOnClickListener(v -> {
            if (selectedKind == 7) {
                String previousFrom = fromCode;
                fromCode = toCode;
                toCode = previousFrom;
                prefs.edit().putString("cur_from", fromCode).putString("cur_to", toCode).apply();
                updateResult();
            } else {
                int previousFrom = fromSpinner.getSelectedItemPosition();
                fromSpinner.setSelection(toSpinner.getSelectedItemPosition());
                toSpinner.setSelection(previousFrom);
            }
        });
        row.addView(toSpinner);
        toPicker = createPickerLabel(activity, false);
        row.addView(toPicker);

        resultView = ViewFactory2.createText(activity, 32.0F,
                R.color.tg_text_primary, true);
        resultView.setTextIsSelectable(true);
        resultView.setPadding(dp(4.0F), dp(12.0F),
                dp(4.0F), dp(12.0F));
        row.addView(resultView);

        // Status line for the currency tab; tapping it calls fetchRates(true), whose force flag
        // skips the six-hour freshness check.
        status = ViewFactory2.createText(activity, 14.0F,
                R.color.tg_text_secondary, false);
        status.setPadding(dp(4.0F), 0, dp(4.0F),
                dp(10.0F));
        // Tap the status line to refresh rates manually.
        status.setOnClickListener(v -> fetchRates(true));
        row.addView(status);

        note = ViewFactory2.createNote(activity,
                activity.getString(R.string.tl_converter_rates_note));
        column.addView(note);

        // Recomputes after every edit, including partial entries: "-" fails to parse and shows a
        // dash, while "1." parses as 1.
        inputField.addTextChangedListener(new android.text.TextWatcher() {
            @Override public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence text, int start, int before, int count) {}
            @Override public void afterTextChanged(android.text.Editable editable) {
                updateResult();
            }
        });

        // Recompute the result whenever either side of the pair changes.
        android.widget.AdapterView.OnItemSelectedListener selectionListener = new android.widget.AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(android.widget.AdapterView<?> parent, android.view.View view,
                                                 int position, long id) {
                updateResult();
            }
            @Override public void onNothingSelected(android.widget.AdapterView<?> parent) {}
        };
        fromSpinner.setOnItemSelectedListener(selectionListener);
        toSpinner.setOnItemSelectedListener(selectionListener);

        // This last call fills the spinners or pickers for the saved kind and shows the first
        // result; in currency mode it may also start a download.
        setKind(PrefsUtil.readInt(prefs, "kind", 0, 7, 0));
    }

    /** Refreshes stale currency rates while the currency tab is selected. */
    @Override public final void onReset() {
        // force is false, so this downloads only when rates are missing, at least six hours old,
        // or saved with a time in the future.
        if (selectedKind == 7) fetchRates(false);
    }

    /**
     * Most paths end by writing resultView: a dash for unusable input or no rate table, the
     * no-rate message when a code lacks a rate, otherwise the formatted value with its unit or
     * currency code.
     */
    public final void updateResult() {
        TextView out = resultView;
        if (selectedKind == 7) {
            Context context = getContext();
            // Picker labels and the status line are refreshed on every call, so changes to codes,
            // rates or loading state all reach the screen through this method.
            fromPicker.setText(fromCode + " \u00b7 " + displayName(fromCode) + "  \u25be");
            toPicker.setText(toCode + " \u00b7 " + displayName(toCode) + "  \u25be");
            updateStatus();
            double value = readInput();
            if (rates == null) {
                out.setText("\u2013");
                return;
            }
            // rates.handler is read as a TreeMap from currency code to a Double rate; a code
            // absent from the table yields null.
            Double fromRate = (Double) ((TreeMap) rates.handler).get(fromCode);
            Double toRate = (Double) ((TreeMap) rates.handler).get(toCode);
            // A missing rate takes priority over bad input, so the no-rate message shows even
            // while the input field is empty.
            if (Double.isNaN(value) || fromRate == null || toRate == null) {
                out.setText(fromRate == null || toRate == null
                        ? context.getString(R.string.tl_converter_no_rate) : "\u2013");
                return;
            }
            // Convert via the rate table's base currency.
            double result = value / fromRate * toRate;
            NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
            // Small nonzero currency results use a more precise two-tier fraction-digit rule.
            double magnitude = Math.abs(result);
            // Digits by magnitude: 12.3456 shows as 12.35 (2 to 2 digits), 0.5 as 0.5000 (4 to 4),
            // 0.00123456 as 0.001235 (4 to 6). Exactly zero gets a minimum of 2 and a maximum of
            // 4, so it prints 0.00, with the locale's separators.
            format.setMinimumFractionDigits(magnitude != 0 && magnitude < 1 ? 4 : 2);
            format.setMaximumFractionDigits(magnitude != 0 && magnitude < 0.01 ? 6 : magnitude < 1 ? 4 : 2);
            out.setText(format.format(result) + " " + toCode);
            return;
        }
        double value = readInput();
        if (Double.isNaN(value)) {
            out.setText("\u2013");
            return;
        }
        int fromIndex = fromSpinner.getSelectedItemPosition();
        int toIndex = toSpinner.getSelectedItemPosition();
        // Out-of-range positions, including -1 when a spinner has no selection, return early and
        // leave the previous result text on screen.
        if (fromIndex < 0 || toIndex < 0 || fromIndex >= UNIT_TABLES[selectedKind].length
                || toIndex >= UNIT_TABLES[selectedKind].length) return;

        // Temperature factors are all 0, so the factor formula below would give 0 / 0 = NaN; this
        // branch must run instead.
        if (KIND_LABELS[selectedKind] == R.string.tool_conv_temperature) {
            // Route temperatures through Celsius via explicit affine conversions instead of factor math.
            double celsius;
            // Example: 212 °F takes case 1, (212 - 32) * 5 / 9 = 100 °C, then the default case for
            // K gives 373.15. The default branches stand for index 2, kelvin.
            switch (fromIndex) {
                case 0: celsius = value; break;
                case 1: celsius = (value - 32) * 5 / 9; break;
                default: celsius = value - 273.15; break;
            }
            switch (toIndex) {
                case 0: value = celsius; break;
                case 1: value = celsius * 9 / 5 + 32; break;
                default: value = celsius + 273.15; break;
            }
        } else {
            // Each factor is the unit's size in its kind's base unit, so multiplying gives base
            // units and dividing gives the target: 5 km to mi is 5 * 1000 / 1609.344 ≈
            // 3.106855961.
            value = value * UNIT_TABLES[selectedKind][fromIndex].factor
                    / UNIT_TABLES[selectedKind][toIndex].factor;
        }
        // Huge inputs can overflow, e.g. 1e308 TB to B gives infinity; new BigDecimal would throw
        // NumberFormatException on such values, so they show a dash here.
        if (Double.isInfinite(value) || Double.isNaN(value)) {
            out.setText("\u2013");
            return;
        }
        // Round to 10 significant digits, and switch to %g when the plain form gets too long.
        BigDecimal exact = new BigDecimal(value)
                .round(new MathContext(10));
        // new BigDecimal(value) holds the exact binary value, so 0.1 becomes
        // 0.1000000000000000055…; rounding to 10 significant digits and stripping zeros prints
        // 0.1. A zero result is replaced by a scale-0 zero so it prints as 0.
        if (exact.signum() == 0) exact = new BigDecimal(BigInteger.ZERO, 0);
        else exact = exact.stripTrailingZeros();
        String formatted = exact.toPlainString();
        // Plain text longer than 18 characters falls back to %.6g on the unrounded double, so
        // 1e20, which is 21 digits in plain form, shows as 1.00000e+20 with the locale's decimal
        // mark.
        if (formatted.length() > 18)
            formatted = String.format(Locale.getDefault(), "%.6g", value);
        // Value, a space, then the unit label
        StringBuilder grouped = StringFormatter.withSeparator(formatted, " ");
        out.setText(grouped.append(UNIT_TABLES[selectedKind][toIndex].label).toString());
    }

    /**
     * A comma is treated as the decimal mark, and text with more than one dot is rejected: "1,5"
     * parses as 1.5, but "1,000.5" becomes "1.000.5" and yields NaN. Empty or unparsable text also
     * yields NaN, which callers show as a dash.
     */
    public final double readInput() {
        String raw = inputField.getText().toString().trim().replace(',', '.');
        if (raw.isEmpty() || raw.indexOf('.') != raw.lastIndexOf('.')) return Double.NaN;
        try {
            return Double.parseDouble(raw);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /**
     * Saves the kind at once, then rebuilds every chip so only the new selection gets the accent
     * colours; each chip's listener captures its own index through target.
     */
    public final void setKind(int next) {
        selectedKind = next;
        prefs.edit().putInt("kind", selectedKind).apply();

        kindRow.removeAllViews();
        for (int i = 0; i < KIND_LABELS.length; i++) {
            boolean selected = i == selectedKind;
            TextView chip = ViewFactory2.createText(getContext(), 14.0F,
                    selected ? R.color.tg_on_accent : R.color.tg_text_primary, selected);
            chip.setText(KIND_LABELS[i]);
            GradientDrawable background = GridMath.paddedBackground(chip,
                    dp(16.0F), dp(8.0F),
                    dp(16.0F), dp(8.0F));
            background.setCornerRadius(dp(18.0F));
            background.setColor(getContext().getColor(
                    selected ? R.color.tg_accent : R.color.tg_sheet_group));
            chip.setBackground(background);
            final int target = i;
            chip.setOnClickListener(view -> setKind(target));
            LinearLayout.LayoutParams chipParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            chipParams.setMargins(0, dp(8.0F), dp(8.0F),
                    dp(8.0F));
            kindRow.addView(chip, chipParams);
        }

        // Currency mode hides both spinners and shows the pickers, status line and note; the unit
        // kinds do the reverse.
        boolean currency = selectedKind == 7;
        fromSpinner.setVisibility(currency ? View.GONE : View.VISIBLE);
        toSpinner.setVisibility(currency ? View.GONE : View.VISIBLE);
        fromPicker.setVisibility(currency ? View.VISIBLE : View.GONE);
        toPicker.setVisibility(currency ? View.VISIBLE : View.GONE);
        status.setVisibility(currency ? View.VISIBLE : View.GONE);
        note.setVisibility(currency ? View.VISIBLE : View.GONE);

        // updateResult runs before fetchRates so stored rates appear at once, and a download
        // started afterwards shows its progress in the status line.
        if (currency) {
            updateResult();
            fetchRates(false);
        } else {
            // One adapter backs both spinners, so both positions index the same table. The to side
            // starts at position 1, with min guarding a one-entry table, giving mm to cm for
            // length.
            ArrayAdapter<UnitOption> adapter = new ArrayAdapter<>(getContext(),
                    android.R.layout.simple_spinner_dropdown_item, UNIT_TABLES[selectedKind]);
            fromSpinner.setAdapter(adapter);
            toSpinner.setAdapter(adapter);
            fromSpinner.setSelection(0);
            toSpinner.setSelection(Math.min(1, UNIT_TABLES[selectedKind].length - 1));
            updateResult();
        }
    }

    /**
     * Builds a rounded, tappable label; fromSide is captured in the click listener so the dialog
     * writes the matching code.
     */
    public final TextView createPickerLabel(ToolActivity activity, boolean fromSide) {
        TextView picker = ViewFactory2.createText(activity, 17.0F,
                R.color.tg_text_primary, true);
        GradientDrawable background = GridMath.paddedBackground(picker,
                dp(14.0F), dp(12.0F),
                dp(14.0F), dp(12.0F));
        background.setCornerRadius(dp(14.0F));
        background.setColor(activity.getColor(R.color.tg_sheet_cell));
        picker.setBackground(background);
        picker.setOnClickListener(v -> showCurrencyPicker(activity, fromSide));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, dp(4.0F), 0, dp(4.0F));
        picker.setLayoutParams(params);
        return picker;
    }

    private void showCurrencyPicker(ToolActivity activity, boolean fromSide) {
        // The TreeSet sorts codes alphabetically and drops duplicates, so dialog rows line up with
        // codeArray by index.
        java.util.TreeSet<String> codes = new java.util.TreeSet<>();
        try {
            for (Currency currency : Currency.getAvailableCurrencies()) codes.add(currency.getCurrencyCode());
        } catch (RuntimeException ignored) {}
        // Keep only codes present in the stored rate table.
        if (rates != null) {
            // With no rate table the filter is skipped, so every code the platform knows is
            // offered, and picking one then shows the no-rate message.
            java.util.Iterator<String> supported = codes.iterator();
            while (supported.hasNext()) {
                String code = supported.next();
                if (!((TreeMap) rates.handler).containsKey(code)) supported.remove();
            }
        }
        String[] codeArray = codes.toArray(new String[0]);
        String[] names = new String[codeArray.length];
        for (int index = 0; index < codeArray.length; index++) {
            try {
                // Codes Currency.getInstance does not recognise fall back to the bare code.
                names[index] = codeArray[index] + "  " + Currency.getInstance(codeArray[index])
                        .getDisplayName(Locale.getDefault());
            } catch (IllegalArgumentException ignored) {
                names[index] = codeArray[index];
            }
        }
        new android.app.AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> {
                    // which is the tapped row, matching codeArray's order; both codes are saved
                    // together so cur_from and cur_to stay a matching pair.
                    if (fromSide) fromCode = codeArray[which];
                    else toCode = codeArray[which];
                    prefs.edit().putString("cur_from", fromCode).putString("cur_to", toCode).apply();
                    // updateResult also refreshes the picker labels and stale-date status copy.
                    updateResult();
                })
                .show();
    }

    /**
     * With no table, shows a loading or unavailable message, plus a retry hint after a failure.
     * With a table, shows the table's date, or after a failure the unavailable message, the saved
     * date and the retry hint.
     */
    public final void updateStatus() {
        Context context = getContext();
        StringBuilder text = new StringBuilder();
        if (rates == null) {
            text.append(context.getString(ratesLoading
                    ? R.string.tl_converter_rates_loading
                    : R.string.tl_converter_rates_unavailable));
            if (ratesFailed) text.append(' ').append(context.getString(R.string.tl_converter_tap_retry));
        } else {
            if (ratesFailed) {
                text.append(context.getString(R.string.tl_converter_rates_unavailable))
                        .append(' ').append(context.getString(R.string.tl_converter_rates_saved,
                                formatDate((String) rates.database)))
                        .append(' ').append(context.getString(R.string.tl_converter_tap_retry));
            } else {
                text.append(context.getString(R.string.tl_converter_rates_of,
                        formatDate((String) rates.database)));
            }
            // rates.items holds a second date; when it differs from rates.database, each selected
            // code found in the rates.cache set gets its own line naming that other date.
            String staleDate = (String) rates.items;
            if (staleDate != null && !staleDate.equals((String) rates.database)) {
                // Flag the selected currencies whose rate carries the other date.
                for (String code : new String[] {fromCode, toCode}) {
                    if (((HashSet) rates.cache).contains(code)) {
                        text.append('\n').append(context.getString(R.string.tl_converter_rate_date,
                                code, formatDate((String) rates.items)));
                    }
                }
            }
        }
        status.setText(text);
    }

    /** ISO date -> the user's locale, raw input on anything unparsable. */
    public static String formatDate(String isoDate) {
        // A DateTimeParseException is a DateTimeException, so text that is not an ISO yyyy-MM-dd
        // date comes back unchanged.
        try {
            return LocalDate.parse(isoDate).format(DateTimeFormatter
                    .ofLocalizedDate(FormatStyle.MEDIUM).withLocale(Locale.getDefault()));
        } catch (DateTimeException ignored) {
            return isoDate;
        }
    }

    /**
     * Falls back to the raw code when Currency does not recognise it.
     */
    private String displayName(String code) {
        try {
            return Currency.getInstance(code).getDisplayName(Locale.getDefault());
        } catch (IllegalArgumentException ignored) {
            return code;
        }
    }

    /**
     * Returns early while a download runs, or when the rates are fresh and force is false. Fresh
     * means a table exists, its saved time is not in the future and it is under 21600000 ms (six
     * hours) old: rates saved five hours ago are kept, rates saved seven hours ago are fetched
     * again.
     */
    public final void fetchRates(boolean force) {
        long savedAt = prefs.getLong("rates_time", 0);
        long now = System.currentTimeMillis();
        boolean fresh = rates != null && savedAt <= now
                && now - savedAt < 21600000L;
        if (ratesLoading || fresh && !force) return;
        ratesLoading = true;
        // Clearing ratesFailed before updateStatus drops the retry hint while the new download
        // runs.
        ratesFailed = false;
        updateStatus();
        // The download runs on a new thread and its callback is posted to handler. A failure keeps
        // any existing rates and only sets ratesFailed.
        new Thread(() -> MatrixService.downloadCurrencyRates((newRates, failure) -> handler.post(() -> {
            ratesLoading = false;
            if (newRates != null) {
                // The rates_time saved here is the value the freshness check above reads on later
                // calls.
                rates = newRates;
                // Persist the parsed rates together with their fetch time.
                prefs.edit()
                        .putString("rates_json", newRates.serializeRates())
                        .putLong("rates_time", System.currentTimeMillis())
                        .apply();
            } else {
                ratesFailed = true;
            }
            // Only the currency tab shows rates, so other kinds skip the redraw; setKind calls
            // updateResult when the user switches back.
            if (selectedKind == 7) updateResult();
        }))).start();
        // Logged once per started download, after the early return, so calls that are skipped are
        // not counted.
        Analytics2.logEvent("tool_converter_rates");
    }

    /**
     * Shorthand for every padding, margin and corner radius set in this view.
     */
    public final int dp(float value) {
        return dpToPx(value);
    }
}
