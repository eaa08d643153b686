/*
 * Builds one scrolling tool page whose contents depend on mode: zero shows editable unit price
 * cards, and any other value shows the password generator. Unit price items live as a JSONArray of
 * objects with name, price, amount and unit index. Every edit goes through put, which writes the
 * whole array back to preferences, and price or amount edits recompute only the result lines
 * through showResults. Adding, deleting or changing a unit rebuilds the whole page with showItems.
 * The generator reads its length and character sets from preferences on every generate call, so
 * each control writes its preference first and then calls generate.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.PersistableBundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Locale;

/**
 * Two tools in one class, chosen by mode. Mode 0 is the unit price tool: items with a price and
 * an amount, each brought to a price per kg, litre or piece, the cheapest of each kind marked;
 * the items are kept in the "tool_unit_price" preferences. Mode 1 is the password generator: a
 * random password of the length and characters chosen (the choice kept in "tool_passwords"; the
 * passwords themselves are not kept), with its strength in bits.
 */
public final class ScalePanel extends ToolPanel {

    /** Units: their name, their size in the base unit, and the base (0 kg, 1 litre, 2 piece). */
    public static final String[] UNITS = {"g", "kg", "oz", "lb", "ml", "l", "fl oz", "pcs"};
    /**
     * Indexed in step with UNITS and UNIT_BASES, so all three arrays must keep the same length and
     * order; each entry is the unit's size in kg, litres or pieces.
     */
    public static final double[] UNIT_SIZES = {0.001, 1, 0.028349523125, 0.45359237, 0.001, 1,
            0.0295735295625, 1};
    /**
     * Chooses the BASE_NAMES entry and the comparison group for each unit, so g, kg, oz and lb are
     * compared with each other but never with ml or pcs.
     */
    public static final int[] UNIT_BASES = {0, 0, 0, 0, 1, 1, 1, 2};
    public static final int[] BASE_NAMES = {R.string.ap_unit_per_kg, R.string.ap_unit_per_litre,
            R.string.ap_unit_per_piece};

    public static final String UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public static final String LOWER = "abcdefghijklmnopqrstuvwxyz";
    public static final String DIGITS = "0123456789";
    public static final String SYMBOLS = "!@#$%^&*()-_=+[]{};:,.?/~";
    /** Characters easily taken for one another. */
    public static final String LOOK_ALIKES = "Il1O0o";

    /**
     * Zero selects the unit price tool, anything else the password generator; it also decides
     * which preferences file prefs opens.
     */
    public final byte mode;
    public final SharedPreferences prefs;
    public final LinearLayout content;
    /**
     * One instance serves every generate call, both for picking characters and for the shuffle in
     * password.
     */
    public final SecureRandom random = new SecureRandom();
    // Unit price
    public JSONArray items;
    // Passwords
    public TextView passwordView;
    public TextView strengthView;

    public ScalePanel(ToolActivity activity, byte mode) {
        super(activity);
        this.mode = mode;
        prefs = activity.getSharedPreferences(mode == 0 ? "tool_unit_price" : "tool_passwords", Context.MODE_PRIVATE);
        ScrollView scroll = new ScrollView(activity);
        content = DialogHelper.createPage(activity);
        scroll.addView(content);
        addView(scroll);
        if (mode == 0) {
            try {
                items = new JSONArray(prefs.getString("items", "[]"));
            } catch (JSONException e) {
                // A saved list that fails to parse starts empty, and the next save overwrites it.
                items = new JSONArray();
            }
            while (items.length() < 2) items.put(newItem());
            // The padding just above guarantees two items, and delete buttons appear only above
            // two, so the list never drops below two.
            showItems();
        } else {
            showGenerator();
        }
    }

    // ---- unit price ----

    public static JSONObject newItem() {
        try {
            // Price and amount are kept as the raw typed strings and parsed only when a unit price
            // is needed; unit 0 is grams.
            return new JSONObject().put("name", "").put("price", "").put("amount", "").put("unit", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The item's price per kg, litre or piece; NaN when its price or amount is missing. */
    public static double unitPrice(JSONObject item) {
        double price = DialogHelper.parseAmount(item.optString("price"));
        double amount = DialogHelper.parseAmount(item.optString("amount"));
        // Clamps the stored unit index into UNITS, so an out-of-range value reads as the nearest
        // end instead of failing the array lookup.
        int unit = Math.max(0, Math.min(UNITS.length - 1, item.optInt("unit")));
        // The negated comparisons also reject NaN, so a NaN price or amount counts as missing; a
        // price of zero passes, an amount of zero does not, which keeps the division below from
        // dividing by zero.
        if (!(price >= 0) || !(amount > 0)) return Double.NaN;
        // Example: 2.50 for 500 g gives 2.50 / (500 × 0.001) = 5.0 per kg; 3 for 1 kg gives 3.0
        // per kg.
        return price / (amount * UNIT_SIZES[unit]);
    }

    public final void saveItems() {
        // Stores the whole list as one JSON string; apply writes it asynchronously.
        prefs.edit().putString("items", items.toString()).apply();
    }

    public final void showItems() {
        Context context = getContext();
        // Rebuilds the page from scratch, so any change to which cards or buttons exist goes
        // through here rather than patching views.
        content.removeAllViews();
        content.addView(ViewFactory2.createNote(context, context.getString(R.string.ap_unit_intro)));
        // One result line per item, in item order; the text watchers keep this same array, so it
        // stays valid only until the next rebuild.
        TextView[] results = new TextView[items.length()];
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            // A copy of i for the delete lambda, which needs an effectively final index.
            int index = i;
            LinearLayout card = ViewFactory2.createCard(context);
            LinearLayout top = ViewFactory2.createRow(context);
            EditText name = DialogHelper.editText(context, context.getString(R.string.ap_unit_item, i + 1), 1);
            name.setText(item.optString("name"));
            top.addView(name, DialogHelper.weightParams());
            if (items.length() > 2) {
                top.addView(DialogHelper.createIconButton(context, "✕", context.getString(R.string.ap_money_delete), v -> {
                    // JSONArray.remove shifts the later items down, so the page is rebuilt at once
                    // to renumber the cards and their captured indexes.
                    items.remove(index);
                    saveItems();
                    showItems();
                }));
            }
            card.addView(top);
            LinearLayout values = ViewFactory2.createRow(context);
            EditText price = DialogHelper.editText(context, context.getString(R.string.ap_unit_price), 1);
            price.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            price.setText(item.optString("price"));
            values.addView(price, DialogHelper.weightParams());
            EditText amount = DialogHelper.editText(context, context.getString(R.string.ap_unit_amount), 1);
            amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            amount.setText(item.optString("amount"));
            values.addView(amount, DialogHelper.weightParams());
            // The button shows the clamped unit name; choosing another unit stores its index and
            // rebuilds, so both the button text and the results follow.
            TextView unit = ViewFactory2.createTextButton(context, UNITS[Math.max(0, Math.min(UNITS.length - 1,
                    item.optInt("unit")))], v -> DialogHelper.showChoiceDialog(context,
                    context.getString(R.string.ap_unit_unit), UNITS, (dialog, which) -> {
                        put(item, "unit", which);
                        showItems();
                    }));
            values.addView(unit);
            card.addView(values);
            TextView result = ViewFactory2.createText(context, 15, R.color.tg_text_primary, true);
            result.setPadding(0, dpToPx(6), 0, 0);
            card.addView(result);
            results[i] = result;
            content.addView(card);
            // The watchers are added only after setText has filled the fields, so the initial fill
            // writes nothing back; a name change needs no result refresh, while price and amount
            // changes do.
            DialogHelper.addTextWatcher(name, text -> put(item, "name", text));
            DialogHelper.addTextWatcher(price, text -> {
                put(item, "price", text);
                showResults(results);
            });
            DialogHelper.addTextWatcher(amount, text -> {
                put(item, "amount", text);
                showResults(results);
            });
        }
        // Appends a blank item, saves, and rebuilds, so the new card appears and, once there are
        // more than two items, so do the delete buttons.
        TextView add = ViewFactory2.createTextButton(context, context.getString(R.string.ap_unit_add), v -> {
            items.put(newItem());
            saveItems();
            showItems();
        });
        LinearLayout.LayoutParams params = DialogHelper.wrapParams();
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.topMargin = dpToPx(8);
        content.addView(add, params);
        // Fills the result lines of the freshly built cards.
        showResults(results);
    }

    /**
     * Writes one field into an item held in items and saves the whole list at once; a
     * JSONException here is rethrown unchecked.
     */
    public final void put(JSONObject item, String key, Object value) {
        try {
            item.put(key, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        saveItems();
    }

    /** Each item's unit price; the cheapest of each base is marked, with how much it saves. */
    public final void showResults(TextView[] results) {
        Context context = getContext();
        // Per base (kg, litre, piece): the lowest and highest unit price and how many items have a
        // valid price. Starting at NaN works because !(price >= NaN) and !(price <= NaN) are both
        // true, so the first valid price sets both values.
        double[] best = {Double.NaN, Double.NaN, Double.NaN};
        double[] worst = {Double.NaN, Double.NaN, Double.NaN};
        int[] counts = new int[3];
        for (int i = 0; i < items.length(); i++) {
            double price = unitPrice(items.optJSONObject(i));
            if (Double.isNaN(price)) continue;
            int base = UNIT_BASES[Math.max(0, Math.min(UNITS.length - 1, items.optJSONObject(i).optInt("unit")))];
            counts[base]++;
            if (!(price >= best[base])) best[base] = price;
            if (!(price <= worst[base])) worst[base] = price;
        }
        // results comes from the last showItems, so its length matches items.
        for (int i = 0; i < results.length; i++) {
            JSONObject item = items.optJSONObject(i);
            double price = unitPrice(item);
            if (Double.isNaN(price)) {
                results[i].setText("");
                continue;
            }
            int base = UNIT_BASES[Math.max(0, Math.min(UNITS.length - 1, item.optInt("unit")))];
            String text = context.getString(BASE_NAMES[base], DialogHelper.formatMoney(prefs, price));
            // Marked only when its base has at least two valid items whose prices differ; several
            // items tied at the best price are all marked. Example: items at 3.0 and 5.0 per kg
            // mark the 3.0 item.
            boolean cheapest = counts[base] > 1 && price == best[base] && worst[base] > best[base];
            if (cheapest) {
                // The saving against the dearest item of the same base, as a whole percent: (1 −
                // 3.0 / 5.0) × 100 = 40.
                text += "  ·  " + context.getString(R.string.ap_unit_best,
                        String.format(Locale.getDefault(), "%.0f", (1 - best[base] / worst[base]) * 100));
            }
            results[i].setText(text);
            results[i].setTextColor(context.getColor(cheapest ? R.color.tg_tool_good : R.color.tg_text_primary));
        }
    }

    // ---- passwords ----

    public final void showGenerator() {
        Context context = getContext();
        LinearLayout out = ViewFactory2.createCard(context);
        // Selectable, so the password can also be copied by hand.
        passwordView = ViewFactory2.createText(context, 22, R.color.tg_text_primary, true);
        passwordView.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
        passwordView.setGravity(Gravity.CENTER);
        passwordView.setTextIsSelectable(true);
        out.addView(passwordView, DialogHelper.matchWidthParams());
        strengthView = ViewFactory2.createText(context, 14, R.color.tg_text_secondary, true);
        strengthView.setGravity(Gravity.CENTER);
        strengthView.setPadding(0, dpToPx(6), 0, 0);
        out.addView(strengthView, DialogHelper.matchWidthParams());
        content.addView(out);

        LinearLayout actions = ViewFactory2.createRow(context);
        actions.setGravity(Gravity.CENTER);
        actions.setPadding(0, dpToPx(8), 0, dpToPx(8));
        actions.addView(ViewFactory2.createButton(context, context.getString(R.string.ap_passwords_generate), v -> generate()));
        actions.addView(new View(context), new LinearLayout.LayoutParams(dpToPx(12), 1));
        actions.addView(ViewFactory2.createTextButton(context, context.getString(R.string.ap_content_copy), v -> copy()));
        content.addView(actions);

        LinearLayout settings = ViewFactory2.createCard(context);
        TextView lengthLabel = ViewFactory2.createText(context, 15, R.color.tg_text_primary, true);
        settings.addView(lengthLabel);
        SeekBar length = new SeekBar(context);
        // Progress 0 to 58 is a length of 6 to 64.
        length.setMax(58);
        // The stored length minus 6 becomes the progress. This runs before the listener is
        // attached, so it neither saves nor regenerates, and the label is set by hand on the next
        // line.
        length.setProgress(PrefsUtil.getIntInRange(prefs, "length", 16, 64, 6) - 6);
        lengthLabel.setText(context.getString(R.string.ap_passwords_length, length.getProgress() + 6));
        length.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                lengthLabel.setText(context.getString(R.string.ap_passwords_length, progress + 6));
                // Only user drags save the length and regenerate; progress set by code just
                // updates the label.
                if (fromUser) {
                    prefs.edit().putInt("length", progress + 6).apply();
                    generate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        settings.addView(length, DialogHelper.matchWidthParams());
        // Each default here must match the one sets() reads for the same key, or a box would show
        // a state the generator does not use.
        option(settings, R.string.ap_passwords_upper, "upper", true);
        option(settings, R.string.ap_passwords_lower, "lower", true);
        option(settings, R.string.ap_passwords_digits, "digits", true);
        option(settings, R.string.ap_passwords_symbols, "symbols", true);
        option(settings, R.string.ap_passwords_no_look_alikes, "no_look_alikes", false);
        content.addView(settings);
        content.addView(ViewFactory2.createNote(context, context.getString(R.string.ap_passwords_note)));
        // The first password is made only after all views exist, because generate writes into
        // passwordView and strengthView.
        generate();
    }

    public final void option(LinearLayout parent, int textRes, String key, boolean def) {
        CheckBox box = new CheckBox(getContext());
        box.setText(textRes);
        box.setTextColor(getContext().getColor(R.color.tg_text_primary));
        // Checked before the listener is attached, so loading the saved state writes nothing.
        box.setChecked(prefs.getBoolean(key, def));
        box.setOnCheckedChangeListener((button, checked) -> {
            // Saves first, because generate reads the choices back from preferences.
            prefs.edit().putBoolean(key, checked).apply();
            generate();
        });
        parent.addView(box);
    }

    /** The character sets chosen; lower case alone when none is. */
    public final String[] sets() {
        boolean noLookAlikes = prefs.getBoolean("no_look_alikes", false);
        java.util.ArrayList<String> sets = new java.util.ArrayList<>();
        // The sets are added in a fixed order (upper, lower, digits, symbols), and that order
        // decides which set fills each guaranteed position in password.
        if (prefs.getBoolean("upper", true)) sets.add(UPPER);
        if (prefs.getBoolean("lower", true)) sets.add(LOWER);
        if (prefs.getBoolean("digits", true)) sets.add(DIGITS);
        if (prefs.getBoolean("symbols", true)) sets.add(SYMBOLS);
        // With every box cleared, lower case is used so the pool is never empty.
        if (sets.isEmpty()) sets.add(LOWER);
        String[] chosen = new String[sets.size()];
        for (int i = 0; i < chosen.length; i++) {
            // The look-alike string becomes a regex character class that drops I, l, 1, O, 0 and
            // o; upper and lower case then keep 24 letters each and digits keep 8.
            chosen[i] = noLookAlikes ? sets.get(i).replaceAll("[" + LOOK_ALIKES + "]", "") : sets.get(i);
        }
        return chosen;
    }

    /** A password of the length with at least one character of each set, in random order. */
    public static String password(SecureRandom random, int length, String[] sets) {
        StringBuilder all = new StringBuilder();
        for (String set : sets) all.append(set);
        char[] out = new char[length];
        // The first sets.length positions take one character from each set in turn, so every
        // chosen set appears; the rest draw from all sets joined. With a length below the number
        // of sets, only the first sets are guaranteed.
        for (int i = 0; i < length; i++) {
            String from = i < sets.length ? sets[i] : all.toString();
            out[i] = from.charAt(random.nextInt(from.length()));
        }
        // A Fisher–Yates shuffle moves the guaranteed characters to random places; without it the
        // password would always open with upper, lower, digit, symbol in that order.
        for (int i = length - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            char swap = out[i];
            out[i] = out[j];
            out[j] = swap;
        }
        return new String(out);
    }

    /** The strength of a random password in bits: its length times log2 of the characters to pick from. */
    public static double bits(int length, String[] sets) {
        // The pool is the total length of the sets. With all four: 26 + 26 + 10 + 25 = 87, and 16
        // × log2(87) ≈ 103.09 bits.
        int pool = 0;
        for (String set : sets) pool += set.length();
        // log2 computed by change of base from natural logarithms.
        return length * Math.log(pool) / Math.log(2);
    }

    public final void generate() {
        int length = PrefsUtil.getIntInRange(prefs, "length", 16, 64, 6);
        String[] sets = sets();
        passwordView.setText(password(random, length, sets));
        double bits = bits(length, sets);
        // Under 40 bits is weak, under 60 fair, under 80 strong, and the rest very strong; the
        // 16-character example above is very strong.
        int label = bits < 40 ? R.string.ap_passwords_weak : bits < 60 ? R.string.ap_passwords_fair
                : bits < 80 ? R.string.ap_passwords_strong : R.string.ap_passwords_very_strong;
        strengthView.setText(getContext().getString(R.string.ap_passwords_strength,
                getContext().getString(label), (int) bits));
        // Fair and weak passwords, below 60 bits, are shown in the warning colour.
        strengthView.setTextColor(getContext().getColor(bits < 60 ? R.color.tg_tool_warn : R.color.tg_tool_good));
    }

    public final void copy() {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns quietly when no clipboard service is available.
        if (clipboard == null) return;
        // Copies the text currently shown, which is the last generated password.
        ClipData clip = ClipData.newPlainText("password", passwordView.getText());
        // Marks the copy as sensitive, so the system does not show it in its copy preview.
        PersistableBundle extras = new PersistableBundle();
        extras.putBoolean("android.content.extra.IS_SENSITIVE", true);
        clip.getDescription().setExtras(extras);
        clipboard.setPrimaryClip(clip);
        DialogHelper.toast(getContext(), R.string.ap_passwords_copied);
    }
}
