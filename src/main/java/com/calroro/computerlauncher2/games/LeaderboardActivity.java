/*
 * Shows one game's leaderboard on a screen built entirely in code. onCreate reads the game, an
 * optional event key and the period from the launching intent, then builds a header, scrollable
 * period tabs, a hidden my-rank card, and a scrolling list overlaid by a loading/message/retry
 * column. onResume refreshes the avatar and calls loadLeaderboard, which shows the spinner and
 * passes a ScoreQuery plus a LeaderboardLoader callback to LeaderboardRepository.runAsync. The
 * view fields are kept for filling after loading. Static helpers turn server error codes and raw
 * scores into display text.
 */
package com.calroro.computerlauncher2.games;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.bumptech.glide.Glide;

import java.text.NumberFormat;
import java.util.Locale;

import unnamed.ActionClickListener;
import unnamed.BarFactory;
import unnamed.BaseActivity;
import unnamed.ClickDispatcher2;
import unnamed.Errors;
import unnamed.FileNames;
import unnamed.GameApp;
import unnamed.HashUtils;
import unnamed.LayoutFactory;
import unnamed.LeaderboardLoader;
import unnamed.LeaderboardRepository;
import unnamed.LocaleHelper;
import unnamed.NullCheck;
import unnamed.PlayerProfile;
import unnamed.ScoreQuery;
import unnamed.ViewClearTarget;

/**
 * Leaderboard screen for one game, built entirely in code.
 */
public final class LeaderboardActivity extends BaseActivity {

    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    /**
     * Set in onCreate before any view is built; the subtitle and loadLeaderboard read it, which is
     * why onCreate finishes early when it cannot be resolved.
     */
    public GameApp game;
    /** Selected period: 1 = all time, 2 = week, 3 = day, 4 = event. */
    public int period = 1;
    public String eventKey;      // nullable

    public LinearLayout tabRow;
    public ImageView avatarView;
    public LinearLayout myRankCard;
    public LinearLayout entryList;
    public ProgressBar loadingBar;
    public TextView messageText;
    public TextView retryButton;

    @Override
    public final void attachBaseContext(Context newBase) {
        // Every later getString on this activity resolves through the context returned by
        // LocaleHelper.wrap.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // String.valueOf turns a missing extra into the text "null", so valueOf never receives
            // a null reference.
            game = GameApp.valueOf(String.valueOf(getIntent().getStringExtra("game")));
        } catch (IllegalArgumentException e) {
            // Unknown or missing game: close the screen.
            finish();
            return;
        }
        eventKey = getIntent().getStringExtra("event");
        int parsed;
        try {
            String periodName = String.valueOf(getIntent().getStringExtra("period"));
            if (periodName != null) {
                // Maps the intent's period name onto the numeric codes used by the period field;
                // for example, "WEEK" gives 2.
                if (periodName.equals("ALL")) {
                    parsed = 1;
                } else if (periodName.equals("WEEK")) {
                    parsed = 2;
                } else if (periodName.equals("DAY")) {
                    parsed = 3;
                } else if (periodName.equals("EVENT")) {
                    parsed = 4;
                } else {
                    // Any other name, including "null" from a missing extra, is passed to
                    // Errors.illegalArgument with the full message text.
                    Errors.illegalArgument(
                            "No enum constant com.calroro.computerlauncher2.games.Leaderboard.Period.".concat(periodName));
                    parsed = 0;
                }
            } else {
                NullCheck.throwNull("Name is null");
                parsed = 0;
            }
            period = parsed;
        } catch (IllegalArgumentException ignored) {
            // Any IllegalArgumentException in the block resets both period and parsed to all time,
            // so the event check below sees 1.
            period = 1;
            parsed = 1;
        }
        // The event tab needs an event key; fall back to all time.
        if (parsed == 4 && eventKey == null) period = 1;

        // A vertical stack of header, tabs, card and body; the body is added last with height 0
        // and weight 1, so it fills whatever height remains.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setFitsSystemWindows(true);
        root.setBackgroundColor(getColor(R.color.tg_picker_background));

        // ---- Header -------------------------------------------------
        LinearLayout header = new LinearLayout(this);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(dp(4), dp(8), dp(12), dp(8));
        root.addView(header);
        String backLabel = getString(R.string.games_back);
        ImageView back = new ImageView(this);
        back.setImageResource(R.drawable.tg_ic_back);
        back.setContentDescription(backLabel);
        back.setPadding(dp(12), dp(12), dp(12), dp(12));
        TypedValue tv = new TypedValue();
        // Resolves the theme's borderless selectable background to a resource id, giving the back
        // button touch feedback.
        getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, tv, true);
        back.setBackgroundResource(tv.resourceId);
        back.setColorFilter(getColor(R.color.tg_text_primary));
        // Each listener here receives this activity and its own byte tag: 0 for back, 1 for the
        // avatar, 2 for the my-rank card and 3 for retry.
        back.setOnClickListener(new ActionClickListener(this, (byte) 0));
        header.addView(back, new LinearLayout.LayoutParams(dp(48), dp(48)));
        LinearLayout titles = new LinearLayout(this);
        titles.setOrientation(LinearLayout.VERTICAL);
        titles.setPadding(dp(8), 0, 0, 0);
        TextView title = createTextView(20, R.color.tg_text_primary, true);
        title.setText(R.string.lb_title);
        TextView subtitle = createTextView(13, R.color.tg_text_secondary, false);
        subtitle.setText(getString(game.titleRes) + " · " + getString(R.string.lb_top100));
        titles.addView(title);
        titles.addView(subtitle);
        // Width 0 with weight 1 gives the titles all spare width and pushes the avatar to the
        // right edge.
        header.addView(titles, new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // Own avatar.
        avatarView = new ImageView(this);
        avatarView.setContentDescription(getString(R.string.lb_profile));
        avatarView.setOnClickListener(new ActionClickListener(this, (byte) 1));
        header.addView(avatarView, new LinearLayout.LayoutParams(dp(40), dp(40)));

        // ---- Period tabs -------------------------------------------
        tabRow = new LinearLayout(this);
        tabRow.setPadding(dp(16), 0, dp(16), dp(6));
        HorizontalScrollView tabScroll = new HorizontalScrollView(this);
        tabScroll.setHorizontalScrollBarEnabled(false);
        // The tab row sits in a horizontal scroller, so it may grow wider than the screen.
        tabScroll.addView(tabRow);
        root.addView(tabScroll);
        // Relies on tabRow, period and eventKey all being set, so it has to run after them.
        populateTabs();

        // ---- Pinned my-rank card -----------------------------------
        myRankCard = new LinearLayout(this);
        myRankCard.setOrientation(LinearLayout.HORIZONTAL);
        myRankCard.setGravity(Gravity.CENTER_VERTICAL);
        myRankCard.setPadding(dp(16), dp(12), dp(16), dp(12));
        GradientDrawable pill = new GradientDrawable();
        pill.setCornerRadius(dp(16));
        pill.setColor(getColor(R.color.tg_sheet_group));
        myRankCard.setBackground(pill);
        LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rp.setMargins(dp(16), dp(4), dp(16), dp(8));
        // Starts GONE, so it takes no space until something makes it visible.
        myRankCard.setVisibility(View.GONE);
        myRankCard.setOnClickListener(new ActionClickListener(this, (byte) 2));
        root.addView(myRankCard, rp);

        // ---- List + state overlay ----------------------------------
        FrameLayout body = new FrameLayout(this);
        entryList = new LinearLayout(this);
        entryList.setOrientation(LinearLayout.VERTICAL);
        entryList.setPadding(dp(16), 0, dp(16), dp(24));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(entryList);
        body.addView(scroll);

        LinearLayout stateCol = new LinearLayout(this);
        stateCol.setOrientation(LinearLayout.VERTICAL);
        stateCol.setGravity(Gravity.CENTER);
        stateCol.setPadding(dp(32), 0, dp(32), 0);
        loadingBar = new ProgressBar(this);
        stateCol.addView(loadingBar);
        messageText = createTextView(15, R.color.tg_text_secondary, false);
        messageText.setGravity(Gravity.CENTER);
        stateCol.addView(messageText);
        retryButton = createTextView(15, R.color.tg_on_accent, true);
        retryButton.setText(R.string.lb_retry);
        // The returned drawable gets the rounded accent fill before it is set as the button
        // background.
        GradientDrawable btnFill = FileNames.createPaddedBackground(retryButton, dp(20), dp(10), dp(20), dp(10));
        btnFill.setCornerRadius(dp(20));
        btnFill.setColor(getColor(R.color.tg_accent));
        retryButton.setBackground(btnFill);
        retryButton.setOnClickListener(new ActionClickListener(this, (byte) 3));
        LinearLayout.LayoutParams bp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bp.topMargin = dp(16);
        stateCol.addView(retryButton, bp);
        // Added after the scroll view, so the FrameLayout draws the state column above the list.
        body.addView(stateCol, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        root.addView(body, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        setContentView(root);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        LocaleHelper.setup(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refresh the avatar on every visit.
        PlayerProfile profile = LeaderboardRepository.loadProfile(this);
        // A missing profile passes a null URL, which shows the placeholder icon.
        loadAvatar(avatarView, profile == null ? null : profile.avatarUrl, 40);
        // Runs on every resume, so returning to the screen fetches the board again.
        loadLeaderboard();
    }

    public final void populateTabs() {
        // Clearing first lets repeated calls rebuild the row instead of appending duplicate tabs.
        tabRow.removeAllViews();
        for (int p : LayoutFactory.enumValues(4)) {
            // The event tab appears only when an event key exists, matching the fallback in
            // onCreate.
            if (p == 4 && eventKey == null) continue;
            // 3 maps to today, 2 to week and 4 to event; any other value gets the all-time label.
            int labelRes = p == 3 ? R.string.eng_tab_today
                    : p == 2 ? R.string.eng_tab_week
                    : p == 4 ? R.string.eng_event : R.string.eng_tab_all;
            // The tab equal to the current period is drawn in the selected style.
            View tab = p == period
                    ? BarFactory.createSelectedTab(this, getString(labelRes))
                    : BarFactory.createTab(this, getString(labelRes));
            // ClickDispatcher2 receives this activity, the tab's period p and the tag 9.
            tab.setOnClickListener(new ClickDispatcher2(this, p, (byte) 9));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = dp(8);
            tabRow.addView(tab, lp);
        }
    }

    public final void loadLeaderboard() {
        // Only the spinner shows while a request runs, and earlier errors and retry are hidden.
        loadingBar.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        // The period at request time is handed to the loader along with the activity.
        int requested = period;
        String gameName = game.name();
        // The event key travels only with the event period; other periods send null.
        String event = period == 4 ? eventKey : null;
        LeaderboardLoader callback = new LeaderboardLoader(requested, this);
        Context appContext = getApplicationContext();
        LeaderboardRepository.runAsync(callback, new ScoreQuery(period, appContext, event, gameName));
    }

    /* ---------- Rendering -------------------------------------------- */

    public final TextView createTextView(float spSize, int color, boolean bold) {
        // The size is in sp, so it follows the user's font scale.
        TextView tv = new TextView(this);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, spSize);
        tv.setTextColor(getColor(color));
        // Medium weight comes from the "sans-serif-medium" family rather than a bold style.
        if (bold) tv.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        return tv;
    }

    /** Loads a circular avatar, or a tinted placeholder icon when there is no URL. */
    public static void loadAvatar(ImageView view, String url, int sizeDp) {
        Context cx = view.getContext();
        // For example, 40 dp at density 3.0 gives 120 px.
        int sizePx = Math.round(sizeDp * cx.getResources().getDisplayMetrics().density);
        GradientDrawable ring = HashUtils.createShape(GradientDrawable.OVAL);
        ring.setColor(cx.getColor(R.color.tg_sheet_cell));
        view.setBackground(ring);
        // Clipping to the oval background's outline makes both the photo and the placeholder
        // appear circular.
        view.setClipToOutline(true);
        view.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (url != null && !url.isEmpty()) {
            // The padding and tint left by an earlier placeholder are cleared so the photo fills
            // the circle untinted.
            view.setPadding(0, 0, 0, 0);
            view.clearColorFilter();
            // override makes Glide load at sizePx square instead of the view's measured size.
            Glide.with(view).load(url).dontAnimate().override(sizePx, sizePx).into(view);
        } else {
            // Clears this view's Glide request through ViewClearTarget before the placeholder is
            // set.
            Glide.with(view).clear(new ViewClearTarget(view));
            // The padding is one fifth of the size on each side: 120 px gives 24 px, leaving a 72
            // px icon.
            int pad = sizePx / 5;
            view.setPadding(pad, pad, pad, pad);
            view.setImageResource(R.drawable.ic_player);
            view.setColorFilter(cx.getColor(R.color.tg_text_secondary));
        }
    }

    /**
     * Rounds dp to pixels; for example, dp(16) at density 2.75 is 44 and dp(12) is 33.
     */
    public final int dp(float v) { return Math.round(v * getResources().getDisplayMetrics().density); }

    /** Maps server error codes to localised text. */
    public static String errorMessage(Context cx, String code) {
        // A null code and any unlisted code both fall back to the generic lb_error text.
        if (code == null) return cx.getString(R.string.lb_error);
        switch (code) {
            case "name_not_allowed": return cx.getString(R.string.lb_name_blocked);
            case "name_locked":      return cx.getString(R.string.lb_name_locked);
            case "invalid_name":     return cx.getString(R.string.lb_name_invalid);
            case "invalid_image":    return cx.getString(R.string.lb_photo_invalid);
            case "image_too_large":  return cx.getString(R.string.lb_photo_too_large);
            case "rate_limited":     return cx.getString(R.string.lb_rate_limited);
            case "game_disabled":    return cx.getString(R.string.lb_game_off);
            case "offline":          return cx.getString(R.string.lb_offline);
            default:                 return cx.getString(R.string.lb_error);
        }
    }

    /** Formats a value for display per the game's unit. */
    public static String formatScore(Context cx, String unit, long value) {
        // A null unit is treated as "points", which reaches the default grouped-number branch.
        if (unit == null) unit = "points";
        switch (unit) {
            case "level":
                // The level, ms and moves strings receive the value cast to int.
                return cx.getString(R.string.lb_unit_level, (int) value);
            case "seconds": {
                // Shows minutes and zero-padded seconds; for example, 125 gives "2:05" and 59
                // gives "0:59".
                long s = value % 60;
                return String.format(Locale.getDefault(), "%d:%02d", value / 60, s);
            }
            case "ms":
                return cx.getString(R.string.lb_unit_ms, (int) value);
            case "moves":
                return cx.getString(R.string.lb_unit_moves, (int) value);
            default:
                // Formats a whole number grouped per the default locale; for example, 1234567
                // becomes "1,234,567" in an English locale.
                return NumberFormat.getIntegerInstance().format(value);
        }
    }
}
