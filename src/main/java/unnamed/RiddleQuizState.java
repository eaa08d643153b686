/*
 * Builds the riddles panel from two loads: the category list, asked for once in the constructor,
 * and the riddles of the chosen category, asked for again by refresh. The panel's state sits in
 * fields (category, questions, loadState, index, revealed), and each change to them is followed by
 * render, which rebuilds every view from those fields. The detached flag keeps a late category
 * reply from rendering a panel that has left the window.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The riddles tool: riddles from the tools' content service, by category, one at a time with its
 * answer hidden until asked for. The riddles arrive through TaggedCallback kind 7; the category
 * and the place reached in each ("at_" + category) are kept in the "app_riddles" preferences.
 */
public final class RiddleQuizState extends ToolPanel {

    public final SharedPreferences prefs;
    public final String lang;
    public final FrameLayout container;
    /** The category's key; empty for all. */
    public String category;
    /** Null while the category's riddles load. */
    public JSONArray questions;
    /** 0 fresh, 1 a kept copy while offline, 2 none could be had. */
    public int loadState;
    public int index;
    public boolean revealed;
    public JSONArray categories;
    public boolean detached;

    public RiddleQuizState(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("app_riddles", Context.MODE_PRIVATE);
        lang = ApiClient.languageOf(activity);
        // An empty key means all categories, the same value the "all" chip in render passes to
        // choose.
        category = prefs.getString("category", "");
        container = new FrameLayout(activity);
        addView(container);
        ApiClient.load(activity, "riddles/categories?lang=" + lang, (response, status) -> {
            if (detached) return;
            // With no response, categories stays null and render shows only the "all" chip.
            categories = response != null ? response.optJSONArray("categories") : null;
            render();
        });
        refresh();
    }

    /** Loads the riddles of the category again. */
    public final void refresh() {
        // Clearing questions makes render show the loading view until the new riddles arrive, and
        // each new list starts with its answer hidden.
        questions = null;
        revealed = false;
        render();
        ApiClient.request(getContext(), "riddles?lang=" + lang
                        + (category.isEmpty() ? "" : "&category=" + ApiClient.encode(category)), false,
                new TaggedCallback(this, category, (byte) 7));
    }

    public final void choose(String key) {
        // Tapping the chip of the current category does nothing, so there is no reload.
        if (key.equals(category)) return;
        category = key;
        prefs.edit().putString("category", key).apply();
        refresh();
    }

    /** Moves by step riddles, round the ends, and keeps the place. */
    public final void step(int step) {
        if (questions == null || questions.length() == 0) return;
        // Adding the length before the modulo keeps the index non-negative when stepping back from
        // the first riddle: with 5 riddles, (0 - 1 + 5) % 5 = 4, and stepping on from the last
        // gives (4 + 1 + 5) % 5 = 0.
        index = (index + step + questions.length()) % questions.length();
        revealed = false;
        // The place is saved per category under "at_" plus its key, so "all" is saved under "at_"
        // alone.
        prefs.edit().putInt("at_" + category, index).apply();
        render();
    }

    public final void render() {
        Context context = getContext();
        // Every view is removed and rebuilt, so render can follow any change to the fields without
        // leaving old views behind.
        container.removeAllViews();
        ContentLayout body = ClipboardHelper.scrollBody(container);
        // The offline notice appears only once riddles are present and came from a kept copy.
        if (questions != null && loadState == 1) body.addView(ClipboardHelper.notice(context));
        LinearLayout chips = ViewFactory2.createChipRow(body);
        chips.addView(ClipboardHelper.chip(context, context.getString(R.string.ap_content_all),
                category.isEmpty(), v -> choose("")), ViewFactory2.chipParams(context));
        if (categories != null) {
            for (int i = 0; i < categories.length(); i++) {
                JSONObject item = categories.optJSONObject(i);
                // Entries that are not objects are skipped, and each chip's lambda captures its
                // own key.
                if (item == null) continue;
                String key = item.optString("key");
                chips.addView(ClipboardHelper.chip(context, ApiClient.readText("name", item),
                        key.equals(category), v -> choose(key)), ViewFactory2.chipParams(context));
            }
        }
        // The chips are added before this return, so the category can still be changed while
        // riddles load.
        if (questions == null) {
            body.addView(ClipboardHelper.loading(context));
            return;
        }
        if (questions.length() == 0) {
            // An empty list shows the error view when loadState is 2 and the empty view otherwise;
            // both get the same TaskRunner3 of kind 29.
            body.addView(loadState == 2 ? ClipboardHelper.errorState(context, new TaskRunner3(this, (byte) 29))
                    : ClipboardHelper.emptyState(context, new TaskRunner3(this, (byte) 29)));
            return;
        }
        JSONObject riddle = questions.optJSONObject(index);
        TextView counter = ViewFactory2.createText(context, 14, R.color.tg_text_secondary, true);
        // The index counts from 0 but is shown from 1: index 2 of 5 riddles reads as 3 of 5.
        counter.setText(context.getString(R.string.ap_wyr_count, index + 1, questions.length()));
        counter.setPadding(dpToPx(4), dpToPx(10), dpToPx(4), 0);
        body.addView(counter);

        LinearLayout card = ViewFactory2.createCard(context);
        TextView question = ViewFactory2.createText(context, 22, R.color.tg_text_primary, true);
        question.setText(JsonUtils.optString("riddle", riddle));
        question.setGravity(Gravity.CENTER);
        question.setTextIsSelectable(true);
        card.addView(question);
        TextView answer = ViewFactory2.createText(context, 18, R.color.tg_accent, true);
        answer.setGravity(Gravity.CENTER);
        answer.setPadding(0, dpToPx(16), 0, 0);
        answer.setText(JsonUtils.optString("answer", riddle));
        // GONE rather than INVISIBLE, so the hidden answer takes up no space in the card.
        answer.setVisibility(revealed ? VISIBLE : GONE);
        card.addView(answer);
        body.addView(card);

        if (!revealed) {
            // Tapping sets revealed and rebuilds the panel, and the rebuilt panel leaves this
            // button out.
            TextView show = ViewFactory2.createTextButton(context, context.getString(R.string.ap_riddles_show_answer), v -> {
                revealed = true;
                render();
            });
            LinearLayout.LayoutParams params = DialogHelper.wrapParams();
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.topMargin = dpToPx(8);
            body.addView(show, params);
        }
        LinearLayout actions = ViewFactory2.createRow(context);
        actions.setPadding(0, dpToPx(12), 0, 0);
        // A width of 0 with weight 1 makes previous and next share the row equally, with the 10dp
        // spacer between them.
        actions.addView(ViewFactory2.createTextButton(context, context.getString(R.string.ap_content_previous),
                v -> step(-1)), new LinearLayout.LayoutParams(0, dpToPx(50), 1F));
        actions.addView(new View(context), new LinearLayout.LayoutParams(dpToPx(10), 1));
        actions.addView(ViewFactory2.createButton(context, context.getString(R.string.ap_content_next),
                v -> step(1)), new LinearLayout.LayoutParams(0, dpToPx(50), 1F));
        body.addView(actions, DialogHelper.matchWidthParams());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the category reply in the constructor checks this flag, before it renders.
        detached = true;
    }
}
