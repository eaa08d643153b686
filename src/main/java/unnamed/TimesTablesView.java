/*
 * Runs a times-tables trainer whose whole screen is rebuilt by render() from fields that persist
 * in one private SharedPreferences file. The constructor reloads those fields, resumes a round
 * that was cut off, then renders. startQuiz fills the questions, resets the round fields, saves
 * them and renders the game. finishRound scores the round, updates stars or the best score, saves
 * and renders the results. Shared round state lives in quiz, index, typed, results, challengeEnd
 * and finished, and each change is followed by saveState() so a restart can resume. Because
 * render() clears every handler callback, the challenge ticker only runs after renderGame or
 * onReset posts it again.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/** Multiplication tables trainer with learn, practice, challenge and mistakes tabs. */
public final class TimesTablesView extends ScalableFrameLayout {

    // Tabs
    private static final int TAB_LEARN = 0;
    /**
     * These tab values double as the round kinds 1 and 2 stored in quiz, so a test like quiz ==
     * TAB_CHALLENGE asks about the running round, not the selected tab.
     */
    private static final int TAB_QUIZ = 1;
    private static final int TAB_CHALLENGE = 2;
    private static final int TAB_MISTAKES = 3;
    // Round kinds kept in quiz: 0 = none, 1 = practice, 2 = challenge, 3 = mistake review.
    private static final int MODE_REVIEW = 3;
    /**
     * Length of a practice round; challenge rounds build 200 questions and end on the clock
     * instead.
     */
    private static final int QUIZ_QUESTIONS = 10;
    private static final int CHALLENGE_SECONDS = 60;

    /**
     * render() calls removeCallbacksAndMessages(null) on this handler, so anything posted here
     * lasts only until the next rebuild.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the resumable round and the lasting records: per-table stars under "stars1" to
     * "stars12", "best", "newBest" and the "mistakes" JSON.
     */
    public final SharedPreferences prefs;

    /**
     * The constructor registers it with the activity's back dispatcher, and render() shows it only
     * while a round is active (quiz != 0).
     */
    public final TaskRunner2 chrome;
    public final LinearLayout tabBar;
    public final FrameLayout content;

    public final SoundPlayer soundPlayer = new SoundPlayer();
    /**
     * onReset builds these tones once at the player's sample rate; until then they are null, which
     * finishRound checks before playing.
     */
    public short[] correctTone;
    public short[] wrongTone;
    public short[] finishTone;
    public final Random random = new Random();

    // Persisted state.
    public int tab;
    /**
     * Bit i set means table i (1 to 12) is chosen and bit 0 is unused; the default 60 is binary
     * 111100, which selects bits 2 to 5.
     */
    public int tables;      // bitmask of tables in practice rotation
    /**
     * Table shown on the Learn tab, used as the first factor of every written-out row.
     */
    public int learn;
    /**
     * 0 means no round is active; otherwise it holds the round kind, and render() shows the game
     * or results instead of a tab page.
     */
    public int quiz;
    /**
     * Position of the current question in questions; after a restore it equals the number of
     * answers recorded.
     */
    public int index;
    /**
     * Digits entered for the current question, saved so a half-typed answer survives a restart.
     */
    public String typed = "";
    /**
     * One character per answered question; only '1' counts as correct, and the length is the
     * number answered.
     */
    public String results = "";
    /**
     * Wall-clock end of a challenge in milliseconds; 0 for other rounds.
     */
    public long challengeEnd;
    /**
     * Set by finishRound; while quiz != 0 it switches render() from the game to the results
     * screen.
     */
    public boolean finished;

    // Runtime.
    public final ArrayList<int[]> questions = new ArrayList<>();
    /**
     * While 0, refreshQuestion blanks the hint; startQuiz and resetState set it back to 0.
     */
    public int hintCleared;
    /**
     * Non-null only while the game screen is built; render() nulls it, and refreshQuestion and
     * onReset check it before touching the game views.
     */
    public TextView questionView;
    public TextView answerView;
    public TextView scoreView;
    public TextView hintView;
    public ProgressBar progressBar;
    /**
     * Posted when a challenge game screen is built or resumed, and removed on finish and release.
     */
    public final TaskRunnable2 quizTicker = new TaskRunnable2(this, (byte) 12);

    /**
     * Always three characters, filled stars first: 2 gives two filled and one empty. Values above
     * 3 give three filled, and 0 or less gives none.
     */
    public static String starsText(int stars) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 3; i++) builder.append(i < stars ? '\u2605' : '\u2606');
        return builder.toString();
    }

    /**
     * Example: 8 of 10 is 0.8, giving 2 stars; 7 of 10 gives 1; 5 of 10 gives 0. With total 0 the
     * ratio is NaN for right 0 (0 stars), so callers pass a positive total.
     */
    public static int starsFor(int right, int total) {
        float ratio = right / (float) total;
        if (ratio >= 1f) return 3;
        if (ratio >= .8f) return 2;
        if (ratio >= .6f) return 1;
        return 0;
    }

    /**
     * Reads each persisted field with its default, then builds the layout before any render.
     */
    public TimesTablesView(ToolActivity toolActivity) {
        super(toolActivity);
        prefs = toolActivity.getSharedPreferences("app_times_tables", Context.MODE_PRIVATE);
        tab = prefs.getInt("tab", TAB_LEARN);
        tables = prefs.getInt("tables", 60); // 2s to 5s
        learn = prefs.getInt("learn", 7);
        quiz = prefs.getInt("quiz", 0);
        index = prefs.getInt("index", 0);
        typed = prefs.getString("typed", "");
        results = prefs.getString("results", "");
        challengeEnd = prefs.getLong("challengeEnd", 0);
        finished = prefs.getBoolean("finished", false);
        // An empty saved string splits into one empty piece, which fails the two-part check and is
        // skipped, as are pairs with non-numeric halves.
        for (String pair : prefs.getString("questions", "").split(";")) {
            String[] parts = pair.split("x");
            if (parts.length != 2) continue;
            try {
                questions.add(new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])});
            } catch (NumberFormatException ignored) {
            }
        }
        // A round without questions can't be resumed.
        if (quiz != 0 && questions.isEmpty()) quiz = 0;

        // A vertical root holds the tab chip row and a content frame that takes the rest of the
        // height (height 0, weight 1).
        LinearLayout root = ViewFactory.verticalLayout(toolActivity);
        root.setPadding(dpToPx(16), 0, dpToPx(16), 0);
        addView(root);
        tabBar = ViewFactory.addChipRow(root);
        content = new FrameLayout(toolActivity);
        root.addView(content, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // Created before render(), because render() sets its visibility.
        chrome = new TaskRunner2(this, (byte) 25);
        ((ToolActivity) getContext()).getBackDispatcher().addCallback((ToolActivity) getContext(), chrome);

        // A round is restored only if more answers are recorded than index shows, that is, if it
        // was saved after an answer was stored but before the next question came up. Example:
        // results "110" with index 2 moves index to 3 and clears typed.
        boolean restored = quiz != 0 && !finished && results.length() > index;
        if (restored) {
            index = results.length(); // the unanswered question starts over
            typed = "";
        }
        render();
        // Runs after render() because finishRound renders again to show results; with 10 questions
        // and 10 recorded answers, index becomes 10 and the round finishes.
        if (restored && index >= questions.size()) finishRound();
    }

    /**
     * Sets the sound player up again, makes the tones on first use, and restarts the ticker only
     * for an unfinished challenge whose game views exist; the remove before the post keeps a
     * single copy queued.
     */
    @Override
    public final void onReset() {
        soundPlayer.reset();
        if (correctTone == null) {
            int rate = soundPlayer.sampleRate;
            correctTone = SoundPlayer.chime(rate, new double[]{784.0, 1175.0}, .07, .5);
            wrongTone = SoundPlayer.sweep(rate, 220.0, 180.0, .25, .12, .45);
            finishTone = SoundPlayer.chime(rate, new double[]{523.0, 659.0, 784.0, 1047.0}, .10, .5);
        }
        if (quiz == TAB_CHALLENGE && !finished && questionView != null) {
            handler.removeCallbacks(quizTicker);
            handler.post(quizTicker);
        }
    }

    /**
     * Stops the ticker and frees sound; no round state is saved here.
     */
    @Override
    public final void onRelease() {
        handler.removeCallbacks(quizTicker);
        soundPlayer.release();
    }

    /**
     * Counts '1' characters, e.g. "1011" gives 3.
     */
    public final int countCorrect() {
        int count = 0;
        for (int i = 0; i < results.length(); i++) if (results.charAt(i) == '1') count++;
        return count;
    }

    /**
     * Review rounds change no records here; only practice (stars) and challenge (best) rounds do.
     * All kinds play the finish tone, save and show results.
     */
    public final void finishRound() {
        handler.removeCallbacks(quizTicker);
        finished = true;
        int correct = countCorrect();
        if (quiz == TAB_QUIZ) {
            // Stars are kept per table and only ever go up.
            int[] asked = new int[13];
            int[] right = new int[13];
            // Both bounds keep the loop inside results and questions even if their lengths differ.
            for (int i = 0; i < results.length() && i < questions.size(); i++) {
                int a = questions.get(i)[0];
                asked[a]++;
                if (results.charAt(i) == '1') right[a]++;
            }
            SharedPreferences.Editor editor = prefs.edit();
            for (int table = 1; table <= 12; table++) {
                if (asked[table] <= 0) continue;
                int stars = starsFor(right[table], asked[table]);
                if (stars > prefs.getInt("stars" + table, 0)) editor.putInt("stars" + table, stars);
            }
            editor.apply();
        } else if (quiz == TAB_CHALLENGE) {
            // newBest is written by comparing with the old best, so the results screen can tell a
            // new record from an old one; best is raised only when beaten.
            int best = prefs.getInt("best", 0);
            prefs.edit().putBoolean("newBest", correct > best).apply();
            if (correct > best) prefs.edit().putInt("best", correct).apply();
        }
        if (finishTone != null) soundPlayer.play(finishTone, .6f, 0);
        saveState();
        render();
    }

    /**
     * Returns a new object parsed from prefs on each call; unreadable JSON yields an empty object.
     * Changes must be written back to prefs to last.
     */
    public final JSONObject loadMistakes() {
        try {
            return new JSONObject(prefs.getString("mistakes", "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Example: recordMistake(8, 7, 1) with "7x8" at 2 stores 3. Counts are capped at 99, and a
     * count of 0 or less removes the key, so a negative delta clears a fixed mistake.
     */
    public final void recordMistake(int a, int b, int delta) {
        JSONObject json = loadMistakes();
        // Store the unordered pair once: 7x8 and 8x7 are the same thing to remember.
        String key = Math.min(a, b) + "x" + Math.max(a, b);
        int count = json.optInt(key, 0) + delta;
        try {
            if (count <= 0) json.remove(key);
            else json.put(key, Math.min(99, count));
        } catch (JSONException ignored) {
            return;
        }
        prefs.edit().putString("mistakes", json.toString()).apply();
    }

    /**
     * Does nothing if the game screen isn't built or index is past the last question.
     */
    public final void refreshQuestion() {
        if (questionView == null) return;
        if (index >= questions.size()) return;
        int[] question = questions.get(index);
        questionView.setText(String.format(Locale.getDefault(), "%d \u00d7 %d", question[0], question[1]));
        answerView.setText(typed.isEmpty() ? "?" : typed);
        int correct = countCorrect();
        // Challenge shows only the correct count; other rounds show the 1-based position and total
        // plus the correct count, e.g. index 2 of 10 shows question 3 of 10.
        if (quiz == TAB_CHALLENGE) {
            scoreView.setText(formatString(new Object[]{correct}, R.string.ap_times_score));
        } else {
            scoreView.setText(formatString(new Object[]{index + 1, questions.size()},
                    R.string.ap_times_question) + "   \u2605 " + correct);
        }
        if (hintCleared == 0) hintView.setText("");
    }

    /** Forgets the round's questions and answers and saves the empty round. */
    public final void resetState() {
        // quiz and finished are left as they are; a saved round with no questions is dropped by
        // the constructor, which sets quiz back to 0.
        questions.clear();
        index = 0;
        typed = "";
        results = "";
        challengeEnd = 0;
        hintCleared = 0;
        saveState();
    }

    /**
     * A full rebuild; no view is updated in place.
     */
    public final void refreshViews() {
        render();
    }

    /**
     * Formats the string resource with args; an empty array is passed for plain strings.
     */
    public final String formatString(Object[] args, int resid) {
        return getContext().getString(resid, args);
    }

    /**
     * Writes only round fields, not tab, tables or learn. Uses the format the constructor parses,
     * e.g. {3,4} and {7,12} become "3x4;7x12".
     */
    public final void saveState() {
        StringBuilder serialized = new StringBuilder();
        for (int[] question : questions) {
            if (serialized.length() > 0) serialized.append(';');
            serialized.append(question[0]).append('x').append(question[1]);
        }
        prefs.edit().putInt("quiz", quiz).putInt("index", index).putString("typed", typed)
                .putString("results", results).putLong("challengeEnd", challengeEnd)
                .putString("questions", serialized.toString()).putBoolean("finished", finished).apply();
    }

    /**
     * Adds the scroll page to content without clearing it, so callers rely on render() having
     * emptied content.
     */
    public final LinearLayout addScrollPage() {
        ScrollView scrollView = new ScrollView(getContext());
        LinearLayout page = ViewFactory.verticalLayout(getContext());
        page.setPadding(0, dpToPx(4), 0, dpToPx(24));
        scrollView.addView(page);
        content.addView(scrollView);
        return page;
    }

    /**
     * Every screen is rebuilt from scratch. Clearing all handler messages also stops the challenge
     * ticker, which renderGame posts again.
     */
    public final void render() {
        handler.removeCallbacksAndMessages(null);
        chrome.setVisible(quiz != 0);

        Context context = getContext();
        tabBar.removeAllViews();
        int[] tabTitles = new int[]{R.string.ap_times_learn, R.string.ap_times_practice,
                R.string.ap_times_challenge, R.string.ap_times_mistakes};
        // Tab chips are rebuilt each time, with the chip matching tab marked selected.
        for (int i = 0; i < tabTitles.length; i++)
            tabBar.addView(ViewFactory.chip(context, formatString(new Object[0], tabTitles[i]),
                    tab == i, new TabClickListener2(this, i, (byte) 0)), ViewFactory.chipParams(context));

        content.removeAllViews();
        // Stays null unless renderGame runs, so later refreshQuestion and onReset calls don't
        // touch detached views.
        questionView = null;
        // An active round overrides the selected tab; the tab bar still appears above it.
        if (quiz != 0) {
            if (finished) renderResults(context);
            else renderGame(context);
            return;
        }
        // Any tab value not matched falls through to the Learn page.
        switch (tab) {
            case TAB_QUIZ:
                showMenu(false);
                break;
            case TAB_CHALLENGE:
                showMenu(true);
                break;
            case TAB_MISTAKES:
                renderMistakes(context);
                break;
            default:
                renderLearn(context);
                break;
        }
    }

    /** Learn tab: table picker, the grid view and the chosen table written out. */
    private void renderLearn(Context context) {
        // Twelve chips pick the table shown; the selected chip matches learn.
        LinearLayout page = addScrollPage();
        ViewGroup tableRow = ViewFactory.addChipRow(page);
        for (int i = 1; i <= 12; i++)
            tableRow.addView(ViewFactory.chip(context, String.valueOf(i), learn == i,
                    new TabClickListener2(this, i, (byte) 2)), ViewFactory.chipParams(context));

        // Wide screens put the grid beside the written-out table instead of above it.
        boolean sideBySide = ViewFactory.isWide(context);
        // The same child order serves both layouts: grid card first, then the written-out table.
        LinearLayout split = sideBySide ? ViewFactory.horizontalLayout(context) : ViewFactory.verticalLayout(context);
        split.setGravity(Gravity.TOP);
        page.addView(split);

        LinearLayout practice = ViewFactory2.card(context);
        practice.setPadding(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(10));
        TextView tableHint = ViewFactory2.text(
                context, 18, R.color.tg_text_primary, true);
        tableHint.setGravity(Gravity.CENTER);
        tableHint.setPadding(0, dpToPx(2), 0, dpToPx(8));
        tableHint.setText(R.string.ap_times_grid_hint);
        practice.addView(tableHint);
        TableGridView gridView = new TableGridView(this, context, tableHint);
        // Grid side: screen width less a margin, capped at 300dp beside the table or 420dp above it.
        int side = Math.min(getResources().getConfiguration().screenWidthDp - 52,
                sideBySide ? 300 : 420);
        // Example: a 360dp-wide narrow screen gives min(308, 420) = 308dp square; an 800dp wide
        // one gives min(748, 300) = 300dp.
        LinearLayout.LayoutParams gridParams =
                new LinearLayout.LayoutParams(dpToPx(side), dpToPx(side));
        gridParams.gravity = Gravity.CENTER_HORIZONTAL;
        practice.addView(gridView, gridParams);
        split.addView(practice,
                sideBySide ? new LinearLayout.LayoutParams(-2, -2)
                        : new LinearLayout.LayoutParams(-1, -2));

        // The chosen table written out in two columns.
        LinearLayout examples = ViewFactory2.card(context);
        examples.setPadding(dpToPx(16), dpToPx(10), dpToPx(16), dpToPx(10));
        TextView heading = ViewFactory2.text(context, 16, R.color.tg_accent, true);
        heading.setText(formatString(new Object[]{learn}, R.string.ap_times_table_of));
        heading.setPadding(0, 0, 0, dpToPx(4));
        examples.addView(heading);
        // Each row pairs n and n+1 (1 and 2, then 3 and 4, up to 11 and 12); with learn 7 the last
        // row reads 7 × 11 = 77 and 7 × 12 = 84.
        for (int start = 1; start <= 12; start += 2) {
            ViewGroup twins = ViewFactory.horizontalLayout(context);
            for (int i = 0; i < 2; i++) {
                TextView row = ViewFactory2.text(context, 18, R.color.tg_text_primary, false);
                int n = start + i;
                row.setText(String.format(Locale.getDefault(), "%d \u00d7 %d = %d", learn, n, learn * n));
                row.setPadding(0, dpToPx(6), 0, dpToPx(6));
                twins.addView(row, ViewFactory.weightParams(1f));
            }
            examples.addView(twins);
        }
        // Beside the grid, weight 1 lets the table fill the remaining width; stacked, it takes the
        // full width.
        LinearLayout.LayoutParams examplesParams = sideBySide
                ? ViewFactory.weightParams(1f)
                : new LinearLayout.LayoutParams(-1, -2);
        if (sideBySide) {
            examplesParams.setMarginStart(dpToPx(12));
            examplesParams.topMargin = dpToPx(6);
        }
        split.addView(examples, examplesParams);
        // The practice button goes under both panels.
        TextView action = ViewFactory2.pillButton(context,
                formatString(new Object[]{learn}, R.string.ap_times_practice_this),
                new TableModeClickListener(this, (byte) 5));
        LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(-2, dpToPx(48));
        actionParams.gravity = Gravity.CENTER_HORIZONTAL;
        actionParams.topMargin = dpToPx(10);
        page.addView(action, actionParams);
    }

    /** Practice and challenge tabs: table picker with stars, and the start button. */
    public final void showMenu(boolean challenge) {
        // The same page serves practice and challenge; only the info text and start button differ.
        Context context = getContext();
        LinearLayout page = addScrollPage();
        page.addView(ViewFactory2.sectionHeader(context,
                formatString(new Object[0], R.string.ap_times_pick_tables)));

        LinearLayout grid = ViewFactory2.card(context);
        grid.setPadding(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(10));
        // Six tiles per row at 560dp and up, else four, so 12 tables make 2 or 3 rows. i = 1
        // always starts a row, so row is set before first use.
        int perRow = getResources().getConfiguration().screenWidthDp >= 560 ? 6 : 4;
        LinearLayout row = null;
        for (int i = 1; i <= 12; i++) {
            if ((i - 1) % perRow == 0) {
                row = ViewFactory.horizontalLayout(context);
                grid.addView(row);
            }
            // Example: with tables 60, table 3 tests bit 8 and is selected, while table 6 tests
            // bit 64 and isn't.
            boolean selected = (tables & (1 << i)) != 0;
            LinearLayout tile = ViewFactory.verticalLayout(context);
            tile.setGravity(Gravity.CENTER);
            tile.setMinimumHeight(dpToPx(60));
            tile.setBackground(ViewFactory.roundedBackground(
                    dpToPx(16), context.getColor(selected ? R.color.tg_accent : R.color.tg_sheet_cell)));
            TextView number = ViewFactory2.text(
                    context, 20, selected ? R.color.tg_on_accent : R.color.tg_text_primary, true);
            number.setText(String.valueOf(i));
            number.setGravity(Gravity.CENTER);
            tile.addView(number);
            TextView stars = ViewFactory2.text(
                    context, 12, selected ? R.color.tg_on_accent : R.color.tg_text_secondary, false);
            // Shows the best stars this table has earned in practice rounds.
            stars.setText(starsText(prefs.getInt("stars" + i, 0)));
            stars.setGravity(Gravity.CENTER);
            tile.addView(stars);
            tile.setOnClickListener(new TabClickListener2(this, i, (byte) 1));
            LinearLayout.LayoutParams params = ViewFactory.weightParams(1f);
            params.setMargins(dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4));
            row.addView(tile, params);
        }
        page.addView(grid);

        ViewGroup quickRow = ViewFactory.addChipRow(page);
        quickRow.addView(ViewFactory.secondaryButton(context, formatString(new Object[0], R.string.ap_times_all),
                new TableModeClickListener(this, (byte) 3)), ViewFactory.chipParams(context));
        quickRow.addView(ViewFactory.secondaryButton(context, formatString(new Object[0], R.string.ap_times_none),
                new TableModeClickListener(this, (byte) 4)), ViewFactory.chipParams(context));

        LinearLayout rules = ViewFactory2.card(context);
        rules.setPadding(dpToPx(16), dpToPx(14), dpToPx(16), dpToPx(14));
        TextView info = ViewFactory2.text(context, 15, R.color.tg_text_primary, false);
        if (challenge) {
            // Challenge info includes the saved best score.
            info.setText(formatString(new Object[]{prefs.getInt("best", 0)},
                    R.string.ap_times_challenge_info));
        } else info.setText(R.string.ap_times_practice_info);
        rules.addView(info);
        rules.addView(ViewFactory.primaryButton(context,
                formatString(new Object[0], challenge ? R.string.ap_times_start_challenge : R.string.ap_times_start),
                new EntryClickListener((byte) 4, this, context, challenge)),
                ViewFactory.marginParams(context, -1, dpToPx(50), 0, 12, 0, 0));
        page.addView(rules);
    }

    /** Builds the question list and starts a round. */
    public final void startQuiz(int mode) {
        // The old question list is cleared first, even if the new round then turns out empty.
        questions.clear();
        // Review rounds draw up to 10 shuffled mistakes, and each pair's order is flipped at
        // random because keys store the smaller factor first.
        if (mode == MODE_REVIEW) {
            JSONObject json = loadMistakes();
            ArrayList<String> keys = new ArrayList<>();
            Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) keys.add(iterator.next());
            Collections.shuffle(keys, random);
            for (String key : keys) {
                if (questions.size() >= 10) break;
                String[] parts = key.split("x");
                int a = Integer.parseInt(parts[0]);
                int b = Integer.parseInt(parts[1]);
                questions.add(random.nextBoolean() ? new int[]{a, b} : new int[]{b, a});
            }
        } else {
            // Challenge builds 200 questions and other modes build 10.
            int count = mode == TAB_CHALLENGE ? 200 : QUIZ_QUESTIONS;
            for (int i = 0; i < count; i++) {
                ArrayList<Integer> choices = new ArrayList<>();
                // Choices come from the bitmask for each question; if none are set, table 2 is
                // used.
                for (int t = 1; t <= 12; t++) if ((tables & (1 << t)) != 0) choices.add(t);
                if (choices.isEmpty()) choices.add(2);
                int[] previous = questions.isEmpty() ? null : (int[]) CollectionUtils.fromEnd(1, questions);
                int[] question;
                int tries = 0;
                // Draws are retried while the new pair equals previous, up to 10 tries, after
                // which a repeat is kept.
                do {
                    question = new int[]{choices.get(random.nextInt(choices.size())),
                            1 + random.nextInt(12)};
                    tries++;
                }
                while (previous != null && previous[0] == question[0] && previous[1] == question[1]
                        && tries < 10);
                questions.add(question);
            }
        }
        // An empty list, such as a review with no mistakes, leaves the round state as it was and
        // renders nothing.
        if (questions.isEmpty()) return;
        quiz = mode;
        index = 0;
        typed = "";
        results = "";
        finished = false;
        hintCleared = 0;
        // Example: a challenge started now ends 60 × 1000 = 60000 ms later.
        challengeEnd = mode == TAB_CHALLENGE ? System.currentTimeMillis() + CHALLENGE_SECONDS * 1000L : 0;
        saveState();
        render();
    }

    // Playing screen: question + keypad, results.

    /** Shows the question, live score, answer box and keypad, landscape or not. */
    private void renderGame(Context context) {
        // On wide screens the card and keypad sit side by side with equal weights; otherwise they
        // are stacked.
        boolean landscape = ViewFactory.isWide(context);
        LinearLayout page = landscape ? ViewFactory.horizontalLayout(context) : ViewFactory.verticalLayout(context);
        page.setPadding(0, dpToPx(4), 0, dpToPx(12));
        content.addView(page);

        // Question card.
        LinearLayout card = ViewFactory.verticalLayout(context);
        card.setGravity(Gravity.CENTER);
        int surface = context.getColor(R.color.tg_sheet_group);
        card.setBackground(ViewFactory.roundedBackground(dpToPx(24), surface));
        card.setPadding(dpToPx(16), dpToPx(12), dpToPx(16), dpToPx(12));

        scoreView = ViewFactory2.text(context, 14, R.color.tg_text_secondary, true);
        scoreView.setGravity(Gravity.CENTER);
        card.addView(scoreView);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(1000);
        // The bar appears only in challenge rounds; its range is 0 to 1000.
        progressBar.setVisibility(quiz == TAB_CHALLENGE ? View.VISIBLE : View.GONE);
        card.addView(progressBar, ViewFactory.marginParams(context, -1, dpToPx(10), 0, 6, 0, 0));
        questionView = ViewFactory2.text(
                context, landscape ? 40 : 46, R.color.tg_text_primary, true);
        questionView.setGravity(Gravity.CENTER);
        questionView.setPadding(0, dpToPx(10), 0, 0);
        card.addView(questionView);
        answerView = ViewFactory2.text(
                context, landscape ? 36 : 40, R.color.tg_accent, true);
        answerView.setGravity(Gravity.CENTER);
        answerView.setMinWidth(dpToPx(120));
        answerView.setBackground(ViewFactory.roundedBackground(dpToPx(16), context.getColor(R.color.tg_sheet_cell)));
        answerView.setPadding(dpToPx(16), dpToPx(4), dpToPx(16), dpToPx(4));
        LinearLayout.LayoutParams answerParams = new LinearLayout.LayoutParams(-2, -2);
        answerParams.topMargin = dpToPx(8);
        card.addView(answerView, answerParams);
        hintView = ViewFactory2.text(context, 16, R.color.tg_text_secondary, true);
        hintView.setGravity(Gravity.CENTER);
        hintView.setPadding(0, dpToPx(8), 0, 0);
        card.addView(hintView);
        page.addView(card, landscape
                ? new LinearLayout.LayoutParams(0, -1, 1f)
                : new LinearLayout.LayoutParams(-1, 0, 1f));

        // Keypad: below the card, or its own column with stretched keys on wide screens.
        ViewGroup keypad = ViewFactory.verticalLayout(context);
        // Keys are laid out row by row, three per row: 1 to 9, then delete, 0 and OK. The listener
        // gets the raw key string, so OK arrives as "OK" even though its label is localized.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "\u232B", "0", "OK"};
        for (int rowIndex = 0; rowIndex < 4; rowIndex++) {
            ViewGroup keyRow = ViewFactory.horizontalLayout(context);
            for (int col = 0; col < 3; col++) {
                String key = keys[rowIndex * 3 + col];
                boolean isOk = key.equals("OK");
                TextView cell = ViewFactory2.text(context, 24,
                        isOk ? R.color.tg_on_accent : R.color.tg_text_primary, true);
                cell.setText(isOk ? formatString(new Object[0], R.string.ap_times_ok) : key);
                if (key.equals("\u232B")) cell.setContentDescription(
                        formatString(new Object[0], R.string.ap_times_delete));
                cell.setGravity(Gravity.CENTER);
                cell.setBackground(ViewFactory.roundedBackground(dpToPx(18),
                        context.getColor(isOk ? R.color.tg_accent : R.color.tg_sheet_group)));
                cell.setOnClickListener(new ClickActionListener(this, key, (byte) 21));
                // In portrait each key is 60dp tall; in landscape the height starts at 0 and is
                // set to match_parent below, so keys fill rows that share the column height.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0, landscape ? 0 : dpToPx(60), 1f);
                params.setMargins(dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4));
                keyRow.addView(cell, params);
            }
            keypad.addView(keyRow, landscape
                    ? new LinearLayout.LayoutParams(-1, 0, 1f)
                    : new LinearLayout.LayoutParams(-1, -2));
            if (landscape) for (int i = 0; i < keyRow.getChildCount(); i++)
                ((LinearLayout.LayoutParams) keyRow.getChildAt(i).getLayoutParams()).height = -1;
        }
        LinearLayout.LayoutParams keypadParams = landscape
                ? new LinearLayout.LayoutParams(0, -1, 1f)
                : new LinearLayout.LayoutParams(-1, -2);
        if (landscape) keypadParams.setMarginStart(dpToPx(12)); else keypadParams.topMargin = dpToPx(12);
        page.addView(keypad, keypadParams);

        // Fills the new views from index, typed and results before the ticker starts.
        refreshQuestion();
        // Posted again here because render() removed it just before.
        if (quiz == TAB_CHALLENGE) handler.post(quizTicker);
    }

    private void renderResults(Context context) {
        LinearLayout page = addScrollPage();
        LinearLayout panel = ViewFactory2.card(context);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        panel.setPadding(dpToPx(16), dpToPx(24), dpToPx(16), dpToPx(20));
        int correct = countCorrect();
        // total is the number of answered questions, so a challenge counts only what was answered
        // before time ran out.
        int total = results.length();
        TextView big = ViewFactory2.text(
                context, 44, R.color.tg_text_primary, true);
        big.setGravity(Gravity.CENTER);
        TextView small = ViewFactory2.text(
                context, 16, R.color.tg_text_secondary, false);
        small.setGravity(Gravity.CENTER);
        small.setPadding(0, dpToPx(6), 0, dpToPx(16));
        if (quiz == TAB_CHALLENGE) {
            big.setText(String.valueOf(correct));
            boolean newBest = prefs.getBoolean("newBest", false);
            small.setText(newBest
                    ? formatString(new Object[0], R.string.ap_times_new_best)
                    : formatString(new Object[]{prefs.getInt("best", 0)}, R.string.ap_times_best_was));
        } else {
            // max(1, total) keeps a round with no answers from dividing by zero; 9 of 10 gives 2
            // stars.
            big.setText(starsText(starsFor(correct, Math.max(1, total))));
            big.setTextColor(0xFFFFB300);
            small.setText(formatString(new Object[]{correct, total}, R.string.ap_times_result));
        }
        panel.addView(big);
        panel.addView(small);
        ViewGroup actions = ViewFactory.horizontalLayout(context);
        actions.addView(ViewFactory.primaryButton(context, formatString(new Object[0], R.string.ap_times_again),
                new TableModeClickListener(this, (byte) 0)), new LinearLayout.LayoutParams(0, dpToPx(50), 1f));
        TextView done = ViewFactory.secondaryButton(
                context, formatString(new Object[0], R.string.ap_times_done),
                new TableModeClickListener(this, (byte) 1));
        ViewFactory.styleOutlined(done);
        LinearLayout.LayoutParams doneParams = new LinearLayout.LayoutParams(0, dpToPx(50), 1f);
        doneParams.setMarginStart(dpToPx(10));
        actions.addView(done, doneParams);
        panel.addView(actions, new LinearLayout.LayoutParams(-1, -2));
        page.addView(panel);
        // Shown after a review once every mistake has been cleared from the saved JSON.
        if (quiz == MODE_REVIEW && loadMistakes().length() == 0)
            page.addView(ViewFactory2.footnote(context,
                    formatString(new Object[0], R.string.ap_times_all_fixed)));
    }

    private void renderMistakes(Context context) {
        LinearLayout page = addScrollPage();
        JSONObject json = loadMistakes();
        // With no saved mistakes, an empty state replaces the list and review button.
        if (json.length() == 0) {
            page.addView(ViewFactory.emptyState(context,
                    formatString(new Object[0], R.string.ap_times_no_mistakes),
                    formatString(new Object[0], R.string.ap_times_no_mistakes_hint)));
            return;
        }
        // The count on the button is capped at 10, matching how many questions startQuiz takes for
        // a review.
        page.addView(ViewFactory.primaryButton(context,
                formatString(new Object[]{Math.min(10, json.length())}, R.string.ap_times_review),
                new TableModeClickListener(this, (byte) 2)),
                ViewFactory.marginParams(context, -1, dpToPx(50), 0, 6, 0, 6));
        page.addView(ViewFactory2.sectionHeader(context,
                formatString(new Object[0], R.string.ap_times_to_review)));
        LinearLayout card = ViewFactory2.card(context);
        ArrayList<String> keys = new ArrayList<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) keys.add(it.next());
        // Most-missed first.
        Collections.sort(keys, new CategoryTotalComparator(json, (byte) 6));
        for (String key : keys) {
            String[] parts = key.split("x");
            // Keys that don't split into two parts are skipped; each row shows the product and how
            // many times it was missed.
            if (parts.length != 2) continue;
            int a = Integer.parseInt(parts[0]);
            int b = Integer.parseInt(parts[1]);
            ViewFactory2.addValueRow(card, String.format(Locale.getDefault(), "%d \u00d7 %d = %d", a, b, a * b))
                    .setText(formatString(new Object[]{json.optInt(key)}, R.string.ap_times_missed));
        }
        page.addView(card);
        page.addView(ViewFactory2.footnote(context,
                formatString(new Object[0], R.string.ap_times_review_note)));
    }
}
