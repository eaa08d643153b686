/*
 * Shows the tool launcher grid: either every top-level category with a heading, or only the one
 * category named by the "category" extra. onCreate builds the title, a ClearableField search box
 * given a ToolsResultListener, and a scrolling results column, then fills the column through
 * filterTools. filterTools rebuilds every grid section for a query and toggles the empty message.
 * When the activity starts with the "scan" extra and no saved state, openScanner attaches
 * ToolsResultListener callbacks to a Task2.
 */
package com.calroro.computerlauncher2.tools;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

import unnamed.TaskExecutors;
import unnamed.BaseActivity;
import unnamed.ToolsResultListener;
import unnamed.IntKey;
import unnamed.TaskBuilder;
import unnamed.ClearableField;
import unnamed.LocaleHelper;
import unnamed.AdBannerLoader;
import unnamed.AppCategory;
import unnamed.Tool;
import unnamed.WorkerExecutor;
import unnamed.ToolViews;
import unnamed.ViewFactory2;
import unnamed.Task2;

public final class ToolsActivity extends BaseActivity {

    /**
     * The non-top-level category chosen by the intent extra, or null to show all top-level
     * categories.
     */
    public AppCategory category;
    /**
     * Set from the "scan" extra, and set again by openScanner.
     */
    public boolean     scanRequested;
    public LinearLayout resultsContainer;
    public TextView emptyView;
    public boolean searchPending;

    @Override public final void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String cat = getIntent().getStringExtra("category");
        AppCategory match = null;
        // Only non-top-level constants can match. A missing extra, an unknown name or a top-level
        // name leaves category null, and the full grouped list is shown.
        for (AppCategory c : AppCategory.values()) {
            if (!c.isTopLevel() && c.name().equals(cat)) { match = c; break; }
        }
        category = match;

        final LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setFitsSystemWindows(true);
        content.setBackgroundColor(getColor(R.color.tg_picker_background));

        final TextView title = ViewFactory2.createTextView(this, 28, R.color.tg_text_primary, true);
        if (category != null) {
            title.setText(category.labelRes);
        } else {
            title.setText(R.string.tools_title);
        }
        title.setPadding(ViewFactory2.dpToPx(20.0F, this), ViewFactory2.dpToPx(20.0F, this),
                ViewFactory2.dpToPx(20.0F, this), ViewFactory2.dpToPx(12.0F, this));
        content.addView(title);

        // The hint depends on whether a single category is shown.
        ClearableField search = new ClearableField(this,
                category != null
                        ? R.string.explore_search_hint
                        : R.string.tools_search_hint,
                new ToolsResultListener(this));
        final LinearLayout.LayoutParams sp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        sp.setMargins(ViewFactory2.dpToPx(20.0F, this), 0, ViewFactory2.dpToPx(20.0F, this),
                ViewFactory2.dpToPx(8.0F, this));
        content.addView(search, sp);

        final LinearLayout listContent = new LinearLayout(this);
        listContent.setOrientation(LinearLayout.VERTICAL);
        listContent.setPadding(ViewFactory2.dpToPx(12.0F, this), 0, ViewFactory2.dpToPx(12.0F, this),
                ViewFactory2.dpToPx(24.0F, this));

        resultsContainer = new LinearLayout(this);
        resultsContainer.setOrientation(LinearLayout.VERTICAL);
        listContent.addView(resultsContainer);

        emptyView = ViewFactory2.createTextView(this, 15, R.color.tg_text_secondary, false);
        emptyView.setText(R.string.search_none);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(ViewFactory2.dpToPx(24.0F, this), ViewFactory2.dpToPx(48.0F, this),
                ViewFactory2.dpToPx(24.0F, this), ViewFactory2.dpToPx(24.0F, this));
        emptyView.setVisibility(View.GONE);
        listContent.addView(emptyView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The first fill must run after resultsContainer and emptyView exist, since filterTools
        // writes to both.
        filterTools("");

        final ScrollView scroll = new ScrollView(this);
        scroll.addView(listContent, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Weight 1 with zero height lets the scroll area take the space between the search box and
        // the ad slot.
        content.addView(scroll, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        final FrameLayout adSlot = new FrameLayout(this);
        content.addView(adSlot, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AdBannerLoader.attach(this, adSlot);

        setContentView(content);

        scanRequested = getIntent().getBooleanExtra("scan", false);
        // Skipped on restore, so recreating the activity does not open the scanner again.
        if (scanRequested && savedInstanceState == null) openScanner();
    }

    @Override public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        LocaleHelper.applyEdgeToEdge(this);
    }

    public final void filterTools(String query) {
        // Every call clears and rebuilds all sections from Tool.values() rather than updating them
        // in place.
        resultsContainer.removeAllViews();
        int shown = 0;
        for (AppCategory cat : AppCategory.values()) {
            // With a category set, only that category passes; without one, only top-level
            // categories do.
            if (category != null ? cat != category : !cat.isTopLevel()) continue;
            GridLayout section = new GridLayout(this);
            // Five columns on screens 600dp or wider, otherwise three.
            section.setColumnCount(
                    getResources().getConfiguration().screenWidthDp >= 600 ? 5 : 3);
            for (Tool t : Tool.values()) {
                // A tool is added when it belongs to this category, isAvailable accepts it and its
                // label matches the query.
                if (t.category == cat && t.isAvailable(this)
                        && ClearableField.matches(
                                query, getString(t.labelRes)))
                    section.addView(ToolViews.createToolButton(this, t));
            }
            // Empty sections are skipped entirely, so no heading appears without buttons.
            if (section.getChildCount() == 0) continue;
            shown += section.getChildCount();
            ToolViews.addGridSection(this, section);

            // Headings show only for the unfiltered full list, and any top-level category other
            // than STUDY and EVERYDAY gets the phone heading. For example, a query matching two
            // tools in one category gives one grid with no heading; shown is 2 and the empty
            // message stays hidden.
            if (query.isEmpty() && category == null) {
                TextView h = ViewFactory2.createTextView(this,
                        ToolViews.isWideScreen(this) ? 20 : 17, R.color.tg_text_primary, true);
                h.setText(cat == AppCategory.STUDY
                        ? R.string.tools_section_study
                        : cat == AppCategory.EVERYDAY
                            ? R.string.tools_section_everyday
                            : R.string.tools_section_phone);
                h.setPadding(ViewFactory2.dpToPx(8.0F, this), ViewFactory2.dpToPx(16.0F, this),
                        ViewFactory2.dpToPx(8.0F, this), ViewFactory2.dpToPx(4.0F, this));
                resultsContainer.addView(h);
            }
            resultsContainer.addView(section, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // emptyView shows only when no section received a button.
        emptyView.setVisibility(shown == 0 ? View.VISIBLE : View.GONE);
    }

    public final void openScanner() {
        // A Task2 is built for key 0, and its success, failure and completion listeners are each a
        // new ToolsResultListener on TaskExecutors.MAIN_EXECUTOR.
        scanRequested = true;
        IntKey key = new IntKey(0);
        Task2 task = new TaskBuilder(this, key).build();
        ToolsResultListener listener = new ToolsResultListener(this);
        WorkerExecutor executor = TaskExecutors.MAIN_EXECUTOR;
        task.onSuccess(executor, listener);
        task.addOnFailureListener(executor, new ToolsResultListener(this));
        task.addOnCompleteListener(executor, new ToolsResultListener(this));
    }

    public static final int DEFAULT_INDEX = 0;

}
