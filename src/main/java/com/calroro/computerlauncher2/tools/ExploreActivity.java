/*
 * Builds the explore screen in code, with no layout file: a title above a scroll view that holds
 * two large cards and then a grid of category tiles. The grid has four columns on screens at least
 * 600dp wide and two otherwise. Empty cells fill the last row so that every tile keeps the same
 * width. Each card and tile stores its task and runs it when tapped. Sizes go through dp, and
 * edge-to-edge is applied in onPostCreate, after the content exists.
 */
package com.calroro.computerlauncher2.tools;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

import unnamed.AppCategory;
import unnamed.BarFactory;
import unnamed.BaseActivity;
import unnamed.IconLoadTask2;
import unnamed.LaunchActivityTask;
import unnamed.LocaleHelper;

/**
 * The explore screen opened from the start menu: a card for the games, a card for the tools, and
 * one tile for every tool category that is not part of the tools overview.
 */
public final class ExploreActivity extends BaseActivity {

    /** The first section shown; the screen has a single page. */
    public static int defaultIndex = 0;

    @Override
    public final void attachBaseContext(Context base) {
        // Strings and resources of this activity are read through the context that
        // LocaleHelper.wrap returns.
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Lets the root keep its content clear of the system bars.
        root.setFitsSystemWindows(true);
        root.setBackgroundColor(getColor(R.color.tg_picker_background));

        TextView title = BarFactory.textView(this, 28, R.color.tg_text_primary, true);
        title.setText(R.string.explore_title);
        title.setPadding(dp(20), dp(20), dp(20), dp(12));
        root.addView(title);

        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(dp(12), 0, dp(12), dp(24));

        // The two cards differ only in title and in the byte passed to LaunchActivityTask.
        content.addView(bigCard(R.string.games_title, new LaunchActivityTask(this, (byte) 0)));
        content.addView(bigCard(R.string.tools_title, new LaunchActivityTask(this, (byte) 1)));

        // screenWidthDp is the current width, so the column count can change after a rotation
        // recreates the activity. For example, 411dp gives 2 columns and 800dp gives 4.
        int columns = getResources().getConfiguration().screenWidthDp >= 600 ? 4 : 2;
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(columns);
        int count = 0;
        for (AppCategory category : AppCategory.values()) {
            // Categories for which isTopLevel is true get no tile.
            if (category.isTopLevel()) continue;
            TextView tile = BarFactory.textView(this, 15, R.color.tg_text_primary, true);
            tile.setText(category.labelRes);
            tile.setGravity(Gravity.CENTER);
            tile.setMinHeight(dp(64));
            tile.setPadding(dp(12), dp(12), dp(12), dp(12));
            tile.setBackground(BarFactory.cardBackground(this));
            // One task per tile, created once and run again on every tap.
            IconLoadTask2 open = new IconLoadTask2(this, category, (byte) 1);
            tile.setOnClickListener(v -> open.run());
            // A column weight of 1 with width 0 makes all columns share the row width equally,
            // whatever the label length.
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            lp.width = 0;
            lp.setMargins(dp(6), dp(6), dp(6), dp(6));
            grid.addView(tile, lp);
            count++;
        }
        // Empty cells keep the last row's tiles as wide as the others.
        for (int i = count % columns; i > 0 && i < columns; i++) {
            // Adds columns minus count%columns blank cells. Example: 5 tiles in 2 columns add 1, 7
            // in 4 add 1, and 8 in 4 add none because i starts at 0.
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            lp.width = 0;
            // A height of 0 keeps a blank cell from making the last row taller.
            lp.height = 0;
            grid.addView(new android.view.View(this), lp);
        }
        content.addView(grid, new LinearLayout.LayoutParams(-1, -2));

        ScrollView scroll = new ScrollView(this);
        scroll.addView(content, new FrameLayout.LayoutParams(-1, -2));
        // Height 0 with weight 1 lets the scroll view take all the height below the title.
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        LocaleHelper.applyEdgeToEdge(this);
    }

    public final int dp(float value) {
        // Rounds to the nearest pixel; at density 2.75, dp(6) is 16.5, which becomes 17.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** A full-width card with a large title that runs action when tapped. */
    private LinearLayout bigCard(int titleRes, Runnable action) {
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(dp(20), dp(24), dp(20), dp(24));
        // The cards use the same background as the tiles.
        card.setBackground(BarFactory.cardBackground(this));
        TextView label = BarFactory.textView(this, 22, R.color.tg_text_primary, true);
        label.setText(titleRes);
        card.addView(label);
        // Tapping anywhere on the card, not just its label, runs the action.
        card.setOnClickListener(v -> action.run());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.setMargins(dp(6), dp(6), dp(6), dp(6));
        card.setLayoutParams(lp);
        return card;
    }
}
