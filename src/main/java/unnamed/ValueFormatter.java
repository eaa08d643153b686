/*
 * Builds a scrolling page whose content column is emptied and rebuilt each time the selection
 * changes. selected is the one piece of state steered by the tabs, table taps, found elements and
 * the pre-draw check. It is saved in the mode's own preferences file, so reopening the tool shows
 * the same calculator or element. Calculator inputs are saved under their own keys as they are
 * typed, and each edit recomputes the results at once. In table mode, sheet.selectedNumber is kept
 * one above selected, as element numbers start at 1.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.Locale;

/**
 * Two tools in one class, chosen by mode. Mode 0 is the calculators tool: a loan calculator with
 * its repayment schedule by year or by month (TaskDispatcher kind 5, ModeToggleListener), and a
 * tip splitter (CalcTask mode 2). Mode 1 is the periodic table with its search (PeriodicTableSearchView): a tap on
 * an element, or on an element found, shows its details. format(int) picks the calculator or the element (ClickDispatcher2 kind 6); the choice
 * is kept in the tool's preferences.
 */
public final class ValueFormatter extends ToolPanel {

    /**
     * Standard atomic weight of each element by atomic number; in brackets the mass number of the
     * most stable isotope of those with none. Symbols, names and categories are in Elements.
     */
    public static final String[] MASSES = (
            "1.008 4.0026 6.94 9.0122 10.81 12.011 14.007 15.999 18.998 20.180 22.990 24.305 26.982 "
            + "28.085 30.974 32.06 35.45 39.95 39.098 40.078 44.956 47.867 50.942 51.996 54.938 "
            + "55.845 58.933 58.693 63.546 65.38 69.723 72.630 74.922 78.971 79.904 83.798 85.468 "
            + "87.62 88.906 91.224 92.906 95.95 [98] 101.07 102.91 106.42 107.87 112.41 114.82 "
            + "118.71 121.76 127.60 126.90 131.29 132.91 137.33 138.91 140.12 140.91 144.24 [145] "
            + "150.36 151.96 157.25 158.93 162.50 164.93 167.26 168.93 173.05 174.97 178.49 180.95 "
            + "183.84 186.21 190.23 192.22 195.08 196.97 200.59 204.38 207.2 208.98 [209] [210] "
            + "[222] [223] [226] [227] 232.04 231.04 238.03 [237] [244] [243] [247] [247] [251] "
            + "[252] [257] [258] [259] [266] [267] [268] [269] [270] [269] [278] [281] [282] [285] "
            + "[286] [289] [290] [293] [294] [294]").split(" ");
    /**
     * Indexed by the category from Elements.categoryOf, the same index showElement uses for
     * Elements.CATEGORY_COLORS.
     */
    public static final int[] CATEGORY_NAMES = {R.string.tl_periodic_alkali,
            R.string.tl_periodic_alkaline_earth, R.string.tl_periodic_transition,
            R.string.tl_periodic_post_transition, R.string.tl_periodic_metalloid,
            R.string.tl_periodic_nonmetal, R.string.tl_periodic_halogen, R.string.tl_periodic_noble_gas,
            R.string.tl_periodic_lanthanide, R.string.tl_periodic_actinide};
    /** The calculators of mode 0, in the order of their tabs. */
    public static final int[] CALCULATORS = {R.string.tl_calcs_loan, R.string.tl_calcs_tip};

    /**
     * Only mode == 0 is tested anywhere, so any other value acts as the periodic table.
     */
    public final byte mode;
    /**
     * One file per mode: "tool_calcs" or "tool_periodic"; it holds selected and, for the
     * calculators, the typed inputs and the schedule choice.
     */
    public final SharedPreferences prefs;
    /**
     * Null in the periodic table mode, so showCalculator may only run in mode 0.
     */
    public final LinearLayout tabs;
    public final LinearLayout content;
    /** The open calculator (mode 0) or the element shown, as an index (mode 1). */
    public int selected;
    /** The periodic table with its search (mode 1). */
    public PeriodicTableSearchView sheet;
    /**
     * Where the last touch went down on the table; a release near it counts as a tap.
     */
    public float downX;
    public float downY;

    public ValueFormatter(ToolActivity activity, byte mode) {
        super(activity);
        this.mode = mode;
        prefs = activity.getSharedPreferences(mode == 0 ? "tool_calcs" : "tool_periodic", Context.MODE_PRIVATE);
        // The stored index is read with bounds 0 and the last calculator or last element index.
        selected = PrefsUtil.getIntInRange(prefs, "selected", 0,
                mode == 0 ? CALCULATORS.length - 1 : MASSES.length - 1, 0);
        ScrollView scroll = new ScrollView(activity);
        LinearLayout page = DialogHelper.createPage(activity);
        scroll.addView(page);
        addView(scroll);
        tabs = mode == 0 ? ViewFactory2.createChipRow(page) : null;
        content = ViewFactory2.createColumn(activity);
        page.addView(content);
        // Mode 1 builds the table first, because showElement needs sheet.
        if (mode == 0) {
            showCalculator();
        } else {
            showTable(page);
        }
    }

    /** Opens calculator (mode 0) or shows element (mode 1) number position. */
    public final void format(int position) {
        selected = position;
        // Saved at once, so the constructor restores this choice next time.
        prefs.edit().putInt("selected", position).apply();
        if (mode == 0) {
            showCalculator();
        } else {
            showElement();
        }
    }

    /** An amount with two decimals and digit grouping, or a dash when there is none. */
    public static String format(double value) {
        // Also covers empty fields, since parse gives NaN and any sum with NaN stays NaN.
        if (Double.isNaN(value) || Double.isInfinite(value)) return "–";
        // Uses the device locale: 1234.5 shows as "1,234.50" in English.
        return String.format(Locale.getDefault(), "%,.2f", value);
    }

    /** The field's number, NaN when it is empty or no number. */
    public static double parse(EditText field) {
        return DialogHelper.parseAmount(field.getText().toString());
    }

    /** Shows no result in the given views. */
    public static void clear(TextView... views) {
        for (TextView view : views) view.setText("–");
    }

    public final TextView createOption(String text, boolean selected, ModeToggleListener listener) {
        return OptionPicker.createOption(getContext(), text, selected, listener);
    }

    public final LinearLayout.LayoutParams optionLayoutParams() {
        return ViewFactory2.chipParams(getContext());
    }

    // ---- calculators ----

    public final void showCalculator() {
        Context context = getContext();
        // Chips are rebuilt so that only the one for selected is marked.
        tabs.removeAllViews();
        for (int i = 0; i < CALCULATORS.length; i++) {
            tabs.addView(OptionPicker.createOption(context, context.getString(CALCULATORS[i]),
                    i == selected, new ClickDispatcher2(this, i, (byte) 6)), optionLayoutParams());
        }
        // The old calculator's cards go before the new one adds its own; any selected other than 0
        // opens the tip splitter.
        content.removeAllViews();
        if (selected == 0) {
            showLoan();
        } else {
            showTip();
        }
    }

    public final EditText addNumberField(LinearLayout card, int labelRes, String key) {
        EditText field = DialogHelper.addTextField(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL, card, getContext().getString(labelRes), "");
        // Restores the last text typed under this key, then saves each change, so the inputs
        // survive closing the tool.
        field.setText(prefs.getString(key, ""));
        DialogHelper.addTextWatcher(field, text -> prefs.edit().putString(key, text).apply());
        return field;
    }

    public final void showLoan() {
        Context context = getContext();
        LinearLayout card = ViewFactory2.createCard(context);
        content.addView(card);
        EditText amount = addNumberField(card, R.string.tl_calcs_amount, "loan_amount");
        EditText rate = addNumberField(card, R.string.tl_calcs_rate, "loan_rate");
        EditText years = addNumberField(card, R.string.tl_calcs_years, "loan_years");
        LinearLayout results = ViewFactory2.createCard(context);
        content.addView(results);
        TextView payment = ViewFactory2.addRow(results, context.getString(R.string.tl_calcs_payment));
        TextView total = ViewFactory2.addRow(results, context.getString(R.string.tl_calcs_total));
        TextView interest = ViewFactory2.addRow(results, context.getString(R.string.tl_calcs_interest));
        content.addView(ViewFactory2.createSectionHeader(context, context.getString(R.string.tl_calcs_schedule)));
        LinearLayout options = ViewFactory2.createRow(context);
        content.addView(options);
        LinearLayout schedule = ViewFactory2.createCard(context);
        content.addView(schedule);

        // A one-element array, since a lambda cannot change a captured local; code holding it,
        // TaskDispatcher among it, can change the value refresh[1] reads.
        boolean[] yearly = {prefs.getBoolean("yearly", true)};
        // An array, so the entries can reach each other once both are set.
        Runnable[] refresh = new Runnable[2];
        refresh[0] = new TaskDispatcher(this, options, context, yearly, refresh, (byte) 5);
        refresh[1] = () -> {
            // The yearly choice is saved on every refresh, so it is restored with the inputs.
            prefs.edit().putBoolean("yearly", yearly[0]).apply();
            double[] loan = loan(parse(amount), parse(rate), parse(years));
            // Any missing or out-of-range input blanks the three results and hides the schedule.
            if (loan == null) {
                clear(payment, total, interest);
                schedule.setVisibility(GONE);
                return;
            }
            payment.setText(format(loan[0]));
            total.setText(format(loan[1]));
            // Interest is the total paid less the amount borrowed: 1000 at 12% for 1 year is
            // 1066.19 paid, so 66.19.
            interest.setText(format(loan[1] - parse(amount)));
            schedule.setVisibility(VISIBLE);
            showSchedule(schedule, parse(amount), parse(rate), (int) loan[2], loan[0], yearly[0]);
        };
        // Each field's watcher reruns refresh[1], so results follow every keystroke.
        for (EditText field : new EditText[]{amount, rate, years}) {
            DialogHelper.addTextWatcher(field, text -> refresh[1].run());
        }
        // One run at start, so values restored from preferences show results without an edit.
        refresh[0].run();
        refresh[1].run();
    }

    /**
     * The monthly payment, the total paid and the number of months of a loan repaid in equal
     * monthly payments; null when an input is missing or out of range.
     */
    public static double[] loan(double amount, double yearlyRatePercent, double years) {
        // Negated comparisons also reject NaN: NaN > 0 is false, so an empty field gives null.
        if (!(amount > 0) || !(yearlyRatePercent >= 0) || !(years > 0)) return null;
        // Years are rounded to whole months: 0.04 years gives 0 months and null, over 100 years
        // also null.
        int months = (int) Math.round(years * 12);
        if (months < 1 || months > 1200) return null;
        // The yearly percent as a monthly fraction: 12 becomes 0.01.
        double rate = yearlyRatePercent / 1200;
        // Equal payment on an annuity: 1000 at 0.01 over 12 months gives about 88.85; at 0% it is
        // 1000 / 12 = 83.33.
        double payment = rate == 0 ? amount / months : amount * rate / (1 - Math.pow(1 + rate, -months));
        // The month count is stored as a double and cast back by the caller.
        return new double[]{payment, payment * months, months};
    }

    /** One row per month, or per year summing its months: interest, principal, balance left. */
    public final void showSchedule(LinearLayout schedule, double amount, double yearlyRatePercent,
                                   int months, double payment, boolean yearly) {
        Context context = getContext();
        // The header row is rebuilt with the other rows, so the period label follows the yearly
        // choice.
        schedule.removeAllViews();
        schedule.addView(scheduleRow(context, true, context.getString(yearly ? R.string.tl_calcs_year
                        : R.string.tl_calcs_month), context.getString(R.string.tl_calcs_interest_part),
                context.getString(R.string.tl_calcs_principal), context.getString(R.string.tl_calcs_balance)));
        double rate = yearlyRatePercent / 1200;
        double balance = amount;
        double interestSum = 0;
        double principalSum = 0;
        for (int month = 1; month <= months; month++) {
            double interest = balance * rate;
            // In the last month the principal is capped at what is left, so the balance does not
            // drop below zero from rounding.
            double principal = Math.min(balance, payment - interest);
            balance -= principal;
            interestSum += interest;
            principalSum += principal;
            // Yearly mode writes a row after every 12th month and after the last one: for 18
            // months, rows 1 and 2.
            if (!yearly || month % 12 == 0 || month == months) {
                // (month + 11) / 12 gives the year: month 12 is year 1, month 18 is year 2.
                int number = yearly ? (month + 11) / 12 : month;
                schedule.addView(scheduleRow(context, false, String.valueOf(number), format(interestSum),
                        format(principalSum), format(Math.max(0, balance))));
                // Sums restart, so each row shows only its own months.
                interestSum = 0;
                principalSum = 0;
            }
        }
    }

    public static LinearLayout scheduleRow(Context context, boolean header, String... cells) {
        LinearLayout row = ViewFactory2.createRow(context);
        // The same padding above and below each row.
        int pad = ViewFactory2.dpToPx(4, context);
        row.setPadding(0, pad, 0, pad);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = ViewFactory2.createText(context, 13, header ? R.color.tg_text_secondary
                    : R.color.tg_text_primary, header);
            cell.setText(cells[i]);
            // The first cell, the period label, sits at the start; the amounts sit at the end.
            cell.setGravity(i == 0 ? Gravity.START : Gravity.END);
            // Widths are shared by weight: the first cell gets 0.6 parts, each amount 1 part.
            row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,
                    i == 0 ? 0.6F : 1F));
        }
        return row;
    }

    public final void showTip() {
        Context context = getContext();
        LinearLayout card = ViewFactory2.createCard(context);
        content.addView(card);
        EditText bill = addNumberField(card, R.string.tl_calcs_bill, "tip_bill");
        EditText percent = addNumberField(card, R.string.tl_calcs_tip_percent, "tip_percent");
        EditText people = addNumberField(card, R.string.tl_calcs_people, "tip_people");
        LinearLayout results = ViewFactory2.createCard(context);
        content.addView(results);
        TextView tip = ViewFactory2.addRow(results, context.getString(R.string.tl_calcs_tip_amount));
        TextView total = ViewFactory2.addRow(results, context.getString(R.string.tl_calcs_bill_total));
        TextView each = ViewFactory2.addRow(results, context.getString(R.string.tl_calcs_each));
        TextView tipEach = ViewFactory2.addRow(results, context.getString(R.string.tl_calcs_tip_each));
        // A line below the results, filled by CalcTask along with the other result rows.
        TextView rounded = ViewFactory2.createText(context, 14, R.color.tg_text_secondary, false);
        rounded.setPadding(0, dpToPx(6), 0, 0);
        results.addView(rounded);
        // CalcTask reads the three fields and writes all five views, so each edit only needs to
        // rerun it.
        CalcTask task = new CalcTask(bill, percent, people, tip, total, each, tipEach, rounded, context);
        for (EditText field : new EditText[]{bill, percent, people}) {
            DialogHelper.addTextWatcher(field, text -> task.run());
        }
        // One run at start, so restored inputs show results at once.
        task.run();
    }

    // ---- periodic table ----

    /** The table with its search (PeriodicTableSearchView); a tap on a cell, or a found element's chip, selects it. */
    public final void showTable(LinearLayout page) {
        Context context = getContext();
        // The note goes below content, which the constructor added to page first.
        page.addView(ViewFactory2.createNote(context, context.getString(R.string.tl_periodic_hint)));
        sheet = new PeriodicTableSearchView(context);
        EditText search = (EditText) sheet.searchField;
        search.setHint(R.string.tl_periodic_search);
        ((TextView) sheet.emptyView).setText(R.string.tl_periodic_none);
        // Kind 19 is the search that this panel reruns after typing.
        TaskRunner3 find = new TaskRunner3(sheet, (byte) 19);
        DialogHelper.addTextWatcher(search, text -> {
            // Each keystroke cancels the pending search and posts a new one, so a search runs only
            // after 200 ms with no typing.
            sheet.removeCallbacks(find);
            sheet.postDelayed(find, 200L);
        });
        ElementTableView table = (ElementTableView) sheet.tableView;
        table.setOnTouchListener((v, event) -> {
            // A release within 8 dp of the press on both axes counts as a tap; a longer move is
            // left as a drag.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                    && Math.abs(event.getX() - downX) < dpToPx(8) && Math.abs(event.getY() - downY) < dpToPx(8)) {
                int number = elementAt(table, event.getX(), event.getY());
                // Element numbers start at 1 and selected at 0, hence the minus one; 0 means no
                // cell was hit.
                if (number > 0) new ClickDispatcher2(this, number - 1, (byte) 6).onClick(v);
            }
            // Returns false so the table still gets the event for its own handling.
            return false;
        });
        // A chip picked in the search selects through the sheet, which redraws the table; the
        // details follow the selection then.
        table.getViewTreeObserver().addOnPreDrawListener(() -> {
            // format sets selected to match, so the next frame finds the two equal and does not
            // call it again.
            if (sheet.selectedNumber > 0 && sheet.selectedNumber != selected + 1) {
                format(sheet.selectedNumber - 1);
            }
            // True lets the frame be drawn.
            return true;
        });
        // The table gets a fixed height of 420 dp inside the scrolling page.
        page.addView(sheet, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(420)));
        showElement();
    }

    /** The element whose cell is under x, y of the table, or 0. */
    public static int elementAt(ElementTableView table, float x, float y) {
        // Before the table is laid out, its cell size is not positive and no element can be hit.
        if (table.cellSize <= 0) return 0;
        int column = (int) Math.floor((x - table.offsetX) / table.cellSize - 0.55F);
        int row = (int) Math.floor((y - table.offsetY) / table.cellSize);
        // The point is matched against each element's cell in turn; a point in a gap between cells
        // gives 0.
        for (int n = 1; n <= 118; n++) {
            if (Elements.columnOf(n) == column && ElementTableView.rowOf(n) == row) return n;
        }
        return 0;
    }

    public final void showElement() {
        Context context = getContext();
        // Element numbers start at 1, while selected indexes the name, symbol and mass arrays from
        // 0.
        int number = selected + 1;
        int category = Elements.categoryOf(number);
        int row = (int) ElementTableView.rowOf(number);
        // Tells the table which cell to mark, keeping selectedNumber one above selected.
        sheet.selectedNumber = number;
        sheet.updateSelection();
        content.removeAllViews();
        LinearLayout card = ViewFactory2.createCard(context);
        // The card takes the colour of the element's category.
        card.setBackground(ViewFactory2.roundedRect(dpToPx(16), Elements.CATEGORY_COLORS[category]));
        LinearLayout top = ViewFactory2.createRow(context);
        TextView symbol = ViewFactory2.createText(context, 40, R.color.tg_black, true);
        symbol.setText(Elements.SYMBOLS[selected]);
        top.addView(symbol);
        TextView name = ViewFactory2.createText(context, 20, R.color.tg_black, true);
        name.setText(Elements.NAMES[selected]);
        name.setPadding(dpToPx(16), 0, 0, 0);
        top.addView(name);
        card.addView(top);
        // labels and values are parallel: column and row start at 0, so column 0 shows group 1 and
        // row 3 shows period 4.
        String[] labels = {context.getString(R.string.tl_periodic_number),
                context.getString(R.string.tl_periodic_mass), context.getString(R.string.tl_periodic_category),
                context.getString(R.string.tl_periodic_group), context.getString(R.string.tl_periodic_period)};
        // The lanthanides and actinides (rows 8 and 9) belong to periods 6 and 7 and to no group.
        String[] values = {String.valueOf(number), MASSES[selected], context.getString(CATEGORY_NAMES[category]),
                row >= 8 ? "–" : String.valueOf(Elements.columnOf(number) + 1), String.valueOf(row >= 8 ? row - 2 : row + 1)};
        for (int i = 0; i < labels.length; i++) {
            TextView value = ViewFactory2.addRow(card, labels[i]);
            value.setText(values[i]);
            // Black text on the category-coloured card.
            value.setTextColor(0xFF000000);
        }
        content.addView(card);
    }
}
