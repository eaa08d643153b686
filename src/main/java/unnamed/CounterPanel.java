/*
 * An equation solver panel for four kinds: linear, quadratic, and systems of two or three linear
 * equations. Picking a kind stores it and rebuilds the page with one field per coefficient. Each
 * field saves its text under its own key for that kind and solves again on every edit. Solving
 * reads all fields and dispatches to the linear and quadratic formulas or to Gauss–Jordan
 * elimination. The answer text is formatted so rounding noise near zero shows as 0.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

/**
 * The equation solver: linear (ax + b = 0), quadratic (ax² + bx + c = 0, with complex roots) and
 * systems of two or three linear equations. The coefficients are solved as they are typed and
 * kept, with the kind chosen, in the "tool_equations" preferences.
 */
public final class CounterPanel extends ToolPanel {

    /**
     * Indexed by kind, in step with NAMES and FORMS.
     */
    public static final int[] KINDS = {R.string.tl_eq_linear, R.string.tl_eq_quadratic, R.string.tl_eq_system2,
            R.string.tl_eq_system3};
    /** The coefficients' names of each kind, row by row. */
    public static final String[][] NAMES = {
            {"a", "b"},
            {"a", "b", "c"},
            {"a\u2081", "b\u2081", "c\u2081", "a\u2082", "b\u2082", "c\u2082"},
            {"a\u2081", "b\u2081", "c\u2081", "d\u2081", "a\u2082", "b\u2082", "c\u2082", "d\u2082",
                    "a\u2083", "b\u2083", "c\u2083", "d\u2083"}};
    /**
     * The shape of each kind's equations, shown above the fields. The systems show one equation
     * per line.
     */
    public static final String[] FORMS = {"ax + b = 0", "ax\u00b2 + bx + c = 0",
            "a\u2081x + b\u2081y = c\u2081\na\u2082x + b\u2082y = c\u2082",
            "a\u2081x + b\u2081y + c\u2081z = d\u2081\na\u2082x + b\u2082y + c\u2082z = d\u2082\na\u2083x + b\u2083y + c\u2083z = d\u2083"};

    public final SharedPreferences prefs;
    public final LinearLayout column;
    public int kind;
    public EditText[] fields;
    public TextView result;

    public CounterPanel(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("tool_equations", Context.MODE_PRIVATE);
        // Defaults to the quadratic kind and clamps a stored value out of range.
        kind = Math.max(0, Math.min(KINDS.length - 1, prefs.getInt("kind", 1)));
        ScrollView scroll = new ScrollView(activity);
        column = DialogHelper.createPage(activity);
        scroll.addView(column);
        addView(scroll);
        build();
    }

    /**
     * Rebuilding creates new fields, each filled again from its own kind's saved coefficients.
     */
    public final void setKind(int value) {
        kind = value;
        prefs.edit().putInt("kind", value).apply();
        build();
    }

    private void build() {
        Context context = getContext();
        column.removeAllViews();
        LinearLayout kinds = ViewFactory2.createChipRow(column);
        for (int i = 0; i < KINDS.length; i++) {
            final int index = i;
            kinds.addView(DialogHelper.createSegment(context, context.getString(KINDS[i]), i == kind,
                    view -> setKind(index)), ViewFactory2.chipParams(context));
        }
        TextView form = ViewFactory2.createText(context, 18f, R.color.tg_text_primary, true);
        form.setText(FORMS[kind]);
        form.setPadding(0, dpToPx(12f), 0, dpToPx(4f));
        column.addView(form);
        LinearLayout card = ViewFactory2.createCard(context);
        String[] names = NAMES[kind];
        // One equation per row. The linear kind fits its two coefficients on one row.
        int perRow = kind == 0 ? 2 : kind == 1 ? 3 : kind == 2 ? 3 : 4;
        fields = new EditText[names.length];
        LinearLayout row = null;
        for (int i = 0; i < names.length; i++) {
            if (i % perRow == 0) {
                row = DialogHelper.createRow(context);
                card.addView(row);
            }
            LinearLayout cell = DialogHelper.createFieldRow(context);
            // Each kind keeps its own coefficients. For example, "k2_4" is b₂ of the two-equation
            // system.
            String key = "k" + kind + "_" + i;
            fields[i] = DialogHelper.addTextField(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                    | InputType.TYPE_NUMBER_FLAG_SIGNED, cell, names[i], "0");
            fields[i].setText(prefs.getString(key, ""));
            // The watcher is added after the saved text is restored, so restoring neither writes
            // the value back nor solves once per field. The single solve at the end of build
            // covers it.
            DialogHelper.addTextWatcher(fields[i], text -> {
                prefs.edit().putString(key, text).apply();
                solve();
            });
            // row is never null here, since index 0 always starts a new row.
            row.addView(cell, DialogHelper.segmentParams(context));
        }
        column.addView(card);
        result = ViewFactory2.createText(context, 20f, R.color.tg_text_primary, true);
        result.setTextIsSelectable(true);
        result.setPadding(0, dpToPx(8f), 0, 0);
        column.addView(result);
        column.addView(ViewFactory2.createNote(context, context.getString(R.string.tl_eq_note)));
        solve();
    }

    /** Solves with what is typed; a blank coefficient counts as 0. */
    public final void solve() {
        double[] values = new double[fields.length];
        for (int i = 0; i < fields.length; i++) {
            values[i] = NumberParser.isBlank(fields[i]) ? 0.0 : NumberParser.parseValue(fields[i]);
            // One unreadable field replaces the whole answer with a message.
            if (Double.isNaN(values[i])) {
                result.setText(R.string.tl_chem_not_number);
                return;
            }
        }
        result.setText(solve(getContext(), kind, values));
    }

    /** The answer of the kind of equation for its coefficients, as text. */
    public static String solve(Context context, int kind, double[] v) {
        switch (kind) {
            case 0:
                return linear(context, v[0], v[1]);
            case 1:
                return quadratic(context, v[0], v[1], v[2]);
            case 2: {
                // In a two-equation row, the first two values are the coefficients of x and y and
                // the third is the constant. The three-equation rows use a stride of 4 in the same
                // way.
                double[] x = solveSystem(new double[][]{{v[0], v[1]}, {v[3], v[4]}}, new double[]{v[2], v[5]});
                return x == null ? context.getString(R.string.tl_eq_no_unique)
                        : "x = " + format(x[0]) + "\ny = " + format(x[1]);
            }
            default: {
                double[] x = solveSystem(new double[][]{{v[0], v[1], v[2]}, {v[4], v[5], v[6]}, {v[8], v[9], v[10]}},
                        new double[]{v[3], v[7], v[11]});
                return x == null ? context.getString(R.string.tl_eq_no_unique)
                        : "x = " + format(x[0]) + "\ny = " + format(x[1]) + "\nz = " + format(x[2]);
            }
        }
    }

    public static String linear(Context context, double a, double b) {
        if (a == 0) {
            // With a = 0, the equation reads b = 0: every x solves it when b is 0, and none does
            // otherwise. 2x + 6 = 0 gives x = -3.
            return context.getString(b == 0 ? R.string.tl_eq_any : R.string.tl_eq_none);
        }
        return "x = " + format(-b / a);
    }

    /** Two real roots, one double root or two complex ones; a = 0 is solved as linear. */
    public static String quadratic(Context context, double a, double b, double c) {
        if (a == 0) return linear(context, b, c);
        double discriminant = b * b - 4 * a * c;
        String d = "D = " + format(discriminant) + "\n";
        if (discriminant > 0) {
            double root = Math.sqrt(discriminant);
            // The root without cancellation first, the other from the product of the roots (c/a).
            double x1 = (-b - Math.copySign(root, b)) / (2 * a);
            // For x² − 3x + 2: D = 1, and copySign gives −1, so x1 = (3 + 1) / 2 = 2. Then x2 = c
            // / (a·x1) = 2 / 2 = 1, and the roots print as 1 and 2.
            double x2 = x1 == 0 ? (-b + Math.copySign(root, b)) / (2 * a) : c / (a * x1);
            return d + "x\u2081 = " + format(Math.min(x1, x2)) + "\nx\u2082 = " + format(Math.max(x1, x2));
        }
        if (discriminant == 0) {
            return d + "x = " + format(-b / (2 * a));
        }
        double real = -b / (2 * a);
        // Taking the absolute value keeps the printed ± part positive when a is negative. x² + 2x
        // + 5 gives D = −16 and prints x = -1 ± 2i.
        double imaginary = Math.abs(Math.sqrt(-discriminant) / (2 * a));
        return d + "x = " + format(real) + " \u00b1 " + format(imaginary) + "i";
    }

    /** Gaussian elimination with partial pivoting; null when the system has no unique solution. */
    public static double[] solveSystem(double[][] matrix, double[] constants) {
        int n = constants.length;
        // Works on an augmented copy, so the caller's arrays are left as they were.
        double[][] a = new double[n][n + 1];
        for (int i = 0; i < n; i++) {
            System.arraycopy(matrix[i], 0, a[i], 0, n);
            a[i][n] = constants[i];
        }
        for (int col = 0; col < n; col++) {
            int pivot = col;
            for (int r = col + 1; r < n; r++) {
                if (Math.abs(a[r][col]) > Math.abs(a[pivot][col])) pivot = r;
            }
            // The largest remaining entry of the column is taken as pivot. If even it is below
            // 1e-12, the equations are treated as dependent or contradictory.
            if (Math.abs(a[pivot][col]) < 1e-12) return null;
            double[] swap = a[col];
            a[col] = a[pivot];
            a[pivot] = swap;
            // Clears the column from every other row, above and below, so the matrix ends diagonal
            // and no back-substitution is needed.
            for (int r = 0; r < n; r++) {
                if (r == col) continue;
                double factor = a[r][col] / a[col][col];
                for (int k = col; k <= n; k++) a[r][k] -= factor * a[col][k];
            }
        }
        double[] x = new double[n];
        // Adding 0.0 turns a −0.0 into 0.0. For x + y = 3 and x − y = 1 this gives x = 2, y = 1.
        for (int i = 0; i < n; i++) x[i] = a[i][n] / a[i][i] + 0.0;
        return x;
    }

    /** Up to ten significant digits, with no "-0". */
    public static String format(double value) {
        // Values within 1e-12 of zero print as 0, so elimination's rounding noise doesn't show as
        // a tiny number.
        return NumberParser.formatDigits(Math.abs(value) < 1e-12 ? 0.0 : value, 10);
    }
}
