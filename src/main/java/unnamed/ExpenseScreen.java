/*
 * Tracks income and expenses month by month: entries are loaded from a JSON file into a shared
 * array, and the viewed month and budget are kept in preferences. refresh() filters that array to
 * the viewed month and rebuilds the summary, the budget card, the category chart and list, and the
 * day-grouped entry list. The entry editor lives in a second scroll view shown in place of the
 * main one, and it keeps its draft in "ed_*" preferences: openEditor() and setIncome() write that
 * draft and showEditor() rebuilds every editor view from it, so an open editor survives recreation
 * through the "ed_open" flag. save() writes the whole array back to the file, and bindItems() with
 * code 41 exports the same array as CSV to a chosen Uri.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both scroll views are children of this layout at once; showEditor() and closeEditor() switch
 * their visibility so exactly one is shown.
 */
public final class ExpenseScreen extends ScalableFrameLayout {

    public final ScrollView mainScroll;
    public final TextView monthTitle;
    public final TextView incomeView;
    public final TextView spentView;
    public final TextView balanceView;
    public final CategoryChart chart;
    public final LinearLayout categoryList;
    public final LinearLayout entryList;
    public final ScrollView editorScroll;
    /**
     * Enabled by showEditor() and disabled by closeEditor(), so its state follows whether the
     * editor is on screen.
     */
    public final TaskRunner2 panelToggle;
    public final LinearLayout budgetLayout;
    public final LinearLayout breakdownPanel;
    /**
     * Holds "month", "budget", the editor flag "ed_open" and the editor draft keys "ed_id",
     * "ed_in", "ed_amt", "ed_cat", "ed_note" and "ed_date".
     */
    public final SharedPreferences prefs;
    /**
     * Stores one JSON object whose "entries" key holds the array kept in entries.
     */
    public final File dataFile;
    /**
     * Each element is read here with the keys id, in, amt, cat, note and date; refresh(), the CSV
     * export and save() all work on this one array.
     */
    public JSONArray entries = new JSONArray();
    /**
     * Only entries whose date falls in this month are summed and listed by refresh().
     */
    public YearMonth month;

    public ExpenseScreen(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("app_expenses", Context.MODE_PRIVATE);
        dataFile = new File(DialogHelper.toolDir(activity, "expenses"), "data.json");

        // An empty file, a missing "entries" key, or a read or parse error all leave entries as an
        // empty array, so a later save() writes that empty list over whatever the file held.
        try {
            String raw = DialogHelper.readText(dataFile);
            JSONArray loaded = raw.isEmpty() ? null : new JSONObject(raw).optJSONArray("entries");
            entries = loaded == null ? new JSONArray() : loaded;
        } catch (JSONException | IOException ignored) {
            entries = new JSONArray();
        }
        // The stored value is what YearMonth.toString() writes in shiftMonth(); an empty or
        // malformed string falls back to the current month.
        try {
            month = YearMonth.parse(prefs.getString("month", ""));
        } catch (DateTimeParseException e) {
            month = YearMonth.now();
        }

        mainScroll = new ScrollView(activity);
        ViewGroup column = DialogHelper.createPage(activity);
        mainScroll.addView(column);
        addView(mainScroll);

        // Navigation row: previous button, a weighted title that takes the spare width, next
        // button, then the menu button.
        LinearLayout nav = DialogHelper.createRow(activity);
        TextView prev = DialogHelper.createIconButton(activity, "‹", activity.getString(
                R.string.ap_expenses_prev_month), new ExpenseActionClickListener(this, (byte) 0));
        prev.setTextSize(30);
        nav.addView(prev);
        monthTitle = ViewFactory2.createText(activity, 18, R.color.tg_text_primary, true);
        monthTitle.setGravity(Gravity.CENTER);
        nav.addView(monthTitle, DialogHelper.weightParams());
        TextView next = DialogHelper.createIconButton(activity, "›", activity.getString(
                R.string.ap_expenses_next_month), new ExpenseActionClickListener(this, (byte) 4));
        next.setTextSize(30);
        nav.addView(next);
        nav.addView(DialogHelper.createIconButton(activity, "⋮", activity.getString(R.string.ap_money_more),
                new ExpenseActionClickListener(this, (byte) 5)));
        column.addView(nav);

        // Each of the two weighted buttons gets a 4dp inner margin, giving an 8dp gap between
        // them.
        LinearLayout actions = DialogHelper.createRow(activity);
        TextView expense = ViewFactory2.createPrimaryButton(activity, "−  " + activity.getString(
                R.string.ap_expenses_add_expense), new ExpenseActionClickListener(this, (byte) 6));
        LinearLayout.LayoutParams expenseParams = DialogHelper.weightParams();
        DialogHelper.setMarginsDp(expenseParams, activity, 0, 6, 4, 6);
        actions.addView(expense, expenseParams);
        TextView income = DialogHelper.createOutlinedButton(activity, "+  " + activity.getString(
                R.string.ap_expenses_add_income), new ExpenseActionClickListener(this, (byte) 7));
        LinearLayout.LayoutParams incomeParams = DialogHelper.weightParams();
        DialogHelper.setMarginsDp(incomeParams, activity, 4, 6, 0, 6);
        actions.addView(income, incomeParams);
        column.addView(actions);

        // The three value views returned here are stored in fields so refresh() can rewrite them
        // without rebuilding the card.
        LinearLayout summary = ViewFactory2.createCard(activity);
        LinearLayout summaryRow = DialogHelper.createRow(activity);
        incomeView = addSummaryColumn(summaryRow, R.string.ap_expenses_income);
        spentView = addSummaryColumn(summaryRow, R.string.ap_expenses_spent);
        balanceView = addSummaryColumn(summaryRow, R.string.ap_expenses_balance);
        summary.addView(summaryRow);
        column.addView(summary);

        budgetLayout = ViewFactory2.createCard(activity);
        column.addView(budgetLayout);

        // The chart and category rows inside this card are filled by refresh(), which hides the
        // whole card when nothing was spent in the month.
        breakdownPanel = ViewFactory2.createCard(activity);
        breakdownPanel.setPadding(dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(12));
        chart = new CategoryChart(activity);
        breakdownPanel.addView(chart, DialogHelper.matchWidthParams());
        categoryList = DialogHelper.createVertical(activity);
        categoryList.setPadding(0, dpToPx(12), 0, 0);
        breakdownPanel.addView(categoryList);
        column.addView(breakdownPanel);

        entryList = DialogHelper.createVertical(activity);
        column.addView(entryList, DialogHelper.matchWidthParams());

        // Starts hidden and empty; showEditor() fills it on demand.
        editorScroll = new ScrollView(activity);
        editorScroll.setVisibility(GONE);
        addView(editorScroll);
        panelToggle = new TaskRunner2(this, new DateFormatUtilsHolder(this, (byte) 1));

        // refresh() writes into the views created above, so it must run after all of them exist;
        // the editor is then restored if it was open when the screen was last left.
        refresh();
        if (prefs.getBoolean("ed_open", false)) showEditor();
    }

    /**
     * Quotes a field only when it holds a comma, a double quote or a newline, doubling inner
     * quotes; for example a,b"c becomes "a,b""c" and plain text passes through unchanged.
     */
    public static String escapeCsv(String v) {
        if (v.contains(",") || v.contains("\"") || v.contains("\n")) {
            return "\"" + v.replace("\"", "\"\"") + "\"";
        }
        return v;
    }

    @Override
    public final void bindItems(int code, List items) {
        // Code 41 delivers the export target: the first item is the destination Uri, and an empty
        // list ends the call without writing anything.
        switch (code) {
            case 41 -> {
                if (items.isEmpty()) return;
                Context context = getContext();
                StringBuilder csv = new StringBuilder("date,type,category,amount,currency,note\n");
                // One currency code, taken from the preferences, is written on every row.
                String code2 = DialogHelper.currency(prefs).getCurrencyCode();
                List<JSONObject> sorted = new ArrayList<>();
                // Sorting works on a copy, so the order of entries itself is left unchanged.
                for (int i = 0; i < entries.length(); i++) sorted.add(entries.optJSONObject(i));
                sorted.sort(new ByteKey((byte) 12));
                for (JSONObject e : sorted) {
                    // Dates and the income/expense word are written as they are, while the
                    // category label and note go through escapeCsv(); the category key is mapped
                    // to a label through its index in ExpenseCategories.LABELS.
                    csv.append(e.optString("date")).append(',')
                            .append(e.optBoolean("in") ? "income" : "expense").append(',')
                            .append(escapeCsv(context.getString(ExpenseCategories.LABELS[ExpenseCategories.indexOf(
                                    e.optString("cat"))]))).append(',')
                            .append(DialogHelper.formatPlain(e.optDouble("amt", 0))).append(',')
                            .append(code2).append(',')
                            .append(escapeCsv(e.optString("note"))).append('\n');
                }
                // Mode "wt" truncates any existing content, and try-with-resources closes the
                // stream on every path; a null stream is turned into an IOException so it reaches
                // the same failure toast.
                try (OutputStream out = context.getContentResolver().openOutputStream(
                        (Uri) items.get(0), "wt")) {
                    if (out == null) throw new IOException("no stream");
                    // UTF-8 byte order mark
                    out.write(new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF});
                    // The UTF-8 CSV text follows the byte order mark written just above.
                    out.write(csv.toString().getBytes(StandardCharsets.UTF_8));
                    DialogHelper.toast(context, R.string.ap_money_saved);
                } catch (IOException | RuntimeException e) {
                    DialogHelper.toast(context, R.string.ap_money_not_saved);
                }
            }
        }
    }

    /**
     * Prefills a decimal-number field with the stored "budget" text; the save and no-budget
     * buttons hand the field to their own listeners, and cancel just closes the dialog.
     */
    public final void showBudgetDialog() {
        AlertDialogBuilder builder = DialogFactory.newBuilder(getContext());
        builder.setTitle(R.string.ap_expenses_budget_title);
        TextInputLayout budgetField = DialogFactory.addInputField(builder, R.string.ap_expenses_budget_hint);
        if (budgetField.getEditText() != null) {
            budgetField.getEditText().setInputType(
                    InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            budgetField.getEditText().setText(prefs.getString("budget", ""));
        }
        builder.setPositiveButton(R.string.ap_money_save, new BudgetSaveListener(this, budgetField, (byte) 2));
        builder.setNeutralButton(R.string.ap_expenses_no_budget, new BudgetClearListener(this, (byte) 4));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

    /**
     * plusMonths carries across years, so one month after December is January of the next year;
     * the month is stored so the screen reopens on it.
     */
    public final void shiftMonth(int delta) {
        month = month.plusMonths(delta);
        prefs.edit().putString("month", month.toString()).apply();
        refresh();
    }

    /**
     * Clearing "ed_open" first keeps the constructor from reopening the editor; the keyboard is
     * hidden through this view's window token, and refresh() then shows the list with any changes
     * made to entries.
     */
    public final void closeEditor() {
        prefs.edit().putBoolean("ed_open", false).apply();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
        editorScroll.setVisibility(GONE);
        editorScroll.removeAllViews();
        mainScroll.setVisibility(VISIBLE);
        panelToggle.setEnabled(false);
        refresh();
    }

    /**
     * Writes the draft into the ed_* keys and then lets showEditor() read them back, so the editor
     * always builds from preferences and never from the passed object.
     */
    public final void openEditor(JSONObject existing, boolean income) {
        SharedPreferences.Editor e = prefs.edit().putBoolean("ed_open", true);
        if (existing != null) {
            // The amount is stored as plain formatted text so it can be shown and edited in the
            // amount field as it stands.
            e.putLong("ed_id", existing.optLong("id"))
                    .putBoolean("ed_in", existing.optBoolean("in"))
                    .putString("ed_amt", DialogHelper.formatPlain(existing.optDouble("amt", 0)))
                    .putString("ed_cat", existing.optString("cat"))
                    .putString("ed_note", existing.optString("note"))
                    .putString("ed_date", existing.optString("date"));
        } else {
            // A new entry is dated today when today falls in the viewed month, otherwise on day 1
            // of the viewed month; id 0 marks the draft as new, which showEditor() uses to pick
            // the heading and leave out the delete button.
            LocalDate date = LocalDate.now();
            if (!YearMonth.from(date).equals(month)) date = month.atDay(1);
            e.putLong("ed_id", 0).putBoolean("ed_in", income)
                    .putString("ed_amt", "")
                    .putString("ed_cat", income ? "salary" : "food")
                    .putString("ed_note", "")
                    .putString("ed_date", date.toString());
        }
        // apply() updates the in-memory preferences at once, so showEditor() below already sees
        // the new draft.
        e.apply();
        // showEditor() reads the current scroll offset as the one to keep, so resetting it here
        // opens a freshly started draft at the top.
        editorScroll.scrollTo(0, 0);
        showEditor();
    }

    /**
     * One pass over entries collects the month's entries, the income and spending totals, and
     * spending per category in 14 slots indexed like ExpenseCategories.LABELS.
     */
    public final void refresh() {
        Context context = getContext();
        // "LLLL" gives the standalone month name, followed by the four-digit year.
        String title = month.format(DateTimeFormatter.ofPattern("LLLL yyyy", Locale.getDefault()));
        monthTitle.setText(title);

        List<JSONObject> inMonth = new ArrayList<>();
        double income = 0, spent = 0;
        double[] byCat = new double[14];
        for (int i = 0; i < entries.length(); i++) {
            JSONObject e = entries.optJSONObject(i);
            LocalDate d = DialogHelper.parseDate(e.optString("date"));
            // Entries whose date fails to parse are left out of every total and list.
            if (d == null || !YearMonth.from(d).equals(month)) continue;
            inMonth.add(e);
            double amt = e.optDouble("amt", 0);
            if (e.optBoolean("in")) {
                income += amt;
            } else {
                spent += amt;
                // Only expenses reach byCat, so the chart and category rows show spending alone;
                // the index from indexOf must lie in 0..13 to fit the array.
                byCat[ExpenseCategories.indexOf(e.optString("cat"))] += amt;
            }
        }
        incomeView.setText(DialogHelper.formatMoney(prefs, income));
        spentView.setText(DialogHelper.formatMoney(prefs, spent));
        double balance = income - spent;
        balanceView.setText(DialogHelper.formatMoney(prefs, balance));
        // A negative balance is drawn in red, otherwise in the primary text color.
        balanceView.setTextColor(balance < 0 ? 0xFFE53935 : context.getColor(R.color.tg_text_primary));

        budgetLayout.removeAllViews();
        // A budget that fails to parse (NaN), is zero or is negative counts as no budget and shows
        // the set-budget prompt instead.
        double budget = DialogHelper.parseAmount(prefs.getString("budget", ""));
        if (Double.isNaN(budget)) budget = 0;
        if (budget > 0) {
            LinearLayout head = DialogHelper.createRow(context);
            head.setPadding(0, dpToPx(8), 0, dpToPx(8));
            TextView budgetLabel = ViewFactory2.createText(context, 15, R.color.tg_text_primary, true);
            budgetLabel.setText(R.string.ap_expenses_budget);
            head.addView(budgetLabel, DialogHelper.weightParams());
            TextView budgetSub = ViewFactory2.createText(context, 14,
                    R.color.tg_text_secondary, false);
            budgetSub.setText(context.getString(R.string.ap_expenses_budget_of,
                    DialogHelper.formatMoney(prefs, spent), DialogHelper.formatMoney(prefs, budget)));
            head.addView(budgetSub);
            budgetLayout.addView(head);
            RingProgress ring = new RingProgress(context);
            // The ratio picks the ring color: spending 50 against a budget of 100 gives 0.5
            // (green), 90 gives 0.9 (orange), 110 gives 1.1 (red); exactly 0.85 stays green
            // because the test is strict.
            float ratio = (float) (spent / budget);
            int ringColor = ratio > 1 ? 0xFFE53935 : ratio > 0.85f ? 0xFFFB8C00 : 0xFF43A047;
            ring.progress = ratio;
            ring.paint.setColor(ringColor);
            ring.invalidate();
            budgetLayout.addView(ring, DialogHelper.matchWidthParams());
            TextView budgetStatus = ViewFactory2.createText(context, 13,
                    R.color.tg_text_secondary, false);
            budgetStatus.setPadding(0, dpToPx(6), 0, dpToPx(8));
            // The over-budget text shows the excess and the under-budget text the amount left;
            // spending exactly equal to the budget counts as left, with zero remaining.
            budgetStatus.setText(spent > budget
                    ? context.getString(R.string.ap_expenses_budget_over, DialogHelper.formatMoney(prefs, spent - budget))
                    : context.getString(R.string.ap_expenses_budget_left, DialogHelper.formatMoney(prefs, budget - spent)));
            if (spent > budget) budgetStatus.setTextColor(0xFFE53935);
            budgetLayout.addView(budgetStatus);
            // The card gets a different click listener in each budget state, and makeClickable()
            // below applies in both.
            budgetLayout.setOnClickListener(new ExpenseActionClickListener(this, (byte) 8));
        } else {
            TextView setBudget = ViewFactory2.createText(context, 15,
                    R.color.tg_accent, true);
            setBudget.setText(R.string.ap_expenses_set_budget);
            setBudget.setPadding(0, dpToPx(12), 0, dpToPx(12));
            budgetLayout.addView(setBudget);
            budgetLayout.setOnClickListener(new ExpenseActionClickListener(this, (byte) 9));
        }
        DialogHelper.makeClickable(budgetLayout);

        // Hiding the card when nothing was spent matters below: a category row is only built for a
        // positive total, which implies spent > 0, so the share division never divides by zero.
        breakdownPanel.setVisibility(spent > 0 ? VISIBLE : GONE);
        String spendTotal = DialogHelper.formatMoney(prefs, spent);
        String spendCap = context.getString(R.string.ap_expenses_spent);
        chart.values = byCat;
        chart.totalText = spendTotal;
        chart.label = spendCap;
        chart.setContentDescription(spendCap + " " + spendTotal);
        chart.invalidate();
        categoryList.removeAllViews();
        // Category indices are sorted rather than byCat itself, so each index still matches its
        // total, label and icon.
        Integer[] order = new Integer[14];
        for (int i = 0; i < order.length; i++) order[i] = i;
        Arrays.sort(order, new CategoryTotalComparator(byCat, (byte) 4));
        for (int cat : order) {
            // Categories with no spending get no row.
            if (byCat[cat] <= 0) continue;
            LinearLayout catRow = DialogHelper.createRow(context);
            catRow.setPadding(0, dpToPx(5), 0, dpToPx(5));
            catRow.addView(createCategoryIcon(cat, 26));
            TextView catName = ViewFactory2.createText(context, 14,
                    R.color.tg_text_primary, false);
            catName.setText(ExpenseCategories.LABELS[cat]);
            catName.setPadding(dpToPx(10), 0, dpToPx(8), 0);
            catRow.addView(catName, DialogHelper.weightParams());
            TextView share = ViewFactory2.createText(context, 13,
                    R.color.tg_text_secondary, false);
            // The share is rounded to a whole percent; for example 30 of 120 spent prints 25%.
            share.setText(String.format(Locale.getDefault(), "%.0f%%", byCat[cat] / spent * 100));
            share.setPadding(0, 0, dpToPx(10), 0);
            catRow.addView(share);
            TextView catAmt = ViewFactory2.createText(context, 14,
                    R.color.tg_text_primary, true);
            catAmt.setText(DialogHelper.formatMoney(prefs, byCat[cat]));
            catRow.addView(catAmt);
            categoryList.addView(catRow);
        }

        entryList.removeAllViews();
        // An empty month shows only the empty-state view and returns before the sort and the
        // grouping.
        if (inMonth.isEmpty()) {
            entryList.addView(DialogHelper.createEmptyView(context,
                    context.getString(R.string.ap_expenses_empty),
                    context.getString(R.string.ap_expenses_empty_hint)));
            return;
        }
        // Grouping below starts a new card whenever the date differs from the previous entry's, so
        // entries of one date form a single card only when this sort places them next to each
        // other.
        inMonth.sort(new ByteKey((byte) 11));
        DateTimeFormatter longDate = DateTimeFormatter
                .ofLocalizedDate(FormatStyle.FULL).withLocale(Locale.getDefault());
        String lastDate = null;
        LinearLayout rows = null;
        for (JSONObject e : inMonth) {
            // entries are grouped under one card per day
            if (!e.optString("date").equals(lastDate)) {
                lastDate = e.optString("date");
                LocalDate d = DialogHelper.parseDate(lastDate);
                entryList.addView(ViewFactory2.createSectionHeader(context, d == null ? lastDate : d.format(longDate)));
                rows = ViewFactory2.createCard(context);
                rows.setPadding(dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4));
                entryList.addView(rows);
            }
            // The same index drives the icon and the label of the row.
            int cat = ExpenseCategories.indexOf(e.optString("cat"));
            LinearLayout row = DialogHelper.createRow(context);
            row.setMinimumHeight(dpToPx(56));
            row.setPadding(dpToPx(12), dpToPx(6), dpToPx(12), dpToPx(6));
            DialogHelper.makeClickable(row);
            row.addView(createCategoryIcon(cat, 36));
            LinearLayout texts = DialogHelper.createVertical(context);
            texts.setPadding(dpToPx(12), 0, dpToPx(8), 0);
            TextView catName = ViewFactory2.createText(context, 15,
                    R.color.tg_text_primary, true);
            catName.setText(ExpenseCategories.LABELS[cat]);
            texts.addView(catName);
            String note = e.optString("note");
            if (!note.isEmpty()) {
                TextView sub = ViewFactory2.createText(context, 13,
                        R.color.tg_text_secondary, false);
                sub.setText(note);
                sub.setMaxLines(2);
                sub.setEllipsize(TextUtils.TruncateAt.END);
                texts.addView(sub);
            }
            row.addView(texts, DialogHelper.weightParams());
            boolean isIncome = e.optBoolean("in");
            TextView amount = ViewFactory2.createText(context, 16,
                    R.color.tg_text_primary, true);
            amount.setText((isIncome ? "+" : "−")
                    + DialogHelper.formatMoney(prefs, e.optDouble("amt", 0)));
            if (isIncome) amount.setTextColor(0xFF2E7D32);
            row.addView(amount);
            // The click listener receives the entry object itself along with its income flag.
            row.setOnClickListener(new EntryClickListener((byte) 1, this, e, isIncome));
            rows.addView(row);
        }
    }

    /**
     * Switching type resets the category to that type's default, because the grid shows only the
     * chosen type's categories; amount, note and date stay in the draft.
     */
    public final void setIncome(boolean income) {
        if (prefs.getBoolean("ed_in", false) == income) return;
        prefs.edit().putBoolean("ed_in", income)
                .putString("ed_cat", income ? "salary" : "food").apply();
        showEditor();
    }

    /**
     * Writes the whole array as one JSON object and only toasts on failure; it does not refresh
     * the views.
     */
    public final void save() {
        try {
            DialogHelper.writeText(dataFile, new JSONObject().put("entries", entries).toString());
        } catch (JSONException | IOException e) {
            DialogHelper.toast(getContext(), R.string.ap_money_not_saved);
        }
    }

    /**
     * Adds a weighted title-and-value column to the row and returns the value view; the
     * single-line value auto-sizes from 17sp down to 10sp so long amounts still fit.
     */
    public final TextView addSummaryColumn(LinearLayout row, int label) {
        Context context = getContext();
        LinearLayout column = DialogHelper.createVertical(context);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.setPadding(0, dpToPx(8), 0, dpToPx(8));
        TextView title = ViewFactory2.createText(context, 13,
                R.color.tg_text_secondary, false);
        title.setText(label);
        title.setGravity(Gravity.CENTER);
        column.addView(title);
        TextView value = ViewFactory2.createText(context, 17,
                R.color.tg_text_primary, true);
        value.setMaxLines(1);
        value.setAutoSizeTextTypeUniformWithConfiguration(10, 17, 1, TypedValue.COMPLEX_UNIT_SP);
        value.setGravity(Gravity.CENTER);
        column.addView(value, DialogHelper.matchWidthParams());
        row.addView(column, DialogHelper.weightParams());
        return value;
    }

    /**
     * Square icon of sizeDp on each side, drawn by a CategoryDrawable for the given index.
     */
    public final ImageView createCategoryIcon(int cat, int sizeDp) {
        ImageView icon = new ImageView(getContext());
        icon.setImageDrawable(new CategoryDrawable(cat));
        icon.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(sizeDp), dpToPx(sizeDp)));
        return icon;
    }

    /** Rebuilds the editor from the ed_* preferences, e.g. after a category pick. */
    public final void reload() {
        showEditor();
    }

    /** The menu's second item: the budget. */
    public final void runSecondAction() {
        showBudgetDialog();
    }

    /**
     * Rebuilds the whole editor from the ed_* preferences on every call, so each caller only has
     * to update those keys first; the scroll offset is read before the old views are removed.
     */
    public final void showEditor() {
        Context context = getContext();
        mainScroll.setVisibility(GONE);
        editorScroll.setVisibility(VISIBLE);
        panelToggle.setEnabled(true);
        int keepScroll = editorScroll.getScrollY();
        editorScroll.removeAllViews();
        ViewGroup col = DialogHelper.createPage(context);
        editorScroll.addView(col);

        SharedPreferences p = prefs;
        boolean isIncome = p.getBoolean("ed_in", false);
        long id = p.getLong("ed_id", 0);
        TextView heading = ViewFactory2.createText(context, 20, R.color.tg_text_primary, true);
        // A non-zero id means an existing entry is being edited.
        heading.setText(id != 0 ? R.string.ap_expenses_edit_entry : R.string.ap_expenses_new_entry);
        heading.setPadding(dpToPx(4), dpToPx(8), 0, dpToPx(4));
        col.addView(heading);

        LinearLayout switcher = DialogHelper.createRow(context);
        switcher.addView(DialogHelper.createSegment(context,
                context.getString(R.string.ap_expenses_expense), !isIncome,
                new ExpenseActionClickListener(this, (byte) 1)), DialogHelper.segmentParams(context));
        switcher.addView(DialogHelper.createSegment(context,
                context.getString(R.string.ap_expenses_income), isIncome,
                new ExpenseActionClickListener(this, (byte) 2)), DialogHelper.segmentParams(context));
        col.addView(switcher);

        LinearLayout fields = ViewFactory2.createCard(context);
        fields.setPadding(dpToPx(16), dpToPx(4), dpToPx(16), dpToPx(16));
        col.addView(fields);

        // The label ends with the currency symbol from the preferences, and the field shows "0" as
        // its hint.
        EditText amount = DialogHelper.addTextField(
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, fields,
                context.getString(R.string.ap_money_amount) + " ("
                        + DialogHelper.currency(p).getSymbol() + ")", "0");
        amount.setTextSize(24);
        amount.setText(p.getString("ed_amt", ""));
        DialogHelper.addWatcher(amount, new FieldChangeListener(this, (byte) 0));

        TextView catHead = ViewFactory2.createText(context, 13,
                R.color.tg_text_secondary, false);
        catHead.setText(R.string.ap_expenses_category);
        catHead.setPadding(dpToPx(4), dpToPx(14), 0, dpToPx(4));
        fields.addView(catHead);
        android.widget.GridLayout grid = new android.widget.GridLayout(context);
        // Columns come from the screen width capped at 680dp, divided by 84 and clamped to 4..7:
        // 360dp gives 4, 500dp gives 5, and 680dp gives 8, clamped to 7.
        int screenSpan = Math.min(context.getResources().getConfiguration().screenWidthDp, 680);
        grid.setColumnCount(Math.max(4, Math.min(7, screenSpan / 84)));
        String selectedCat = p.getString("ed_cat", "");
        // expense categories come first, income categories after them
        int from = isIncome ? 10 : 0;
        // The upper bound is exclusive, so the grid shows 10 expense cells or 4 income cells.
        int to = isIncome ? 14 : 10;
        for (int cat = from; cat < to; cat++) {
            LinearLayout cell = DialogHelper.createVertical(context);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(dpToPx(2), dpToPx(8), dpToPx(2), dpToPx(8));
            // The draft stores the category key, which is compared with ExpenseCategories.KEYS at
            // the same index.
            boolean selected = ExpenseCategories.KEYS[cat].equals(selectedCat);
            if (selected) {
                int bg = context.getColor(R.color.tg_sheet_cell);
                cell.setBackground(DialogHelper.roundedBackground(dpToPx(16), bg));
            }
            ImageView icon = createCategoryIcon(cat, 40);
            if (!selected) icon.setAlpha(0.75f);
            cell.addView(icon);
            TextView label = ViewFactory2.createText(context, 12,
                    selected ? R.color.tg_text_primary : R.color.tg_text_secondary, selected);
            label.setText(ExpenseCategories.LABELS[cat]);
            label.setGravity(Gravity.CENTER);
            label.setMaxLines(2);
            label.setPadding(0, dpToPx(4), 0, 0);
            cell.addView(label);
            cell.setOnClickListener(new ClickDispatcher2(this, cat, (byte) 7));
            // Width 0 with column weight 1 makes every column share the grid width equally.
            android.widget.GridLayout.LayoutParams cp = new android.widget.GridLayout.LayoutParams(
                    android.widget.GridLayout.spec(android.widget.GridLayout.UNDEFINED),
                    android.widget.GridLayout.spec(android.widget.GridLayout.UNDEFINED, 1f));
            cp.width = 0;
            grid.addView(cell, cp);
        }
        fields.addView(grid, DialogHelper.matchWidthParams());

        EditText note = DialogHelper.addTextField(
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                fields, context.getString(R.string.ap_money_note),
                context.getString(R.string.ap_money_optional));
        note.setText(p.getString("ed_note", ""));
        DialogHelper.addWatcher(note, new FieldChangeListener(this, (byte) 1));

        TextView dateHead = ViewFactory2.createText(context, 13,
                R.color.tg_text_secondary, false);
        dateHead.setText(R.string.ap_money_date);
        dateHead.setPadding(dpToPx(4), dpToPx(10), 0, dpToPx(4));
        fields.addView(dateHead);
        // A missing or unparseable draft date falls back to today.
        LocalDate chosenDate = DialogHelper.parseDate(p.getString("ed_date", ""));
        if (chosenDate == null) chosenDate = LocalDate.now();
        TextView dateBtn = DialogHelper.createOutlinedButton(context,
                DialogHelper.formatDate(chosenDate), new ClickHandler(this, context, chosenDate, (byte) 7));
        dateBtn.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        fields.addView(dateBtn, DialogHelper.matchWidthParams());

        LinearLayout actions = DialogHelper.createRow(context);
        actions.setPadding(0, dpToPx(12), 0, 0);
        // Only an existing entry (non-zero id) gets a delete button, and it takes half the row
        // beside save.
        if (id != 0) {
            TextView delete = DialogHelper.createOutlinedButton(context,
                    context.getString(R.string.ap_money_delete),
                    new DeleteEntryListener(this, context, id, (byte) 0));
            LinearLayout.LayoutParams deleteParams = DialogHelper.weightParams();
            DialogHelper.setMarginsDp(deleteParams, context, 0, 0, 8, 0);
            actions.addView(delete, deleteParams);
        }
        actions.addView(ViewFactory2.createPrimaryButton(context,
                context.getString(R.string.ap_money_save),
                new ExpenseActionClickListener(this, (byte) 3)), DialogHelper.weightParams());
        col.addView(actions);

        // Focus goes to the amount only for a new entry whose amount is still empty.
        if (id == 0 && amount.getText().length() == 0) amount.requestFocus();
        ScrollView editor = editorScroll;
        // The offset read before the old views were removed is handed to a task posted to this
        // scroll view, so it runs after this rebuild.
        editor.post(new BaseWatcher(this, keepScroll, (byte) 7));
    }
}
