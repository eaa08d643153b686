/*
 * Builds a would-you-rather panel inside its own FrameLayout. The constructor restores the saved
 * category and picks from SharedPreferences, then requests the category list and the questions
 * through ApiClient. render rebuilds the whole screen from the categories, questions, index,
 * loadState, category and picks fields. The chip, button and option listeners it creates receive
 * this view. step moves index with wrap-around and stores it per category, and loadQuestions
 * clears questions and redraws before sending its request, so the loading indicator shows
 * meanwhile.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/** Would-you-rather tool: shows server-supplied dilemmas per category and marks the saved pick. */
public final class WouldYouRatherView extends ToolPanel {

    public final SharedPreferences prefs;
    public final String lang;
    public final FrameLayout container;
    /**
     * Maps a question id to its saved option; render looks up the current question here to mark a
     * selection.
     */
    public final HashMap<String, String> picks = new HashMap<>();

    /**
     * Set once the view leaves the window; nothing shown here resets it.
     */
    public boolean detached;

    public String category;
    public JSONArray categories;
    public JSONArray questions;
    /**
     * Position in questions drawn by render. step keeps it in 0 to length minus 1 through a
     * modulo.
     */
    public int index;
    /**
     * render adds a notice above the content when this is 1 and questions exist, and shows the
     * error view instead of the empty view when it is 2.
     */
    public int loadState;

    public WouldYouRatherView(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("", Context.MODE_PRIVATE);
        lang = ApiClient.languageOf(activity);
        category = prefs.getString("category", "");

        // Saved picks are stored as "questionId:option".
        java.util.Set<String> pd = prefs.getStringSet("picks", new HashSet<String>());
        for (String s : pd) {
            // Splitting on the last colon keeps ids that contain colons whole, so "q:7:B" gives id
            // "q:7" and option "B". The check c > 0 drops entries with no colon or an empty id.
            int c = s.lastIndexOf(':');
            if (c > 0) picks.put(s.substring(0, c), s.substring(c + 1));
        }

        container = new FrameLayout(activity);
        addView(container);
        ApiClient.load(activity,
                "would-you-rather/categories?lang=" + lang,
                new WouldYouRatherCategoriesListener(this, (byte) 5));
        loadQuestions();
    }

    /**
     * Adding the length before the modulo wraps the target into range: with 10 questions, target
     * -1 gives 9 and target 10 gives 0. The new index is saved under "at_" plus the category
     * before redrawing.
     */
    public final void step(int target) {
        // With no list or an empty one, index is left as it is and nothing is saved or redrawn.
        if (questions == null || questions.length() == 0) return;
        index = (questions.length() + target) % questions.length();
        prefs.edit().putInt("at_" + category, index).apply();
        render();
    }

    /**
     * Clearing questions first makes the immediate render show the loading indicator. The URL adds
     * an encoded category parameter only when a category is set, and the callback receives the
     * category as it was when the request was sent.
     */
    public final void loadQuestions() {
        questions = null;
        render();
        String cat = category;
        String url = "would-you-rather?lang=" + lang
                + (cat.isEmpty() ? "" : "&category=" + ApiClient.encode(cat));
        ApiClient.request(getContext(), url, false,
                new TaggedCallback(this, cat, (byte) 18));
    }

    /**
     * Builds one tappable option card. When a selection exists, the other option is dimmed to 45%
     * opacity and the chosen one gets a "picked" label above its text. A click passes itemId and
     * option to ClickHandler.
     */
    public final LinearLayout createOptionView(int color, int height, String optionText,
                                               String selection, String option, String itemId) {
        Context ctx = getContext();
        LinearLayout pad = ViewFactory.vertical(ctx);
        pad.setGravity(Gravity.CENTER);
        pad.setMinimumHeight(height);
        pad.setPadding(dpToPx(20), dpToPx(18), dpToPx(20), dpToPx(18));
        pad.setBackground(ViewFactory.rounded(dpToPx(24), color));
        // equals is called on option, so a null selection just gives false and neither card is
        // dimmed.
        boolean chosen = option.equals(selection);
        if (selection != null && !chosen) pad.setAlpha(0.45f);
        if (chosen) {
            TextView checkmark = ViewFactory2.label(ctx, 13f, R.color.tg_on_accent, true);
            checkmark.setTextColor(0xFFFFFFFF);
            checkmark.setText("" + getString2(new Object[]{}, R.string.ap_wyr_picked));
            checkmark.setPadding(dpToPx(10), dpToPx(3), dpToPx(10), dpToPx(3));
            checkmark.setBackground(ViewFactory.rounded(dpToPx(10), 0x33FFFFFF));
            LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(-2, -2);
            tlp.bottomMargin = dpToPx(8);
            pad.addView(checkmark, tlp);
        }
        TextView option2 = ViewFactory2.label(ctx, 20f, R.color.tg_on_accent, true);
        option2.setTextColor(0xFFFFFFFF);
        option2.setGravity(Gravity.CENTER);
        // Capitalize only the first code point; the rest keeps its case.
        String shown = optionText;
        // offsetByCodePoints finds the end of the first code point, so a leading surrogate pair is
        // upper-cased whole; "apple" becomes "Apple" under the first configured locale.
        if (!optionText.isEmpty()) {
            Locale loc = ctx.getResources().getConfiguration().getLocales().get(0);
            int cp = optionText.offsetByCodePoints(0, 1);
            shown = optionText.substring(0, cp).toUpperCase(loc) + optionText.substring(cp);
        }
        option2.setText(shown);
        pad.addView(option2);
        // The content description keeps the text as received, without the capitalized first
        // letter.
        pad.setContentDescription(optionText);
        pad.setOnClickListener(new ClickHandler(this, itemId, option, (byte) 21));
        return pad;
    }

    /**
     * Removes every child of container and rebuilds from current fields, so it can be called after
     * any change. The order is: optional notice, category chips, then either loading, the error or
     * empty state, or the current question with its options, hint, navigation buttons and note.
     */
    public final void render() {
        Context ctx = getContext();
        container.removeAllViews();
        ContentLayout body = ClipboardHelper.scrollBody(container);
        if (questions != null && loadState == 1) body.addView(ClipboardHelper.notice(ctx));
        ViewGroup view = ViewFactory.chipRow(body);
        // The "all" chip counts as selected when category is empty, which is also when
        // loadQuestions sends no category parameter.
        view.addView(ClipboardHelper.chip(ctx,
                        getString2(new Object[]{}, R.string.ap_content_all),
                        category.isEmpty(),
                        new WouldYouRatherButtonListener(this, (byte) 0)),
                ViewFactory.chipParams(ctx));
        if (categories != null) {
            for (int i = 0; i < categories.length(); i++) {
                JSONObject c = categories.optJSONObject(i);
                // Entries that are not JSON objects get no chip.
                if (c == null) continue;
                String key = c.optString("key");
                View row = ClipboardHelper.chip(ctx,
                        ApiClient.readText("name", c),
                        key.equals(category),
                        new WouldYouRatherChipListener(this, key, (byte) 6));
                view.addView(row, ViewFactory.chipParams(ctx));
            }
        }
        // A null list shows only the loading indicator below the chips.
        if (questions == null) {
            body.addView(ClipboardHelper.loading(ctx));
            return;
        }
        if (questions.length() == 0) {
            // loadState 2 selects the error view and any other value the empty view, each with a
            // retry listener.
            body.addView(loadState == 2
                    ? ClipboardHelper.errorState(ctx, new WouldYouRatherRetry(this, (byte) 5))
                    : ClipboardHelper.emptyState(ctx, new WouldYouRatherRetry(this, (byte) 5)));
            return;
        }
        JSONObject q = questions.optJSONObject(index);
        String id = ApiClient.readText("id", q);
        // selection is null when the question has no saved pick, which leaves both cards at full
        // opacity and selects the "tap" hint below.
        String selection = picks.get(id);
        TextView counter = ViewFactory2.label(ctx, 14f, R.color.tg_text_secondary, true);
        // The counter is 1-based: index 0 of 12 questions shows 1 and 12.
        counter.setText(getString2(new Object[]{(index + 1), questions.length()}, R.string.ap_wyr_count));
        counter.setPadding(dpToPx(4), dpToPx(10), dpToPx(4), 0);
        body.addView(counter);

        TextView prompt = ViewFactory2.label(ctx, 24f, R.color.tg_text_primary, true);
        prompt.setText(R.string.ap_wyr_ask);
        prompt.setGravity(Gravity.CENTER);
        prompt.setPadding(0, dpToPx(10), 0, dpToPx(12));
        body.addView(prompt);

        // In landscape the two options sit side by side; otherwise they are stacked.
        boolean landscape = ViewFactory.isLandscape(ctx);
        // Screens under 480dp tall get a 130dp minimum height instead of 200dp. This value is used
        // only in landscape; portrait cards always use 130dp.
        int minH = dpToPx(getResources().getConfiguration().screenHeightDp < 480 ? 130 : 200);

        LinearLayout options = landscape
                ? ViewFactory.horizontal(ctx) : ViewFactory.vertical(ctx);
        options.setGravity(Gravity.CENTER);
        String a = ApiClient.readText("option_a", q);
        int aMinH = landscape ? minH : dpToPx(130);
        LinearLayout optA = createOptionView(0xFF1E88E5, aMinH, a, selection, "A", id);
        String b = ApiClient.readText("option_b", q);
        LinearLayout optB = createOptionView(0xFFF4511E, landscape ? minH : dpToPx(130), b, selection, "B", id);

        TextView orLabel = ViewFactory2.label(ctx, 16f, R.color.tg_text_primary, true);
        orLabel.setText(R.string.ap_wyr_or);
        orLabel.setGravity(Gravity.CENTER);
        orLabel.setPadding(dpToPx(10), 0, dpToPx(10), 0);
        orLabel.setMinWidth(dpToPx(56));
        orLabel.setMinHeight(dpToPx(56));
        int ghostCircle = ctx.getColor(R.color.tg_sheet_group);
        orLabel.setBackground(ViewFactory.rounded(dpToPx(28), ghostCircle));

        // In landscape, optA gets width 0 with weight 1 so it shares the leftover width. optB is
        // added through LayoutFactory.addWeighted with the same width, height and weight values.
        if (landscape) {
            options.addView(optA, new LinearLayout.LayoutParams(0, minH, 1f));
            LinearLayout.LayoutParams divider = new LinearLayout.LayoutParams(-2, dpToPx(56));
            divider.setMargins(dpToPx(10), 0, dpToPx(10), 0);
            options.addView(orLabel, divider);
            LayoutFactory.addWeighted(0, minH, 1f, options, optB);
        } else {
            // Portrait cards fill the width and wrap their height, with the "or" circle between
            // them.
            options.addView(optA, new LinearLayout.LayoutParams(-1, -2));
            LinearLayout.LayoutParams divider = new LinearLayout.LayoutParams(-2, dpToPx(56));
            divider.setMargins(0, dpToPx(10), 0, dpToPx(10));
            options.addView(orLabel, divider);
            options.addView(optB, new LinearLayout.LayoutParams(-1, -2));
        }
        body.addView(options, new LinearLayout.LayoutParams(-1, -2));
        TextView tap = ViewFactory2.label(ctx, 14f, R.color.tg_text_secondary, false);
        tap.setText(selection == null ? R.string.ap_wyr_tap : R.string.ap_wyr_change);
        tap.setGravity(Gravity.CENTER);
        tap.setPadding(0, dpToPx(12), 0, dpToPx(4));
        body.addView(tap);
        LinearLayout actions = ViewFactory.horizontal(ctx);
        actions.setPadding(0, dpToPx(6), 0, 0);
        // Previous and next get equal weights around a 10dp spacer, so each takes half of the
        // remaining width.
        actions.addView(ViewFactory.secondaryButton(ctx,
                "" + getString2(new Object[]{}, R.string.ap_content_previous),
                new WouldYouRatherButtonListener(this, (byte) 1)), new LinearLayout.LayoutParams(0, dpToPx(50), 1f));
        actions.addView(new View(ctx), new LinearLayout.LayoutParams(dpToPx(10), 1));
        actions.addView(ViewFactory.primaryButton(ctx,
                "" + getString2(new Object[]{}, R.string.ap_content_next),
                new WouldYouRatherButtonListener(this, (byte) 2)), new LinearLayout.LayoutParams(0, dpToPx(50), 1f));
        body.addView(actions, new LinearLayout.LayoutParams(-1, -2));

        body.addView(ViewFactory2.note(ctx, getString2(new Object[]{}, R.string.ap_wyr_note)));
    }

    /**
     * Passes args as format arguments to Context.getString for the given resource.
     */
    public final String getString2(Object[] args, int resId) {
        return getContext().getString(resId, args);
    }

    @Override
    public final void onDetachedFromWindow() {
        // The superclass runs first, then the detachment is recorded in detached.
        super.onDetachedFromWindow();
        detached = true;
    }
}
