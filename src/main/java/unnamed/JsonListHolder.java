/*
 * The constructor loads the card list once, then builds a scrolling page with the form column
 * above the card list. reload rebuilds the form and then the cards, while showList redraws only
 * the cards. Every keystroke in the form is written straight to prefs, so the half-written card
 * survives any redraw and is what addFromForm reads. Both remove and addFromForm save the whole
 * array and then reload.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cards wallet: loyalty, membership, gift and other cards with their numbers, to show at a
 * till. The form on top keeps the card being written in prefs (ed_name, ed_number, ed_type); the
 * cards are kept in the same "app_cards" preferences as JSON under "items". Editing a card takes
 * it out of the list into the form, and saving puts it back.
 */
public final class JsonListHolder extends ToolPanel {

    /**
     * TYPES, TYPE_LABELS and TYPE_COLOURS are parallel arrays read with the index from typeIndex.
     * The last entry is the fallback for unknown types, and the first is the default type of a
     * form with none chosen.
     */
    public static final String[] TYPES = {"loyalty", "membership", "gift", "library", "other"};
    public static final int[] TYPE_LABELS = {R.string.tl_cards_loyalty, R.string.tl_cards_membership,
            R.string.tl_cards_gift, R.string.tl_cards_library, R.string.tl_cards_other};
    /** The card colour of each type. */
    public static final int[] TYPE_COLOURS = {0xFF3D7BF7, 0xFF8E24AA, 0xFFE53935, 0xFF00897B, 0xFF546E7A};

    public final SharedPreferences prefs;
    /**
     * The objects here are the same instances that showList hands to the click handlers, which
     * remove depends on.
     */
    public JSONArray items;
    public final LinearLayout column;
    public final LinearLayout list;

    public JsonListHolder(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("app_cards", Context.MODE_PRIVATE);
        try {
            items = new JSONArray(prefs.getString("items", "[]"));
        } catch (JSONException unreadable) {
            // Unreadable stored text starts an empty list, and the next save replaces that text.
            items = new JSONArray();
        }
        ScrollView scroll = new ScrollView(activity);
        LinearLayout page = DialogHelper.createPage(activity);
        column = DialogHelper.vertical(activity);
        list = DialogHelper.vertical(activity);
        page.addView(column);
        page.addView(list);
        scroll.addView(page);
        addView(scroll);
        reload();
    }

    /**
     * Writes the whole array each time, so callers change items first and save after.
     */
    public final void save() {
        prefs.edit().putString("items", items.toString()).apply();
    }

    /** The index of the card type stored under the key; "other" for an unknown one. */
    public static int typeIndex(String type) {
        // Example: gift gives 2, while coupon or a null type runs past every entry and gives 4.
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].equals(type)) return i;
        }
        return TYPES.length - 1;
    }

    /** Takes the card out of the list into the form, to be changed and saved again. */
    public final void remove(JSONObject card) {
        // Matching is by identity, not content, so card must be an object taken from items;
        // otherwise nothing is removed, though the form is still filled.
        for (int i = 0; i < items.length(); i++) {
            if (items.optJSONObject(i) == card) {
                items.remove(i);
                break;
            }
        }
        save();
        // ed_type falls back to the first type when the card has none.
        prefs.edit().putString("ed_name", card.optString("name")).putString("ed_number", card.optString("number"))
                .putString("ed_type", card.optString("type", TYPES[0])).apply();
        reload();
    }

    /** Adds the card in the form to the list and empties the form. */
    public final void addFromForm() {
        String name = prefs.getString("ed_name", "").trim();
        String number = prefs.getString("ed_number", "").trim();
        // Both fields are trimmed first, so blank input only shows the hint toast and keeps the
        // form as it is.
        if (name.isEmpty() || number.isEmpty()) {
            DialogHelper.toast(getContext(), R.string.tl_cards_fill_in);
            return;
        }
        try {
            // The id is the current time in milliseconds, and the type is stored as the form holds
            // it. Nothing stops the same name and number being added twice.
            items.put(new JSONObject().put("id", System.currentTimeMillis()).put("name", name)
                    .put("number", number).put("type", prefs.getString("ed_type", TYPES[0])));
        } catch (JSONException impossible) {
            return;
        }
        save();
        // ed_type is left as is, so the next card starts with the type just used.
        prefs.edit().putString("ed_name", "").putString("ed_number", "").apply();
        reload();
    }

    /** Something changed: "list" redraws the cards, anything else the whole panel. */
    public final void notifyChanged(String what) {
        // Any other value, null included, leads to a full reload, which also redraws the form from
        // prefs.
        if ("list".equals(what)) {
            showList();
        } else {
            reload();
        }
    }

    /** Shows the form and the cards anew from prefs. */
    public final void reload() {
        Context context = getContext();
        column.removeAllViews();
        LinearLayout form = ViewFactory2.createCard(context);
        EditText name = DialogHelper.editText(context, context.getString(R.string.tl_cards_name_hint), 1);
        // The text is set before its watcher is attached, so filling the field does not write back
        // to prefs.
        name.setText(prefs.getString("ed_name", ""));
        DialogHelper.addTextWatcher(name, text -> prefs.edit().putString("ed_name", text).apply());
        form.addView(name, DialogHelper.matchWidthParams());
        EditText number = DialogHelper.editText(context, context.getString(R.string.tl_cards_number_hint), 1);
        // Plain text input rather than a number keyboard, so letters and spaces can be typed, with
        // keyboard suggestions off.
        number.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        number.setText(prefs.getString("ed_number", ""));
        DialogHelper.addTextWatcher(number, text -> prefs.edit().putString("ed_number", text).apply());
        form.addView(number, DialogHelper.matchWidthParams());
        LinearLayout types = ViewFactory2.createChipRow(form);
        // An unknown stored type highlights the last chip, other.
        int chosen = typeIndex(prefs.getString("ed_type", TYPES[0]));
        for (int i = 0; i < TYPES.length; i++) {
            types.addView(DialogHelper.createSegment(context, context.getString(TYPE_LABELS[i]), i == chosen,
                    new ClickHandler(this, TYPES[i], (byte) 1)), ViewFactory2.chipParams(context));
        }
        form.addView(DialogHelper.textButton(context, context.getString(R.string.ap_money_save), true,
                view -> addFromForm()), DialogHelper.createRadioParams(context));
        column.addView(form);
        showList();
    }

    public final void showList() {
        Context context = getContext();
        list.removeAllViews();
        // Only an empty array shows the empty view; entries that are no objects are skipped below
        // without one.
        if (items.length() == 0) {
            list.addView(DialogHelper.createEmptyView(context, context.getString(R.string.tl_cards_empty),
                    context.getString(R.string.tl_cards_empty_hint)));
            return;
        }
        for (int i = 0; i < items.length(); i++) {
            JSONObject card = items.optJSONObject(i);
            if (card == null) continue;
            int type = typeIndex(card.optString("type"));
            // The background takes the type's colour, and each text on the card gets the
            // contrasting colour from EditorUiFactory, which replaces the colour passed to
            // createText.
            int colour = TYPE_COLOURS[type];
            int textColour = EditorUiFactory.contrastColour(colour);
            LinearLayout view = ViewFactory2.createCard(context);
            view.setBackground(ViewFactory2.roundedRect(dpToPx(16f), colour));
            TextView title = ViewFactory2.createText(context, 18f, R.color.tg_text_primary, true);
            title.setTextColor(textColour);
            title.setText(card.optString("name"));
            view.addView(title);
            TextView kind = ViewFactory2.createText(context, 13f, R.color.tg_text_primary, false);
            kind.setTextColor(textColour);
            kind.setText(TYPE_LABELS[type]);
            view.addView(kind);
            TextView code = ViewFactory2.createText(context, 26f, R.color.tg_text_primary, true);
            code.setTextColor(textColour);
            code.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
            code.setText(card.optString("number"));
            code.setPadding(0, dpToPx(12f), 0, 0);
            view.addView(code);
            // The handler receives this very object from items, which lets remove find it by
            // identity.
            view.setOnClickListener(new ClickHandler(this, context, card, (byte) 0));
            list.addView(view);
        }
    }
}
