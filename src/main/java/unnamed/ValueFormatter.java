package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.Locale;

/**
 * Two tools in one class, chosen by mode. Mode 0 is the calculators tool: a loan calculator with
 * its repayment schedule by year or by month (TaskDispatcher kind 5, ModeToggleListener), and a
 * tip splitter (CalcTask mode 2). Mode 1 is the periodic table: a tap on an element shows its
 * details. format(int) picks the calculator or the element (ClickDispatcher2 kind 6); the choice
 * is kept in the tool's preferences.
 */
public final class ValueFormatter extends ToolPanel {

    /**
     * Symbol, name, standard atomic weight (mass number of the most stable isotope in brackets)
     * and category of each element in order of atomic number. Categories: a alkali metal, e
     * alkaline earth metal, t transition metal, p post-transition metal, m metalloid, n other
     * nonmetal, h halogen, g noble gas, l lanthanide, c actinide.
     */
    public static final String[] ELEMENTS = {
            "H,Hydrogen,1.008,n", "He,Helium,4.0026,g", "Li,Lithium,6.94,a", "Be,Beryllium,9.0122,e",
            "B,Boron,10.81,m", "C,Carbon,12.011,n", "N,Nitrogen,14.007,n", "O,Oxygen,15.999,n",
            "F,Fluorine,18.998,h", "Ne,Neon,20.180,g", "Na,Sodium,22.990,a", "Mg,Magnesium,24.305,e",
            "Al,Aluminium,26.982,p", "Si,Silicon,28.085,m", "P,Phosphorus,30.974,n", "S,Sulfur,32.06,n",
            "Cl,Chlorine,35.45,h", "Ar,Argon,39.95,g", "K,Potassium,39.098,a", "Ca,Calcium,40.078,e",
            "Sc,Scandium,44.956,t", "Ti,Titanium,47.867,t", "V,Vanadium,50.942,t", "Cr,Chromium,51.996,t",
            "Mn,Manganese,54.938,t", "Fe,Iron,55.845,t", "Co,Cobalt,58.933,t", "Ni,Nickel,58.693,t",
            "Cu,Copper,63.546,t", "Zn,Zinc,65.38,t", "Ga,Gallium,69.723,p", "Ge,Germanium,72.630,m",
            "As,Arsenic,74.922,m", "Se,Selenium,78.971,n", "Br,Bromine,79.904,h", "Kr,Krypton,83.798,g",
            "Rb,Rubidium,85.468,a", "Sr,Strontium,87.62,e", "Y,Yttrium,88.906,t", "Zr,Zirconium,91.224,t",
            "Nb,Niobium,92.906,t", "Mo,Molybdenum,95.95,t", "Tc,Technetium,[98],t", "Ru,Ruthenium,101.07,t",
            "Rh,Rhodium,102.91,t", "Pd,Palladium,106.42,t", "Ag,Silver,107.87,t", "Cd,Cadmium,112.41,t",
            "In,Indium,114.82,p", "Sn,Tin,118.71,p", "Sb,Antimony,121.76,m", "Te,Tellurium,127.60,m",
            "I,Iodine,126.90,h", "Xe,Xenon,131.29,g", "Cs,Caesium,132.91,a", "Ba,Barium,137.33,e",
            "La,Lanthanum,138.91,l", "Ce,Cerium,140.12,l", "Pr,Praseodymium,140.91,l", "Nd,Neodymium,144.24,l",
            "Pm,Promethium,[145],l", "Sm,Samarium,150.36,l", "Eu,Europium,151.96,l", "Gd,Gadolinium,157.25,l",
            "Tb,Terbium,158.93,l", "Dy,Dysprosium,162.50,l", "Ho,Holmium,164.93,l", "Er,Erbium,167.26,l",
            "Tm,Thulium,168.93,l", "Yb,Ytterbium,173.05,l", "Lu,Lutetium,174.97,l", "Hf,Hafnium,178.49,t",
            "Ta,Tantalum,180.95,t", "W,Tungsten,183.84,t", "Re,Rhenium,186.21,t", "Os,Osmium,190.23,t",
            "Ir,Iridium,192.22,t", "Pt,Platinum,195.08,t", "Au,Gold,196.97,t", "Hg,Mercury,200.59,t",
            "Tl,Thallium,204.38,p", "Pb,Lead,207.2,p", "Bi,Bismuth,208.98,p", "Po,Polonium,[209],p",
            "At,Astatine,[210],h", "Rn,Radon,[222],g", "Fr,Francium,[223],a", "Ra,Radium,[226],e",
            "Ac,Actinium,[227],c", "Th,Thorium,232.04,c", "Pa,Protactinium,231.04,c", "U,Uranium,238.03,c",
            "Np,Neptunium,[237],c", "Pu,Plutonium,[244],c", "Am,Americium,[243],c", "Cm,Curium,[247],c",
            "Bk,Berkelium,[247],c", "Cf,Californium,[251],c", "Es,Einsteinium,[252],c", "Fm,Fermium,[257],c",
            "Md,Mendelevium,[258],c", "No,Nobelium,[259],c", "Lr,Lawrencium,[266],c", "Rf,Rutherfordium,[267],t",
            "Db,Dubnium,[268],t", "Sg,Seaborgium,[269],t", "Bh,Bohrium,[270],t", "Hs,Hassium,[269],t",
            "Mt,Meitnerium,[278],t", "Ds,Darmstadtium,[281],t", "Rg,Roentgenium,[282],t", "Cn,Copernicium,[285],t",
            "Nh,Nihonium,[286],p", "Fl,Flerovium,[289],p", "Mc,Moscovium,[290],p", "Lv,Livermorium,[293],p",
            "Ts,Tennessine,[294],h", "Og,Oganesson,[294],g"};
    public static final String CATEGORY_CODES = "aetpmnhglc";
    public static final int[] CATEGORY_NAMES = {R.string.tl_periodic_alkali,
            R.string.tl_periodic_alkaline_earth, R.string.tl_periodic_transition,
            R.string.tl_periodic_post_transition, R.string.tl_periodic_metalloid,
            R.string.tl_periodic_nonmetal, R.string.tl_periodic_halogen, R.string.tl_periodic_noble_gas,
            R.string.tl_periodic_lanthanide, R.string.tl_periodic_actinide};
    public static final int[] CATEGORY_COLOURS = {0xFFFF8A80, 0xFFFFD180, 0xFFFFF59D, 0xFFC5E1A5,
            0xFF80CBC4, 0xFF81D4FA, 0xFF9FA8DA, 0xFFCE93D8, 0xFFF48FB1, 0xFFBCAAA4};
    /** The calculators of mode 0, in the order of their tabs. */
    public static final int[] CALCULATORS = {R.string.tl_calcs_loan, R.string.tl_calcs_tip};

    public final byte mode;
    public final SharedPreferences prefs;
    public final LinearLayout tabs;
    public final LinearLayout content;
    /** The open calculator (mode 0) or the element shown, as an index (mode 1). */
    public int selected;

    public ValueFormatter(ToolActivity activity, byte mode) {
        super(activity);
        this.mode = mode;
        prefs = activity.getSharedPreferences(mode == 0 ? "tool_calcs" : "tool_periodic", Context.MODE_PRIVATE);
        selected = PrefsUtil.getIntInRange(prefs, "selected", 0,
                mode == 0 ? CALCULATORS.length - 1 : ELEMENTS.length - 1, 0);
        ScrollView scroll = new ScrollView(activity);
        LinearLayout page = DialogHelper.createPage(activity);
        scroll.addView(page);
        addView(scroll);
        tabs = mode == 0 ? ViewFactory2.createChipRow(page) : null;
        content = ViewFactory2.createColumn(activity);
        page.addView(content);
        if (mode == 0) {
            showCalculator();
        } else {
            showTable(page);
        }
    }

    /** Opens calculator (mode 0) or shows element (mode 1) number position. */
    public final void format(int position) {
        selected = position;
        prefs.edit().putInt("selected", position).apply();
        if (mode == 0) {
            showCalculator();
        } else {
            showElement();
        }
    }

    /** An amount with two decimals and digit grouping, or a dash when there is none. */
    public static String format(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return "–";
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
        tabs.removeAllViews();
        for (int i = 0; i < CALCULATORS.length; i++) {
            tabs.addView(OptionPicker.createOption(context, context.getString(CALCULATORS[i]),
                    i == selected, new ClickDispatcher2(this, i, (byte) 6)), optionLayoutParams());
        }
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

        boolean[] yearly = {prefs.getBoolean("yearly", true)};
        Runnable[] refresh = new Runnable[2];
        refresh[0] = new TaskDispatcher(this, options, context, yearly, refresh, (byte) 5);
        refresh[1] = () -> {
            prefs.edit().putBoolean("yearly", yearly[0]).apply();
            double[] loan = loan(parse(amount), parse(rate), parse(years));
            if (loan == null) {
                clear(payment, total, interest);
                schedule.setVisibility(GONE);
                return;
            }
            payment.setText(format(loan[0]));
            total.setText(format(loan[1]));
            interest.setText(format(loan[1] - parse(amount)));
            schedule.setVisibility(VISIBLE);
            showSchedule(schedule, parse(amount), parse(rate), (int) loan[2], loan[0], yearly[0]);
        };
        for (EditText field : new EditText[]{amount, rate, years}) {
            DialogHelper.addTextWatcher(field, text -> refresh[1].run());
        }
        refresh[0].run();
        refresh[1].run();
    }

    /**
     * The monthly payment, the total paid and the number of months of a loan repaid in equal
     * monthly payments; null when an input is missing or out of range.
     */
    public static double[] loan(double amount, double yearlyRatePercent, double years) {
        if (!(amount > 0) || !(yearlyRatePercent >= 0) || !(years > 0)) return null;
        int months = (int) Math.round(years * 12);
        if (months < 1 || months > 1200) return null;
        double rate = yearlyRatePercent / 1200;
        double payment = rate == 0 ? amount / months : amount * rate / (1 - Math.pow(1 + rate, -months));
        return new double[]{payment, payment * months, months};
    }

    /** One row per month, or per year summing its months: interest, principal, balance left. */
    public final void showSchedule(LinearLayout schedule, double amount, double yearlyRatePercent,
                                   int months, double payment, boolean yearly) {
        Context context = getContext();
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
            double principal = Math.min(balance, payment - interest);
            balance -= principal;
            interestSum += interest;
            principalSum += principal;
            if (!yearly || month % 12 == 0 || month == months) {
                int number = yearly ? (month + 11) / 12 : month;
                schedule.addView(scheduleRow(context, false, String.valueOf(number), format(interestSum),
                        format(principalSum), format(Math.max(0, balance))));
                interestSum = 0;
                principalSum = 0;
            }
        }
    }

    public static LinearLayout scheduleRow(Context context, boolean header, String... cells) {
        LinearLayout row = ViewFactory2.createRow(context);
        int pad = ViewFactory2.dpToPx(4, context);
        row.setPadding(0, pad, 0, pad);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = ViewFactory2.createText(context, 13, header ? R.color.tg_text_secondary
                    : R.color.tg_text_primary, header);
            cell.setText(cells[i]);
            cell.setGravity(i == 0 ? Gravity.START : Gravity.END);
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
        TextView rounded = ViewFactory2.createText(context, 14, R.color.tg_text_secondary, false);
        rounded.setPadding(0, dpToPx(6), 0, 0);
        results.addView(rounded);
        CalcTask task = new CalcTask(bill, percent, people, tip, total, each, tipEach, rounded, context);
        for (EditText field : new EditText[]{bill, percent, people}) {
            DialogHelper.addTextWatcher(field, text -> task.run());
        }
        task.run();
    }

    // ---- periodic table ----

    /** Column (1 to 18) and row (1 to 7 for periods, 9 and 10 for the f-block) of element z. */
    public static int[] cellOf(int z) {
        int period = z <= 2 ? 1 : z <= 10 ? 2 : z <= 18 ? 3 : z <= 36 ? 4 : z <= 54 ? 5 : z <= 86 ? 6 : 7;
        int first = new int[]{0, 1, 3, 11, 19, 37, 55, 87}[period];
        int offset = z - first;
        if (period == 1) return new int[]{z == 1 ? 1 : 18, 1};
        if (period <= 3) return new int[]{offset < 2 ? offset + 1 : offset + 11, period};
        if (period <= 5) return new int[]{offset + 1, period};
        if (offset < 2) return new int[]{offset + 1, period};
        if (offset < 17) return new int[]{offset + 1, period + 3};
        return new int[]{offset - 13, period};
    }

    public static int categoryOf(int index) {
        String entry = ELEMENTS[index];
        return CATEGORY_CODES.indexOf(entry.charAt(entry.length() - 1));
    }

    public final void showTable(LinearLayout page) {
        Context context = getContext();
        page.addView(ViewFactory2.createNote(context, context.getString(R.string.tl_periodic_hint)));
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(18);
        grid.setRowCount(10);
        int size = dpToPx(44);
        for (int i = 0; i < ELEMENTS.length; i++) {
            int[] cell = cellOf(i + 1);
            TextView view = ViewFactory2.createText(context, 12, R.color.tg_black, true);
            view.setGravity(Gravity.CENTER);
            view.setText((i + 1) + "\n" + ELEMENTS[i].substring(0, ELEMENTS[i].indexOf(',')));
            view.setBackground(ViewFactory2.roundedRect(dpToPx(4), CATEGORY_COLOURS[categoryOf(i)]));
            view.setOnClickListener(new ClickDispatcher2(this, i, (byte) 6));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                    GridLayout.spec(cell[1] - 1), GridLayout.spec(cell[0] - 1));
            params.width = size;
            params.height = size;
            params.setMargins(1, 1, 1, 1);
            grid.addView(view, params);
        }
        // An empty row between the main table and the f-block.
        View gap = new View(context);
        GridLayout.LayoutParams gapParams = new GridLayout.LayoutParams(GridLayout.spec(7), GridLayout.spec(0));
        gapParams.height = dpToPx(12);
        grid.addView(gap, gapParams);
        scroll.addView(grid);
        page.addView(scroll);
        showElement();
    }

    public final void showElement() {
        Context context = getContext();
        String[] fields = ELEMENTS[selected].split(",");
        int[] cell = cellOf(selected + 1);
        int category = categoryOf(selected);
        content.removeAllViews();
        LinearLayout card = ViewFactory2.createCard(context);
        card.setBackground(ViewFactory2.roundedRect(dpToPx(16), CATEGORY_COLOURS[category]));
        LinearLayout top = ViewFactory2.createRow(context);
        TextView symbol = ViewFactory2.createText(context, 40, R.color.tg_black, true);
        symbol.setTypeface(Typeface.DEFAULT_BOLD);
        symbol.setText(fields[0]);
        top.addView(symbol);
        TextView name = ViewFactory2.createText(context, 20, R.color.tg_black, true);
        name.setText(fields[1]);
        name.setPadding(dpToPx(16), 0, 0, 0);
        top.addView(name);
        card.addView(top);
        String[] labels = {context.getString(R.string.tl_periodic_number),
                context.getString(R.string.tl_periodic_mass), context.getString(R.string.tl_periodic_category),
                context.getString(R.string.tl_periodic_group), context.getString(R.string.tl_periodic_period)};
        String[] values = {String.valueOf(selected + 1), fields[2], context.getString(CATEGORY_NAMES[category]),
                cell[1] > 7 ? "–" : String.valueOf(cell[0]), String.valueOf(cell[1] > 7 ? cell[1] - 3 : cell[1])};
        for (int i = 0; i < labels.length; i++) {
            TextView value = ViewFactory2.addRow(card, labels[i]);
            value.setText(values[i]);
            value.setTextColor(0xFF000000);
        }
        content.addView(card);
    }
}
