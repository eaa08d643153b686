/*
 * Builds a graph tool: one row per colour in COLOURS, each with an editable y = ... formula, above
 * a Plot that draws a grid, the axes and the curves. Each edit is stored under "f" plus the row
 * index in the "tool_graph" preferences. It is then parsed by Reader into a DoubleUnaryOperator
 * kept in functions, and the plot is redrawn. A blank or unreadable formula leaves its slot null,
 * so the plot skips it. The plot's centre and zoom are stored in the same preferences when a touch
 * ends, on reset and on onRelease.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.InputType;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.Locale;
import java.util.function.DoubleUnaryOperator;

/**
 * The graph tool: up to three functions of x, typed as y = ..., drawn in their colours over a
 * grid that is moved by drag and zoomed by pinch. The functions and the view are kept in the
 * "tool_graph" preferences.
 */
public final class TimerPanel extends ToolPanel {

    /**
     * The number of colours sets the number of formula rows and the length of fields, errors and
     * functions.
     */
    public static final int[] COLOURS = {0xFF1E88E5, 0xFFE53935, 0xFF43A047};

    public final SharedPreferences prefs;
    public final EditText[] fields = new EditText[COLOURS.length];
    public final TextView[] errors = new TextView[COLOURS.length];
    /**
     * One parsed formula per row, null when the field is blank or unreadable; Plot reads these on
     * every draw.
     */
    public final DoubleUnaryOperator[] functions = new DoubleUnaryOperator[COLOURS.length];
    public Plot plot;

    public TimerPanel(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("tool_graph", Context.MODE_PRIVATE);
        LinearLayout column = DialogHelper.createPage(activity);
        addView(column);
        for (int i = 0; i < COLOURS.length; i++) {
            // A copy of i that the text watcher lambda can capture.
            int index = i;
            LinearLayout row = ViewFactory2.createRow(activity);
            TextView label = ViewFactory2.createText(activity, 16, R.color.tg_text_primary, true);
            label.setTextColor(COLOURS[i]);
            label.setText("y" + (i + 1) + " =");
            row.addView(label);
            EditText field = DialogHelper.editText(activity, activity.getString(R.string.tool_graph_hint), 1);
            field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            // The saved text is set before the watcher is attached, so loading it neither writes
            // it back nor redraws while plot is still null; the first row starts as sin(x) when
            // nothing was saved.
            field.setText(prefs.getString("f" + i, i == 0 ? "sin(x)" : ""));
            row.addView(field, DialogHelper.weightParams());
            TextView error = ViewFactory2.createText(activity, 12, R.color.tg_tool_warn, false);
            row.addView(error);
            fields[i] = field;
            errors[i] = error;
            column.addView(row);
            // On each edit the text is stored, only this row is reparsed and the plot is redrawn.
            DialogHelper.addTextWatcher(field, text -> {
                prefs.edit().putString("f" + index, text).apply();
                compile(index);
                plot.invalidate();
            });
        }
        LinearLayout actions = ViewFactory2.createRow(activity);
        actions.addView(ViewFactory2.createNote(activity, activity.getString(R.string.tool_graph_note)), DialogHelper.weightParams());
        actions.addView(ViewFactory2.createTextButton(activity, activity.getString(R.string.tool_graph_reset), v -> plot.reset()));
        column.addView(actions);
        plot = new Plot(activity, this);
        column.addView(plot, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1F));
        // Parses the loaded formulas once, since the watcher did not run for the text set above;
        // this runs after plot exists.
        for (int i = 0; i < COLOURS.length; i++) compile(i);
    }

    /** Reads function i; a blank field draws nothing, one that can't be read says so. */
    public final void compile(int index) {
        String text = fields[index].getText().toString().trim();
        // Cleared first so that an unreadable formula leaves no stale curve from its earlier text.
        functions[index] = null;
        errors[index].setText("");
        if (text.isEmpty()) return;
        try {
            functions[index] = parse(text);
        } catch (IllegalArgumentException unreadable) {
            errors[index].setText(R.string.tool_graph_bad);
        }
    }

    /** Reads a function of x; throws IllegalArgumentException when the text is not one. */
    public static DoubleUnaryOperator parse(String text) {
        // Maps typed symbols onto the ASCII grammar the Reader knows and drops every space and
        // every "y=", so "y = 2×x" reads as 2*x.
        Reader reader = new Reader(text.toLowerCase(Locale.ROOT).replace('−', '-').replace('×', '*')
                .replace('÷', '/').replace("√", "sqrt").replace("π", "pi").replace(" ", "").replace("y=", ""));
        DoubleUnaryOperator result = reader.sum();
        // Anything left unread, such as the ")" in "x)", rejects the whole text rather than
        // drawing the part before it.
        if (reader.pos != reader.text.length()) throw new IllegalArgumentException("unexpected " + reader.pos);
        return result;
    }

    @Override
    public void onRelease() {
        // Keeps the current view position and zoom when the panel is released.
        plot.save();
    }

    /** A recursive-descent reader of sums, products, powers, functions, x, pi and e. */
    public static final class Reader {
        /**
         * A name is matched only when "(" follows it directly, so "sinx" is not read as sin of x
         * and throws.
         */
        public static final String[] FUNCTIONS = {"asin", "acos", "atan", "sinh", "cosh", "tanh", "sin",
                "cos", "tan", "sqrt", "abs", "ln", "log", "exp", "floor", "ceil"};
        public final String text;
        /**
         * Index of the next unread character of text; parse checks that it reached the end.
         */
        public int pos;

        public Reader(String text) {
            this.text = text;
        }

        /**
         * Consumes c only when it is next and reports whether it did; at the end of text it
         * returns false.
         */
        public boolean take(char c) {
            if (pos < text.length() && text.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        /**
         * Left-associative: 1-2-3 builds (1-2)-3 = -4.
         */
        public DoubleUnaryOperator sum() {
            DoubleUnaryOperator left = product();
            while (true) {
                // A fresh effectively-final copy of left, needed because the lambda cannot capture
                // the reassigned left.
                DoubleUnaryOperator a = left;
                if (take('+')) {
                    DoubleUnaryOperator b = product();
                    left = x -> a.applyAsDouble(x) + b.applyAsDouble(x);
                } else if (take('-')) {
                    DoubleUnaryOperator b = product();
                    left = x -> a.applyAsDouble(x) - b.applyAsDouble(x);
                } else {
                    return left;
                }
            }
        }

        public DoubleUnaryOperator product() {
            DoubleUnaryOperator left = unary();
            while (true) {
                DoubleUnaryOperator a = left;
                if (take('*')) {
                    DoubleUnaryOperator b = unary();
                    left = x -> a.applyAsDouble(x) * b.applyAsDouble(x);
                } else if (take('/')) {
                    DoubleUnaryOperator b = unary();
                    left = x -> a.applyAsDouble(x) / b.applyAsDouble(x);
                } else if (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos))
                        || text.charAt(pos) == '(' || text.charAt(pos) == '.')) {
                    // Written side by side, as in 2x or 3(x+1), means multiplied.
                    DoubleUnaryOperator b = power();
                    // The side-by-side factor is read as a whole power, so 2x^2 is 2*(x^2), not
                    // (2x)^2.
                    left = x -> a.applyAsDouble(x) * b.applyAsDouble(x);
                } else {
                    return left;
                }
            }
        }

        public DoubleUnaryOperator unary() {
            // Minus recurses, so --x is x; because it wraps power, -x^2 is -(x^2), which gives -4
            // at x = 2.
            if (take('-')) {
                DoubleUnaryOperator a = unary();
                return x -> -a.applyAsDouble(x);
            }
            // A leading plus is accepted and ignored.
            take('+');
            return power();
        }

        public DoubleUnaryOperator power() {
            DoubleUnaryOperator base = primary();
            if (take('^')) {
                // The exponent is read by unary, which allows 2^-x and makes powers
                // right-associative: 2^3^2 is 2^(3^2) = 512.
                DoubleUnaryOperator exponent = unary();
                return x -> Math.pow(base.applyAsDouble(x), exponent.applyAsDouble(x));
            }
            return base;
        }

        public DoubleUnaryOperator primary() {
            if (take('(')) {
                DoubleUnaryOperator inner = sum();
                if (!take(')')) throw new IllegalArgumentException("missing )");
                return inner;
            }
            // Bars enclose a sum and take its absolute value; the inner sum stops at the closing
            // bar, since | is neither an operator nor the start of a side-by-side factor.
            if (take('|')) {
                DoubleUnaryOperator inner = sum();
                if (!take('|')) throw new IllegalArgumentException("missing |");
                return x -> Math.abs(inner.applyAsDouble(x));
            }
            int start = pos;
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) pos++;
            // Digits and dots are gathered greedily; a run like 1.2.3 or a lone dot fails in
            // parseDouble and is rethrown as IllegalArgumentException, so compile catches it.
            if (pos > start) {
                try {
                    double value = Double.parseDouble(text.substring(start, pos));
                    return x -> value;
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException(e);
                }
            }
            // The argument is read by primary and, since "(" is next, it is the whole bracketed
            // sum, so sin(x)^2 squares the sine.
            for (String name : FUNCTIONS) {
                if (text.startsWith(name + "(", pos)) {
                    pos += name.length();
                    DoubleUnaryOperator arg = primary();
                    return apply(name, arg);
                }
            }
            // pi is checked after the function names, and e only after exp( has had its chance, so
            // exp(x) is not read as e times xp.
            if (text.startsWith("pi", pos)) {
                pos += 2;
                return x -> Math.PI;
            }
            if (take('x')) return x -> x;
            if (take('e')) return x -> Math.E;
            // Any other character, or the end of the text at this point, is an error naming its
            // position.
            throw new IllegalArgumentException("unexpected " + pos);
        }

        /**
         * ln is the natural log and log is base 10; only ceil reaches default, since primary
         * passes only FUNCTIONS names.
         */
        public static DoubleUnaryOperator apply(String name, DoubleUnaryOperator arg) {
            switch (name) {
                case "asin": return x -> Math.asin(arg.applyAsDouble(x));
                case "acos": return x -> Math.acos(arg.applyAsDouble(x));
                case "atan": return x -> Math.atan(arg.applyAsDouble(x));
                case "sinh": return x -> Math.sinh(arg.applyAsDouble(x));
                case "cosh": return x -> Math.cosh(arg.applyAsDouble(x));
                case "tanh": return x -> Math.tanh(arg.applyAsDouble(x));
                case "sin": return x -> Math.sin(arg.applyAsDouble(x));
                case "cos": return x -> Math.cos(arg.applyAsDouble(x));
                case "tan": return x -> Math.tan(arg.applyAsDouble(x));
                case "sqrt": return x -> Math.sqrt(arg.applyAsDouble(x));
                case "abs": return x -> Math.abs(arg.applyAsDouble(x));
                case "ln": return x -> Math.log(arg.applyAsDouble(x));
                case "log": return x -> Math.log10(arg.applyAsDouble(x));
                case "exp": return x -> Math.exp(arg.applyAsDouble(x));
                case "floor": return x -> Math.floor(arg.applyAsDouble(x));
                default: return x -> Math.ceil(arg.applyAsDouble(x));
            }
        }
    }

    /** The grid and the curves; centreX, centreY and unit (pixels per 1) place the view. */
    public static final class Plot extends View {
        public final TimerPanel owner;
        public final Paint gridPaint = new Paint();
        public final Paint axisPaint = new Paint();
        public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Paint curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Path path = new Path();
        public final ScaleGestureDetector scaler;
        public final GestureDetector dragger;
        /**
         * Graph coordinates of the view's centre pixel.
         */
        public double centreX;
        public double centreY;
        /** Pixels per unit; 0 until the first layout picks 20 units across. */
        public double unit;

        public Plot(Context context, TimerPanel owner) {
            super(context);
            this.owner = owner;
            gridPaint.setColor(context.getColor(R.color.tg_sheet_divider));
            axisPaint.setColor(context.getColor(R.color.tg_text_secondary));
            axisPaint.setStrokeWidth(ViewFactory2.dpToPx(1.5F, context));
            textPaint.setColor(context.getColor(R.color.tg_text_secondary));
            textPaint.setTextSize(ViewFactory2.dpToPx(11, context));
            curvePaint.setStyle(Paint.Style.STROKE);
            curvePaint.setStrokeWidth(ViewFactory2.dpToPx(2.5F, context));
            SharedPreferences prefs = owner.prefs;
            // The stored view is read as floats; a unit of 0 is left for onDraw to replace.
            centreX = prefs.getFloat("cx", 0F);
            centreY = prefs.getFloat("cy", 0F);
            unit = prefs.getFloat("unit", 0F);
            scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                    return true;
                }
            });
            dragger = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onScroll(MotionEvent down, MotionEvent move, float dx, float dy) {
                    // dx and dy are the finger's movement since the last event, negated, so the
                    // content follows the finger: with unit 50, a 100 px drag to the right gives
                    // dx = -100 and changes centreX by -2. y is subtracted because screen y grows
                    // downward.
                    centreX += dx / unit;
                    centreY -= dy / unit;
                    invalidate();
                    return true;
                }
            });
        }

        public final void reset() {
            centreX = 0;
            centreY = 0;
            // Back to the origin with 20 units across; before layout the width is 0, giving a unit
            // of 0, which onDraw later replaces.
            unit = getWidth() / 20.0;
            save();
            invalidate();
        }

        /** Zooms around the point fx, fy of the view, keeping that point still. */
        public final void zoom(double factor, float fx, float fy) {
            // The graph point under the focus is taken before unit changes, and the centre is
            // solved so that it maps back to the same pixel: with width 400, unit 20, centreX 0
            // and fx 300, x = 5; factor 2 makes unit 40 and centreX 2.5, and pxOfX(5) is again
            // 300.
            double x = toX(fx);
            double y = toY(fy);
            // Clamped so that repeated pinches keep unit away from 0, which toX and toY divide by.
            unit = Math.max(1e-6, Math.min(1e9, unit * factor));
            centreX = x - (fx - getWidth() / 2.0) / unit;
            centreY = y + (fy - getHeight() / 2.0) / unit;
            invalidate();
        }

        public final double toX(float px) {
            // toX and toY are the inverses of pxOfX and pxOfY; y is flipped because screen y grows
            // downward.
            return centreX + (px - getWidth() / 2.0) / unit;
        }

        public final double toY(float py) {
            return centreY - (py - getHeight() / 2.0) / unit;
        }

        public final float pxOfX(double x) {
            return (float) ((x - centreX) * unit + getWidth() / 2.0);
        }

        public final float pxOfY(double y) {
            return (float) (getHeight() / 2.0 - (y - centreY) * unit);
        }

        public final void save() {
            // Stored as floats, so the saved view keeps only float precision.
            owner.prefs.edit().putFloat("cx", (float) centreX).putFloat("cy", (float) centreY)
                    .putFloat("unit", (float) unit).apply();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Keeps a scrolling parent from taking the gesture away mid-drag.
            getParent().requestDisallowInterceptTouchEvent(true);
            scaler.onTouchEvent(event);
            // The drag is fed only while no pinch runs, so a moving pinch focus is not also read
            // as a scroll.
            if (!scaler.isInProgress()) dragger.onTouchEvent(event);
            // Saves once a gesture ends rather than on every move.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) save();
            return true;
        }

        /** A grid step of 1, 2 or 5 times a power of ten, at least 48 dp apart. */
        public final double gridStep() {
            // raw is how many graph units 48 dp spans; the step is the first of 1, 2, 5 or 10
            // times power that reaches it. With 48 dp = 144 px and unit 50, raw is 2.88, power is
            // 1 and the step is 5.
            double raw = ViewFactory2.dpToPx(48, getContext()) / unit;
            double power = Math.pow(10, Math.floor(Math.log10(raw)));
            for (double m : new double[]{1, 2, 5, 10}) {
                if (m * power >= raw) return m * power;
            }
            return 10 * power;
        }

        @Override
        public void onDraw(Canvas canvas) {
            int width = getWidth();
            int height = getHeight();
            if (width == 0 || height == 0) return;
            // A unit never set, or reset before layout, becomes 20 units across here.
            if (unit <= 0) unit = width / 20.0;
            double step = gridStep();
            // Starts at the first multiple of step at or right of the left edge.
            for (double x = Math.ceil(toX(0) / step) * step; x <= toX(width); x += step) {
                float px = pxOfX(x);
                canvas.drawLine(px, 0, px, height, gridPaint);
                // Labels sit just under the x axis and are held inside the view when the axis is
                // off screen.
                canvas.drawText(label(x, step), px + 4, Math.min(height - 4, Math.max(textPaint.getTextSize(), pxOfY(0) - 4)), textPaint);
            }
            // toY(height) is the bottom edge, the smaller y, so this walks upward.
            for (double y = Math.ceil(toY(height) / step) * step; y <= toY(0); y += step) {
                float py = pxOfY(y);
                canvas.drawLine(0, py, width, py, gridPaint);
                // Zero is not labelled on the y axis, since the x loop already labels it.
                if (Math.abs(y) > step / 2) {
                    canvas.drawText(label(y, step), Math.min(width - textPaint.measureText(label(y, step)) - 4,
                            Math.max(4, pxOfX(0) + 4)), py - 4, textPaint);
                }
            }
            canvas.drawLine(pxOfX(0), 0, pxOfX(0), height, axisPaint);
            canvas.drawLine(0, pxOfY(0), width, pxOfY(0), axisPaint);
            for (int i = 0; i < owner.functions.length; i++) {
                DoubleUnaryOperator function = owner.functions[i];
                if (function == null) continue;
                curvePaint.setColor(COLOURS[i]);
                path.reset();
                boolean drawing = false;
                float lastY = 0;
                // One sample per pixel column, mapped to graph x by toX.
                for (int px = 0; px <= width; px++) {
                    double y = function.applyAsDouble(toX(px));
                    float py = pxOfY(y);
                    // A value off the number line, or a jump across the whole view (as at a pole
                    // of tan x), breaks the line.
                    if (Double.isNaN(y) || Double.isInfinite(y) || Math.abs(py) > height * 10
                            || (drawing && Math.abs(py - lastY) > height)) {
                        // Clearing drawing makes the next good point start a new segment with
                        // moveTo.
                        drawing = false;
                        continue;
                    }
                    if (drawing) path.lineTo(px, py); else path.moveTo(px, py);
                    drawing = true;
                    lastY = py;
                }
                canvas.drawPath(path, curvePaint);
            }
        }

        public static String label(double value, double step) {
            // Gives enough decimals to tell steps apart: step 0.2 has floor(log10 0.2) = -1, so
            // one decimal; steps of 1 or more get none.
            int decimals = Math.max(0, (int) -Math.floor(Math.log10(step)));
            // Values within half a step of zero print as 0, so rounding cannot show something like
            // -0.0; the default locale sets the decimal mark.
            return String.format(Locale.getDefault(), "%." + decimals + "f", Math.abs(value) < step / 2 ? 0.0 : value);
        }
    }
}
