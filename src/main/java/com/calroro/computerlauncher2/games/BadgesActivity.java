/*
 * Builds a scrollable badge list entirely in code: a header with a back button and an
 * earned-of-total count, then one card per badge. The owned badges come from GameStateHolder's
 * JSON, keyed by each Reward's id. The full list from WeatherBadgeUtils sets the order. Two passes
 * over that list put the earned badges first and the locked ones after, each group keeping
 * catalogue order.
 */
package com.calroro.computerlauncher2.games;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

import org.json.JSONObject;

import java.util.List;

import unnamed.BarFactory;
import unnamed.BaseActivity;
import unnamed.ClickDispatcher;
import unnamed.GameStateHolder;
import unnamed.LocaleHelper;
import unnamed.Reward;
import unnamed.RewardIconDrawable;
import unnamed.WeatherBadgeUtils;

/**
 * Every badge of the games, earned ones first in catalogue order, then the locked ones greyed out,
 * each with its title and what earns it.
 */
public final class BadgesActivity extends BaseActivity {

    public static int initFlag = 0;

    @Override
    public final void attachBaseContext(Context base) {
        // Wraps the base context with LocaleHelper before the activity uses it, so resources
        // resolve through that helper's locale; onPostCreate applies the locale again.
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setFitsSystemWindows(true);
        root.setBackgroundColor(getColor(R.color.tg_picker_background));

        LinearLayout header = new LinearLayout(this);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(dp(4), dp(8), dp(12), dp(8));
        ImageView back = new ImageView(this);
        back.setImageResource(R.drawable.tg_ic_back);
        back.setContentDescription(getString(R.string.games_back));
        back.setPadding(dp(12), dp(12), dp(12), dp(12));
        back.setColorFilter(getColor(R.color.tg_text_primary));
        TypedValue ripple = new TypedValue();
        // Resolves the theme's borderless ripple attribute to a drawable resource id; the true
        // argument follows references, so resourceId holds the drawable itself.
        getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, ripple, true);
        back.setBackgroundResource(ripple.resourceId);
        back.setOnClickListener(new ClickDispatcher(this, (byte) 0));
        header.addView(back, new LinearLayout.LayoutParams(dp(48), dp(48)));

        JSONObject owned = new GameStateHolder(this).getBadges();
        @SuppressWarnings("unchecked")
        List<Reward> all = WeatherBadgeUtils.buildBadgeList();
        int ownedCount = 0;
        // Counts only the catalogue's badges that appear in the owned JSON, so stored ids with no
        // matching Reward never push the count above all.size().
        for (Reward r : all) if (owned.has(r.id)) ownedCount++;

        TextView title = BarFactory.textView(this, 20, R.color.tg_text_primary, true);
        // Joins the section name and the count with a middle dot; with 3 of 12 badges earned,
        // eng_badges_count is formatted with 3 and 12.
        title.setText(getString(R.string.eng_badges) + " \u00B7 "
                + getString(R.string.eng_badges_count, ownedCount, all.size()));
        title.setPadding(dp(8), 0, 0, 0);
        header.addView(title);
        root.addView(header);

        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(dp(16), 0, dp(16), dp(24));
        // Pass 0 adds the earned badges and pass 1 the locked ones. A badge is skipped whenever
        // its owned state differs from the pass, so each badge appears exactly once, and only
        // second-pass rows are drawn locked.
        for (int pass = 0; pass < 2; pass++) {
            boolean earnedPass = pass == 0;
            for (Reward reward : all) {
                if (owned.has(reward.id) != earnedPass) continue;
                list.addView(row(reward, !earnedPass));
            }
        }

        ScrollView scroll = new ScrollView(this);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the list fills the width and grows with its
        // rows, which lets the ScrollView scroll it.
        scroll.addView(list, new FrameLayout.LayoutParams(-1, -2));
        // Height 0 with weight 1 gives the scroll view all the space left below the header.
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        LocaleHelper.applyLocale(this);
    }

    /**
     * Converts dp to whole pixels, rounding to nearest; for example, 48 at density 2.75 gives 132.
     */
    public final int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * One card: the icon drawn locked or earned by RewardIconDrawable, then the name above the
     * detail text. Locked names use the secondary colour.
     */
    private LinearLayout row(Reward reward, boolean locked) {
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(12), dp(10), dp(12), dp(10));
        row.setBackground(BarFactory.cardBackground(this));
        ImageView icon = new ImageView(this);
        icon.setImageDrawable(new RewardIconDrawable(reward, locked));
        row.addView(icon, new LinearLayout.LayoutParams(dp(48), dp(48)));
        LinearLayout text = new LinearLayout(this);
        text.setOrientation(LinearLayout.VERTICAL);
        text.setPadding(dp(14), 0, 0, 0);
        TextView name = BarFactory.textView(this, 16,
                locked ? R.color.tg_text_secondary : R.color.tg_text_primary, true);
        name.setText(reward.describe(this));
        TextView detail = BarFactory.textView(this, 13, R.color.tg_text_secondary, false);
        detail.setText(reward.detail(this));
        text.addView(name);
        text.addView(detail);
        // Width 0 with weight 1 lets the text column take all the width left after the 48dp icon.
        row.addView(text, new LinearLayout.LayoutParams(0, -2, 1));
        // Each card spans the full width with an 8dp gap above it, which separates consecutive
        // cards.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.topMargin = dp(8);
        row.setLayoutParams(lp);
        return row;
    }
}
