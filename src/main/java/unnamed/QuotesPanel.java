/*
 * Shows a scrollable quotes panel with today's quote, a row of category chips plus a favourites
 * chip, and below them either the selected category's quotes or the saved favourites. The
 * constructor restores saved state and calls reload, which resets the status fields, renders
 * loading views and asks JsonUtils for two JSON responses. Their callbacks fill the fields and
 * call render, and the categories callback also starts loadCategory. render rebuilds the whole
 * view tree from these fields each time while keeping the scroll offset. Favourites are held in a
 * JSON array that is rewritten to a file whenever a heart is toggled.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tool panel that shows today's quote, quote categories and favourite quotes.
 */
public final class QuotesPanel
        extends ToolPanel {
    /**
     * Preferences file "app_quotes", which stores the selected category key under "category".
     */
    public final android.content.SharedPreferences prefs;

    /**
     * favourites.json in the quotes tool directory; each favourite toggle overwrites it with the
     * whole array.
     */
    public final java.io.File favouritesFile;

    /**
     * Favourite quote objects in the order they were added, matched by their "id" field; render
     * lists them from the end so the newest come first.
     */
    public final org.json.JSONArray favourites;

    /**
     * Language code sent as the lang query parameter on each request.
     */
    public final java.lang.String lang;

    /**
     * Holds the scroll view; render clears and refills it on every call.
     */
    public final android.widget.FrameLayout container;

    /**
     * Set on detach; every network callback returns early when it is true, so a late response
     * neither changes state nor rebuilds a detached panel.
     */
    public boolean detached;

    /**
     * The scroll view from the previous render, kept only so its offset can be read before the
     * next render replaces it.
     */
    public ScrollView scrollView;

    /**
     * Whether the request for today's quote has finished.
     */
    public boolean todayLoaded;
    /**
     * Today's featured quote.
     */
    public org.json.JSONObject todayQuote;
    /**
     * Status of the request for today's quote; 2 means it failed.
     */
    public int todayStatus;

    /**
     * Category objects read for "key" and "name"; null until the categories request answers, and
     * still null if it failed.
     */
    public org.json.JSONArray categories;

    /**
     * Status of the categories request; -1 while it is pending, 2 when it failed.
     */
    public int quotesStatus;

    /**
     * Quotes of the selected category; null while loading or while favourites are selected, and an
     * empty array rather than null once a failed or empty response arrives.
     */
    public org.json.JSONArray categoryQuotes;

    /**
     * Status of the request for the selected category's quotes; 2 means it failed.
     */
    public int categoryStatus;

    /**
     * Key of the selected category, or "fav" for favourites; restored from prefs with an empty
     * string as default.
     */
    public String selectedCategory;


    public QuotesPanel(com.calroro.computerlauncher2.tools.ToolActivity toolActivity) {
        super(toolActivity);
        this.quotesStatus = -1;
        this.prefs = toolActivity.getSharedPreferences("app_quotes", 0);
        java.io.File dir = SwatchFactory.getToolDir(toolActivity, "quotes");
        this.favouritesFile = new java.io.File(dir, "favourites.json");
        this.favourites = SwatchFactory.readJsonArray(this.favouritesFile);
        this.lang = JsonUtils.getLanguage(toolActivity);
        this.selectedCategory = this.prefs.getString("category", "");
        this.container = new android.widget.FrameLayout(toolActivity);
        addView(this.container);
        // reload must run last, because its first render uses container, favourites and
        // selectedCategory.
        reload();
    }

    /**
     * Linear scan for the favourite whose "id" equals id, returning its index or -1; entries that
     * are not objects are skipped. Favourites without an id read as "" through optString.
     */
    public int indexOfFavourite(java.lang.String id) {
        int index = 0;
        while (index < this.favourites.length()) {
            org.json.JSONObject favourite = this.favourites.optJSONObject(index);
            if (favourite != null && id.equals(favourite.optString("id"))) {
                return index;
            }
            ++index;
        }
        return -1;
    }

    /**
     * Loads today's quote and the quote categories.
     */
    public void reload() {
        // Resets loading state so render shows loading views instead of stale data; todayStatus
        // and categoryStatus keep old values but are only read after todayLoaded or categoryQuotes
        // is set again.
        this.todayLoaded = false;
        this.categories = null;
        this.quotesStatus = -1;
        this.categoryQuotes = null;
        render();
        java.lang.String lang = "?lang=" + this.lang;
        android.content.Context context = getContext();
        JsonUtils.fetchJson(context, "quotes/today" + lang,
                (org.json.JSONObject response) -> {
                    // A null response counts as failure (status 2) and clears todayQuote;
                    // otherwise status is 0 and todayQuote is the "quote" object, which can still
                    // be null, in which case render shows the no-quote message.
                    if (this.detached) return;
                    this.todayLoaded = true;
                    this.todayStatus = response == null ? 2 : 0;
                    this.todayQuote = response != null ? response.optJSONObject("quote") : null;
                    render();
                }
        );
        JsonUtils.fetchJson(context, "quotes/categories" + lang,
                (org.json.JSONObject response) -> {
                    if (this.detached) return;
                    this.quotesStatus = response == null ? 2 : 0;
                    this.categories = response != null ? response.optJSONArray("categories") : null;
                    // The category quotes are requested only once categories have answered, even
                    // after a failure, so each reload asks for them once.
                    loadCategory();
                    render();
                }
        );
    }

    /**
     * Clears the category list and, unless favourites are selected, requests the selected
     * category's quotes; for "fav" it returns without rendering, so callers render afterwards.
     */
    public void loadCategory() {
        this.categoryQuotes = null;
        if ("fav".equals(this.selectedCategory)) {
            return;
        }
        String category = this.selectedCategory;
        String url = "quotes?lang=" + this.lang + "&category=" + JsonUtils.encode(category);
        JsonUtils.requestJson(getContext(), url, false, (org.json.JSONObject response) -> {
            // The category is captured at request time, so a response for a category the user has
            // since left is dropped instead of overwriting the newer selection.
            if (this.detached || !category.equals(this.selectedCategory)) return;
            this.categoryStatus = response == null ? 2 : 0;
            JSONArray quotes = response != null ? response.optJSONArray("quotes") : null;
            // Storing a non-null array ends the loading view in render, and categoryStatus then
            // decides between a retry view and an empty view.
            this.categoryQuotes = quotes != null ? quotes : new JSONArray();
            render();
        });
    }

    /**
     * Builds the plain text of a quote for copying and sharing.
     */
    public String formatQuote(JSONObject quote) {
        // Example: text "Be kind", author "A", source "B", lang "fr" gives the quote-marks string
        // around Be kind, then a line "— A, B", then a line with the translated label in
        // parentheses. With no author, ", B" follows the text directly.
        Context context = getContext();
        StringBuilder builder = new StringBuilder(
                context.getString(R.string.ap_quotes_marks, JsonUtils.getString("text", quote)));
        String author = JsonUtils.getString("author", quote);
        if (!author.isEmpty()) {
            builder.append("\n\u2014 ");
            builder.append(author);
        }
        String source = JsonUtils.getString("source", quote);
        if (!source.isEmpty()) {
            builder.append(", ");
            builder.append(source);
        }
        // Any lang other than "en" gets the translated note, matching the badge createQuoteView
        // shows.
        if (!"en".equals(JsonUtils.getString("lang", quote))) {
            builder.append("\n(");
            builder.append(context.getString(R.string.ap_quotes_translated));
            builder.append(')');
        }
        return builder.toString();
    }

    /**
     * Rebuilds the entire panel from the state fields; every state change in this class ends with
     * a call to it.
     */
    public void render() {
        Context context = getContext();
        int pos;
        // Reads the offset before the old scroll view is removed, then restores it with post so
        // the scroll happens after the new content has been laid out.
        if(this.scrollView != null) {
            pos = this.scrollView.getScrollY();
        } else {
            pos = 0;
        }
        this.container.removeAllViews();
        ContentLayout inner = ClipboardHelper.createScrollContent(this.container);
        this.scrollView = (ScrollView)inner.getParent();
        this.scrollView.post(() -> this.scrollView.scrollTo(0, pos));
        if ((this.todayLoaded && this.todayStatus == 1) || this.quotesStatus == 1 || (this.categoryQuotes != null && this.categoryStatus == 1)) {
            inner.addView(ClipboardHelper.createStatusNotice(context));
        }
        // Only when both requests failed and no favourites exist to show is the whole panel
        // replaced by a single error view whose retry calls reload.
        if (this.todayLoaded && this.todayStatus == 2 && this.quotesStatus == 2 && this.favourites.length() == 0) {
            inner.addView(ClipboardHelper.createErrorView(context, this::reload));
            return;
        }
        inner.addView(ViewFactory2.createSectionHeader(context, context.getString(R.string.ap_quotes_today)));
        // Today's section shows a loading view, the featured quote, or a message whose text says
        // failed or empty depending on todayStatus; both messages retry through reload.
        if(!this.todayLoaded) {
            inner.addView(ClipboardHelper.createLoadingView(context));
        } else {
            if(this.todayQuote != null) {
                inner.addView(createQuoteView(this.todayQuote, true));
            } else {
                ViewGroup group = ViewFactory2.createColumn(context);
                group.addView(ClipboardHelper.createMessageView(context,
                        context.getString(this.todayStatus == 2 ? R.string.ap_content_failed : R.string.ap_quotes_no_today),
                        context.getString(this.todayStatus == 2 ? R.string.ap_content_failed_hint : R.string.ap_content_empty_hint),
                        this::reload));
                inner.addView(group);
            }
        }
        inner.addView(ViewFactory2.createSectionHeader(context, context.getString(R.string.ap_quotes_browse)));
        ViewGroup chipGroup = ViewFactory2.createChipRow(inner);
        // Tapping a chip saves the key so the choice survives restarts, refetches the quotes and
        // renders at once to show the new selection in its loading state.
        chipGroup.addView(ClipboardHelper.createChip(context, "\u2665 " + context.getString(R.string.ap_quotes_favourites),
                "fav".equals(this.selectedCategory), v -> {
                    this.selectedCategory = "fav";
                    this.prefs.edit().putString("category", "fav").apply();
                    loadCategory();
                    render();
                }), ViewFactory2.chipParams(context));
        if (this.categories != null) {
            for (int i = 0; i < this.categories.length(); ++i) {
                org.json.JSONObject object = this.categories.optJSONObject(i);
                // Non-object entries get no chip; a missing "key" reads as "" through optString.
                if (object == null) continue;
                String key = object.optString("key");
                chipGroup.addView(ClipboardHelper.createChip(context, JsonUtils.getString("name", object),
                        key.equals(this.selectedCategory), v -> {
                            this.selectedCategory = key;
                            this.prefs.edit().putString("category", key).apply();
                            loadCategory();
                            render();
                        }), ViewFactory2.chipParams(context));
            }
        }
        // Favourites need no network, so this branch returns before the loading check below.
        if ("fav".equals(this.selectedCategory)) {
            org.json.JSONArray favourites = this.favourites;
            if (favourites.length() == 0) {
                inner.addView(SwatchFactory.createEmptyState(context, 2,
                        -1754827, context.getString(R.string.ap_quotes_no_favs),
                        context.getString(R.string.ap_quotes_no_favs_hint)));
            }
            // Newest favourites first
            for (int i = favourites.length() - 1; i >= 0; --i) {
                org.json.JSONObject object = favourites.optJSONObject(i);
                if (object == null) continue;
                inner.addView(this.createQuoteView(object, false));
            }
            return;
        }
        // quotesStatus below 0 means categories are still pending, and categoryQuotes stays null
        // until loadCategory's response arrives.
        if (this.categoryQuotes == null || this.quotesStatus < 0) {
            inner.addView(ClipboardHelper.createLoadingView(context));
            return;
        }
        org.json.JSONArray quotes = this.categoryQuotes;
        // For an empty list, a failed request offers a retry of just this category, while an empty
        // result offers a full reload.
        if (quotes.length() == 0) {
            inner.addView(this.categoryStatus == 2
                    ? ClipboardHelper.createErrorView(context, this::loadCategory)
                    : ClipboardHelper.createEmptyView(context, this::reload));
            return;
        }
        for (int i = 0; i < quotes.length(); ++i) {
            org.json.JSONObject object = quotes.optJSONObject(i);
            // Entries that are not objects or have no text are skipped, so a list of only such
            // entries renders nothing below the chips.
            if (object == null || JsonUtils.getString("text", object).isEmpty()) continue;
            inner.addView(this.createQuoteView(object, false));
        }
    }

    /**
     * Builds one quote card; z marks today's featured quote, which gets 20 instead of 14 dp top
     * padding and text size 22 instead of 18.
     */
    public LinearLayout createQuoteView(org.json.JSONObject quote, boolean z) {
        Context context = getContext();
        LinearLayout linearLayout = ViewFactory2.createColumn(context);
        linearLayout.setPadding(this.dpToPx(20.0F), this.dpToPx(z ? 20.0F : 14.0F), this.dpToPx(20.0F), this.dpToPx(6.0F));
        // A quote whose lang is not "en" gets a rounded translated badge above its text.
        if (!"en".equals(JsonUtils.getString("lang", quote))) {
            TextView textView = ViewFactory2.createText(context, 12.0F, R.color.tg_text_secondary, true);
            textView.setText(R.string.ap_quotes_translated);
            textView.setPadding(this.dpToPx(10.0F), this.dpToPx(3.0F), this.dpToPx(10.0F), this.dpToPx(3.0F));
            textView.setBackground(ViewFactory2.roundedRect(this.dpToPx(10.0F), context.getColor(R.color.tg_sheet_cell)));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.bottomMargin = this.dpToPx(10.0F);
            linearLayout.addView(textView, layoutParams);
        }
        TextView textView = ViewFactory2.createText(context, z ? 22.0F : 18.0F, R.color.tg_text_primary, false);
        textView.setTypeface(Typeface.SERIF);
        textView.setLineSpacing(0.0f, 1.15f);
        textView.setText(
                context.getString(R.string.ap_quotes_marks, JsonUtils.getString("text", quote)));
        textView.setTextIsSelectable(true);
        linearLayout.addView(textView);
        String author = JsonUtils.getString("author", quote);
        if (!author.isEmpty()) {
            TextView authorView = ViewFactory2.createText(context, 15.0f, R.color.tg_text_primary, true);
            authorView.setText("\u2014 " + author);
            authorView.setPadding(0, this.dpToPx(10.0f), 0, 0);
            linearLayout.addView(authorView);
        }
        String source = JsonUtils.getString("source", quote);
        if (!source.isEmpty()) {
            TextView sourceView = ViewFactory2.createText(context, 13.0f, R.color.tg_text_secondary, false);
            sourceView.setText(source);
            sourceView.setPadding(0, this.dpToPx(2.0f), 0, 0);
            linearLayout.addView(sourceView);
        }
        // The licence line appears only when licence_url is set; its label uses the licence name,
        // or the URL itself when the name is empty.
        String licenceUrl = JsonUtils.getString("licence_url", quote);
        if (!licenceUrl.isEmpty()) {
            String licence = JsonUtils.getString("licence", quote);
            TextView licenceView = ViewFactory2.createText(context, 13.0f, R.color.tg_accent, false);
            String licenceText = licence.isEmpty() ? licenceUrl : licence;
            licenceView.setText(
                    context.getString(R.string.ap_quotes_licence, licenceText));
            licenceView.setPadding(0, this.dpToPx(6.0f), 0, this.dpToPx(6.0f));
            licenceView.setMinHeight(this.dpToPx(36.0f));
            licenceView.setGravity(16);
            licenceView.setOnClickListener(v -> {
                // With no app to open the URL, the tap does nothing.
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(licenceUrl)));
                } catch (ActivityNotFoundException ignored) {
                }
            });
            linearLayout.addView(licenceView);
        }
        LinearLayout actions = ViewFactory2.createRow(context);
        actions.setGravity(8388629);
        actions.addView(SwatchFactory.createIconButton(context, 20, R.color.tg_text_secondary,
                context.getString(R.string.ap_content_copy), () -> {
                    // A null clipboard service skips the copy.
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("quote", formatQuote(quote)));
                    }
                }));
        actions.addView(SwatchFactory.createIconButton(context, 3, R.color.tg_text_secondary,
                context.getString(R.string.ap_content_share), () -> {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, formatQuote(quote));
                    // The chooser gets a null title, so the system supplies its default.
                    context.startActivity(Intent.createChooser(intent, null));
                }));

        // The heart state is read when the card is built; the click handler re-renders, so each
        // card is rebuilt with the current state.
        boolean favourite = this.indexOfFavourite(JsonUtils.getString("id", quote)) >= 0;
        TextView favView = ViewFactory2.createText(context, 22.0f, R.color.tg_text_secondary, false);
        favView.setText(favourite ? "\u2665" : "\u2661");
        if (favourite) {
            favView.setTextColor(-1754827);
        }
        favView.setGravity(17);
        favView.setContentDescription(
                context.getString(favourite ? R.string.ap_quotes_fav_remove : R.string.ap_quotes_fav_add));
        favView.setOnClickListener(v -> {
            // The id is looked up again at click time, so a toggle removes the entry only if it is
            // still present and otherwise appends the whole quote object.
            int index = indexOfFavourite(JsonUtils.getString("id", quote));
            if (index >= 0) {
                this.favourites.remove(index);
            } else {
                this.favourites.put(quote);
            }
            // The whole array is written as UTF-8 JSON; write errors are ignored, and render then
            // redraws the heart and, on the favourites tab, the list.
            try (FileOutputStream out = new FileOutputStream(this.favouritesFile)) {
                out.write(this.favourites.toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
            render();
        });
        actions.addView(favView, new LinearLayout.LayoutParams(this.dpToPx(48.0F), this.dpToPx(48.0F)));
        linearLayout.addView(actions, new LinearLayout.LayoutParams(-1, -2));
        return linearLayout;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Sets the flag that every pending callback checks, so responses arriving later are
        // ignored.
        this.detached = true;
    }
}
