/*
 * Runs one of four calculations that read input widgets and write results straight into views,
 * chosen by the mode byte each constructor fixes: an Ohm's-law solver over four fields, a
 * colour-band resistor readout, a percentage margin split across a count, and a boolean-expression
 * minimiser with truth table and Karnaugh map. Every constructor stores its widgets in the same
 * generic fields, and run casts them back by mode, so a field's type depends on which constructor
 * built the task. Because run touches views directly, it has to execute on the Android UI thread.
 * Mode 1 also writes back into its input field under the resistor set's updating flag, and mode 3
 * saves the expression text to preferences before parsing it.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CalcTask implements Runnable {
    /**
     * Selects the branch in run: 0 solves Ohm's law, 1 reads resistor bands, 2 the
     * percentage-and-count calculation, and any other value the boolean-expression path; set only
     * by the constructors.
     */
    public final byte mode;
    public final EditText input;
    public final View primary;
    /**
     * primary, secondary and tertiary are typed loosely because each mode stores a different
     * widget or object in them; run casts them back per mode, so a constructor that stored a
     * different type would make run throw ClassCastException.
     */
    public final Object secondary;
    public final Object tertiary;
    public final TextView resultView;
    public final TextView valueView;
    public final TextView detailView;
    public final View containerView;
    public final View extraView;

    /**
     * Mode 1: in run, modeLabel receives the band colour names, valueExp the value with tolerance,
     * valueEng the min–max range, tolerance the temperature coefficient, tempCoeff and rangeLabel
     * the nearest coarse- and fine-series values, and inputField the computed value written back.
     */
    public CalcTask(ResistorSet resistorSet, BandView bandView, TextView modeLabel, TextView valueExp, TextView valueEng, TextView tolerance, TextView tempCoeff, TextView rangeLabel, EditText inputField) {
        this.mode = (byte) 1;
        this.primary = resistorSet;
        this.secondary = bandView;
        this.resultView = modeLabel;
        this.valueView = valueExp;
        this.detailView = valueEng;
        this.containerView = tolerance;
        this.extraView = tempCoeff;
        this.tertiary = rangeLabel;
        this.input = inputField;
    }

    /**
     * Mode 0: the four inputs are read as voltage, current, resistance and power in that order,
     * the last four TextViews receive the same quantities, and modeLabel shows the status message.
     */
    public CalcTask(EditText inputField, EditText input2, EditText input3, EditText input4, TextView modeLabel, TextView valueExp, TextView valueEng, TextView tolerance, TextView tempCoeff) {
        this.mode = (byte) 0;
        this.input = inputField;
        this.primary = input2;
        this.secondary = input3;
        this.tertiary = input4;
        this.resultView = modeLabel;
        this.valueView = valueExp;
        this.detailView = valueEng;
        this.containerView = tolerance;
        this.extraView = tempCoeff;
    }

    /**
     * Mode 2: the three inputs are base value, percentage and count, the five TextViews receive
     * the results, and the context resolves the rounded-result string.
     */
    public CalcTask(EditText baseInput, EditText input2, EditText inputC, TextView modeLabel, TextView valueSubst, TextView valueCustom, TextView valuePrecision, TextView tolerance, Context context) {
        this.mode = (byte) 2;
        this.input = baseInput;
        this.primary = input2;
        this.secondary = inputC;
        this.resultView = modeLabel;
        this.valueView = valueSubst;
        this.detailView = valueCustom;
        this.containerView = valuePrecision;
        this.extraView = tolerance;
        this.tertiary = context;
    }

    /**
     * Mode 3: inputs holds the expression text; the holder supplies preferences, table cells and
     * dp conversion, and the other views receive the error text, minimised sum, map note, truth
     * table and expression rendering.
     */
    public CalcTask(FormulaEditorHolder formulaEditorHolder, EditText inputs, TextView detailLabel, Context context, TextView valueLabel, KarnaughMapView karnaughMapView, TextView statsLabel, LinearLayout triggerStack, ExpressionLayout expressionLayout) {
        this.mode = (byte) 3;
        this.primary = formulaEditorHolder;
        this.input = inputs;
        this.resultView = detailLabel;
        this.secondary = context;
        this.valueView = valueLabel;
        this.tertiary = karnaughMapView;
        this.detailView = statsLabel;
        this.containerView = triggerStack;
        this.extraView = expressionLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TextView statsLabel;
        switch (this.mode) {
            case 0:
                final EditText voltageInput = this.input;
                final EditText currentInput = (EditText) this.primary;
                final EditText resistanceInput = (EditText) this.secondary;
                final EditText powerInput = (EditText) this.tertiary;
                final TextView resultTV = this.resultView;
                final TextView valueTV1 = this.valueView;
                final TextView valueTV2 = this.detailView;
                final TextView valueTV3 = (TextView) this.containerView;
                final TextView valueTV4 = (TextView) this.extraView;

                // count tallies non-blank fields; invalid flags any filled field that is
                // unparsable or not strictly positive.
                int count = 0;
                boolean invalid = false;
                final EditText[] inputs = {voltageInput, currentInput, resistanceInput, powerInput};

                double[] vals = new double[4];
                for (int i = 0; i < 4; i++) {
                    vals[i] = NumberParser.parse(inputs[i]);
                    if (!NumberParser.isBlank(inputs[i])) {
                        count++;
                        if (Double.isNaN(vals[i]) || vals[i] <= 0.0) invalid = true;
                    }
                }

                double volts, amps, ohms, watts;
                // Clearing first means a successful solve leaves no earlier status message behind.
                resultTV.setText("");
                // Exactly two quantities determine the other two; with fewer or more filled, all
                // four outputs become NaN.
                if (count != 2) {
                    resultTV.setText(R.string.tl_elec_fill_two);
                    volts = amps = ohms = watts = Double.NaN;
                } else if (invalid) {
                    resultTV.setText(R.string.tl_chem_positive);
                    volts = amps = ohms = watts = Double.NaN;
                } else {
                    // Every filled field already passed the NaN check, so a NaN here marks a blank
                    // field; power needs no flag because it is the remaining known value in
                    // whichever case falls through.
                    final boolean voltageMissing = Double.isNaN(vals[0]);
                    final boolean currentMissing = Double.isNaN(vals[1]);
                    final boolean resistanceMissing = Double.isNaN(vals[2]);
                    // Selects which pair of known quantities the others are derived from
                    byte knownPair;
                    // Pairs: 0 V·I, 1 V·R, 2 V·P, 3 I·R, 4 I·P, 5 R·P; the order of tests matters
                    // because each later test assumes the earlier combinations were ruled out.
                    if (!voltageMissing && !currentMissing) {
                        knownPair = 0;
                    } else if (!voltageMissing && !resistanceMissing) {
                        knownPair = 1;
                    } else if (!voltageMissing) {
                        knownPair = 2;
                    } else if (!currentMissing && !resistanceMissing) {
                        knownPair = 3;
                    } else if (!currentMissing) {
                        knownPair = 4;
                    } else {
                        knownPair = 5;
                    }
                    // Voltage is taken as given, or derived as V = I·R, V = P/I or V = √(P·R); for
                    // example P = 20 W and R = 5 Ω give √100 = 10 V.
                    volts = switch (knownPair) {
                        case 0, 1, 2 -> vals[0];
                        case 3 -> vals[1] * vals[2];
                        case 4 -> vals[3] / vals[1];
                        default -> Math.sqrt(vals[3] * vals[2]);
                    };
                    // Current reuses the voltage just derived where needed: I = V/R, I = P/V or I
                    // = √(P/R), so P = 20 W and R = 5 Ω give √4 = 2 A.
                    amps = switch (knownPair) {
                        case 0, 3, 4 -> vals[1];
                        case 1 -> volts / vals[2];
                        case 2 -> vals[3] / volts;
                        default -> Math.sqrt(vals[3] / vals[2]);
                    };
                    ohms = volts / amps;
                    watts = volts * amps;
                }
                // Reached on every path, so the failure branches also pass their NaN values
                // through the formatter.
                valueTV1.setText(NumberParser.format(volts, "V"));
                valueTV2.setText(NumberParser.format(amps, "A"));
                valueTV3.setText(NumberParser.format(ohms, "Ω"));
                valueTV4.setText(NumberParser.format(watts, "W"));
                return;
            case 1:
                statsLabel = (TextView) this.tertiary;
                final ResistorSet resSet = (ResistorSet) this.primary;
                final BandView bView = (BandView) this.secondary;
                final TextView valLabel2 = this.resultView;
                final TextView valStats = this.valueView;
                final TextView valEng = this.detailView;
                final TextView valTol = (TextView) this.containerView;
                final TextView valTemp = (TextView) this.extraView;
                final TextView valRange = statsLabel;

                // The view gets its own copy of the band indices, so later edits to the set do not
                // change what is drawn until the next run; invalidate triggers the redraw.
                bView.bands = resSet.bands.clone();
                bView.invalidate();
                StringBuilder strLabel2 = new StringBuilder();
                // Each band index selects a colour name, passed through the set's label method and
                // joined with middle dots.
                for (int band : resSet.bands) {
                    if (strLabel2.length() > 0) strLabel2.append(" · ");
                    strLabel2.append(resSet.label(ResistorSet.COLOR_NAMES[band]));
                }
                valLabel2.setText(strLabel2);

                double resEng = ResistorSet.resistance(resSet.bands);
                // Tolerance is read from the fourth band (index 3) for four-band sets and from
                // index 4 otherwise; its table value is a percentage, divided by 100 below.
                double resPer = ResistorSet.TOLERANCES[resSet.bands[resSet.bands.length == 4 ? 3 : 4]];

                valStats.setText(new StringBuilder(NumberParser.format(resEng, "Ω")).append("  ±").append(NumberParser.formatDigits(resPer, 3)).append(" %").toString());

                // Range bounds are value × (1 ∓ tol/100); for 4700 Ω at 5 % that is 4465 – 4935 Ω.
                valEng.setText(new StringBuilder(NumberParser.format(resEng * (1.0 - resPer / 100.0), "Ω")).append(" – ").append(NumberParser.format(resEng * ((resPer / 100.0) + 1.0), "Ω")).toString());

                // The temperature-coefficient row is shown or hidden through the label's parent,
                // and only six-band sets show it, reading the coefficient from index 5.
                View parent1 = (View) valTol.getParent();
                parent1.setVisibility(resSet.bands.length == 6 ? View.VISIBLE : View.GONE);
                if (resSet.bands.length == 6) {
                    valTol.setText(ResistorSet.TEMP_COEFFICIENTS[resSet.bands[5]] + " ppm/K");
                }

                // Shows the standard values in the coarse and fine series nearest to the computed
                // resistance.
                valTemp.setText(NumberParser.format(ResistorSet.nearestInSeries(resEng, ResistorSet.COARSE_SERIES), "Ω"));
                valRange.setText(NumberParser.format(ResistorSet.nearestInSeries(resEng, ResistorSet.FINE_SERIES), "Ω"));
                // updating is raised around the write into the input field, so code reacting to
                // that text change can see it comes from here; the check also skips the write when
                // an update is already in progress.
                if (!resSet.updating) {
                    resSet.updating = true;
                    String result2;
                    // Multiples of 100 kΩ from 1 MΩ up get an M suffix and multiples of 100 Ω from
                    // 1 kΩ up get k, e.g. 4 700 000 → 4.7M and 4700 → 4.7k, while 4750 fails the
                    // multiple test and prints as 4750.
                    if (resEng >= 1_000_000.0 && resEng % 100_000.0 == 0.0) {
                        BigDecimal scaled = BigDecimal.valueOf(resEng / 1_000_000.0);
                        // stripTrailingZeros drops the .0 that BigDecimal.valueOf(double) leaves,
                        // toPlainString keeps a result such as 4750 out of exponent form, and zero
                        // is built with scale 0 so it prints as 0.
                        result2 = new StringBuilder().append((scaled.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : scaled.stripTrailingZeros()).toPlainString()).append("M").toString();
                    } else if (resEng >= 1000.0 && resEng % 100.0 == 0.0) {
                        BigDecimal scaled = BigDecimal.valueOf(resEng / 1000.0);
                        result2 = new StringBuilder().append((scaled.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : scaled.stripTrailingZeros()).toPlainString()).append("k").toString();
                    } else {
                        BigDecimal plain = BigDecimal.valueOf(resEng);
                        result2 = (plain.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : plain.stripTrailingZeros()).toPlainString();
                    }
                    this.input.setText(result2);
                    resSet.updating = false;
                }
                return;
            case 2:
                final EditText baseInput = this.input;
                final EditText input2 = (EditText) this.primary;
                final EditText inputC = (EditText) this.secondary;
                final TextView modeLabel = this.resultView;
                final TextView valueSubst = this.valueView;
                final TextView valueCustom = this.detailView;
                final TextView valuePrecision = (TextView) this.containerView;
                final TextView tolerance = (TextView) this.extraView;
                final Context ctx = (Context) this.tertiary;

                // Base and percentage must be non-negative numbers; the count is floored and
                // forced to at least 1, so NaN, 0 and 2.7 become 1, 1 and 2.
                double Vdc = ValueFormatter.parse(baseInput);
                double eff = ValueFormatter.parse(input2);
                double Cnom = ValueFormatter.parse(inputC);
                Cnom = Math.floor(Double.isNaN(Cnom) || Cnom < 1.0 ? 1.0 : Cnom);
                // An unusable base or percentage clears all five outputs and returns, so no stale
                // figures remain.
                if (Double.isNaN(Vdc) || Vdc < 0.0 || Double.isNaN(eff) || eff < 0.0) {
                    ValueFormatter.clear(modeLabel, valueSubst, valueCustom, valuePrecision, tolerance);
                    return;
                }
                // delta is the given percentage of the base: base 400 with 10 gives 40, a maximum
                // of 440, 440/3 ≈ 146.67 per unit for count 3, and 40/3 ≈ 13.33.
                final double delta = eff * Vdc / 100.0;
                modeLabel.setText(ValueFormatter.format(delta));
                final double Vdc_max = Vdc + delta;
                valueSubst.setText(ValueFormatter.format(Vdc_max));
                final double onPrecision = Vdc_max / Cnom;
                valueCustom.setText(ValueFormatter.format(onPrecision));
                valuePrecision.setText(ValueFormatter.format(delta / Cnom));
                // The per-unit maximum is rounded up after subtracting 1e-9, so a quotient that
                // misses an integer only by floating-point error is not pushed to the next one;
                // 146.67 becomes 147 and 147 × 3 = 441.
                tolerance.setText(ctx.getString(R.string.tl_calcs_rounded_value,
                        ValueFormatter.format(Math.ceil(onPrecision - 1.0E-9d)),
                        ValueFormatter.format(Math.ceil(onPrecision - 1.0E-9d) * Cnom)));
                return;
            default:
                final FormulaEditorHolder fEditor = (FormulaEditorHolder) this.primary;
                final KarnaughMapView kView = (KarnaughMapView) this.tertiary;
                final LinearLayout tStack = (LinearLayout) this.containerView;
                final ExpressionLayout exprLayout = (ExpressionLayout) this.extraView;
                final Context _ctx = (Context) this.secondary;
                final EditText editTextF = this.input;
                final TextView valueLabel = this.resultView;
                final TextView egeValLabel = this.valueView;
                final TextView snTextLabel = this.detailView;

                // The raw text is saved under "expr" before parsing, so an expression that fails
                // to parse is kept as well.
                String eqText = editTextF.getText().toString();
                PrefsUtil.putString(fEditor.prefs, "expr", eqText);

                BooleanExpression result3;
                ExpressionNode root;
                ArrayList<Character> vars;
                try {
                    result3 = BooleanExpression.parse(eqText);
                    root = (ExpressionNode) result3.root;
                    vars = (ArrayList<Character>) result3.variables;
                    valueLabel.setText("");
                } catch (ExpressionParseException e) {
                    valueLabel.setText(_ctx.getString(e.messageRes, new Object[]{e.argument}));
                    egeValLabel.setText("–");
                    return;
                }
                int vcount = vars.size();
                // One row per input combination: n variables give 2^n rows, and each row index i
                // is passed to evaluate as the assignment.
                int count0 = 1 << vcount;
                boolean outputBool[] = new boolean[count0];
                for (int i = 0; i < count0; i++) {
                    outputBool[i] = result3.evaluate(root, i);
                }
                // Minterms are the row indices where the expression is true; with none, implicants
                // stays empty and the sum prints as 0.
                List<Integer> mts = new ArrayList<>();
                for (int i = 0; i < count0; i++) {
                    if (outputBool[i]) mts.add(i);
                }
                // Quine-McCluskey minimisation of the minterms
                List<Implicant> implicants = new ArrayList<>();
                if (!mts.isEmpty()) {
                    // Each minterm starts as an implicant with mask 0; mask bits mark positions
                    // removed by merging.
                    List<Implicant> imps = new ArrayList<>();
                    for (int mt : mts) {
                        imps.add(new Implicant(mt, 0));
                    }
                    List<Implicant> primes = new ArrayList<>();
                    // Each pass merges pairs with equal masks whose values differ in exactly one
                    // unmasked bit; the loop ends when a pass merges nothing, leaving only prime
                    // implicants collected.
                    while (!imps.isEmpty()) {
                        List<Implicant> merged = new ArrayList<>();
                        boolean[] used = new boolean[imps.size()];
                        for (int i = 0; i < imps.size(); i++) {
                            for (int j = i + 1; j < imps.size(); j++) {
                                Implicant a = imps.get(i);
                                Implicant b = imps.get(j);
                                if (a.mask != b.mask) continue;
                                int diff = (a.value ^ b.value) & ~a.mask;
                                if (Integer.bitCount(diff) != 1) continue;
                                used[i] = true;
                                used[j] = true;
                                // The differing bit is cleared in the value and set in the mask:
                                // 0101 and 0111 (diff 0010) become value 0101 with mask 0010,
                                // standing for 01-1.
                                Implicant combined = new Implicant(a.value & ~diff, a.mask | diff);
                                // Different pairs can merge into the same implicant, so contains
                                // keeps only one copy.
                                if (!merged.contains(combined)) {
                                    merged.add(combined);
                                }
                            }
                        }
                        // Implicants that merged with nothing in this pass cannot grow further and
                        // become primes.
                        for (int i = 0; i < imps.size(); i++) {
                            if (!used[i] && !primes.contains(imps.get(i))) {
                                primes.add(imps.get(i));
                            }
                        }
                        imps = merged;
                    }
                    List<Integer> uncovered = new ArrayList<>(mts);
                    // A prime covers a minterm when both agree on every unmasked bit; a minterm
                    // covered by exactly one prime makes that prime essential.
                    for (int mt : mts) {
                        Implicant single = null;
                        int matches = 0;
                        for (Implicant p : primes) {
                            int nb = ~p.mask;
                            if ((mt & nb) == (p.value & nb)) {
                                single = p;
                                matches++;
                            }
                        }
                        if (matches == 1 && !implicants.contains(single)) {
                            implicants.add(single);
                        }
                    }
                    // Walks backwards so removing by index does not skip the next entry; minterms
                    // covered by any essential prime are dropped.
                    for (int i = uncovered.size() - 1; i >= 0; i--) {
                        for (Implicant p : implicants) {
                            int mt = uncovered.get(i);
                            int nb = ~p.mask;
                            if ((mt & nb) == (p.value & nb)) {
                                uncovered.remove(i);
                                break;
                            }
                        }
                    }
                    List<Implicant> remainingPrimes = new ArrayList<>(primes);
                    remainingPrimes.removeAll(implicants);
                    // Remaining minterms are covered from the non-essential primes by asking
                    // findCover for covers of size 1, 2, … and stopping at the first non-null
                    // result, so smaller covers are tried first.
                    if (!uncovered.isEmpty()) {
                        List<Implicant> minimal = null;
                        for (int size = 1; size <= remainingPrimes.size() && minimal == null; size++) {
                            minimal = BooleanExpression.findCover(remainingPrimes, uncovered, size, 0, new ArrayList<>(), vcount);
                        }
                        if (minimal != null) {
                            implicants.addAll(minimal);
                        }
                    }
                    Collections.sort(implicants, new ImplicantComparator(vcount));
                }
                StringBuilder sopBuilder = new StringBuilder("Q = ");
                int varc = vars.size();
                String imp;
                if (implicants.isEmpty()) {
                    imp = "0";
                } else {
                    imp = null;
                    StringBuilder sopTerms = new StringBuilder();
                    for (Implicant impl : implicants) {
                        if (sopTerms.length() > 0) {
                            sopTerms.append(" + ");
                        }
                        StringBuilder literal = new StringBuilder();
                        // Variable i maps to bit varc-1-i, so the first variable is the most
                        // significant; masked bits give no literal and a 0 bit is negated, so with
                        // A, B, C, value 101 and mask 010 give A·C.
                        for (int i = 0; i < varc; i++) {
                            int bitPos = varc - 1 - i;
                            if (((impl.mask >> bitPos) & 1) == 1) continue;
                            if (literal.length() > 0) {
                                literal.append('·');
                            }
                            if (((impl.value >> bitPos) & 1) == 0) {
                                literal.append('¬');
                            }
                            literal.append(vars.get(i));
                        }
                        // A term without literals covers everything
                        if (literal.length() == 0) {
                            imp = "1";
                            break;
                        }
                        sopTerms.append(literal);
                    }
                    if (imp == null) {
                        imp = sopTerms.toString();
                    }
                }

                egeValLabel.setText(sopBuilder.append(imp).toString());
                // The map is drawn only for 2 to 4 variables; rows take n/2 bits and columns the
                // rest, so 3 variables give rowBits 1 and colBits 2.
                boolean hasMap = vcount >= 2 && vcount <= 4;
                kView.setVisibility(hasMap ? View.VISIBLE : View.GONE);
                if (hasMap) {
                    // The view receives the same array and lists used here, not copies.
                    kView.values = outputBool;
                    kView.implicants = implicants;
                    kView.variables = vars;
                    int numVars = vars.size();
                    kView.rowBits = numVars / 2;
                    kView.colBits = numVars - kView.rowBits;
                    kView.requestLayout();
                    kView.invalidate();
                    snTextLabel.setText(R.string.tl_logic_kmap_note);
                } else {
                    snTextLabel.setText(R.string.tl_logic_kmap_none);
                }
                // The truth table is rebuilt from scratch on each run: a header with every
                // variable and Q, then one row per combination.
                tStack.removeAllViews();
                int cols = vars.size();
                LinearLayout headerRow = new LinearLayout(fEditor.getContext());
                for (char var : vars) {
                    headerRow.addView(fEditor.cell(String.valueOf(var), true, false));
                }
                headerRow.addView(fEditor.cell("Q", true, true));
                tStack.addView(headerRow);
                for (int row = 0; row < count0; row++) {
                    LinearLayout dataRow = new LinearLayout(fEditor.getContext());
                    for (int col = 0; col < cols; col++) {
                        // Column col shows bit cols-1-col of the row index, matching the literal
                        // order of the sum: with A, B, C, row 6 reads 1 1 0.
                        boolean bitSet = ((row >> (cols - 1 - col)) & 1) != 0;
                        dataRow.addView(fEditor.cell(bitSet ? "1" : "0", false, false));
                    }
                    boolean resultBit = outputBool[row];
                    dataRow.addView(fEditor.cell(resultBit ? "1" : "0", resultBit, true));
                    // Odd rows get a rounded background so rows alternate.
                    if (row % 2 == 1) {
                        GradientDrawable stripeBg = new GradientDrawable();
                        stripeBg.setCornerRadius(fEditor.dp(6f));
                        stripeBg.setColor(fEditor.getContext().getColor(R.color.tg_sheet_cell));
                        dataRow.setBackground(stripeBg);
                    }
                    tStack.addView(dataRow);
                }
                // The expression view resets selection and scroll, flattens the new tree, pairs
                // parentheses and measures starting from x = 0, passed as a one-element array.
                exprLayout.selectedIndex = -1;
                exprLayout.scrollOffset = 0;
                exprLayout.nodes = ExpressionLayout.flatten(root);
                exprLayout.parens = ExpressionLayout.findParens(exprLayout.nodes);
                float[] xPos = new float[]{0};
                exprLayout.measure(exprLayout.nodes, xPos);
                exprLayout.requestLayout();
                exprLayout.invalidate();
                return;
        }
    }
}
