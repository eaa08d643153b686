/*
 * Runs a tally counter panel: named counters plus a selected index, saved as a JSON array under
 * "counters" and an int under "selected" in the private "tool_tally" preferences. The constructor
 * loads that state, builds a horizontally scrolling tab strip over a weighted content area, and
 * only then calls refresh, which needs both views. refresh rebuilds the tabs, which also saves,
 * and then the selected counter's content. Each edit changes the list or a count, saves, and
 * rebuilds the views it affects.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The tally counter: several named counters, one shown at a time under a row of tabs. A tap on
 * the big button counts one up; there are buttons to count one down, rename, reset, add and
 * delete counters. The counters are kept in the "tool_tally" preferences.
 */
public final class NoteEditor extends ToolPanel {

    /** One counter: its name and count. */
    public static final class Counter {
        public String title;
        public int count;

        public Counter(String title, int count) {
            this.title = title;
            this.count = count;
        }
    }

    public final SharedPreferences prefs;
    public final ArrayList<Counter> counters = new ArrayList<>();
    /**
     * Position in counters of the counter on screen; load and current clamp it into range, so it
     * may lag behind a deletion until then.
     */
    public int selectedIndex;
    public final LinearLayout tabs;
    public final LinearLayout content;

    public NoteEditor(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("tool_tally", Context.MODE_PRIVATE);
        load();
        LinearLayout column = DialogHelper.createPage(activity);
        HorizontalScrollView tabScroll = new HorizontalScrollView(activity);
        tabScroll.setHorizontalScrollBarEnabled(false);
        tabs = DialogHelper.createRow(activity);
        tabScroll.addView(tabs);
        column.addView(tabScroll);
        content = DialogHelper.vertical(activity);
        // Height 0 with weight 1 makes the content area take all the height left under the tab
        // strip.
        column.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(column);
        refresh();
    }

    private void load() {
        counters.clear();
        try {
            JSONArray array = new JSONArray(prefs.getString("counters", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                counters.add(new Counter(o.optString("title"), o.optInt("count")));
            }
        } catch (JSONException unreadable) {
            // A malformed saved array discards any counters read before the error, so the fallback
            // below starts fresh.
            counters.clear();
        }
        if (counters.isEmpty()) {
            // The list is never left empty: a lone default counter, named with the number 1
            // formatted into the resource string, starts at 0.
            counters.add(new Counter(getContext().getString(R.string.tl_tally_default_name, 1), 0));
        }
        // Clamps the saved index into 0..size-1: with three counters a stored 5 becomes 2 and a
        // stored -1 becomes 0.
        selectedIndex = Math.max(0, Math.min(counters.size() - 1, prefs.getInt("selected", 0)));
    }

    public final void save() {
        JSONArray array = new JSONArray();
        try {
            for (Counter counter : counters) {
                array.put(new JSONObject().put("title", counter.title).put("count", counter.count));
            }
        } catch (JSONException impossible) {
            // On a JSON error nothing is written, so the previously saved state stays.
            return;
        }
        prefs.edit().putString("counters", array.toString()).putInt("selected", selectedIndex).apply();
    }

    public final Counter current() {
        // Clamping here covers a removed counter: with two counters left and selectedIndex 2, the
        // last one, index 1, is shown.
        selectedIndex = Math.max(0, Math.min(counters.size() - 1, selectedIndex));
        return counters.get(selectedIndex);
    }

    /** Shows the tabs and the selected counter anew. */
    public final void refresh() {
        updateTabs();
        showContent();
    }

    public final void updateTabs() {
        Context context = getContext();
        tabs.removeAllViews();
        for (int i = 0; i < counters.size(); i++) {
            tabs.addView(ColorPalette.createListTab(context, counters.get(i).title, i == selectedIndex,
                    new ClickDispatcher2(this, i, (byte) 20)), ViewFactory2.chipParams(context));
        }
        tabs.addView(ColorPalette.createListTab(context, "+", false, view -> addCounter()),
                ViewFactory2.chipParams(context));
        // Saving on every tab rebuild persists additions and deletions, which reach storage only
        // through refresh.
        save();
    }

    public final void showContent() {
        Context context = getContext();
        content.removeAllViews();
        // The lambdas below capture this counter, so reset and delete act on the one shown when
        // the buttons were built.
        Counter counter = current();
        TextView count = ViewFactory2.createText(context, 72f, R.color.tg_on_accent, true);
        count.setText(String.valueOf(counter.count));
        count.setGravity(Gravity.CENTER);
        // Tabular figures give every digit one width, so the number stays steady as it changes.
        count.setFontFeatureSettings("tnum");
        count.setBackground(ViewFactory2.roundedRect(dpToPx(28f), context.getColor(R.color.tg_accent)));
        count.setContentDescription(context.getString(R.string.tl_tally_count_up));
        count.setOnClickListener(view -> {
            view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
            add(1);
        });
        LinearLayout.LayoutParams big = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        big.topMargin = dpToPx(12f);
        big.bottomMargin = dpToPx(12f);
        content.addView(count, big);
        LinearLayout row = DialogHelper.createRow(context);
        row.addView(DialogHelper.textButton(context, "\u2212 1", false, view -> add(-1)), DialogHelper.segmentParams(context));
        row.addView(DialogHelper.textButton(context, context.getString(R.string.tl_stopwatch_reset), false,
                view -> ColorPalette.showConfirm(context, context.getString(R.string.tl_tally_reset_ask, counter.title),
                        context.getString(R.string.tl_stopwatch_reset), () -> {
                            counter.count = 0;
                            save();
                            showContent();
                        })), DialogHelper.segmentParams(context));
        content.addView(row);
        LinearLayout more = DialogHelper.createRow(context);
        more.addView(DialogHelper.textButton(context, context.getString(R.string.ap_notes_rename), false,
                view -> rename()), DialogHelper.segmentParams(context));
        // Delete is offered only with two or more counters, so the UI cannot empty the list.
        if (counters.size() > 1) {
            more.addView(DialogHelper.textButton(context, context.getString(R.string.ap_notes_delete), false,
                    view -> ColorPalette.showConfirm(context, context.getString(R.string.tl_tally_delete_ask, counter.title),
                            context.getString(R.string.ap_notes_delete), () -> {
                                // Removal is by object and leaves selectedIndex as it is; current
                                // clamps it during the refresh.
                                counters.remove(counter);
                                refresh();
                            })), DialogHelper.segmentParams(context));
        }
        content.addView(more);
    }

    /** Counts the selected counter up or down; it never goes below zero. */
    public final void add(int delta) {
        Counter counter = current();
        // Zero is the floor: a count of 0 with delta -1 stays 0.
        counter.count = Math.max(0, counter.count + delta);
        save();
        showContent();
    }

    public final void addCounter() {
        // The new default name is numbered size+1, so with two counters the third is named with 3,
        // and it becomes the selected tab.
        counters.add(new Counter(getContext().getString(R.string.tl_tally_default_name, counters.size() + 1), 0));
        selectedIndex = counters.size() - 1;
        refresh();
    }

    /** Asks for a new name; the dialog's OK hands the field to BudgetSaveListener kind 13. */
    public final void rename() {
        Context context = getContext();
        EditText field = DialogHelper.editText(context, "", 1);
        field.setText(current().title);
        // Puts the cursor after the current title so typing appends to it.
        field.setSelection(field.length());
        LinearLayout box = DialogHelper.vertical(context);
        box.setPadding(dpToPx(20f), dpToPx(8f), dpToPx(20f), 0);
        box.addView(field, DialogHelper.matchWidthParams());
        // The cancel button has no listener; AlertDialog still closes the dialog when it is
        // pressed.
        new AlertDialog.Builder(context)
                .setTitle(R.string.ap_notes_rename)
                .setView(box)
                .setPositiveButton(android.R.string.ok, new BudgetSaveListener(this, field, (byte) 13))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
