/*
 * Keeps a set of named shopping lists in one preferences file and draws the open one as a panel.
 * The constructor loads the JSON array, builds a header, an input row and an items column, then
 * picks the open list and calls refresh. Changes edit the JSONObjects in place, then save writes
 * the whole lists array back and refresh rebuilds all item rows. The open list is held in current,
 * which must be the very object stored in lists, since deletion finds it by reference.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.text.InputType;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The shopping list tool: several named lists, each of items with a name, a quantity and a done
 * tick. The lists live in the "app_shopping" preferences as JSON ({"id", "name", "items":
 * [{"name", "qty", "done"}]}), with the id of the open one under "open".
 */
public final class ShoppingList extends ToolPanel {

    /**
     * The "app_shopping" preferences; "lists" holds the JSON array and "open" the id of the open
     * list.
     */
    public final SharedPreferences prefs;
    /**
     * All lists, in the order the chooser shows them; save writes this array whole.
     */
    public JSONArray lists;
    /**
     * The open list, or null when there are none.
     */
    public JSONObject current;
    public final LinearLayout root;
    public final EditText titleInput;
    public final EditText amountInput;
    public final TextView nameView;
    public final LinearLayout itemsLayout;
    public final LinearLayout editor;

    public ShoppingList(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("app_shopping", Context.MODE_PRIVATE);
        try {
            // A missing key gives "[]"; unreadable JSON is replaced by an empty array so the tool
            // still opens.
            lists = new JSONArray(prefs.getString("lists", "[]"));
        } catch (JSONException e) {
            lists = new JSONArray();
        }

        ScrollView scroll = new ScrollView(activity);
        root = DialogHelper.createPage(activity);
        scroll.addView(root);
        addView(scroll);

        LinearLayout header = ViewFactory2.createRow(activity);
        nameView = ViewFactory2.createText(activity, 20, R.color.tg_text_primary, true);
        nameView.setOnClickListener(new ShoppingListClickListener(this, (byte) 1));
        header.addView(nameView, DialogHelper.weightParams());
        header.addView(DialogHelper.createIconButton(activity, "☰", activity.getString(R.string.ap_shopping_lists),
                v -> chooseList()));
        header.addView(DialogHelper.createIconButton(activity, "⋮", activity.getString(R.string.ap_money_more),
                new ShoppingListClickListener(this, (byte) 0)));
        root.addView(header);

        editor = DialogHelper.createRow(activity);
        titleInput = DialogHelper.editText(activity, activity.getString(R.string.ap_shopping_item_hint), 1);
        titleInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        titleInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Done on the keyboard adds the typed item; returning true marks the action as handled.
        titleInput.setOnEditorActionListener((v, action, event) -> {
            add(v);
            return true;
        });
        editor.addView(titleInput, DialogHelper.weightParams());
        amountInput = DialogHelper.editText(activity, activity.getString(R.string.ap_shopping_qty_hint), 1);
        // The quantity box is a fixed 72 dp wide while the name box takes the remaining width.
        editor.addView(amountInput, new LinearLayout.LayoutParams(dpToPx(72), LinearLayout.LayoutParams.WRAP_CONTENT));
        editor.addView(ViewFactory2.createButton(activity, activity.getString(R.string.ap_shopping_add), this::add));
        root.addView(editor);

        itemsLayout = ViewFactory2.createColumn(activity);
        root.addView(itemsLayout, DialogHelper.matchWidthParams());

        // Runs only on the first start: once "lists" has been saved, even as an empty array after
        // all lists are deleted, the panel opens with none.
        if (lists.length() == 0 && !prefs.contains("lists")) {
            // The first start has one list to fill, named like the tool; it is opened at once.
            new ListCreator(this, (byte) 0).accept(activity.getString(R.string.tool_shopping));
            return;
        }
        long open = prefs.getLong("open", 0L);
        // The first list is taken unless one's id matches "open"; with ids 3 and 5 and open 5 the
        // list with id 5 opens, with open 9 the one with id 3.
        for (int i = 0; i < lists.length(); i++) {
            JSONObject list = lists.optJSONObject(i);
            if (list != null && (current == null || list.optLong("id") == open)) current = list;
        }
        refresh();
    }

    /** The Add button and the keyboard's Done hand the typed name to ClickActionListener kind 16. */
    public final void add(android.view.View view) {
        new ClickActionListener(this, titleInput.getText().toString(), (byte) 16).onClick(view);
    }

    /** The open list; an empty one when there is none. */
    public final JSONObject currentList() {
        // The fallback object belongs to no list, so writes to it are not kept.
        return current != null ? current : new JSONObject();
    }

    public final JSONObject getList() {
        return currentList();
    }

    /** The open list's items, in the order they were added. */
    public final JSONArray items() {
        // A list without an "items" array gets a new one attached, so later puts land in the list
        // itself.
        JSONObject list = currentList();
        JSONArray items = list.optJSONArray("items");
        if (items == null) {
            items = new JSONArray();
            try {
                list.put("items", items);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return items;
    }

    public final JSONArray getItems() {
        return items();
    }

    /** The items to buy first, then the ticked ones, each part in the order added. */
    public final List<JSONObject> sortedItems() {
        // Example: milk (ticked), eggs, bread (ticked) gives eggs, milk, bread; null entries are
        // skipped.
        JSONArray items = items();
        List<JSONObject> open = new ArrayList<>();
        List<JSONObject> done = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item == null) continue;
            (item.optBoolean("done") ? done : open).add(item);
        }
        open.addAll(done);
        return open;
    }

    /** Adds an item to the open list; a blank name adds nothing. */
    public final void addItem(String title, String amount) {
        String name = title == null ? "" : title.trim();
        // With no open list the item is ignored; otherwise " milk " with a null quantity stores
        // name "milk", qty "" and done false.
        if (name.isEmpty() || current == null) return;
        try {
            items().put(new JSONObject().put("name", name).put("qty", amount == null ? "" : amount.trim())
                    .put("done", false));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        save();
        refresh();
    }

    /**
     * Appends and saves, but leaves current and the views as they are.
     */
    public final void addList(JSONObject list) {
        lists.put(list);
        save();
    }

    public final void openList(JSONObject list) {
        current = list;
        // Only the id is written, so the next constructor run reopens this list; lists itself is
        // not saved here.
        prefs.edit().putLong("open", list.optLong("id")).apply();
        refresh();
    }

    public final void deleteCurrentList() {
        // Removal is by reference; after it the first remaining list opens, or none, in which case
        // "open" becomes 0.
        for (int i = 0; i < lists.length(); i++) {
            if (lists.optJSONObject(i) == current) {
                lists.remove(i);
                break;
            }
        }
        current = lists.length() > 0 ? lists.optJSONObject(0) : null;
        prefs.edit().putLong("open", current != null ? current.optLong("id") : 0L).apply();
        save();
        refresh();
    }

    public final void rename() {
        // The prompt starts with the current name, or an empty string when no list is open, and
        // hands its result to ListCreator kind 1.
        DateFormatUtils.promptText(getContext(), R.string.ap_shopping_rename_list,
                currentList().optString("name"), new ListCreator(this, (byte) 1));
    }

    /** The lists by name; picking one opens it. */
    public final void chooseList() {
        CharSequence[] names = new CharSequence[lists.length()];
        // Names follow the order of lists, so the picked index which selects the same list again.
        for (int i = 0; i < names.length; i++) {
            names[i] = lists.optJSONObject(i).optString("name");
        }
        DialogHelper.showChoiceDialog(getContext(), getContext().getString(R.string.ap_shopping_lists), names,
                (dialog, which) -> new BudgetSaveListener(this, lists.optJSONObject(which), (byte) 11)
                        .onClick(dialog, which));
    }

    public final void save() {
        // Writes the whole array, not a single change, with apply, which returns before the disk
        // write ends.
        prefs.edit().putString("lists", lists.toString()).apply();
    }

    public final void refresh() {
        Context context = getContext();
        // Rows are rebuilt from scratch on each call, with three outcomes: no open list, an empty
        // list, or item rows.
        itemsLayout.removeAllViews();
        if (current == null) {
            nameView.setText(R.string.tool_shopping);
            // With no list the input row is hidden and only a create button is offered.
            editor.setVisibility(GONE);
            itemsLayout.addView(DialogHelper.createEmptyView(context,
                    context.getString(R.string.ap_shopping_no_lists), context.getString(R.string.ap_shopping_no_lists_hint)));
            TextView create = ViewFactory2.createButton(context, context.getString(R.string.ap_shopping_new_list),
                    new ClickActionListener(this, context, (byte) 17));
            LinearLayout.LayoutParams params = DialogHelper.wrapParams();
            params.gravity = Gravity.CENTER_HORIZONTAL;
            itemsLayout.addView(create, params);
            return;
        }
        editor.setVisibility(VISIBLE);
        nameView.setText(current.optString("name"));
        List<JSONObject> sorted = sortedItems();
        if (sorted.isEmpty()) {
            itemsLayout.addView(DialogHelper.createEmptyView(context,
                    context.getString(R.string.ap_shopping_empty), context.getString(R.string.ap_shopping_empty_hint)));
            return;
        }
        boolean anyDone = false;
        for (JSONObject item : sorted) {
            boolean done = item.optBoolean("done");
            anyDone |= done;
            LinearLayout row = ViewFactory2.createRow(context);
            CheckBox box = new CheckBox(context);
            box.setChecked(done);
            // The item is changed in place, since sortedItems holds the same objects as the items
            // array; the rebuild is posted so it runs after this listener returns rather than
            // while its own box is being removed.
            box.setOnCheckedChangeListener((button, checked) -> {
                try {
                    item.put("done", checked);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                save();
                post(this::refresh);
            });
            row.addView(box);
            TextView name = ViewFactory2.createText(context, 16, done ? R.color.tg_text_secondary
                    : R.color.tg_text_primary, false);
            name.setText(item.optString("name"));
            // Ticked items are shown greyed and struck through.
            if (done) name.setPaintFlags(name.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            row.addView(name, DialogHelper.weightParams());
            TextView qty = ViewFactory2.createText(context, 14, R.color.tg_text_secondary, false);
            qty.setText(item.optString("qty"));
            row.addView(qty);
            row.addView(DialogHelper.createIconButton(context, "✕", context.getString(R.string.ap_money_delete), v -> {
                // Deletes by reference from the open list's items, then saves and rebuilds.
                JSONArray items = items();
                for (int i = 0; i < items.length(); i++) {
                    if (items.optJSONObject(i) == item) {
                        items.remove(i);
                        break;
                    }
                }
                save();
                refresh();
            }));
            itemsLayout.addView(row, DialogHelper.matchWidthParams());
        }
        // The clear-ticked button appears only when at least one item is ticked.
        if (anyDone) {
            TextView clear = ViewFactory2.createTextButton(context, context.getString(R.string.ap_shopping_clear_done),
                    new ShoppingListClickListener(this, (byte) 2));
            LinearLayout.LayoutParams params = DialogHelper.wrapParams();
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.topMargin = dpToPx(12);
            itemsLayout.addView(clear, params);
        }
    }
}
