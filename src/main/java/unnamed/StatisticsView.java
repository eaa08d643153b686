package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

/**
 * The statistics tool. "Numbers" describes a list of numbers (DispatchRunnable kind 5 reads and
 * works them out off the main thread, UiUpdateTask kind 12 shows them with a histogram and a
 * boxplot); "Regression" fits a line to x, y pairs (UiUpdateTask kind 11 and DispatchRunnable
 * kind 6), optionally predicting y at a given x. Each request carries an id so that an older
 * answer is dropped. The inputs are kept in the "tool_stats" preferences.
 */
public final class StatisticsView extends ToolPanel {

    public final SharedPreferences prefs;
    public final LinearLayout tabs;
    public final LinearLayout content;
    public boolean regression;

    // "Numbers"
    public int parseId;
    public TextView statusText;
    public ChartView chart;
    // "Regression"
    public int requestId;
    public TextView messageView;
    public ChartView chartView;
    public EditText predictField;
    /** The results of whichever part is shown. */
    public LinearLayout resultsLayout;
    public EditText input;

    public final Runnable submit = this::submit;

    public StatisticsView(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("tool_stats", Context.MODE_PRIVATE);
        regression = prefs.getBoolean("regression", false);
        ScrollView scroll = new ScrollView(activity);
        LinearLayout page = DialogHelper.createPage(activity);
        scroll.addView(page);
        addView(scroll);
        tabs = ViewFactory2.createChipRow(page);
        content = ViewFactory2.createColumn(activity);
        page.addView(content);
        show();
    }

    /** The median of the sorted values from index from up to, not including, index to. */
    public static double median(double[] sorted, int from, int to) {
        int count = to - from;
        if (count <= 0) return Double.NaN;
        int middle = from + count / 2;
        return count % 2 == 1 ? sorted[middle] : (sorted[middle - 1] + sorted[middle]) / 2.0;
    }

    public final void setRegression(boolean on) {
        if (regression == on) return;
        regression = on;
        prefs.edit().putBoolean("regression", on).apply();
        show();
    }

    public final void show() {
        ToolActivity activity = (ToolActivity) getContext();
        tabs.removeAllViews();
        tabs.addView(OptionPicker.createOption(activity, activity.getString(R.string.tl_stats_numbers),
                !regression, v -> setRegression(false)), ViewFactory2.chipParams(activity));
        tabs.addView(OptionPicker.createOption(activity, activity.getString(R.string.tl_stats_regression),
                regression, v -> setRegression(true)), ViewFactory2.chipParams(activity));
        content.removeAllViews();
        // Answers to requests of the other part are dropped from here on.
        parseId++;
        requestId++;

        LinearLayout inputCard = ViewFactory2.createCard(activity);
        content.addView(inputCard);
        input = DialogHelper.editText(activity, activity.getString(regression
                ? R.string.tl_stats_points_hint : R.string.tl_stats_numbers_hint), 5);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        input.setGravity(Gravity.TOP | Gravity.START);
        input.setText(prefs.getString(regression ? "points" : "numbers", ""));
        inputCard.addView(input, DialogHelper.matchWidthParams());
        predictField = null;
        if (regression) {
            predictField = DialogHelper.addTextField(InputType.TYPE_CLASS_NUMBER
                            | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED,
                    inputCard, activity.getString(R.string.tl_stats_predict), "x");
            predictField.setText(prefs.getString("predict", ""));
            DialogHelper.addTextWatcher(predictField, text -> later());
        }
        DialogHelper.addTextWatcher(input, text -> later());

        TextView message = ViewFactory2.createText(activity, 14, R.color.tg_text_secondary, false);
        message.setPadding(0, dpToPx(8), 0, dpToPx(8));
        content.addView(message);
        LinearLayout results = ViewFactory2.createCard(activity);
        content.addView(results);
        LinearLayout chartCard = ViewFactory2.createCard(activity);
        ChartView plot = new ChartView(activity);
        chartCard.addView(plot, DialogHelper.matchWidthParams());
        content.addView(chartCard);
        resultsLayout = results;
        if (regression) {
            messageView = message;
            chartView = plot;
        } else {
            statusText = message;
            chart = plot;
        }
        submit();
    }

    /** Works the input out a moment after the last keystroke. */
    public final void later() {
        removeCallbacks(submit);
        postDelayed(submit, 300L);
    }

    public final void submit() {
        String text = input.getText().toString();
        if (regression) {
            String predict = predictField.getText().toString();
            prefs.edit().putString("points", text).putString("predict", predict).apply();
            Double queryX = NumberFormatHelper.parseNumber(predict.trim());
            requestId++;
            NumberFormatHelper.executor.execute(new UiUpdateTask(this, text, queryX, requestId, (byte) 11));
        } else {
            prefs.edit().putString("numbers", text).apply();
            parseId++;
            NumberFormatHelper.executor.execute(new DispatchRunnable(this, parseId, text, (byte) 5));
        }
    }

    @Override
    public void onRelease() {
        // Typing not yet worked out is kept before the screen goes.
        removeCallbacks(submit);
        prefs.edit().putString(regression ? "points" : "numbers", input.getText().toString()).apply();
        if (predictField != null) prefs.edit().putString("predict", predictField.getText().toString()).apply();
    }
}
