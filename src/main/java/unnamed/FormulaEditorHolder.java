/*
 * Builds one scrolling column of tool cards in code, choosing the chemistry or logic layout from
 * mode in the constructor. Every input is restored from a per-mode SharedPreferences file and
 * written back on each change, which then triggers a recompute. The chemistry cards run their
 * calculator at once, while the logic card debounces through a main-thread Handler. Calculators
 * are created after their input fields, so the field callbacks reach them through one-element
 * arrays that are filled once the calculator exists. findBlank and isValidLayout check the
 * one-unknown input layout these formulas need.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

/**
 * Two study tools in one panel, by mode. 0 is chemistry: pH from pH, [H⁺], pOH or [OH⁻]
 * (ChemistryCalculator mode 0), the ideal gas law PV = nRT for the one value left empty
 * (ChemistryCalculator mode 1) and dilution C₁V₁ = C₂V₂ (TaskDispatcher kind 0). 1 is logic: a
 * boolean expression's truth table, its minimal sum of products and its Karnaugh map (CalcTask
 * mode 3). What is typed is kept in the tool's preferences.
 */
public final class FormulaEditorHolder extends ToolPanel {

    /** The gas law's units and how many pascals, cubic metres or kelvins one of each is. */
    public static final String[] PRESSURE_UNITS = {"kPa", "Pa", "atm", "bar", "mmHg"};
    /**
     * Multiplying a value in the chosen unit by its factor gives SI: 2 atm × 101325 = 202650 Pa,
     * and 500 mL × 1.0E-6 = 5.0E-4 m³. Entries line up index by index with the unit names.
     */
    public static final double[] PRESSURE_FACTORS = {1000.0, 1.0, 101325.0, 100000.0, 133.322387415};
    public static final String[] VOLUME_UNITS = {"L", "mL", "m\u00b3"};
    public static final double[] VOLUME_FACTORS = {1.0E-3, 1.0E-6, 1.0};
    public static final String[] TEMPERATURE_UNITS = {"K", "\u00b0C", "\u00b0F"};
    /** The operators the logic tool's keys insert. */
    public static final String[] LOGIC_KEYS = {"\u00ac", "\u00b7", "+", "\u2295", "(", ")", "A", "B", "C", "D"};

    public final byte mode;
    public final SharedPreferences prefs;
    public final LinearLayout column;
    /**
     * Main-looper handler used to debounce the logic tool's recompute.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The pH input's kind: 0 pH, 1 [H⁺], 2 pOH, 3 [OH⁻], as primary. */
    public final BooleanExpression phKind = new BooleanExpression(null, null);

    public FormulaEditorHolder(ToolActivity activity, byte mode) {
        super(activity);
        this.mode = mode;
        // Each mode keeps its inputs in its own preferences file, so the two tools never share
        // keys.
        prefs = activity.getSharedPreferences(mode == 0 ? "tool_chemistry" : "tool_logic", Context.MODE_PRIVATE);
        ScrollView scroll = new ScrollView(activity);
        // column must exist before the mode's builder runs, because that builder fills it.
        column = DialogHelper.createPage(activity);
        scroll.addView(column);
        addView(scroll);
        if (mode == 0) {
            buildChemistry();
        } else {
            buildLogic();
        }
    }

    public final float dp(float value) {
        // Converts dp to pixels by the screen density, e.g. 40 dp is 120 px at density 3.
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * The index of the one blank field, or -1 when none or more than one is blank: the formula
     * solves for exactly one unknown.
     */
    public static int findBlank(EditText[] fields) {
        int blank = -1;
        for (int i = 0; i < fields.length; i++) {
            if (NumberParser.isBlank(fields[i])) {
                // A second blank ends the search at once: with fields "2", "", "" the check at
                // index 2 returns -1.
                if (blank >= 0) return -1;
                blank = i;
            }
        }
        // With "2", "", "5" this gives 1; with no blanks the loop never sets it, and -1 is
        // returned.
        return blank;
    }

    public static int findEmptyIndex(EditText[] fields) {
        // Returns exactly what findBlank does.
        return findBlank(fields);
    }

    /** Whether every field but the blank one holds a positive number. */
    public static boolean isValidLayout(EditText[] fields, int blank) {
        for (int i = 0; i < fields.length; i++) {
            // The unknown is skipped since it has no value yet; a blank of -1 matches no index, so
            // then every field is checked.
            if (i == blank) continue;
            double value = NumberParser.parseValue(fields[i]);
            // A NaN result, or any value at or below zero, rejects the whole layout; a volume of 0
            // fails, for example.
            if (Double.isNaN(value) || value <= 0) return false;
        }
        return true;
    }

    /** A truth-table cell: emphasised ones are bold, the result column is in the accent colour. */
    public final TextView cell(String text, boolean emphasised, boolean result) {
        TextView cell = ViewFactory2.createText(getContext(), 15f,
                result ? R.color.tg_accent : R.color.tg_text_primary, emphasised);
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        // Monospace keeps every row's 0s and 1s the same width, and the weight follows emphasised.
        cell.setTypeface(Typeface.MONOSPACE, emphasised ? Typeface.BOLD : Typeface.NORMAL);
        // Fixed 40 by 30 dp cells keep the table's columns aligned across rows.
        cell.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(40f), dpToPx(30f)));
        return cell;
    }

    /* Chemistry */

    private EditText numberField(LinearLayout parent, String label, String key, Runnable onChange) {
        // Decimal and signed flags let the keyboard offer a point and a minus sign.
        EditText field = DialogHelper.addTextField(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                | InputType.TYPE_NUMBER_FLAG_SIGNED, parent, label, "");
        // Restores the last text typed under this key, or empty on first use.
        field.setText(prefs.getString(key, ""));
        // Each edit saves the text first and then recomputes.
        DialogHelper.addTextWatcher(field, text -> {
            prefs.edit().putString(key, text).apply();
            onChange.run();
        });
        return field;
    }

    private TextView result(LinearLayout card, int labelRes) {
        return ViewFactory2.addRow(card, getContext().getString(labelRes));
    }

    private void buildChemistry() {
        Context context = getContext();

        column.addView(ViewFactory2.createHeader(context, context.getString(R.string.tl_chem_ph_title)));
        LinearLayout ph = ViewFactory2.createCard(context);
        column.addView(ph);
        // The saved kind is clamped to 0..3, so a stored 7 falls back to 3 ([OH⁻]) and a negative
        // one to 0 (pH).
        phKind.primary = Math.max(0, Math.min(3, prefs.getInt("ph_kind", 0)));
        LinearLayout kinds = DialogHelper.createRow(context);
        ph.addView(kinds);
        // The calculator needs phInput, so it is built afterwards; the field's callback reaches it
        // through this array, filled just below.
        Runnable[] phRun = new Runnable[1];
        EditText phInput = numberField(ph, context.getString(R.string.tl_chem_value), "ph", () -> phRun[0].run());
        TextView message = ViewFactory2.createText(context, 13f, R.color.tg_tool_warn, false);
        ph.addView(message);
        ChemistryCalculator phCalculator = new ChemistryCalculator(phInput, phKind, message,
                result(ph, R.string.tl_chem_ph), result(ph, R.string.tl_chem_poh), result(ph, R.string.tl_chem_h),
                result(ph, R.string.tl_chem_oh), result(ph, R.string.tl_chem_verdict));
        phRun[0] = phCalculator;
        // Labels in kind order: a label's index is the value stored in phKind.primary and under
        // ph_kind.
        String[] kindLabels = {"pH", "[H\u207a]", "pOH", "[OH\u207b]"};
        Runnable showKinds = new Runnable() {
            @Override
            public void run() {
                // All segments are rebuilt on each choice, because a segment's selected state is
                // set only when it is created.
                kinds.removeAllViews();
                for (int i = 0; i < kindLabels.length; i++) {
                    final int kind = i;
                    kinds.addView(DialogHelper.createSegment(context, kindLabels[i], i == phKind.primary, view -> {
                        phKind.primary = kind;
                        prefs.edit().putInt("ph_kind", kind).apply();
                        // run() here is showKinds itself, which redraws the segments with the new
                        // choice; the pH result is then recomputed for the new kind.
                        run();
                        phCalculator.run();
                    }), DialogHelper.segmentParams(context));
                }
            }
        };
        // Draws the segments and the result once for the restored kind and value.
        showKinds.run();
        phCalculator.run();

        column.addView(ViewFactory2.createHeader(context, context.getString(R.string.tl_chem_gas_title)));
        LinearLayout gas = ViewFactory2.createCard(context);
        column.addView(gas);
        Runnable[] gasRun = new Runnable[1];
        // Null-checked because the fields and spinners below take this callback before gasRun[0]
        // is set.
        Runnable gasChanged = () -> {
            if (gasRun[0] != null) gasRun[0].run();
        };
        EditText pressure = numberField(gas, "P", "gas_p", gasChanged);
        Spinner pressureUnit = unitSpinner(gas, PRESSURE_UNITS, "gas_pu", gasChanged);
        EditText volume = numberField(gas, "V", "gas_v", gasChanged);
        Spinner volumeUnit = unitSpinner(gas, VOLUME_UNITS, "gas_vu", gasChanged);
        EditText moles = numberField(gas, "n (mol)", "gas_n", gasChanged);
        EditText temperature = numberField(gas, "T", "gas_t", gasChanged);
        Spinner temperatureUnit = unitSpinner(gas, TEMPERATURE_UNITS, "gas_tu", gasChanged);
        TextView gasResult = ViewFactory2.createText(context, 18f, R.color.tg_text_primary, true);
        gas.addView(gasResult);
        // The eight-argument ChemistryCalculator is the gas-law calculator, as the form with a
        // kind selector above is the pH one.
        gasRun[0] = new ChemistryCalculator(pressure, volume, moles, temperature, gasResult, pressureUnit, volumeUnit,
                temperatureUnit);
        // Runs once so the result shows for the restored inputs without waiting for an edit.
        gasRun[0].run();

        column.addView(ViewFactory2.createHeader(context, context.getString(R.string.tl_chem_dilution_title)));
        LinearLayout dilution = ViewFactory2.createCard(context);
        column.addView(dilution);
        Runnable[] dilutionRun = new Runnable[1];
        Runnable dilutionChanged = () -> {
            if (dilutionRun[0] != null) dilutionRun[0].run();
        };
        EditText c1 = numberField(dilution, "C\u2081", "dil_c1", dilutionChanged);
        EditText v1 = numberField(dilution, "V\u2081", "dil_v1", dilutionChanged);
        EditText c2 = numberField(dilution, "C\u2082", "dil_c2", dilutionChanged);
        EditText v2 = numberField(dilution, "V\u2082", "dil_v2", dilutionChanged);
        TextView dilutionResult = ViewFactory2.createText(context, 18f, R.color.tg_text_primary, true);
        dilution.addView(dilutionResult);
        // Fields are passed in the order C₁, V₁, C₂, V₂; with C₁ = 2, V₁ = 10 and C₂ = 0.5 left as
        // given, the blank V₂ is 2 × 10 / 0.5 = 40.
        dilutionRun[0] = new TaskDispatcher(c1, v1, c2, v2, dilutionResult, (byte) 0);
        dilutionRun[0].run();
        column.addView(ViewFactory2.createNote(context, context.getString(R.string.tl_chem_leave_one_short)));
    }

    private Spinner unitSpinner(LinearLayout parent, String[] units, String key, Runnable onChange) {
        // Clamps the saved position into the unit list, so a stored 9 among the three volume units
        // selects index 2 (m³).
        int selected = Math.max(0, Math.min(units.length - 1, prefs.getInt(key, 0)));
        Spinner spinner = EditorUiFactory.createSpinner(getContext(), units, selected, index -> {
            // The new position is saved before recomputing.
            prefs.edit().putInt(key, index).apply();
            onChange.run();
        });
        parent.addView(spinner, DialogHelper.wrapParams());
        return spinner;
    }

    /* Logic */

    private void buildLogic() {
        Context context = getContext();
        EditText expression = DialogHelper.editText(context, context.getString(R.string.tl_logic_hint), 1);
        expression.setTypeface(Typeface.MONOSPACE);
        // Capital letters so that typed variables match the A to D keys.
        expression.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        // On first use the field starts with A·B + ¬C.
        expression.setText(prefs.getString("expr", "A\u00b7B + \u00acC"));
        column.addView(expression, DialogHelper.matchWidthParams());
        LinearLayout keys = ViewFactory2.createChipRow(column);
        for (String key : LOGIC_KEYS) {
            // Each key's ClickActionListener holds the expression field and its own symbol.
            keys.addView(DialogHelper.createSegment(context, key, false, new ClickActionListener(expression, key, (byte) 0)),
                    ViewFactory2.chipParams(context));
        }
        TextView error = ViewFactory2.createText(context, 13f, R.color.tg_tool_warn, false);
        column.addView(error);
        ExpressionLayout tree = new ExpressionLayout(context);
        column.addView(tree, DialogHelper.matchWidthParams());
        TextView simplest = ViewFactory2.createText(context, 20f, R.color.tg_text_primary, true);
        simplest.setTextIsSelectable(true);
        column.addView(ViewFactory2.createHeader(context, context.getString(R.string.tl_logic_simplest)));
        column.addView(simplest);
        column.addView(ViewFactory2.createHeader(context, context.getString(R.string.tl_logic_kmap)));
        KarnaughMapView map = new KarnaughMapView(context);
        column.addView(map, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView mapNote = ViewFactory2.createText(context, 13f, R.color.tg_text_secondary, false);
        column.addView(mapNote);
        column.addView(ViewFactory2.createHeader(context, context.getString(R.string.tl_logic_table)));
        HorizontalScrollView tableScroll = new HorizontalScrollView(context);
        LinearLayout table = DialogHelper.vertical(context);
        tableScroll.addView(table);
        column.addView(tableScroll);
        column.addView(ViewFactory2.createNote(context, context.getString(R.string.tl_logic_note)));
        // One CalcTask receives every output view of the tool: the error, tree, simplest form,
        // map, its note and the table.
        CalcTask update = new CalcTask(this, expression, error, context, simplest, map, mapNote, table, tree);
        DialogHelper.addTextWatcher(expression, text -> {
            // Removing the pending run first debounces typing: only an edit followed by 250 ms
            // without another one triggers a recompute, so four quick keystrokes give one update.
            handler.removeCallbacks(update);
            handler.postDelayed(update, 250L);
        });
        // Runs once for the restored expression.
        update.run();
    }
}
