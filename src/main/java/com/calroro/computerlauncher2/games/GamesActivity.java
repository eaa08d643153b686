/*
 * Builds the whole games screen in code, with no layout file: a header with a badges button and
 * the player's avatar, a search field, a scrolling content column and a banner dock pinned below
 * it. onCreate creates the views and the GameStateHolder, then queues four background jobs, each
 * pairing an object bound to this activity with a ChallengeListFetcher. onResume detects a lapsed
 * Pro Pass, loads progress, refreshes the avatar, rebuilds the content, refreshes challenges,
 * rolls the previous day's play counts into a send queue and uploads them, and reschedules the
 * reminder. rebuildContent reads the fields searchQuery, proPassEnded, events and popularGameIds
 * and the progress prefs, then clears and refills contentLayout. contentLayout and progressStore
 * are created in onCreate, so rebuildContent and onResume rely on onCreate having run first.
 */
package com.calroro.computerlauncher2.games;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.FileExplorerApp;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

import unnamed.GamesCallback;
import unnamed.RewardAdController;
import unnamed.ButtonClickListener;
import unnamed.DataLoader;
import unnamed.BaseActivity;
import unnamed.BoundAction;
import unnamed.UiTaskRunner;
import unnamed.GameStateHolder;
import unnamed.EventInfo;
import unnamed.ButtonFactory;
import unnamed.PlayerProfile;
import unnamed.DispatchRunnable2;
import unnamed.BackgroundExecutors;
import unnamed.ApkIconLoader;
import unnamed.Reward;
import unnamed.ClearableField;
import unnamed.RewardIconDrawable;
import unnamed.BarFactory;
import unnamed.LocaleHelper;
import unnamed.WeatherBadgeUtils;
import unnamed.GameRegistry;
import unnamed.LayoutFactory;
import unnamed.PassUtils;
import unnamed.BannerHelper;
import unnamed.ChallengeListFetcher;
import unnamed.SubmitFleetTask;
import unnamed.ChallengeUtils;
import unnamed.Analytics2;
import unnamed.ClickHandler;
import unnamed.PhotoPickerLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.LongClickHandler;
import unnamed.GamesClickListener;
import unnamed.ChallengeRefresh;
import unnamed.RewardAdHandle;
import unnamed.PuzzleKind;
import unnamed.MainHandler;
import unnamed.GameApp;

/**
 * Games landing screen: today's daily puzzle, the player's recently played games,
 * and every game grouped by kind. Best scores live in the "games_best" prefs.
 */
public final class GamesActivity extends BaseActivity {

    public static final int FLAGS_NONE = 0;
    public static final int DEFAULT_CODE = 0;

    /**
     * Created once in onCreate; every rebuildContent empties it and fills it again, so views added
     * from elsewhere are lost at the next rebuild.
     */
    public LinearLayout contentLayout;
    public ImageView profileImage;
    /**
     * Created in onCreate and used by onResume (load, sync and the play-count rollover) and by
     * rebuildContent (level, streak, flags and the raw prefs).
     */
    public GameStateHolder progressStore;
    /**
     * When null, rebuildContent leaves out the popular row entirely. When set, at most the first
     * eight ids that GameRegistry resolves are shown, in list order.
     */
    public List<String> popularGameIds;
    /**
     * When null, no event cards are built. Each event gets a card only once it has started and at
     * least one of its game ids resolves.
     */
    public List<EventInfo> events;
    /**
     * onDestroy tears down the controller held by this loader only when the field is non-null.
     */
    public DataLoader dataLoader;
    /**
     * Set to true in onResume on the first resume after the pass lapses, and not reset in this
     * class. While it is true and the player has neither active nor banked pass time,
     * rebuildContent shows the end card with purchase buttons instead of the pitch line.
     */
    public boolean proPassEnded;
    public boolean refreshing;

    /** Current search query; empty means the normal launchpad (continue/daily/grouped). */
    public String searchQuery = "";

    public final PhotoPickerLauncher photoPicker;

    public GamesActivity() {
        // The notification permission launcher (for the streak reminder) is registered at
        // construction, before onCreate runs.
        photoPicker = PhotoPickerLauncher.register(this, new GamesCallback(this, (byte) 0),
                new ActivityResultContracts.RequestPermission());
    }

    /**
     * The base context is wrapped by LocaleHelper before super attaches it, so resources and
     * strings in this activity resolve through the wrapped context.
     */
    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before onResume, which runs after onCreate and calls load and sync on it
        // straight away.
        progressStore = new GameStateHolder(this);

        // Vertical root column: title row, search field, scroll area (weight 1) and banner dock,
        // added in that order.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Lets the root take insets padding so the header is not drawn under the status bar.
        root.setFitsSystemWindows(true);
        root.setBackgroundColor(getColor(R.color.tg_picker_background));

        TextView title = new TextView(this);
        title.setText(R.string.games_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        title.setTextColor(getColor(R.color.tg_text_primary));
        title.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        title.setPadding(dpToPx(20), dpToPx(20), dpToPx(20), dpToPx(12));
        LinearLayout titleRow = new LinearLayout(this);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        titleRow.addView(title, new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        // Badges button next to the profile avatar.
        ImageView badges = new ImageView(this);
        // Uses the first entry of the badge list as the icon, so that list must not be empty.
        badges.setImageDrawable(new RewardIconDrawable((Reward) WeatherBadgeUtils.buildBadgeList().get(0), false));
        badges.setPadding(dpToPx(6), dpToPx(6), dpToPx(6), dpToPx(6));
        badges.setContentDescription(getString(R.string.eng_badges));
        badges.setOnClickListener(new GamesClickListener(this, (byte) 5));
        LinearLayout.LayoutParams badgeLp =
                new LinearLayout.LayoutParams(dpToPx(40), dpToPx(40));
        badgeLp.rightMargin = dpToPx(8);
        badgeLp.topMargin = dpToPx(8);
        titleRow.addView(badges, badgeLp);
        profileImage = new ImageView(this);
        profileImage.setContentDescription(getString(R.string.lb_profile));
        profileImage.setOnClickListener(new GamesClickListener(this, (byte) 6));
        LinearLayout.LayoutParams profileLp =
                new LinearLayout.LayoutParams(dpToPx(40), dpToPx(40));
        profileLp.rightMargin = dpToPx(20);
        profileLp.topMargin = dpToPx(8);
        titleRow.addView(profileImage, profileLp);
        root.addView(titleRow);

        // Search across every game's title and puzzle type; empty = launchpad.
        ClearableField searchField =
                new ClearableField(this, R.string.games_search_hint, new GamesCallback(this, (byte) 4));
        // -1 and -2 are the platform values of MATCH_PARENT and WRAP_CONTENT, used in raw form
        // throughout the file.
        LinearLayout.LayoutParams searchLp = new LinearLayout.LayoutParams(
                -1, -2);
        searchLp.setMargins(dpToPx(20), 0, dpToPx(20), dpToPx(8));
        root.addView(searchField, searchLp);

        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setPadding(dpToPx(12), 0, dpToPx(12), dpToPx(24));

        ScrollView scroll = new ScrollView(this);
        // ScrollView is a FrameLayout, hence FrameLayout params. The content wraps its height so
        // it can grow past the viewport and scroll.
        scroll.addView(contentLayout, new FrameLayout.LayoutParams(-1, -2));
        // Zero height with weight 1 makes the scroll area take whatever height is left after the
        // header, the search field and the banner dock.
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1));

        // Banner container at the bottom, outside the scroll.
        FrameLayout bannerDock = new FrameLayout(this);
        root.addView(bannerDock, new LinearLayout.LayoutParams(-1, -2));
        BannerHelper.attach(this, bannerDock);

        setContentView(root);

        // The daily game is resolved once here and handed to the icon loader along with a
        // DispatchRunnable2 bound to this activity.
        DispatchRunnable2 iconRebuild = new DispatchRunnable2(this, (byte) 8);
        GameApp firstDaily = GameRegistry.daily(this);
        ApkIconLoader iconLoader = new ApkIconLoader(this, firstDaily, iconRebuild, (byte) 3);
        ExecutorService executor = BackgroundExecutors.executor;
        // Four background submissions, each pairing a handler built around this activity with a
        // ChallengeListFetcher built on the application context; the byte codes select which job
        // each object runs.
        BackgroundExecutors.submit(iconLoader,
                new ChallengeListFetcher(getApplicationContext(), (byte) 9));
        BackgroundExecutors.submit(new GamesCallback(this, (byte) 1),
                new ChallengeListFetcher(getApplicationContext(), (byte) 4));
        BackgroundExecutors.submit(new GamesCallback(this, (byte) 2),
                new ChallengeListFetcher(getApplicationContext(), (byte) 5));
        BackgroundExecutors.submit(new GamesCallback(this, (byte) 3),
                new ChallengeListFetcher(getApplicationContext(), (byte) 10));
    }

    @Override
    public final void onResume() {
        super.onResume();
        Set productIds = PassUtils.productIds;
        // Mark a lapsed Pro Pass once so the games screen can show its end card.
        android.content.SharedPreferences ps = getApplicationContext().getSharedPreferences("pro_pass",
                android.content.Context.MODE_PRIVATE);
        // A stored value of 0 means no pass was ever granted, and the until > 0 test excludes that
        // case.
        long until = ps.getLong("pro_pass_until", 0);
        // Example: until = 1000, now = 1500 and end_seen false gives true. The write below sets
        // end_seen, so on the next resume this is false and the lapse is handled only once per
        // stored expiry.
        boolean justEnded = until > 0 && System.currentTimeMillis() >= until
                && !ps.getBoolean("pro_pass_end_seen", false);
        if (justEnded) {
            proPassEnded = true;
            // pro_pass_ended_at is copied from the same pro_pass_until value, so it records when
            // the pass expired, not when the lapse was noticed.
            getApplicationContext().getSharedPreferences("pro_pass", Context.MODE_PRIVATE).edit()
                    .putBoolean("pro_pass_end_seen", true)
                    .putLong("pro_pass_ended_at",
                            getApplicationContext().getSharedPreferences("pro_pass",
                                    Context.MODE_PRIVATE).getLong("pro_pass_until", 0))
                    .apply();
            Analytics2.log("games_pass_ended");
            // The end-of-pass report is posted only for players PassUtils does not count as Pro.
            if (!PassUtils.isPro(getApplication()))
                Analytics2.post(new UiTaskRunner((byte) 8, "pro_pass_end", false));
        }
        progressStore.load(this, new GamesCallback(this, (byte) 5));

        // Refresh the signed-in player's avatar in the header.
        PlayerProfile profile = BackgroundExecutors.profile(this);
        // A missing profile passes a null avatar, and the header image is loaded at 40.
        LeaderboardActivity.loadAvatar(profileImage, profile == null ? null : profile.avatar, 40);
        // Rebuilding on every resume makes the cards reflect pref changes made while another
        // screen was in front, such as a claimed reward or new best scores.
        rebuildContent();
        // Refresh challenge results in the background.
        DispatchRunnable2 onSettled2 = new DispatchRunnable2(this, (byte) 8);
        ChallengeUtils.update(this, null);
        // The new-results flag is read after ChallengeUtils.update and captured by value in
        // ChallengeRefresh before the refresh task is queued.
        boolean hasNewResults = ChallengeUtils.hasNewResults(this);
        ChallengeRefresh challengeRefresh = new ChallengeRefresh(this, hasNewResults, onSettled2);
        ExecutorService mainExecutor = MainHandler.executor;
        MainHandler.submit(challengeRefresh,
                new ChallengeListFetcher(getApplicationContext(), (byte) 0));
        progressStore.sync(this);
        // Move the previous day's play counts to the send queue and upload them once signed in.
        GameStateHolder st = progressStore;
        // Days are epoch-day counts, so comparing plays_day with today detects a day change as a
        // plain long inequality.
        long today = GameStateHolder.todayEpochDay();
        JSONObject plays = st.readJson("plays");
        android.content.SharedPreferences spP = (SharedPreferences) st.prefs;
        // Play counts roll over only when the stored day differs from today, there is something
        // to move and the send queue is empty. plays_day defaults to today, so the very first run
        // never triggers a rollover. After a rollover, plays is reset to "{}" and stamped with today.
        if (spP.getLong("plays_day", today) != today && plays.length() > 0
                && st.readJson("plays_send").length() == 0) {
            // Example: plays_day = 100, today = 101, plays = {"x":3} and an empty queue. The queue
            // becomes {"x":3} with plays_send_day 100, and plays becomes {} stamped 101. If the
            // queue still holds an unsent batch, no rollover happens and plays keeps counting into
            // the new day.
            spP.edit().putString("plays_send", plays.toString())
                    .putLong("plays_send_day", spP.getLong("plays_day", 0))
                    .putString("plays", "{}").putLong("plays_day", today).apply();
        }
        // apply() updates the in-memory prefs at once, so this read sees a batch queued just above
        // even before the disk write finishes.
        JSONObject toSend = st.readJson("plays_send");
        // Upload happens only when something is queued and the auth prefs hold a token; otherwise
        // the batch stays in plays_send for a later resume.
        if (toSend.length() != 0 && BackgroundExecutors.authPrefs(this).getString("token",
                null) != null) {
            // LocalDate.toString gives an ISO yyyy-MM-dd string. If plays_send_day is missing,
            // yesterday is assumed.
            String json = toSend.toString(), day = LocalDate.ofEpochDay(spP.getLong("plays_send_day",
                            today - 1)).toString();
            // The BoundAction is given progressStore and the exact JSON text that was sent.
            BoundAction onSettled1 = new BoundAction(st, json, (byte) 13);
            BackgroundExecutors.submit(onSettled1,
                    new SubmitFleetTask(this.getApplicationContext(),
                            toSend,
                            day));
        }
        // Keep the comeback reminder scheduled.
        GameReminder.scheduleReminder(this);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        LocaleHelper.applyTo(this);
    }

    @Override
    public final void onDestroy() {
        // Teardown runs only if a DataLoader was set. Its controller is marked cancelled and its
        // listener dropped before the handle is released and cleared, all ahead of
        // super.onDestroy.
        DataLoader loader = this.dataLoader;
        if (loader != null) {
            RewardAdController controller = (RewardAdController) loader.controller;
            controller.cancelled = true;
            controller.listener = null;
            FileExplorerApp.release((RewardAdHandle) controller.handle);
            controller.handle = null;
        }
        super.onDestroy();
    }

    /** A row with a label on the left and an action button on the right. */
    public final LinearLayout createRowWithAction(String text, String action, View.OnClickListener listener) {
        // Weight 1 on the label pushes the button to the right edge. The 10dp top padding spaces
        // rows apart when several are stacked in one card.
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(0, dpToPx(10), 0, 0);
        TextView label = BarFactory.textView(this, 14, R.color.tg_text_primary, false);
        label.setText(text);
        row.addView(label, new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        View button = BarFactory.secondaryButton(this, action);
        button.setOnClickListener(listener);
        row.addView(button);
        return row;
    }

    /**
     * The card carries its own LayoutParams (full width, wrapped height, 8dp/6dp margins), so
     * callers add it with a plain addView and keep those margins.
     */
    public final LinearLayout createCardLayout() {
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(dpToPx(16), dpToPx(14), dpToPx(16), dpToPx(14));
        card.setBackground(BarFactory.cardBackground(this));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        lp.setMargins(dpToPx(8), dpToPx(6), dpToPx(8), dpToPx(6));
        card.setLayoutParams(lp);
        return card;
    }

    public final int dpToPx(float dp) {
        // Rounds to the nearest pixel. At density 2.75, 12dp gives 33px and 14dp gives 38.5, which
        // rounds to 39px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public final TextView createSectionHeader(int titleRes) {
        TextView header = new TextView(this);
        header.setText(titleRes);
        // Tablets get 20sp headers and other devices 17sp.
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, isTabletLayout() ? 20 : 17);
        header.setTextColor(getColor(R.color.tg_text_primary));
        header.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        header.setPadding(dpToPx(8), dpToPx(16), dpToPx(8), dpToPx(4));
        return header;
    }

    public final boolean isTabletLayout() {
        // Uses the smallest width, which does not change with rotation. The grids below instead
        // use the current screenWidthDp, so a phone turned to landscape can get 5 columns while
        // keeping phone-sized tiles.
        return getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * Builds the screen body: search results, or the Pro Pass card (free users),
     * progress card, daily card, challenge card, live events, continue-playing,
     * new and popular games, then every game grouped by kind.
     */
    public final void rebuildContent() {
        // Clearing first makes every call a full replacement, so rebuildContent can be called any
        // number of times without duplicating sections.
        contentLayout.removeAllViews();
        // A non-empty query switches to search mode and returns early, so none of the launchpad
        // cards are built.
        if (!searchQuery.isEmpty()) {
            // Search mode: one results grid filtered by the game's title and
            // its puzzle kind; the launchpad is suspended.
            android.content.SharedPreferences bests = getSharedPreferences("games_best",
                    Context.MODE_PRIVATE);
            // Five columns when the current width is at least 600dp, otherwise three.
            int columns = getResources().getConfiguration().screenWidthDp >= 600 ? 5 : 3;
            GridLayout results = new GridLayout(this);
            results.setColumnCount(columns);
            for (GameApp app : GameApp.values()) {
                if (!app.isAvailable(this)) continue;
                boolean match = ClearableField.matches(searchQuery, getString(app.title),
                        getString(app.kind().label));
                if (!match) continue;
                // -1 means no stored best, and createGameTile then leaves out the best-score line.
                // A stored 0 is still shown.
                LinearLayout tile = createGameTile(app,
                        bests.getInt(app.name(), -1), "search");
                GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                        GridLayout.spec(GridLayout.UNDEFINED),
                        GridLayout.spec(GridLayout.UNDEFINED, 1f));
                // Zero width plus column weight 1 makes every column share the grid width equally.
                lp.width = 0;
                results.addView(tile, lp);
            }
            // With no matches, a centered message replaces the grid and the method returns without
            // adding it.
            if (results.getChildCount() == 0) {
                TextView none = BarFactory.textView(this, 15,
                        R.color.tg_text_secondary, false);
                none.setText(R.string.search_none);
                none.setGravity(Gravity.CENTER);
                none.setPadding(dpToPx(24), dpToPx(48), dpToPx(24), dpToPx(24));
                contentLayout.addView(none);
                return;
            }
            // Pad the ragged final row so a lone result
            // doesn't stretch across the screen.
            int rem = results.getChildCount() % columns;
            // Adds columns - rem empty cells; a remainder of 0 adds none. Example: 7 results in 3
            // columns gives rem = 1, so i = 1 and 2 add two spacers for 9 cells. Each spacer has
            // zero size but weight 1, so it still holds its column share.
            for (int i = rem; i > 0 && i < columns; i++) {
                View spacer = new View(this);
                GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                        GridLayout.spec(GridLayout.UNDEFINED),
                        GridLayout.spec(GridLayout.UNDEFINED, 1f));
                lp.width = 0;
                lp.height = 0;
                results.addView(spacer, lp);
            }
            contentLayout.addView(results, new LinearLayout.LayoutParams(-1, -2));
            return;
        }
        // Pro players see no pass card; everyone else gets one of the states below.
        if (!PassUtils.isPro(getApplication())) {
            // Pro Pass card for free users: active time, banked days, or an
            // offer once the pass has ended.
            LinearLayout passCard = createCardLayout();
            TextView passTitle = BarFactory.textView(this, 12,
                    R.color.tg_accent, true);
            passTitle.setText(R.string.eng_pass_title);
            passCard.addView(passTitle);
            android.content.SharedPreferences ps = getApplicationContext().getSharedPreferences("pro_pass",
                    Context.MODE_PRIVATE);
            // activeMs is clamped to 0 once the pass has expired or was never set; walletMs is the
            // banked time not yet started.
            long activeMs = Math.max(0L, ps.getLong("pro_pass_until", 0) -
                    System.currentTimeMillis()),
                    walletMs = getApplicationContext().getSharedPreferences("pro_pass", Context.MODE_PRIVATE)
                            .getLong("pro_pass_wallet", 0);
            if (activeMs > 0) {
                TextView on = BarFactory.textView(this, 16,
                        R.color.tg_text_primary, true);
                on.setText(getString(R.string.eng_pass_on,
                        BarFactory.formatDuration(this, activeMs)));
                passCard.addView(on); // wallet row appears too: it stacks under an active pass
            }
            if (walletMs > 0) {
                // Whole days, rounded down but at least 1. Example: 36 hours (129,600,000 ms)
                // gives 1, and 12 hours also gives 1 because of the floor of 1.
                int walletDays = (int) Math.max(1, walletMs / 86_400_000L);
                passCard.addView(createRowWithAction(getResources()
                                .getQuantityString(R.plurals.eng_pass_ready, walletDays,
                                        walletDays), getString(R.string.eng_pass_start),
                        new GamesClickListener(this, (byte) 2)));
            }
            // Only with no active and no banked time does the card fall back to the end card or to
            // the pitch line.
            if (activeMs <= 0 && walletMs <= 0) {
                if (proPassEnded) {
                    TextView end = BarFactory.textView(this, 16,
                            R.color.tg_text_primary, true);
                    end.setText(R.string.eng_pass_end_title);
                    passCard.addView(end);
                    TextView endText = BarFactory.textView(this, 14,
                            R.color.tg_text_secondary, false);
                    endText.setText(R.string.eng_pass_end_text);
                    passCard.addView(endText);
                    LinearLayout cta = new LinearLayout(this);
                    cta.setPadding(0, dpToPx(10), 0, 0);
                    TextView lifetime = BarFactory.primaryButton(this,
                            getString(R.string.eng_pass_lifetime));
                    lifetime.setOnClickListener(new GamesClickListener(this, (byte) 3));
                    cta.addView(lifetime);
                    View month = BarFactory.secondaryButton(this,
                            getString(R.string.eng_pass_monthly));
                    month.setOnClickListener(new GamesClickListener(this, (byte) 4));
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
                    lp.leftMargin = dpToPx(8);
                    cta.addView(month, lp);
                    passCard.addView(cta);
                } else {
                    TextView pitch = BarFactory.textView(this, 14,
                            R.color.tg_text_primary, false);
                    // The pitch wording depends on whether the pass_first7 flag is already set.
                    pitch.setText(progressStore.hasFlag("pass_first7")
                            ? R.string.eng_pass_hint_more
                            : R.string.eng_pass_hint_first);
                    passCard.addView(pitch);
                }
            }
            contentLayout.addView(passCard);
        }

        // Progress card: the streak plus the level bar toward the next level.
        LinearLayout progressCard = createCardLayout();
        // Level spans grow by 100 XP per level: level 1 covers 0 to 100, level 2 covers 100 to
        // 300, level 3 covers 300 to 600. Each level's ceil equals the next level's floor.
        int level = progressStore.getLevel();
        int xp = ((SharedPreferences) progressStore.prefs).getInt(
                "xp", 0);
        int floor = (level - 1) * (50 * level);
        int ceil = (level + 1) * (50 * level);
        LinearLayout topRow = new LinearLayout(this);
        topRow.setGravity(Gravity.CENTER_VERTICAL);
        TextView levelText = BarFactory.textView(this, 17,
                R.color.tg_text_primary, true);
        levelText.setText(getString(R.string.eng_level, level));
        topRow.addView(levelText, new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView streakText = BarFactory.textView(this, 15,
                R.color.tg_text_primary, true);
        int streak = progressStore.getStreak();
        streakText.setText(streak > 0
                ? "\uD83D\uDD25 " + getResources().getQuantityString(
                R.plurals.eng_streak, streak, streak)
                : getString(R.string.eng_streak_none));
        topRow.addView(streakText);
        progressCard.addView(topRow);
        // Fraction of XP inside the current level span.
        View bar = BarFactory.progressBar(this,
                (float) (xp - floor) / Math.max(1, ceil - floor),
                getColor(R.color.tg_accent));
        ((LinearLayout.LayoutParams) bar.getLayoutParams()).topMargin =
                dpToPx(8);
        progressCard.addView(bar);
        TextView xpText = BarFactory.textView(this, 12,
                R.color.tg_text_secondary, false);
        // Shows XP earned inside the level against the span, for example 50 and 200 for the case
        // above.
        xpText.setText(getString(R.string.eng_xp, xp - floor,
                ceil - floor));
        xpText.setPadding(0, dpToPx(4), 0, 0);
        progressCard.addView(xpText);
        // Offer a streak save when exactly one day was missed and no save
        // was used in the last week.
        android.content.SharedPreferences sp = (SharedPreferences) progressStore.prefs;
        // The offer needs last_day equal to exactly two days ago (one day missed), a streak of at
        // least 2, and no save in the last 7 days. The saved_day default of Long.MIN_VALUE / 2
        // keeps the subtraction from overflowing and passes the check when no save was ever used.
        // Example: today 200, last_day 198, streak 5, saved_day 190 gives 10 >= 7, so the offer is
        // shown.
        if (sp.getLong("last_day", Long.MIN_VALUE) ==
                GameStateHolder.todayEpochDay() - 2L && sp.getInt("streak",
                0) >= 2 && GameStateHolder.todayEpochDay() - sp.getLong("saved_day",
                Long.MIN_VALUE / 2) >= 7L) {
            progressCard.addView(createRowWithAction(getResources()
                            .getQuantityString(R.plurals.eng_streak_risk,
                                    sp.getInt("streak", 0), sp.getInt("streak",
                                            0)), getString(R.string.eng_streak_save),
                    new GamesClickListener(this, (byte) 7)));
        }
        // Daily reward, once per day.
        if (sp.getLong("reward_day", Long.MIN_VALUE) !=
                GameStateHolder.todayEpochDay())
            progressCard.addView(createRowWithAction(getString(R.string.eng_reward,
                            20 + Math.min(progressStore.getStreak(), 10) * 5),
                    getString(R.string.eng_reward_claim),
                    new GamesClickListener(this, (byte) 8)));
        // The reminder prompt appears only with a running streak while the reminder pref is false.
        if (streak > 0 && !sp.getBoolean("reminder", false)) {
            TextView remind = BarFactory.textView(this, 13,
                    R.color.tg_accent, true);
            remind.setText(R.string.eng_reminder);
            remind.setPadding(0, dpToPx(10), 0, 0);
            remind.setOnClickListener(new GamesClickListener(this, (byte) 9));
            progressCard.addView(remind);
        }
        progressCard.setOnClickListener(new GamesClickListener(this, (byte) 10));
        contentLayout.addView(progressCard);

        // Daily puzzle card with a countdown to its end.
        GameApp daily = GameRegistry.daily(this);
        LinearLayout dailyCard = createCardLayout();
        dailyCard.setOrientation(LinearLayout.HORIZONTAL);
        dailyCard.setGravity(Gravity.CENTER_VERTICAL);
        dailyCard.addView(BarFactory.gameIcon(this, daily, 56));
        LinearLayout dailyText = new LinearLayout(this);
        dailyText.setOrientation(LinearLayout.VERTICAL);
        dailyText.setPadding(dpToPx(14), 0, dpToPx(8), 0);
        TextView dailyLabel = BarFactory.textView(this, 12,
                R.color.tg_accent, true);
        dailyLabel.setText(R.string.eng_today);
        TextView dailyTitle = BarFactory.textView(this, 17,
                R.color.tg_text_primary, true);
        dailyTitle.setText(daily.title);
        TextView dailyTimer = BarFactory.textView(this, 12,
                R.color.tg_text_secondary, false);

        // Use the stored end time, or the next UTC midnight when the stored
        // daily is stale or already over.
        android.content.SharedPreferences dps = getApplicationContext().getSharedPreferences("games_daily",
                Context.MODE_PRIVATE);
        // The stored end time is used only when games_daily's date equals today's UTC date and
        // that time is still ahead. Otherwise the countdown runs to the next UTC midnight; at
        // 22:30 UTC that is 1.5 hours.
        long ends = dps.getLong("ends", 0);
        String leftStr = getString(R.string.eng_ends_in, BarFactory.formatDuration(this,
                (!LocalDate.now(ZoneOffset.UTC).toString().equals(dps.getString("date", null)) ||
                        ends <= System.currentTimeMillis() ?
                        LocalDate.now(ZoneOffset.UTC).plusDays(1)
                                .atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() :
                        ends) -
                        System.currentTimeMillis()));
        // Once the daily has been played today, a done label is prefixed to the countdown with a
        // middle dot.
        dailyTimer.setText(progressStore.playedToday(daily) ? getString(R.string.eng_today_done) +
                " \u00B7 " + leftStr : leftStr);
        dailyText.addView(dailyLabel);
        dailyText.addView(dailyTitle);
        dailyText.addView(dailyTimer);
        dailyCard.addView(dailyText, new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView play = BarFactory.primaryButton(this,
                getString(progressStore.playedToday(daily) ? R.string.eng_today_again
                        : R.string.eng_today_play));
        // One listener instance serves both the button and the whole card, so either tap opens the
        // same daily game.
        View.OnClickListener openDaily = new ButtonClickListener(this, daily, (byte) 15);
        play.setOnClickListener(openDaily);
        dailyCard.setOnClickListener(openDaily);
        dailyCard.addView(play);
        contentLayout.addView(dailyCard);

        // Challenge card, with a dot when there are new results.
        LinearLayout challengeCard = new LinearLayout(this);
        challengeCard.setOrientation(LinearLayout.HORIZONTAL);
        challengeCard.setGravity(Gravity.CENTER_VERTICAL);
        // Styled by hand with BarFactory.dp using the same padding and margins as
        // createCardLayout, because this card is horizontal with a fixed icon slot.
        challengeCard.setPadding(BarFactory.dp(16, this), BarFactory.dp(14,
                this), BarFactory.dp(16, this), BarFactory.dp(14, this));
        challengeCard.setBackground(BarFactory.cardBackground(this));
        LinearLayout.LayoutParams clp =
                new LinearLayout.LayoutParams(-1, -2);
        int cm = BarFactory.dp(8, this);
        clp.setMargins(cm, BarFactory.dp(6, this), cm,
                BarFactory.dp(6, this));
        challengeCard.setLayoutParams(clp);

        FrameLayout iconSlot = new FrameLayout(this);
        android.widget.ImageView icon = new android.widget.ImageView(this);
        icon.setImageResource(R.drawable.ic_game_versus);
        icon.setColorFilter(0xFFFFFFFF);
        int ip = BarFactory.dp(14, this);
        icon.setPadding(ip, ip, ip, ip);
        GradientDrawable iconBg = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                ButtonFactory.VERSUS_COLORS);
        iconBg.setCornerRadius(BarFactory.dp(17, this));
        icon.setBackground(iconBg);
        iconSlot.addView(icon, new FrameLayout.LayoutParams(BarFactory.dp(56, this),
                BarFactory.dp(56, this)));
        // The red dot sits at the top-end corner of the 60dp slot, overlapping the 56dp icon.
        if (ChallengeUtils.hasNewResults(this)) {
            View dot = new View(this);
            GradientDrawable dotBg = new GradientDrawable();
            dotBg.setShape(GradientDrawable.OVAL);
            dotBg.setColor(0xFFFF3B30);
            dotBg.setStroke(BarFactory.dp(2, this),
                    getColor(R.color.tg_sheet_group));
            dot.setBackground(dotBg);
            dot.setContentDescription(getString(R.string.chl_new_results));
            iconSlot.addView(dot, new FrameLayout.LayoutParams(BarFactory.dp(16, this),
                    BarFactory.dp(16, this), Gravity.TOP | Gravity.END));
        }
        challengeCard.addView(iconSlot, new LinearLayout.LayoutParams(BarFactory.dp(60,
                this), BarFactory.dp(60, this)));

        LinearLayout ct = new LinearLayout(this);
        ct.setOrientation(LinearLayout.VERTICAL);
        ct.setPadding(BarFactory.dp(12, this), 0, BarFactory.dp(8, this), 0);
        TextView ctitle = BarFactory.textView(this, 17,
                R.color.tg_text_primary, true);
        ctitle.setText(R.string.chl_title);
        TextView chint = BarFactory.textView(this, 12,
                R.color.tg_text_secondary, false);
        chint.setText(R.string.chl_entry_hint);
        ct.addView(ctitle);
        ct.addView(chint);
        LayoutFactory.addWeighted(0, -2, 1f, challengeCard, ct);

        TextView chalbtn = BarFactory.primaryButton(this,
                getString(R.string.chl_join_button));
        GradientDrawable manageBtnBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                ButtonFactory.JOIN_COLORS);
        manageBtnBg.setCornerRadius(BarFactory.dp(20, this));
        chalbtn.setBackground(manageBtnBg);
        chalbtn.setTextColor(0xFFFFFFFF);
        chalbtn.setContentDescription(getString(R.string.chl_join));
        chalbtn.setOnClickListener(new GamesClickListener(this, (byte) 0));
        challengeCard.addView(chalbtn);
        challengeCard.setOnClickListener(new GamesClickListener(this, (byte) 1));
        contentLayout.addView(challengeCard);

        // Events that have started get their own card.
        if (this.events != null) {
            for (EventInfo event : this.events) {
                java.util.List<GameApp> gs = new java.util.ArrayList<>();
                // Ids that GameRegistry cannot resolve are dropped. An event with no resolvable
                // game, or one whose start time is still ahead, gets no card.
                for (Object id : event.gameIds) {
                    GameApp g = GameRegistry.byId(this, (String) id);
                    if (g != null) gs.add(g);
                }
                LinearLayout eventView = null;
                if (!gs.isEmpty() && event.startTime <= System.currentTimeMillis()) {
                    eventView = createCardLayout();
                    TextView eventLabel = BarFactory.textView(this, 12,
                            R.color.tg_accent, true);
                    // An endTime of 0 or less shows no countdown.
                    String eventWhen = event.endTime > 0
                            ? " \u00B7 " + getString(R.string.eng_ends_in,
                            BarFactory.formatDuration(this,
                                    event.endTime - System.currentTimeMillis()))
                            : "";
                    eventLabel.setText(getString(R.string.eng_event) + eventWhen);
                    TextView eventName = BarFactory.textView(this, 17,
                            R.color.tg_text_primary, true);
                    eventName.setText(event.title);
                    eventView.addView(eventLabel);
                    eventView.addView(eventName);
                    // The description is dereferenced directly, so it must not be null; the badge
                    // is checked for null first.
                    if (!event.description.isEmpty()) {
                        TextView desc = BarFactory.textView(this, 13,
                                R.color.tg_text_secondary, false);
                        desc.setText(event.description);
                        eventView.addView(desc);
                    }
                    if (event.badge != null && !event.badge.isEmpty()) {
                        TextView badge = BarFactory.textView(this, 13,
                                R.color.tg_text_secondary, false);
                        badge.setText(getString(R.string.eng_event_badge, event.badge));
                        eventView.addView(badge);
                    }

                    LinearLayout eventBtnRow = new LinearLayout(this);
                    eventBtnRow.setPadding(0, dpToPx(10), 0, 0);

                    for (GameApp game : gs) {
                        LinearLayout a11yTile = new LinearLayout(this);
                        a11yTile.setOrientation(LinearLayout.VERTICAL);
                        a11yTile.setGravity(Gravity.CENTER_HORIZONTAL);

                        a11yTile.addView(BarFactory.gameIcon(this, game, 48));

                        TextView gameTitle = BarFactory.textView(this, 12,
                                R.color.tg_text_primary, false);
                        gameTitle.setText(game.title);
                        gameTitle.setMaxLines(2);
                        gameTitle.setGravity(Gravity.CENTER);

                        a11yTile.addView(gameTitle, new LinearLayout.LayoutParams(dpToPx(76),
                                LinearLayout.LayoutParams.WRAP_CONTENT));

                        a11yTile.setPadding(0, 0, dpToPx(10), 0);
                        // Tapping a tile here passes the event along to ClickHandler with the
                        // game, unlike the plain tiles built by createGameTile.
                        a11yTile.setOnClickListener(new ClickHandler(this, game, event.asGameEvent(), (byte) 9));
                        eventBtnRow.addView(a11yTile);
                    }

                    HorizontalScrollView eventScroll = new HorizontalScrollView(this);
                    eventScroll.setHorizontalScrollBarEnabled(false);
                    eventScroll.addView(eventBtnRow);
                    eventView.addView(eventScroll);

                }
                if (eventView != null) contentLayout.addView(eventView);
            }
        }

        // Continue playing, new for you and popular rows.
        android.content.SharedPreferences bests = getSharedPreferences("games_best", Context.MODE_PRIVATE);
        ArrayList<GameApp> recent = new ArrayList<>();
        // recent is a comma-separated list of game names, shown in stored order. An empty pref
        // splits into one empty string, which is skipped, and names GameApp.valueOf rejects throw
        // IllegalArgumentException and are dropped.
        for (String name : ((SharedPreferences) progressStore.prefs).getString("recent", "").split(",")) {
            try {
                if (!name.isEmpty()) {
                    recent.add(GameApp.valueOf(name));
                }
            } catch (IllegalArgumentException e) {
                // Unknown game names are skipped.
            }
        }
        addHorizontalSection(R.string.eng_continue_playing, recent, bests, "recent");

        java.util.ArrayList<GameApp> fresh = new java.util.ArrayList<>();
        // New for you lists available games that are missing from the played set and have no best
        // score. The first eight in enum order are taken; later matches are ignored, though the
        // loop keeps running.
        for (GameApp a : GameApp.values()) {
            if (a.isAvailable(this) && !((SharedPreferences) progressStore.prefs).getStringSet("played",
                    new java.util.HashSet<>()).contains(a.name()) && bests.getInt(a.name(),
                    -1) < 0 && fresh.size() < 8)
                fresh.add(a);
        }
        addHorizontalSection(R.string.eng_new_for_you, fresh, bests, "new");

        if (this.popularGameIds != null) {
            java.util.ArrayList<GameApp> popular = new java.util.ArrayList<>();
            for (String id : this.popularGameIds) {
                GameApp g = GameRegistry.byId(this, id);
                if (g != null && popular.size() < 8)
                    popular.add(g);
            }
            addHorizontalSection(R.string.eng_popular, popular, bests, "popular");
        }

        // Recomputed here because this launchpad path does not share a variable with the search
        // branch.
        int columns = getResources().getConfiguration().screenWidthDp >= 600 ? 5 : 3;
        // Every game grouped by puzzle kind, with spacers filling the last row.
        for (PuzzleKind kind : PuzzleKind.values()) {
            GridLayout grid = null;
            for (GameApp app : GameApp.values()) {
                if (app.kind() != kind || !app.isAvailable(this)) continue;
                if (grid == null) {
                    contentLayout.addView(createSectionHeader(kind.label));
                    grid = new GridLayout(this);
                    grid.setColumnCount(columns);
                    contentLayout.addView(grid, new LinearLayout.LayoutParams(-1, -2));
                }
                LinearLayout tile = createGameTile(app,
                        bests.getInt(app.name(), -1), "grid");
                GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                        GridLayout.spec(GridLayout.UNDEFINED),
                        GridLayout.spec(GridLayout.UNDEFINED, 1f));
                lp.width = 0;
                grid.addView(tile, lp);
            }
            if (grid != null) {
                // Same padding rule as the search grid: the last row is filled to the column count
                // with zero-size weighted spacers.
                int rem = grid.getChildCount() % columns;
                for (int i = rem; i > 0 && i < columns; i++) {
                    View spacer = new View(this);
                    GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                            GridLayout.spec(GridLayout.UNDEFINED),
                            GridLayout.spec(GridLayout.UNDEFINED, 1f));
                    lp.width = 0;
                    lp.height = 0;
                    grid.addView(spacer, lp);
                }
            }
        }
    }

    /** Rebuilds the content unless the activity is going away. */
    public final void refreshIfActive() {
        // Callbacks can arrive after the activity has started finishing; skipping the rebuild then
        // avoids filling views of a dying screen.
        if (!isFinishing() && !isDestroyed()) {
            rebuildContent();
        }
    }

    /** Adds a titled, horizontally scrolling row of game tiles. */
    public final void addHorizontalSection(int titleRes, java.util.ArrayList<GameApp> games, android.content.SharedPreferences bests, String source) {
        // An empty list adds neither the header nor the row.
        if (games.isEmpty()) return;
        contentLayout.addView(createSectionHeader(titleRes));
        LinearLayout row = new LinearLayout(this);
        // Each tile has a fixed width, 120dp on tablets and 96dp otherwise, so the row scrolls
        // sideways instead of squeezing tiles.
        for (GameApp app : games)
            row.addView(createGameTile(app, bests.getInt(app.name(), -1), source),
                    new LinearLayout.LayoutParams(dpToPx(isTabletLayout() ? 120 : 96),
                            LinearLayout.LayoutParams.WRAP_CONTENT));
        HorizontalScrollView scroll = new HorizontalScrollView(this);
        scroll.setHorizontalScrollBarEnabled(false);
        scroll.addView(row);
        contentLayout.addView(scroll);
    }

    /**
     * Counts the missed day as played and records when the save was used.
     */
    public final void saveStreak() {
        ((SharedPreferences) progressStore.prefs).edit().putLong("last_day",
                        GameStateHolder.todayEpochDay() - 1L)
                .putLong("saved_day", GameStateHolder.todayEpochDay()).apply();
        // With last_day set to yesterday, the offer's two-days-ago test fails at the rebuild
        // below, and saved_day = today keeps the offer away for the next seven days.
        Analytics2.log("games_streak_saved");
        android.widget.Toast.makeText(this, R.string.eng_streak_saved,
                android.widget.Toast.LENGTH_LONG).show();
        rebuildContent();
    }

    public final LinearLayout createGameTile(GameApp app, int best, String source) {
        LinearLayout tile = new LinearLayout(this);
        tile.setOrientation(LinearLayout.VERTICAL);
        tile.setGravity(Gravity.CENTER_HORIZONTAL);
        // Tablets scale the icon and padding by 1.35: a 64dp icon becomes 86.4dp, and 12dp padding
        // becomes 16.2dp before dpToPx rounds it.
        float sf = isTabletLayout() ? 1.35f : 1.0f;
        tile.setPadding(dpToPx(4), dpToPx(12 * sf), dpToPx(4), dpToPx(12 * sf));
        TypedValue selectable = new TypedValue();
        // Resolves the theme's selectable background so the tile shows the platform's touch
        // feedback when pressed.
        getTheme().resolveAttribute(android.R.attr.selectableItemBackground, selectable, true);
        tile.setBackgroundResource(selectable.resourceId);

        tile.addView(BarFactory.gameIcon(this, app, 64 * sf));

        TextView name = new TextView(this);
        name.setText(app.title);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, isTabletLayout() ? 16 : 13);
        name.setTextColor(getColor(R.color.tg_text_primary));
        name.setGravity(Gravity.CENTER);
        name.setMaxLines(2);
        name.setPadding(0, dpToPx(8 * sf), 0, 0);
        tile.addView(name);

        // Only non-negative bests are shown, so a stored 0 appears while the -1 sentinel does not.
        if (best >= 0) {
            TextView score = new TextView(this);
            score.setText(getString(R.string.games_best, best));
            score.setTextSize(TypedValue.COMPLEX_UNIT_SP, isTabletLayout() ? 13 : 11);
            score.setTextColor(getColor(R.color.tg_text_secondary));
            score.setGravity(Gravity.CENTER);
            tile.addView(score);
        }

        // source records where the tile was shown: search, recent, new, popular or grid.
        tile.setOnClickListener(new ClickHandler(this, source, app, (byte) 10));
        tile.setOnLongClickListener(new LongClickHandler(this, app, (byte) 1));
        return tile;
    }
}
