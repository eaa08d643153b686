/*
 * Builds a scrolling card for the fetched word, rebuilt in full by render whenever the load state
 * changes. reload first shows a loading view, then fetches. Its callback records the word and a
 * status, and renders again. The word and status fields decide whether render shows loading, an
 * offline notice, an error or empty state with a retry, or the card with copy and share buttons.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import org.json.JSONObject;

/**
 * The word of the day tool: today's word from the tools' content service ("words/today"), with
 * how it is said, its part of speech, its meaning and an example, to copy or share. The page is
 * kept by ApiClient, so the last word read still shows offline.
 */
public final class TimeTool extends ToolPanel {

    public final String lang;
    public final FrameLayout container;
    /**
     * Stays false between a reload and its callback, and render shows only the loading view while
     * it is false.
     */
    public boolean loaded;
    /** 0 fresh, 1 a kept copy while offline, 2 none could be had. */
    public int status;
    public JSONObject word;
    /**
     * Set when the view leaves the window, so a response that arrives afterwards is dropped
     * instead of rendering into the detached view.
     */
    public boolean detached;

    public TimeTool(ToolActivity activity) {
        super(activity);
        lang = ApiClient.languageOf(activity);
        container = new FrameLayout(activity);
        addView(container);
        reload();
    }

    public final void reload() {
        // Cleared before the fetch so the render just below replaces any earlier word with the
        // loading view.
        loaded = false;
        render();
        ApiClient.fetchJson(getContext(), "words/today?lang=" + lang, (response, result) -> {
            if (detached) return;
            loaded = true;
            word = response != null ? response.optJSONObject("word") : null;
            // A null response always counts as status 2, whatever result says; otherwise result is
            // kept as 0 or 1.
            status = response == null ? 2 : result;
            render();
        });
    }

    /** The word as plain text, for copying and sharing. */
    public final String asText() {
        // Builds the text as word, part in brackets, a new line, the definition, then the example
        // in curly quotes on its own line. For example, "apt (adj)", a new line and "suitable"; an
        // empty part or example is left out.
        StringBuilder text = new StringBuilder(JsonUtils.optString("word", word));
        String part = JsonUtils.optString("part", word);
        if (!part.isEmpty()) text.append(" (").append(part).append(')');
        text.append("\n").append(JsonUtils.optString("definition", word));
        String example = JsonUtils.optString("example", word);
        if (!example.isEmpty()) text.append("\n“").append(example).append('”');
        return text.toString();
    }

    public final void render() {
        Context context = getContext();
        // Each render starts from an empty container, so calling it again never stacks old views
        // under the new ones.
        container.removeAllViews();
        ContentLayout body = ClipboardHelper.scrollBody(container);
        if (!loaded) {
            body.addView(ClipboardHelper.loading(context));
            return;
        }
        // The offline notice goes above whatever follows, including the empty or error state.
        if (status == 1) body.addView(ClipboardHelper.notice(context));
        if (word == null || JsonUtils.optString("word", word).isEmpty()) {
            // Both states retry through reload. A failed fetch (status 2) gets the error state,
            // and a response without a usable word gets the empty state.
            body.addView(status == 2 ? ClipboardHelper.errorState(context, this::reload)
                    : ClipboardHelper.emptyState(context, this::reload));
            return;
        }
        LinearLayout card = ViewFactory2.createCard(context);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView title = ViewFactory2.createText(context, 34, R.color.tg_text_primary, true);
        title.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
        title.setText(JsonUtils.optString("word", word));
        title.setTextIsSelectable(true);
        card.addView(title);
        String phonetic = JsonUtils.optString("phonetic", word);
        String part = JsonUtils.optString("part", word);
        if (!phonetic.isEmpty() || !part.isEmpty()) {
            TextView sub = ViewFactory2.createText(context, 15, R.color.tg_text_secondary, false);
            // Joins whichever of phonetic and part are present; with both, the result looks like
            // "/æpt/  ·  adj".
            sub.setText(phonetic.isEmpty() ? part : part.isEmpty() ? phonetic : phonetic + "  ·  " + part);
            card.addView(sub);
        }
        TextView meaning = ViewFactory2.createText(context, 18, R.color.tg_text_primary, false);
        meaning.setText(JsonUtils.optString("definition", word));
        meaning.setPadding(0, dpToPx(16), 0, 0);
        meaning.setTextIsSelectable(true);
        card.addView(meaning, DialogHelper.matchWidthParams());
        String example = JsonUtils.optString("example", word);
        if (!example.isEmpty()) {
            TextView exampleView = ViewFactory2.createText(context, 16, R.color.tg_text_secondary, false);
            exampleView.setTypeface(Typeface.SERIF, Typeface.ITALIC);
            exampleView.setText("“" + example + "”");
            exampleView.setPadding(0, dpToPx(12), 0, 0);
            card.addView(exampleView, DialogHelper.matchWidthParams());
        }
        body.addView(card);
        LinearLayout actions = ViewFactory2.createRow(context);
        actions.setGravity(Gravity.CENTER);
        actions.setPadding(0, dpToPx(8), 0, 0);
        actions.addView(ViewFactory2.createTextButton(context, context.getString(R.string.ap_content_copy), v -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clipboard service can be missing, and then the copy does nothing.
            if (clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText("word", asText()));
        }));
        // A blank 12 dp wide view spaces the copy and share buttons apart.
        actions.addView(new View(context), new LinearLayout.LayoutParams(dpToPx(12), 1));
        actions.addView(ViewFactory2.createButton(context, context.getString(R.string.ap_content_share),
                v -> DateFormatUtils.shareText(context, JsonUtils.optString("word", word), asText())));
        body.addView(actions);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Set after the superclass call. Once set, no later fetch callback in this view updates
        // the fields or renders.
        detached = true;
    }
}
