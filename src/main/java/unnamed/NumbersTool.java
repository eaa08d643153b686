/*
 * Builds a scrollable numbers toolbox with five tab sections: base conversion with
 * two's-complement and bitwise views, GCD and LCM of a list, prime factorization, fraction
 * arithmetic and percentage formulas. The constructor creates every section, restores saved or
 * default inputs, binds watchers and selectors, computes each section's first result and only then
 * shows the saved tab. Base conversion shares currentValue and bits with the two's-complement
 * view, and the updating flag keeps its own rewrites of the base fields from re-entering it.
 * Factorization runs off the UI thread on NumberFormatHelper.executor, tracked by task and taskId,
 * and is cancelled by startPrimeCheck and onRelease.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.math.BigInteger;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NumbersTool extends ScalableFrameLayout {
    public static final int[] BIT_WIDTHS = {8, 16, 32};
    public static final int[] BASES = {2, 8, 10, 16};

    /**
     * One vertical section per tab, in selector order: 0 bases, 1 GCD, 2 primes, 3 fractions, 4
     * percent; selectTab shows only the one at the chosen index.
     */
    public final LinearLayout[] sections = new LinearLayout[5];
    /**
     * Binary, octal, decimal and hex fields, index-aligned with BASES, so baseInputs[i] is parsed
     * and written in radix BASES[i].
     */
    public final EditText[] baseInputs = new EditText[4];
    public final TextView errorView;
    public final LinearLayout bitRows;
    /**
     * True only while onBaseChanged rewrites the other base fields, so any nested onBaseChanged
     * triggered by those setText calls returns at once.
     */
    public boolean updating;
    /**
     * Word width for the two's-complement pattern and the NOT mask, taken from BIT_WIDTHS in the
     * constructor.
     */
    public int bits;
    /**
     * Last value parsed by onBaseChanged, null when the edited field is empty or just a minus
     * sign; updateTwosComplement reads it.
     */
    public BigInteger currentValue;
    public final EditText inputA, inputB;
    public final LinearLayout bitwiseRows;
    public final EditText gcdInput;
    public final TextView gcdError;
    public final LinearLayout gcdRows;
    public final EditText primeInput;
    public final TextView primeError;
    public final LinearLayout primeRows;
    /**
     * Fraction operator index: 0 adds, 1 subtracts, 2 multiplies and any other value divides in
     * updateFractions; it also indexes the operator strings shown there.
     */
    public int operation;
    public final EditText fractionA, fractionB;
    public final TextView fractionError;
    public final LinearLayout fractionRows;
    /**
     * Percent inputs in pairs: entries 2i and 2i+1 are x and y for formula i, whose output goes to
     * percentResults[i].
     */
    public final EditText[] percentInputs = new EditText[6];
    public final TextView[] percentResults = new TextView[3];
    /**
     * Bumped on every startPrimeCheck and by onRelease while a task is held, so each submitted
     * runnable carries an id that no later run shares.
     */
    public int taskId;
    /**
     * Future of the last submitted factorization; this class clears it only when cancelling.
     */
    public Future task;

    public NumbersTool(ToolActivity activity) {
        super(activity);
        ScrollView scroll = new ScrollView(activity);
        LinearLayout column = LayoutFactory.createColumn(activity, 1);
        column.setPadding(dpToPx(16.0f), dpToPx(4.0f), dpToPx(16.0f), dpToPx(24.0f));
        scroll.addView(column);
        addView(scroll);

        ExecutorService executor = NumberFormatHelper.executor;
        // The saved tab, bit-width index and fraction operator are read from this preferences
        // file.
        SharedPreferences prefs = activity.getSharedPreferences("tools_studyb", Context.MODE_PRIVATE);
        int tab = prefs.getInt("num_tab", 0);
        int bitsIndex = PrefsUtil.getClampedInt(prefs, "num_bits", 0, 2, 0);
        this.bits = BIT_WIDTHS[bitsIndex];
        this.operation = prefs.getInt("num_op", 0);

        // Tab selector; its label order fixes the section indices used by sections and selectTab.
        column.addView(NumberFormatHelper.createSelector(activity, NumberFormatHelper.resolveStrings(activity, R.string.tl_numbers_tab_bases, R.string.tl_numbers_tab_gcd, R.string.tl_numbers_tab_primes, R.string.tl_numbers_tab_fractions, R.string.tl_numbers_tab_percent), tab, new SelectionListener3(this, (byte) 0)));
        for (int i = 0; i < sections.length; i++) {
            sections[i] = new LinearLayout(activity);
            sections[i].setOrientation(LinearLayout.VERTICAL);
            column.addView(sections[i]);
        }
        LinearLayout baseRow = ViewFactory2.createRow(activity);
        sections[0].addView(baseRow);
        int[] baseLabels = {R.string.tl_numbers_bin, R.string.tl_numbers_oct, R.string.tl_numbers_dec, R.string.tl_numbers_hex};
        for (int i = 0; i < 4; i++) {
            int inputType = i == 3 ? 528385 : 4098;
            baseInputs[i] = NumberFormatHelper.createInput(baseRow, activity.getText(baseLabels[i]), inputType);
        }
        errorView = ViewFactory2.createTextView(activity, "");
        sections[0].addView(errorView);
        sections[0].addView(ViewFactory2.createHeader(activity, activity.getText(R.string.tl_numbers_twos)));
        String[] bitsLabels = new String[3];
        // Preselects the label whose width matches the stored one, falling back to the first entry
        // (8 bits).
        int bitsSelection = 0;
        for (int i = 0; i < bitsLabels.length; i++) {
            bitsLabels[i] = activity.getString(R.string.tl_numbers_bits, Integer.valueOf(BIT_WIDTHS[i]));
            if (BIT_WIDTHS[i] == bits) bitsSelection = i;
        }
        sections[0].addView(NumberFormatHelper.createSelector(activity, bitsLabels, bitsSelection, new SelectionListener3(this, (byte) 1)));
        bitRows = ViewFactory2.createRow(activity);
        sections[0].addView(bitRows);
        sections[0].addView(ViewFactory2.createHeader(activity, activity.getText(R.string.tl_numbers_bitwise)));
        LinearLayout bitwiseRow = ViewFactory2.createRow(activity);
        sections[0].addView(bitwiseRow);
        // A and B accept prefixed literals such as 0b1100 or 0x1F, parsed later by parseInteger.
        inputA = NumberFormatHelper.createInput(bitwiseRow, "A", 524289);
        inputB = NumberFormatHelper.createInput(bitwiseRow, "B", 524289);
        bitwiseRows = ViewFactory2.createRow(activity);
        sections[0].addView(bitwiseRows);
        sections[0].addView(ViewFactory2.createTextView(activity, activity.getText(R.string.tl_numbers_bitwise_note)));

        LinearLayout gcdRow = ViewFactory2.createRow(activity);
        sections[1].addView(gcdRow);
        gcdInput = NumberFormatHelper.createWideInput(activity, activity.getText(R.string.tl_numbers_gcd_hint), 655361);
        gcdRow.addView(gcdInput);
        gcdError = ViewFactory2.createTextView(activity, "");
        sections[1].addView(gcdError);
        gcdRows = ViewFactory2.createRow(activity);
        sections[1].addView(gcdRows);

        LinearLayout primeRow = ViewFactory2.createRow(activity);
        sections[2].addView(primeRow);
        primeInput = NumberFormatHelper.createWideInput(activity, activity.getText(R.string.tl_numbers_prime_hint), 4098);
        primeRow.addView(primeInput);
        primeError = ViewFactory2.createTextView(activity, "");
        sections[2].addView(primeError);
        primeRows = ViewFactory2.createRow(activity);
        sections[2].addView(primeRows);

        LinearLayout fractionRow = ViewFactory2.createRow(activity);
        sections[3].addView(fractionRow);
        fractionA = NumberFormatHelper.createWideInput(activity, activity.getText(R.string.tl_numbers_frac_hint), 524289);
        fractionRow.addView(fractionA);
        // The operator selector sits between the two operands and starts at the saved operation
        // index.
        fractionRow.addView(NumberFormatHelper.createSelector(activity, new String[]{"+", "\u2212", "\u00d7", "\u00f7"}, operation, new SelectionListener3(this, (byte) 2)));
        fractionB = NumberFormatHelper.createWideInput(activity, activity.getText(R.string.tl_numbers_frac_hint), 524289);
        fractionRow.addView(fractionB);
        fractionError = ViewFactory2.createTextView(activity, "");
        sections[3].addView(fractionError);
        fractionRows = ViewFactory2.createRow(activity);
        sections[3].addView(fractionRows);
        sections[3].addView(ViewFactory2.createTextView(activity, activity.getText(R.string.tl_numbers_frac_note)));

        int[] percentLabels = {R.string.tl_numbers_pct_of, R.string.tl_numbers_pct_what, R.string.tl_numbers_pct_change};
        int[] resultLabels = {R.string.tl_numbers_result, R.string.tl_numbers_result, R.string.tl_numbers_change};
        String[][] percentDefaults = {{"15", "80"}, {"12", "48"}, {"40", "50"}};
        // Each of the three percent formulas gets a header, an x and y input restored from an
        // indexed key with its own default, and a result view.
        for (int i = 0; i < 3; i++) {
            sections[4].addView(ViewFactory2.createHeader(activity, activity.getText(percentLabels[i])));
            LinearLayout percentRow = ViewFactory2.createRow(activity);
            sections[4].addView(percentRow);
            percentInputs[i * 2] = NumberFormatHelper.createInput(percentRow, "x", 12290);
            percentInputs[i * 2 + 1] = NumberFormatHelper.createInput(percentRow, "y", 12290);
            NumberFormatHelper.restoreValue(percentInputs[i * 2], FileNames.indexedKey(i * 2, "num_pct"), percentDefaults[i][0]);
            NumberFormatHelper.restoreValue(percentInputs[i * 2 + 1], FileNames.indexedKey(i * 2 + 1, "num_pct"), percentDefaults[i][1]);
            NumberFormatHelper.bindWatcher(percentInputs[i * 2], new InputWatcher3(this, (byte) 2));
            NumberFormatHelper.bindWatcher(percentInputs[i * 2 + 1], new InputWatcher3(this, (byte) 2));
            percentResults[i] = ViewFactory2.createValueView(percentRow, activity.getText(resultLabels[i]));
        }

        // Only the decimal field is restored; the other bases are derived from it by
        // onBaseChanged(2) below.
        NumberFormatHelper.restoreValue(baseInputs[2], "num_dec", "255");
        NumberFormatHelper.restoreValue(inputA, "num_a", "0b1100");
        NumberFormatHelper.restoreValue(inputB, "num_b", "0b1010");
        NumberFormatHelper.restoreValue(gcdInput, "num_gcd", "12, 18, 30");
        NumberFormatHelper.restoreValue(primeInput, "num_prime", "360");
        NumberFormatHelper.restoreValue(fractionA, "num_fa", "3/4");
        NumberFormatHelper.restoreValue(fractionB, "num_fb", "1 1/2");
        // Watchers are bound after every value has been restored, and the first results are then
        // computed by the explicit calls that follow.
        for (int i = 0; i < baseInputs.length; i++) {
            NumberFormatHelper.bindWatcher(baseInputs[i], new BaseWatcher(this, i, (byte) 13));
        }
        NumberFormatHelper.bindWatcher(inputA, new InputWatcher3(this, (byte) 3));
        NumberFormatHelper.bindWatcher(inputB, new InputWatcher3(this, (byte) 3));
        NumberFormatHelper.bindWatcher(gcdInput, new InputWatcher3(this, (byte) 4));
        NumberFormatHelper.bindWatcher(primeInput, new InputWatcher3(this, (byte) 0));
        NumberFormatHelper.bindWatcher(fractionA, new InputWatcher3(this, (byte) 1));
        NumberFormatHelper.bindWatcher(fractionB, new InputWatcher3(this, (byte) 1));
        // Seeds the other three base fields and the two's-complement rows from the restored
        // decimal text, e.g. 255 gives 11111111, 377 and FF.
        onBaseChanged(2);
        updateBitwise();
        updateGcd();
        updateFractions();
        updatePercent();
        // Showing the saved tab last means a saved primes tab starts factorization only after
        // primeInput holds its restored value.
        selectTab(tab);
    }

    @Override
    public final void onRelease() {
        // Cancelling with interruption lets factorInto see the interrupt and stop early; bumping
        // taskId leaves the old run's id behind the current one.
        if (task != null) {
            task.cancel(true);
            task = null;
            taskId++;
        }
    }

    /**
     * Parses the edited field in its own radix and, on success, rewrites the other three fields
     * and refreshes the two's-complement view. An empty field or a lone minus clears the others;
     * text over 400 characters or text the radix rejects shows errorView and leaves the other
     * fields and currentValue unchanged.
     */
    public final void onBaseChanged(int source) {
        if (updating) return;
        // Spaces and underscores are stripped first, so a grouped entry like 1111_0000 parses in
        // binary.
        String text = normalizeInput(baseInputs[source].getText());
        BigInteger value = null;
        boolean invalid = false;
        if (!text.isEmpty() && !"-".equals(text)) {
            if (text.length() > 400) {
                errorView.setText(getContext().getString(R.string.tl_numbers_err_big, Integer.valueOf(400)));
                errorView.setVisibility(0);
                return;
            }
            invalid = true;
            try {
                value = new BigInteger(text, BASES[source]);
                invalid = false;
            } catch (NumberFormatException e) {
            }
        }
        if (invalid) {
            // The error names the field by its label, taken as the first child of the input's
            // parent row.
            TextView label = (TextView) ((LinearLayout) baseInputs[source].getParent()).getChildAt(0);
            errorView.setText(getContext().getString(R.string.tl_numbers_err_base, label.getText()));
            errorView.setVisibility(0);
            return;
        }
        errorView.setVisibility(8);
        currentValue = value;
        updating = true;
        for (int i = 0; i < baseInputs.length; i++) {
            if (i != source) {
                // Hex output is uppercased; lowercase letters typed into the hex field still parse
                // because BigInteger accepts either case.
                baseInputs[i].setText(value == null ? "" : value.toString(BASES[i]).toUpperCase(Locale.ROOT));
            }
        }
        updating = false;
        updateTwosComplement();
    }

    /**
     * Shows the value as a bits-wide pattern and accepts anything from -2^(bits-1) up to 2^bits-1,
     * so one width covers both signed and unsigned readings. With 8 bits the range is -128 … 255;
     * 200 gives pattern 1100 1000, 0xC8, unsigned 200 and signed 200-256 = -56, while -1 gives
     * pattern 255 and signed -1.
     */
    public final void updateTwosComplement() {
        LinearLayout rows = bitRows;
        rows.removeAllViews();
        if (currentValue == null) {
            rows.setVisibility(8);
            return;
        }

        rows.setVisibility(0);
        Context context = getContext();
        BigInteger modulus = BigInteger.ONE.shiftLeft(bits);
        BigInteger min = BigInteger.ONE.shiftLeft(bits - 1).negate();
        BigInteger max = modulus.subtract(BigInteger.ONE);
        if (currentValue.compareTo(min) < 0 || currentValue.compareTo(modulus) >= 0) {
            String range = min.toString() + " \u2026 " + max.toString(); // ellipsis
            ViewFactory2.createValueView(rows, context.getString(R.string.tl_numbers_err_bits, Integer.valueOf(bits))).setText(range);
            return;
        }
        // mod always yields 0..modulus-1, turning negatives into their two's-complement pattern; a
        // set top bit means the signed reading is pattern minus modulus.
        BigInteger pattern = currentValue.mod(modulus);
        BigInteger signed = pattern.testBit(bits - 1) ? pattern.subtract(modulus) : pattern;

        String text = groupDigits(padLeft(bits, pattern.toString(2)));
        CharSequence label = StringFormatter.formatLine(rows, context.getText(R.string.tl_numbers_pattern), text, context, R.string.tl_numbers_hex);
        // Hex is padded to bits/4 digits: two for 8 bits, four for 16, eight for 32.
        label = StringFormatter.formatLine(rows, label, "0x" + padLeft(bits / 4, pattern.toString(16).toUpperCase(Locale.ROOT)), context, R.string.tl_numbers_unsigned);
        label = StringFormatter.formatLine(rows, label, pattern.toString(), context, R.string.tl_numbers_signed);
        ViewFactory2.createValueView(rows, label).setText(signed.toString());
    }

    /**
     * Needs both operands to parse; with the defaults A=12 and B=10 it shows AND 8, OR 14, XOR 6,
     * NOT 243 for 8 bits, A<<B 12288 and A>>B 0.
     */
    public final void updateBitwise() {
        LinearLayout rows = bitwiseRows;
        rows.removeAllViews();
        BigInteger a = parseInteger(inputA.getText());
        BigInteger b = parseInteger(inputB.getText());
        if (a == null || b == null) {
            ViewFactory2.createValueView(rows, getContext().getText(R.string.tl_numbers_err_ab)).setText("\u2013");
            return;
        }

        ViewFactory2.createValueView(rows, "A").setText(formatWithHex(a));
        ViewFactory2.createValueView(rows, "B").setText(formatWithHex(b));
        ViewFactory2.createValueView(rows, "A AND B").setText(formatWithHex(a.and(b)));
        ViewFactory2.createValueView(rows, "A OR B").setText(formatWithHex(a.or(b)));
        ViewFactory2.createValueView(rows, "A XOR B").setText(formatWithHex(a.xor(b)));

        BigInteger mask = BigInteger.ONE.shiftLeft(bits).subtract(BigInteger.ONE);
        // BigInteger.not gives -a-1 with no width, so masking keeps only the low bits: a=12
        // becomes -13, masked to 243 for 8 bits.
        BigInteger not = a.not().and(mask);
        String label = getContext().getString(R.string.tl_numbers_not, Integer.valueOf(bits));
        String text = groupDigits(padLeft(bits, not.toString(2))) + "\n" + formatWithHex(not);
        ViewFactory2.createValueView(rows, label).setText(text);

        // Shifts run only for B in 0..256, which bounds the result size and makes intValue exact;
        // otherwise a dash is shown.
        boolean shiftable = b.signum() >= 0 && b.compareTo(BigInteger.valueOf(256)) <= 0;
        ViewFactory2.createValueView(rows, "A << B").setText(shiftable ? formatWithHex(a.shiftLeft(b.intValue())) : "\u2013");
        ViewFactory2.createValueView(rows, "A >> B").setText(shiftable ? formatWithHex(a.shiftRight(b.intValue())) : "\u2013");
    }

    /**
     * Adds leading zeros up to width; a longer value comes back unchanged, never truncated.
     */
    public static String padLeft(int width, String value) {
        StringBuilder b = new StringBuilder();
        for (int i = value.length(); i < width; i++) b.append('0');
        return b.append(value).toString();
    }

    /**
     * Inserts a space every four digits counted from the right end, so 10110 becomes 1 0110 and
     * 11110011 becomes 1111 0011.
     */
    public static String groupDigits(String value) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            if (i > 0 && (value.length() - i) % 4 == 0) out.append(' ');
            out.append(value.charAt(i));
        }
        return out.toString();
    }

    /**
     * Shows decimal and hex side by side; the hex part uses the absolute value with its own
     * Unicode minus, so -255 reads as -255 · −0xFF.
     */
    public static String formatWithHex(BigInteger value) {
        return value + "  \u00b7  " + (value.signum() < 0 ? "\u22120x" : "0x")
                + value.abs().toString(16).toUpperCase(Locale.ROOT);
    }

    /**
     * Reads integers separated by commas, semicolons or whitespace and folds their absolute values
     * into a running GCD and LCM. GCD starts at zero because gcd(0, x) is x; LCM starts at the
     * first value and becomes zero once any value is zero. For 12, 18, 30: GCD 0 → 12 → 6 → 6, LCM
     * 12 → 36 → 180, not coprime.
     */
    public final void updateGcd() {
        LinearLayout rows = gcdRows;
        rows.removeAllViews();
        String[] tokens = gcdInput.getText().toString().trim().split("[,;\\s]+");
        BigInteger gcd = BigInteger.ZERO;
        BigInteger lcm = null;
        int count = 0;
        for (String token : tokens) {
            // An empty field, or a leading separator, splits into an empty first token, which is
            // skipped.
            if (token.isEmpty()) continue;
            BigInteger value;
            try {
                // Parsing comes before the size check, so a non-numeric token is reported as such
                // whatever its length.
                value = new BigInteger(normalizeInput(token));
            } catch (NumberFormatException e) {
                showGcdError(getContext().getString(R.string.tl_numbers_err_integer, token));
                return;
            }
            // The count test runs before count++, capping the list at 200 values; the 400 limit
            // applies to the raw token, underscores and spaces included.
            if (token.length() > 400 || count >= 200) {
                showGcdError(getContext().getString(R.string.tl_numbers_err_big, Integer.valueOf(400)));
                return;
            }
            value = value.abs();
            count++;
            gcd = gcd.gcd(value);
            // Dividing before multiplying keeps the intermediate no larger than the result.
            lcm = lcm == null ? value : (lcm.signum() == 0 || value.signum() == 0) ? BigInteger.ZERO : lcm.divide(lcm.gcd(value)).multiply(value);
        }
        // Fewer than two values, including an empty field, gives the need-two message instead of
        // results.
        if (count < 2) {
            showGcdError(getContext().getString(R.string.tl_numbers_need_two));
            return;
        }
        gcdError.setVisibility(8);
        rows.setVisibility(0);

        ViewFactory2.createValueView(rows, getContext().getText(R.string.tl_numbers_count)).setText(Integer.toString(count));
        ViewFactory2.createValueView(rows, getContext().getText(R.string.tl_numbers_gcd)).setText(gcd.toString());
        ViewFactory2.createValueView(rows, getContext().getText(R.string.tl_numbers_lcm)).setText(lcm.toString());
        // Coprime means the overall GCD is exactly one; an all-zero list has GCD 0 and is reported
        // as not coprime.
        CharSequence answer = getContext().getText(gcd.equals(BigInteger.ONE) ? R.string.tl_numbers_yes : R.string.tl_numbers_no);
        ViewFactory2.createValueView(rows, getContext().getText(R.string.tl_numbers_coprime)).setText(answer);
    }

    /**
     * Shared error path: shows the message and hides the result rows.
     */
    public final void showGcdError(String message) {
        gcdError.setText(message);
        gcdError.setVisibility(0);
        gcdRows.setVisibility(8);
    }

    /**
     * Accepts an optional leading minus, then an optional 0x, 0b or 0o prefix in either case, then
     * digits in that radix; returns null for empty, over-400-character or malformed text. For
     * example -0x1F gives -31 and 1_000 gives 1000.
     */
    public static BigInteger parseInteger(Editable editable) {
        String text = normalizeInput(editable).toLowerCase(Locale.ROOT);
        boolean negative = text.startsWith("-");
        if (negative) text = text.substring(1);
        int radix = 10;
        if (text.startsWith("0x")) radix = 16;
        else if (text.startsWith("0b")) radix = 2;
        else if (text.startsWith("0o")) radix = 8;
        if (radix != 10) text = text.substring(2);
        // Rejects a sign after the prefix, such as 0x-5 or 0b+1, which BigInteger itself would
        // otherwise accept.
        if (text.isEmpty() || text.length() > 400 || text.startsWith("-") || text.startsWith("+")) return null;
        try {
            BigInteger value = new BigInteger(text, radix);
            return negative ? value.negate() : value;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Drops every plain space and underscore and maps the Unicode minus to a hyphen so BigInteger
     * can parse it; trim then removes other whitespace at the ends.
     */
    public static String normalizeInput(CharSequence text) {
        return text.toString().replace(" ", "").replace("_", "").replace('\u2212', '-').trim();
    }

    /**
     * Parses both operands, validates them, applies the selected operator to the reduced pairs,
     * then shows the expression, the reduced result, a mixed-number form and a decimal expansion.
     * With the defaults 3/4 and 1 1/2 (3/2) and addition: 3·2 + 3·4 = 18 over 4·2 = 8, reduced to
     * 9/4, mixed 2 1/4, decimal 2.25.
     */
    public final void updateFractions() {
        LinearLayout rows = fractionRows;
        rows.removeAllViews();
        BigInteger[] a = parseFraction(fractionA.getText());
        BigInteger[] b = parseFraction(fractionB.getText());
        // Errors are chosen in order: unparsable A, unparsable B, then a zero denominator in
        // either operand or a zero divisor when dividing.
        String error = a == null ? getContext().getString(R.string.tl_numbers_err_fraction, fractionA.getText())
                : b == null ? getContext().getString(R.string.tl_numbers_err_fraction, fractionB.getText())
                : a[1].signum() == 0 || b[1].signum() == 0 || (operation == 3 && b[0].signum() == 0)
                ? getContext().getString(R.string.tl_numbers_err_zero) : null;
        if (error != null) {
            fractionError.setText(error);
            fractionError.setVisibility(0);
            rows.setVisibility(8);
            return;
        }

        BigInteger[] result = switch (operation) {
            case 0 -> reduceFraction(a[0].multiply(b[1]).add(b[0].multiply(a[1])), a[1].multiply(b[1]));
            case 1 -> reduceFraction(a[0].multiply(b[1]).subtract(b[0].multiply(a[1])), a[1].multiply(b[1]));
            case 2 -> reduceFraction(a[0].multiply(b[0]), a[1].multiply(b[1]));
            // Division multiplies A by the reciprocal of B; the zero-divisor check above keeps
            // this denominator non-zero, and reduceFraction moves any sign from B's numerator to
            // the top.
            default -> reduceFraction(a[0].multiply(b[1]), a[1].multiply(b[0]));
        };
        fractionError.setVisibility(8);
        rows.setVisibility(0);

        String[] operators = {" + ", " \u2212 ", " \u00d7 ", " \u00f7 "};
        String text = formatFraction(a) + operators[operation] + formatFraction(b);
        ViewFactory2.createValueView(rows, getContext().getText(R.string.tl_numbers_sum)).setText(text);
        ViewFactory2.createValueView(rows, getContext().getText(R.string.tl_numbers_simplest)).setText(formatFraction(result));
        // The result's denominator is positive after reduceFraction, so splitting the absolute
        // numerator gives the whole part and remainder, with the sign put back in front: -9/4
        // shows as −2 1/4.
        BigInteger[] mixed = result[0].abs().divideAndRemainder(result[1]);
        String sign = result[0].signum() < 0 ? "\u2212" : "";
        String mixedText = mixed[1].signum() == 0 ? sign + mixed[0]
                : mixed[0].signum() == 0 ? sign + mixed[1] + "/" + result[1]
                : sign + mixed[0] + " " + mixed[1] + "/" + result[1];
        ViewFactory2.createValueView(rows, getContext().getText(R.string.tl_numbers_mixed)).setText(mixedText);
        ViewFactory2.createValueView(rows, getContext().getText(R.string.tl_numbers_decimal)).setText(formatDecimal(result));
    }

    /**
     * Reads an optional leading minus, then tries a mixed number, a plain fraction and a decimal,
     * in that order, and returns a reduced {numerator, denominator} pair or null. Examples: 1 1/2
     * → 3/2, .5 → 1/2, 1,25 → 5/4, -6/8 → -3/4.
     */
    public static BigInteger[] parseFraction(Editable editable) {
        String text = editable.toString().trim().replace('\u2212', '-');
        boolean negative = text.startsWith("-");
        if (negative) text = text.substring(1).trim();
        // The 120-character limit applies after the sign is removed; inner spaces stay, since the
        // fraction patterns allow them.
        if (text.isEmpty() || text.length() > 120) return null;

        BigInteger numerator;
        BigInteger denominator;
        Matcher mixed = MIXED_FRACTION_PATTERN.matcher(text);
        // A mixed number's value is whole·den + num, so 1 1/2 becomes 1·2 + 1 = 3 over 2.
        if (mixed.matches()) {
            denominator = new BigInteger(mixed.group(3));
            BigInteger whole = new BigInteger(mixed.group(1));
            numerator = whole.multiply(denominator).add(new BigInteger(mixed.group(2)));
        } else {
            Matcher fraction = FRACTION_PATTERN.matcher(text);
            if (fraction.matches()) {
                numerator = new BigInteger(fraction.group(1));
                denominator = new BigInteger(fraction.group(2));
            } else {
                Matcher decimal = DECIMAL_PATTERN.matcher(text);
                if (!decimal.matches() || text.equals(".") || text.equals(",")) return null;
                String whole = decimal.group(1).isEmpty() ? "0" : decimal.group(1);
                String fractionDigits = decimal.group(2) == null ? "" : decimal.group(2);
                // Digits after the separator join the whole part and the denominator is ten to
                // their count: 2.25 becomes 225/100.
                numerator = new BigInteger(whole + fractionDigits);
                denominator = BigInteger.TEN.pow(fractionDigits.length());
            }
        }
        // A zero denominator is returned unreduced because reduceFraction would turn n/0 into ±1/0
        // or 0/1 and hide it; updateFractions checks this entry, and the sign is not applied here.
        if (denominator.signum() == 0) return new BigInteger[]{numerator, denominator};
        if (negative) numerator = numerator.negate();
        return reduceFraction(numerator, denominator);
    }

    /**
     * Moves any sign to the numerator and divides both parts by their GCD, so 6/-8 becomes -3/4.
     * The GCD is zero only when both parts are zero, which yields 0/1.
     */
    public static BigInteger[] reduceFraction(BigInteger numerator, BigInteger denominator) {
        if (denominator.signum() < 0) {
            numerator = numerator.negate();
            denominator = denominator.negate();
        }
        BigInteger gcd = numerator.gcd(denominator);
        if (gcd.signum() == 0) return new BigInteger[]{BigInteger.ZERO, BigInteger.ONE};
        return new BigInteger[]{numerator.divide(gcd), denominator.divide(gcd)};
    }

    /**
     * Prints a whole number when the denominator is 1, otherwise num/den, with the Unicode minus
     * for negatives.
     */
    public static String formatFraction(BigInteger[] fraction) {
        String sign = fraction[0].signum() < 0 ? "\u2212" : "";
        if (fraction[1].equals(BigInteger.ONE)) return sign + fraction[0].abs();
        return sign + fraction[0].abs() + "/" + fraction[1];
    }

    /**
     * Long division on the absolute value: each step multiplies the remainder by ten and divides
     * by the denominator to get one digit. A remainder seen before means the digits since its
     * first position repeat, so they are wrapped in parentheses; otherwise the expansion stops
     * after 60 digits with an ellipsis. For 1/6: remainder 1 gives digit 1 and remainder 4, then 4
     * gives 6 and 4 again, so the result is 0.1(6).
     */
    private static String formatDecimal(BigInteger[] fraction) {
        BigInteger[] divided = fraction[0].abs().divideAndRemainder(fraction[1]);
        StringBuilder out = new StringBuilder(fraction[0].signum() < 0 ? "\u2212" : "");
        out.append(divided[0]);
        BigInteger remainder = divided[1];
        if (remainder.signum() == 0) return out.toString();

        ExecutorService executor = NumberFormatHelper.executor;
        // The separator follows the device locale, while parseFraction accepts either a dot or a
        // comma.
        out.append(DecimalFormatSymbols.getInstance(Locale.getDefault()).getDecimalSeparator());
        // remainders already seen, mapped to the digit position where they first appeared
        HashMap<BigInteger, Integer> seen = new HashMap<>();
        StringBuilder fraction2 = new StringBuilder();
        while (remainder.signum() != 0 && fraction2.length() < 60) {
            Integer index = seen.get(remainder);
            if (index != null) {
                fraction2.insert(index.intValue(), '(').append(')');
                return out.append(fraction2).toString();
            }
            seen.put(remainder, Integer.valueOf(fraction2.length()));
            BigInteger[] step = remainder.multiply(BigInteger.TEN).divideAndRemainder(fraction[1]);
            fraction2.append(step[0]);
            remainder = step[1];
        }
        out.append(fraction2);
        if (remainder.signum() != 0) out.append('\u2026');
        return out.toString();
    }

    /**
     * Computes three formulas from the six inputs: x % of y, x as a percentage of y, and the
     * change from x to y relative to |x|. With the defaults: 15 % of 80 = 12, 12 of 48 = 25 %, 40
     * to 50 = +25 %. A missing input or a zero divisor shows a dash.
     */
    public final void updatePercent() {
        Double[] values = new Double[6];
        for (int i = 0; i < values.length; i++) values[i] = NumberFormatHelper.parseNumber(percentInputs[i].getText());
        percentResults[0].setText(values[0] == null || values[1] == null ? "\u2013" : NumberFormatHelper.formatNumber(values[0] / 100.0d * values[1].doubleValue()));
        percentResults[1].setText(values[2] == null || values[3] == null || values[3].doubleValue() == 0.0d ? "\u2013" : NumberFormatHelper.formatNumber(values[2] / values[3] * 100.0d) + " %");
        if (values[4] == null || values[5] == null || values[4].doubleValue() == 0.0d) {
            percentResults[2].setText("\u2013");
            return;
        }
        // Dividing by the absolute start value ties the sign to the direction of change: -40 to
        // -20 is +50 %.
        double change = (values[5] - values[4]) / Math.abs(values[4]) * 100.0d;
        // Only a positive change gets an explicit plus sign.
        percentResults[2].setText((change > 0 ? "+" : "") + NumberFormatHelper.formatNumber(change) + " %");
    }

    /**
     * Saves the tab, shows only its section, and starts factorization when the primes tab, index
     * 2, is chosen.
     */
    public final void selectTab(int index) {
        NumberFormatHelper.getPrefs(getContext()).edit().putInt("num_tab", index).apply();
        for (int i = 0; i < sections.length; i++) sections[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
        if (index == 2) startPrimeCheck();
    }

    @Override
    public final void onReset() {
        // Restarts factorization only when the primes section is showing and no task is held, as
        // after onRelease has cleared it.
        if (sections[2].getVisibility() == View.VISIBLE && task == null) startPrimeCheck();
    }

    /**
     * Cancels any running factorization, validates primeInput and submits a new run with a fresh
     * id. The input must parse as an integer, be at most 60 characters after normalization and be
     * at least 2; each failure shows its message in primeError and hides the rows.
     */
    public final void startPrimeCheck() {
        TextView status = primeError;
        if (task != null) {
            task.cancel(true);
            task = null;
        }
        int id = ++taskId;
        LinearLayout result = primeRows;
        result.removeAllViews();
        String text = normalizeInput(primeInput.getText());
        BigInteger value;
        try {
            // An empty field throws here too, which shows the input hint instead of an error.
            value = new BigInteger(text);
        } catch (NumberFormatException e) {
            status.setText(text.isEmpty() ? getContext().getString(R.string.tl_numbers_prime_hint) : getContext().getString(R.string.tl_numbers_err_integer, text));
            status.setVisibility(0);
            result.setVisibility(8);
            return;
        }
        // The length check follows parsing, so non-numeric text is reported as such even when it
        // is long.
        if (text.length() > 60) {
            status.setText(getContext().getString(R.string.tl_numbers_err_big, Integer.valueOf(60)));
            status.setVisibility(0);
            result.setVisibility(8);
            return;
        }
        if (value.compareTo(TWO) < 0) {
            status.setText(R.string.tl_numbers_prime_small);
            status.setVisibility(0);
            result.setVisibility(8);
            return;
        }
        status.setText(R.string.tl_numbers_working);
        status.setVisibility(0);
        result.setVisibility(8);
        // The runnable receives the value and the id taken before submission; the rows stay hidden
        // while the working message shows.
        task = NumberFormatHelper.executor.submit(new TaskRunnable6(this, value, id, (byte) 26));
    }

    /**
     * Splits value into prime factors recursively, adding each prime with its multiplicity to
     * result.factors. A composite that cannot be split before the deadline is multiplied into
     * result.remainder instead. Returns false only when the thread is interrupted; running out of
     * time still returns true.
     */
    public static boolean factorInto(BigInteger value, PrimeNumberResult result, long deadline) {
        if (value.equals(BigInteger.ONE)) return true;
        // The probabilistic test runs with certainty 64; a value it accepts is recorded as a prime
        // and not split further.
        if (value.isProbablePrime(64)) {
            result.factors.merge(value, 1, new IntSummer());
            return true;
        }
        if (Thread.currentThread().isInterrupted()) return false;
        BigInteger factor = null;
        // An even value splits off 2 at once; only odd composites go to the rho search.
        if (value.testBit(0)) {
            // Pollard's rho with Brent's cycle detection, retried with new seeds until the deadline
            Random random = new Random(value.hashCode());
            search:
            while (System.currentTimeMillis() < deadline) {
                BigInteger x = new BigInteger(value.bitLength(), random).mod(value);
                // The polynomial constant is drawn from 1..value-1, never zero.
                BigInteger constant = new BigInteger(value.bitLength(), random).mod(value.subtract(BigInteger.ONE)).add(BigInteger.ONE);
                BigInteger secondx = x;
                BigInteger previousX = x;
                BigInteger product = BigInteger.ONE;
                BigInteger candidate = product;
                // Each round doubles the number of steps between checkpoints; the loop ends as
                // soon as a batch produces a gcd other than one.
                for (int power = 1; candidate.equals(BigInteger.ONE); power *= 2) {
                    BigInteger y = x;
                    for (int i = 0; i < power; i++) y = y.multiply(y).add(constant).mod(value);
                    // Differences are multiplied together modulo value and one gcd is taken per
                    // batch of up to 128 steps, instead of one gcd per step.
                    for (int i = 0; i < power && candidate.equals(BigInteger.ONE); i += 128) {
                        BigInteger next = y;
                        for (int j = 0, count = Math.min(128, power - i); j < count; j++) {
                            next = next.multiply(next).add(constant).mod(value);
                            product = product.multiply(x.subtract(next).abs()).mod(value);
                        }
                        candidate = product.gcd(value);
                        // secondx keeps the start of the current batch so the batch can be
                        // replayed one step at a time if the product collapses to value.
                        secondx = y;
                        y = next;
                    }
                    // Interrupt and deadline are checked once per round, so a round already under
                    // way runs to its end first.
                    if (Thread.currentThread().isInterrupted() || System.currentTimeMillis() > deadline) {
                        break search;
                    }
                    previousX = x;
                    x = y;
                }
                // A gcd equal to value means the batch product lost the factor; stepping from
                // secondx one at a time and taking the gcd of each difference with previousX
                // recovers a single step's gcd.
                if (candidate.equals(value)) {
                    do {
                        secondx = secondx.multiply(secondx).add(constant).mod(value);
                        candidate = previousX.subtract(secondx).abs().gcd(value);
                    } while (candidate.equals(BigInteger.ONE));
                }
                // A candidate still equal to value cannot split it, so the search restarts with a
                // new x and constant.
                if (!candidate.equals(value)) {
                    factor = candidate;
                    break;
                }
            }
        } else {
            factor = TWO;
        }
        // No factor means either interruption, which returns false, or timeout, which multiplies
        // the unsplit composite into remainder.
        if (factor == null) {
            if (Thread.currentThread().isInterrupted()) return false;
            BigInteger rest = result.remainder;
            result.remainder = rest != null ? rest.multiply(value) : value;
            return true;
        }
        // Both parts recurse; the && skips the second part once the first reports interruption.
        return factorInto(factor, result, deadline) && factorInto(value.divide(factor), result, deadline);
    }

    /**
     * Used as the lower bound in startPrimeCheck and as the even-number factor in factorInto.
     */
    public static final BigInteger TWO = BigInteger.valueOf(2L);
    /**
     * Whole part, numerator and denominator as groups 1 to 3, e.g. 1 1/2; whitespace between the
     * whole part and the numerator is required.
     */
    public static final Pattern MIXED_FRACTION_PATTERN = Pattern.compile("(\\d+)\\s+(\\d+)\\s*/\\s*(\\d+)");
    /**
     * Numerator and denominator with optional spaces around the slash, e.g. 3 / 4.
     */
    public static final Pattern FRACTION_PATTERN = Pattern.compile("(\\d+)\\s*/\\s*(\\d+)");
    /**
     * Optional whole digits, then an optional dot-or-comma part with at least one digit; a
     * separator with no digits after it does not match.
     */
    public static final Pattern DECIMAL_PATTERN = Pattern.compile("(\\d*)(?:[.,](\\d+))?");

}
