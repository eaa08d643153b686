package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.IntConsumer;

/**
 * Helpers of the study tools (numbers, geometry, statistics): the worker their sums run on and
 * the main thread they report to, numbers read from and written for the user, choice selectors,
 * labelled number fields that keep their text in the "tools_studyb" preferences. Several names
 * stand for the same thing, as the tools call them.
 */
public final class NumberFormatHelper {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final String SUPERSCRIPTS = "\u2070\u00b9\u00b2\u00b3\u2074\u2075\u2076\u2077\u2078\u2079";

    private NumberFormatHelper() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("tools_studyb", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences(Context context) {
        return getPrefs(context);
    }

    /* Numbers */

    /** A whole number without decimals; any other at most ten significant digits, no trailing zeros. */
    public static String format(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "\u2013";
        }
        if (value == Math.rint(value) && Math.abs(value) < 1e15) {
            return Long.toString((long) value);
        }
        BigDecimal rounded = new BigDecimal(value).round(new MathContext(10)).stripTrailingZeros();
        double magnitude = Math.abs(value);
        return magnitude >= 1e-6 && magnitude < 1e15 ? rounded.toPlainString() : rounded.toString();
    }

    public static String formatNumber(double value) {
        return format(value);
    }

    /** The number in the text, with a comma taken as the decimal point; null when there is none. */
    public static Double parseNumber(CharSequence text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.toString().trim().replace(',', '.');
        if (trimmed.isEmpty()) {
            return null;
        }
        try {
            double value = Double.parseDouble(trimmed);
            return Double.isNaN(value) || Double.isInfinite(value) ? null : value;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Double parse(CharSequence text) {
        return parseNumber(text);
    }

    /** The number in superscript digits, as an exponent: 12 gives ¹². */
    public static String superscript(int value) {
        StringBuilder out = new StringBuilder();
        for (char c : Integer.toString(value).toCharArray()) {
            out.append(c == '-' ? '\u207b' : SUPERSCRIPTS.charAt(c - '0'));
        }
        return out.toString();
    }

    /* Choices */

    public static View createSelector(Context context, CharSequence[] labels, int selected, IntConsumer listener) {
        return ToolViews.segmented(context, labels, selected, listener);
    }

    public static String[] getStrings(Context context, int... textRes) {
        return ToolViews.strings(context, textRes);
    }

    public static String[] resolveStrings(Context context, int... textRes) {
        return getStrings(context, textRes);
    }

    /* Number fields */

    /** A field as wide as it is given, with its hint and input type. */
    public static EditText createWideInput(Context context, CharSequence hint, int inputType) {
        EditText edit = ViewFactory.createEditText(context, hint, "", false, null);
        edit.setInputType(inputType);
        return edit;
    }

    /** A field under its label in a cell of equal width, added to the row. */
    public static EditText createInput(LinearLayout row, CharSequence label, int inputType) {
        Context context = row.getContext();
        LinearLayout cell = ViewFactory2.createColumn(context);
        int gap = ViewFactory2.dpToPx(3.0F, context);
        cell.setPadding(gap, 0, gap, 0);
        TextView labelView = ViewFactory2.createText(context, 13.0F, R.color.tg_text_secondary, false);
        labelView.setText(label);
        cell.addView(labelView);
        EditText edit = createWideInput(context, null, inputType);
        cell.addView(edit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        return edit;
    }

    /** A field under its label, across the container. */
    public static EditText addInput(LinearLayout container, CharSequence label, int inputType) {
        Context context = container.getContext();
        TextView labelView = ViewFactory2.createText(context, 13.0F, R.color.tg_text_secondary, false);
        labelView.setText(label);
        container.addView(labelView);
        EditText edit = createWideInput(context, null, inputType);
        container.addView(edit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return edit;
    }

    /** Shows the text saved under the key (or the default) and saves every change of it there. */
    public static void restoreValue(EditText edit, String key, String defaultValue) {
        SharedPreferences prefs = getPrefs(edit.getContext());
        edit.setText(prefs.getString(key, defaultValue));
        edit.addTextChangedListener(afterChange(() -> prefs.edit().putString(key, edit.getText().toString()).apply()));
    }

    public static void bindSavedValue(EditText edit, String key, String defaultValue) {
        restoreValue(edit, key, defaultValue);
    }

    public static void bindWatcher(EditText edit, TextWatcher watcher) {
        edit.addTextChangedListener(watcher);
    }

    /** Runs the action after each change of the text. */
    public static void addChangeListener(EditText edit, Runnable action) {
        edit.addTextChangedListener(afterChange(action));
    }

    private static TextWatcher afterChange(Runnable action) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                action.run();
            }
        };
    }
}
