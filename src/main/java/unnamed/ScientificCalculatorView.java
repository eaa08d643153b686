/*
 * Builds a scientific calculator screen inside a scalable frame: a display row with angle mode,
 * memory, a history toggle, an editable expression and a result line, above a stack where a
 * two-panel keypad and a scrollable history list take turns. The constructor restores angle mode,
 * Ans, memory, history and the last expression from the tool_scicalc preferences, builds the key
 * grids through buildKeypad, and then calls refreshButtons, which depends on the key views that
 * buildKeypad attaches. insertToken edits the expression at the cursor, evaluate parses it with
 * MathEvaluator and records Ans and history, and updatePreview shows a live result without storing
 * anything. Ans and memory are written by persistValues and the expression by onRelease.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.Editable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ScientificCalculatorView
        extends ScalableFrameLayout {

    /**
     * Tokens that continue from the previous answer. insertToken compares the inserted token
     * against these, so right after a result "+" becomes "Ans+" while a digit starts fresh. The
     * mod entry keeps its surrounding spaces so it matches the text that the mod key inserts.
     */
    public static final String[] OPERATOR_LABELS = new String[]{
            "+", "\u2212", "\u00d7", "\u00f7", "^", "\u00b2", "\u00b3", "!", "%", " mod ", "C", "P"
    };
    /**
     * Function tokens as they appear in the expression text, each written with its opening
     * parenthesis, plus the " mod " and "Ans" tokens.
     */
    public static final String[] FUNCTION_LABELS = new String[]{
            "sinh\u207b\u00b9(", "cosh\u207b\u00b9(", "tanh\u207b\u00b9(", "sin\u207b\u00b9(", "cos\u207b\u00b9(", "tan\u207b\u00b9(",
            "sinh(", "cosh(", "tanh(", "log\u2082(", "abs(", "sin(", "cos(", "tan(",
            "log(", " mod ", "Ans", "ln(", "\u221a(", "\u221b(", "^("
    };
    public final SharedPreferences prefs;
    public final boolean landscape;
    public final char decimalSeparator;
    public final EditText expressionField;
    public final TextView resultView;
    public final TextView angleModeView;
    public final TextView memoryView;
    public final TextView historyToggle;
    public final LinearLayout keypadContainer;
    public final ScrollView historyScroll;
    public final LinearLayout historyContainer;
    public final CalcButton shiftButton;
    public final CalcButton[] allButtons;

    /**
     * Newest-first list of objects holding the expression under e and the shown result under r.
     * evaluate caps it at 50 entries and stores it as a JSON string under history.
     */
    public JSONArray history;
    /**
     * True while second functions are active. refreshButtons reads it to choose each key's label
     * and colour.
     */
    public boolean shifted;
    /**
     * 0 shows DEG, 1 shows RAD and any other value shows GRAD. It is copied into every
     * MathEvaluator before evaluation.
     */
    public int angleMode;
    /**
     * Last successful result, handed to MathEvaluator as its Ans value.
     */
    public double ans;
    public double memory;
    /**
     * Set when evaluate shows a result and cleared by the next insertToken, which then replaces
     * the old expression instead of appending to it.
     */
    public boolean resultShown;

    public ScientificCalculatorView(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("tool_scicalc", Context.MODE_PRIVATE);
        angleMode = prefs.getInt("mode", 0);
        // Doubles are kept as their long bit pattern because SharedPreferences has no double type.
        // A missing key reads as bits 0, which decodes to 0.0.
        ans = Double.longBitsToDouble(prefs.getLong("ans", 0));
        memory = Double.longBitsToDouble(prefs.getLong("memory", 0));
        // If the stored history is not a valid JSON array, it is replaced by an empty one instead
        // of failing construction.
        try {
            history = new JSONArray(prefs.getString("history", "[]"));
        } catch (JSONException ex) {
            history = new JSONArray();
        }
        landscape = getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE;
        // Only a comma is taken from the locale. Any other locale separator falls back to a dot,
        // so the evaluator and formatter only ever see one of these two characters.
        decimalSeparator = DecimalFormatSymbols.getInstance().getDecimalSeparator() == ','
                ? ',' : '.';

        LinearLayout root = LayoutFactory.createLayout(activity, LinearLayout.VERTICAL);
        root.setPadding(dpToPx(10), dpToPx(4),
                dpToPx(10), dpToPx(8));
        addView(root);

        // Display
        LinearLayout display = ViewFactory2.createColumn(activity);
        display.setPadding(dpToPx(14), dpToPx(landscape ? 2 : 6),
                dpToPx(14), dpToPx(landscape ? 2 : 8));
        root.addView(display);
        LinearLayout topRow = new LinearLayout(activity);
        topRow.setGravity(Gravity.CENTER_VERTICAL);
        display.addView(topRow);
        angleModeView = createPillView(activity, "");
        angleModeView.setOnClickListener(new CalculatorClickListener(this, (byte) 0));
        topRow.addView(angleModeView);
        memoryView = ViewFactory2.createTextView(activity, 14,
                R.color.tg_accent, true);
        memoryView.setPadding(dpToPx(12), 0,
                dpToPx(12), 0);
        // In landscape the expression field takes the spare width of this row, so the memory label
        // only wraps its text. In portrait the label fills the gap itself, which pushes the
        // history pill to the right edge.
        topRow.addView(memoryView, landscape
                ? new LinearLayout.LayoutParams(-2, -2)
                : new LinearLayout.LayoutParams(0, -2, 1f));
        historyToggle = createPillView(activity,
                activity.getString(R.string.tl_scicalc_history));
        historyToggle.setOnClickListener(new CalculatorClickListener(this, (byte) 1));
        expressionField = new EditText(activity);
        // Input comes from the on-screen keys, so the soft keyboard stays closed while the field
        // still shows a cursor and a selection.
        expressionField.setShowSoftInputOnFocus(false);
        expressionField.setBackground(null);
        expressionField.setGravity(Gravity.BOTTOM | Gravity.END);
        expressionField.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_FLAG_MULTI_LINE |
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // Landscape fits the expression into the top row on a single line. Portrait gives it a row
        // of its own with up to three lines.
        expressionField.setMaxLines(landscape ? 1 : 3);
        expressionField.setTextColor(activity.getColor(R.color.tg_text_primary));
        expressionField.setPadding(0, dpToPx(4), 0, 0);
        if (landscape) {
            topRow.addView(expressionField, new LinearLayout.LayoutParams(0, -2, 1f));
            topRow.addView(historyToggle);
        } else {
            topRow.addView(historyToggle);
            display.addView(expressionField, new LinearLayout.LayoutParams(-1, -2));
        }
        resultView = ViewFactory2.createTextView(activity, 22,
                R.color.tg_text_secondary, false);
        resultView.setGravity(Gravity.END);
        resultView.setSingleLine(true);
        resultView.setMinHeight(dpToPx(landscape ? 22 : 40));
        resultView.setOnLongClickListener(new ButtonLongClickListener(this, (byte) 0));
        display.addView(resultView, new LinearLayout.LayoutParams(-1, -2));

        FrameLayout stack = new FrameLayout(activity);
        // With height 0 and weight 1, the stack takes all the height left under the display. The
        // keypad and the history scroll overlay each other inside it.
        root.addView(stack, new LinearLayout.LayoutParams(-1, 0, 1f));
        keypadContainer = new LinearLayout(activity);
        keypadContainer.setOrientation(landscape
                ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        stack.addView(keypadContainer);
        historyScroll = new ScrollView(activity);
        // History starts hidden. toggleHistory swaps it with the keypad.
        historyScroll.setVisibility(View.GONE);
        historyContainer = new LinearLayout(activity);
        historyContainer.setOrientation(LinearLayout.VERTICAL);
        historyScroll.addView(historyContainer);
        stack.addView(historyScroll);

        // Keys
        ArrayList<CalcButton> buttons = new ArrayList<>();
        String dot = String.valueOf(decimalSeparator);
        // Keys of the second-function grid. Each function key carries a normal and a shifted label
        // and insert text, and keys built with null shift text stay the same when shifted.
        CalcButton[][] sci = new CalcButton[][]{
                {
                        (shiftButton = new CalcButton((byte) 1, (byte) 0, "2nd", null, null, null)),
                        createSimpleButton("(", "("),
                        createSimpleButton(")", ")"),
                        new CalcButton((byte) 3, (byte) 0, "MR", null, "MC", null),
                        new CalcButton((byte) 5, (byte) 0, "M+", null, null, null),
                        new CalcButton((byte) 6, (byte) 0, "M\u2212", null, null, null)},
                {
                        createFunctionButton("sin", "sin(", "sin\u207b\u00b9", "sin\u207b\u00b9("),
                        createFunctionButton("cos", "cos(", "cos\u207b\u00b9", "cos\u207b\u00b9("),
                        createFunctionButton("tan", "tan(", "tan\u207b\u00b9", "tan\u207b\u00b9("),
                        createFunctionButton("ln", "ln(", "e\u02e3", "e^("),
                        createFunctionButton("log", "log(", "10\u02e3", "10^("),
                        createFunctionButton("\u221a", "\u221a(", "\u221b", "\u221b(")},
                {
                        createFunctionButton("sinh", "sinh(", "sinh\u207b\u00b9", "sinh\u207b\u00b9("),
                        createFunctionButton("cosh", "cosh(", "cosh\u207b\u00b9", "cosh\u207b\u00b9("),
                        createFunctionButton("tanh", "tanh(", "tanh\u207b\u00b9", "tanh\u207b\u00b9("),
                        createFunctionButton("log\u2082", "log\u2082(", "2\u02e3", "2^("),
                        createFunctionButton("x\u00b2", "\u00b2", "x\u00b3", "\u00b3"),
                        createFunctionButton("x\u02b8", "^", "|x|", "abs(")},
                {
                        createSimpleButton("\u03c0", "\u03c0"),
                        createSimpleButton("e", "e"),
                        createSimpleButton("n!", "!"),
                        createFunctionButton("nCr", "C", "nPr", "P"),
                        createSimpleButton("mod", " mod "),
                        createSimpleButton("%", "%")}
        };
        CalcButton[][] numbers = new CalcButton[][]{
                {
                        createDigitButton("7"),
                        createDigitButton("8"),
                        createDigitButton("9"),
                        new CalcButton((byte) 7, (byte) 2, "\u232b", null, null, null),
                        new CalcButton((byte) 8, (byte) 2, "AC", null, null, null)},
                {
                        createDigitButton("4"),
                        createDigitButton("5"),
                        createDigitButton("6"),
                        new CalcButton((byte) 0, (byte) 2, "\u00d7", "\u00d7", null, null),
                        new CalcButton((byte) 0, (byte) 2, "\u00f7", "\u00f7", null, null)},
                {
                        createDigitButton("1"),
                        createDigitButton("2"),
                        createDigitButton("3"),
                        new CalcButton((byte) 0, (byte) 2, "+", "+", null, null),
                        new CalcButton((byte) 0, (byte) 2, "\u2212", "\u2212", null, null)},
                {
                        createDigitButton("0"),
                        createDigitButton(dot),
                        new CalcButton((byte) 0, (byte) 1, "EXP", "E", null, null),
                        new CalcButton((byte) 0, (byte) 1, "Ans", "Ans", null, null),
                        new CalcButton((byte) 9, (byte) 3, "=", null, null, null)}
        };
        // Both panels append their keys to buttons in row order, so allButtons lists the
        // scientific keys before the number keys.
        LinearLayout sciPanel = buildKeypad(activity, sci, buttons,
                landscape ? 13f : 15f);
        LinearLayout keyPanel = buildKeypad(activity, numbers, buttons,
                landscape ? 17f : 22f);
        // Landscape places the panels side by side at widths in the ratio 6:5. Portrait stacks
        // them at heights in the ratio 4:5.4, which gives the number pad more room.
        if (landscape) {
            keypadContainer.addView(sciPanel, new LinearLayout.LayoutParams(
                    0, -1, 6f));
            LayoutFactory.addWeighted(0, -1, 5f, keypadContainer, keyPanel);
        } else {
            keypadContainer.addView(sciPanel, new LinearLayout.LayoutParams(
                    -1, 0, 4f));
            LayoutFactory.addWeighted(-1, 0, 5.4f, keypadContainer, keyPanel);
        }
        allButtons = buttons.toArray(new CalcButton[0]);

        // The watcher is attached before the saved expression is restored, so it also sees that
        // restore.
        expressionField.addTextChangedListener(new InputWatcher(this, (byte) 12));
        String saved = prefs.getString("expr", "");
        expressionField.setText(saved);
        // Puts the caret after the restored text, so new tokens are appended.
        expressionField.setSelection(saved.length());
        expressionField.requestFocus();
        angleModeView.setText(angleMode == 0 ? "DEG"
                : angleMode == 1 ? "RAD" : "GRAD");
        updateMemoryLabel();
        // Must run after both buildKeypad calls, because it writes into each key's view.
        refreshButtons();
    }

    /**
     * Digits and the decimal key insert exactly the text of their label and have no shifted form.
     */
    public static CalcButton createDigitButton(String label) {
        return new CalcButton((byte) 0, (byte) 1, label, label, null, null);
    }

    public static CalcButton createFunctionButton(
            String label, String insert, String shiftLabel, String shiftInsert) {
        return new CalcButton((byte) 0, (byte) 0, label, insert, shiftLabel, shiftInsert);
    }

    public static CalcButton createSimpleButton(String label, String insert) {
        return new CalcButton((byte) 0, (byte) 0, label, insert, null, null);
    }

    @Override
    public final void onRelease() {
        // Only the expression is saved here. Ans, memory and history are saved at the moment they
        // change.
        prefs.edit().putString("expr", expressionField.getText().toString()).apply();
    }

    public final TextView createPillView(ToolActivity activity, String text) {
        TextView view = ViewFactory2.createTextView(activity, 14, R.color.tg_accent, true);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(dpToPx(36));
        GradientDrawable background = GridMath.createPillBackground(
                view, dpToPx(14), dpToPx(6), dpToPx(14), dpToPx(6));
        background.setCornerRadius(dpToPx(18));
        background.setColor(activity.getColor(R.color.tg_sheet_cell));
        view.setBackground(background);
        return view;
    }

    /**
     * Returns the computed value or null. Blank input returns null before anything is shown or
     * logged. A syntax error shows the syntax-error text, and a result that MathEvaluator.format
     * turns into null shows the math-error text. Both errors are tinted with the accent colour and
     * leave Ans and history untouched.
     */
    public final Double evaluate() {
        String text = expressionField.getText().toString();
        if (text.trim().isEmpty()) return null;
        String shown;
        Double value;
        try {
            MathEvaluator evaluator = MathEvaluator.parse(text);
            evaluator.angleMode = angleMode;
            evaluator.ans = ans;
            double result = evaluator.parser.evaluate(new double[0]);
            String formatted = MathEvaluator.format(result, 12, decimalSeparator);
            if (formatted == null) {
                value = null;
                shown = getContext().getString(R.string.tl_scicalc_math_error);
            } else {
                value = result;
                shown = formatted;
            }
        } catch (MathSyntaxException ex) {
            value = null;
            shown = getContext().getString(R.string.tl_scicalc_syntax_error);
        }
        // Only a successful value updates Ans and is persisted straight away, so it survives even
        // if onRelease never runs.
        if (value != null) {
            ans = value;
            persistValues();
            try {
                JSONObject entry = new JSONObject();
                entry.put("e", text);
                entry.put("r", shown);
                // Builds a new array with the new entry first. It then copies older entries while
                // fewer than 50 are held, skipping any whose expression and result both match the
                // new pair. For example, evaluating 2+2 again moves the old "2+2 = 4" entry to the
                // top instead of duplicating it.
                JSONArray updated = new JSONArray();
                updated.put(entry);
                for (int i = 0; i < history.length() && updated.length() < 50; i++) {
                    JSONObject item = history.getJSONObject(i);
                    if (!item.optString("e").equals(text) || !item.optString("r").equals(shown)) {
                        updated.put(item);
                    }
                }
                history = updated;
                prefs.edit().putString("history", history.toString()).apply();
            } catch (JSONException ignored) {
            }
            // Flags the shown result, so the next insertToken either starts from Ans or clears the
            // field.
            resultShown = true;
            resultView.setText("= " + shown);
            resultView.setTextColor(getContext().getColor(R.color.tg_text_primary));
        } else {
            resultView.setText(shown);
            resultView.setTextColor(getContext().getColor(R.color.tg_accent));
        }
        // Success and error both use the larger size. updatePreview sets the smaller preview size
        // again.
        resultView.setTextSize(TypedValue.COMPLEX_UNIT_SP, landscape ? 26 : 34);
        // Logged for every non-blank evaluation, including ones that end in an error.
        Analytics2.logEvent("tool_scicalc_equals");
        return value;
    }

    /**
     * Rebuilds the whole list on each call. It shows entries newest first because evaluate
     * prepends them, or only a hint when the history is empty.
     */
    public final void showHistory() {
        Context context = getContext();
        historyContainer.removeAllViews();
        if (history.length() == 0) {
            historyContainer.addView(
                    ViewFactory2.createHintText(context, context.getString(R.string.tl_scicalc_history_empty)));
            return;
        }
        historyContainer.addView(
                ViewFactory2.createHintText(context, context.getString(R.string.tl_scicalc_history_hint)));
        LinearLayout column = ViewFactory2.createColumn(context);
        historyContainer.addView(column);
        for (int i = 0; i < history.length(); i++) {
            JSONObject entry = history.optJSONObject(i);
            // Array elements that are not objects are skipped instead of aborting the list.
            if (entry == null) continue;
            String expression = entry.optString("e");
            String result = entry.optString("r");
            TextView expr = ViewFactory2.createTextView(
                    context, 17, R.color.tg_text_secondary, false);
            expr.setText(expression);
            expr.setGravity(Gravity.END);
            expr.setPadding(0, dpToPx(10), 0, dpToPx(2));
            // Expression and result rows get separate listeners, told apart by the final byte, and
            // each carries the stored text that its row shows.
            expr.setOnClickListener(new HistoryClickListener(this, expression, (byte) 0));
            column.addView(expr, new LinearLayout.LayoutParams(-1, -2));
            TextView res = ViewFactory2.createTextView(
                    context, 22, R.color.tg_text_primary, true);
            res.setText("= " + result);
            res.setGravity(Gravity.END);
            res.setPadding(0, dpToPx(2), 0, dpToPx(10));
            res.setOnClickListener(new HistoryClickListener(this, result, (byte) 1));
            column.addView(res, new LinearLayout.LayoutParams(-1, -2));
        }
        // The clear-history action sits centred below the last entry.
        TextView clear = ViewFactory2.createTextButton(
                context, context.getString(R.string.tl_scicalc_clear_history),
                new CalculatorClickListener(this, (byte) 2));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.setMargins(0, dpToPx(12), 0, dpToPx(16));
        historyContainer.addView(clear, params);
    }

    /**
     * Turns a grid of CalcButton into rows of equal height and keys of equal width. Style 3 gets
     * on-accent text on an accent fill, style 2 gets accent text on the cell colour, style 1 gets
     * primary text on the group colour, and all others get primary text on the cell colour. Each
     * key's view is stored on its button, and the button is appended to out.
     */
    public final LinearLayout buildKeypad(
            ToolActivity activity, CalcButton[][] rows,
            ArrayList<CalcButton> out, float textSize) {
        LinearLayout panel = LayoutFactory.createLayout(activity, LinearLayout.VERTICAL);
        for (CalcButton[] rowButtons : rows) {
            LinearLayout row = new LinearLayout(activity);
            LayoutFactory.addWeighted(-1, 0, 1f, panel, row);
            for (CalcButton button : rowButtons) {
                TextView view = ViewFactory2.createTextView(activity, textSize,
                        button.style == 3 ? R.color.tg_on_accent :
                                button.style == 2 ? R.color.tg_accent : R.color.tg_text_primary,
                        button.style != 1);
                view.setGravity(Gravity.CENTER);
                view.setSingleLine(true);
                view.setMinHeight(dpToPx(landscape ? 30 : 40));
                GradientDrawable background = new GradientDrawable();
                background.setCornerRadius(dpToPx(14));
                background.setColor(getContext().getColor(
                        button.style == 3 ? R.color.tg_accent :
                                button.style == 1 ? R.color.tg_sheet_group : R.color.tg_sheet_cell));
                // The ripple draws a translucent grey (alpha 0x40) over the rounded background.
                view.setBackground(new RippleDrawable(
                        ColorStateList.valueOf(0x40808080), background, null));
                view.setOnClickListener(new ClickActionListener(this, button, (byte) 12));
                // Only keys of kind 7 and 8 get spoken descriptions, since their labels are the ⌫
                // symbol and AC. Kind 7 also gets a long-press handler.
                if (button.kind == 7) {
                    view.setContentDescription(activity.getString(R.string.tl_scicalc_delete));
                    view.setOnLongClickListener(new ButtonLongClickListener(this, (byte) 1));
                } else if (button.kind == 8) {
                    view.setContentDescription(activity.getString(R.string.tl_scicalc_clear));
                }
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(0, -1, 1f);
                // The margins form the visible gaps between the rounded keys.
                params.setMargins(dpToPx(3), dpToPx(3), dpToPx(3), dpToPx(3));
                row.addView(view, params);
                button.view = view;
                out.add(button);
            }
        }
        return panel;
    }

    /**
     * Inserts token at the cursor, replacing any selection. Right after a result, the old
     * expression is replaced first: with Ans when the token is one of OPERATOR_LABELS (pressing ×
     * gives Ans×), or with nothing otherwise (pressing 7 gives 7).
     */
    public final void insertToken(String token) {
        if (resultShown) {
            resultShown = false;
            boolean operator = false;
            for (String item : OPERATOR_LABELS) {
                if (item.equals(token)) {
                    operator = true;
                    break;
                }
            }
            expressionField.setText(operator ? "Ans" : "");
            expressionField.setSelection(expressionField.length());
        }
        Editable text = expressionField.getText();
        // Negative selection values are clamped to 0. min and max order the two ends, so a
        // selection dragged backwards still replaces the right range.
        int start = Math.max(0, expressionField.getSelectionStart());
        int end = Math.max(0, expressionField.getSelectionEnd());
        text.replace(Math.min(start, end), Math.max(start, end), token);
    }

    /**
     * Shows a live result in the smaller secondary style, using the same angle mode and Ans as
     * evaluate. It changes neither Ans nor history.
     */
    public final void updatePreview() {
        resultView.setTextColor(getContext().getColor(R.color.tg_text_secondary));
        resultView.setTextSize(TypedValue.COMPLEX_UNIT_SP, landscape ? 18 : 22);
        String text = expressionField.getText().toString();
        String preview = null;
        if (!text.trim().isEmpty()) {
            try {
                MathEvaluator evaluator = MathEvaluator.parse(text);
                evaluator.angleMode = angleMode;
                evaluator.ans = ans;
                preview = MathEvaluator.format(evaluator.parser.evaluate(new double[0]), 12, decimalSeparator);
            } catch (MathSyntaxException ignored) {
                // Keep the preview empty while typing incomplete input.
            }
        }
        // Nothing is shown when parsing fails, when formatting yields null, or when the preview
        // would just repeat the input. Typing 12 shows nothing, while 12+3 shows "= 15".
        resultView.setText(preview == null || preview.equals(text.trim()) ? "" : "= " + preview);
    }

    /**
     * Raw bits round-trip exactly through Double.longBitsToDouble in the constructor.
     */
    public final void persistValues() {
        prefs.edit()
                .putLong("ans", Double.doubleToRawLongBits(ans))
                .putLong("memory", Double.doubleToRawLongBits(memory))
                .apply();
    }

    /**
     * Each key shows its shift label only when shift is on and the key has one. Shifted keys turn
     * accent-coloured, and the others fall back to the colour their style gets in buildKeypad.
     */
    public final void refreshButtons() {
        for (CalcButton button : allButtons) {
            boolean active = shifted && button.shiftLabel != null;
            button.view.setText(active ? button.shiftLabel : button.label);
            // Keys of kind 1 are left out of this colour pass. The shift key's own colours are set
            // after the loop.
            if (button.kind != 1) {
                button.view.setTextColor(getContext().getColor(
                        active ? R.color.tg_accent :
                                button.style == 3 ? R.color.tg_on_accent :
                                        button.style == 2 ? R.color.tg_accent : R.color.tg_text_primary));
            }
        }
        // Rebuilds the shift key's background to show its state: an accent fill with on-accent
        // text when shifted, and the cell fill with accent text otherwise.
        GradientDrawable shift = new GradientDrawable();
        shift.setCornerRadius(dpToPx(14));
        shift.setColor(getContext().getColor(shifted
                ? R.color.tg_accent : R.color.tg_sheet_cell));
        shiftButton.view.setBackground(new RippleDrawable(
                ColorStateList.valueOf(0x40808080), shift, null));
        shiftButton.view.setTextColor(getContext().getColor(
                shifted ? R.color.tg_on_accent : R.color.tg_accent));
    }

    /**
     * The label is empty while memory equals 0, which includes -0.0. Otherwise memory is formatted
     * with 8 as the precision argument.
     */
    public final void updateMemoryLabel() {
        memoryView.setText(memory == 0 ? ""
                : "M = " + MathEvaluator.format(memory, 8, decimalSeparator));
    }

    /**
     * Flips between keypad and history. The keypad becomes INVISIBLE rather than GONE, so it keeps
     * its layout space in the stack while the history scroll covers it. The history is rebuilt
     * each time it opens, so it reflects the latest evaluations.
     */
    public final void toggleHistory() {
        boolean visible = historyScroll.getVisibility() != View.VISIBLE;
        historyScroll.setVisibility(visible ? View.VISIBLE : View.GONE);
        keypadContainer.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        historyToggle.setText(visible ? R.string.tl_scicalc_close : R.string.tl_scicalc_history);
        if (visible) showHistory();
    }
}
