/*
 * Runs a flag quiz. It draws two-letter region codes per continent and shuffles them into a round,
 * then offers four choices for each question, shown as flag emoji or localized country names. The
 * mode, continent, question order, position, score, choices, pick and deadline are written to
 * SharedPreferences by saveState and read back in the constructor, so a game resumes where it
 * stopped. renderScreen clears the container and builds the result, quiz or start screen from the
 * over and playing flags. startNewGame must run pickOptions before the quiz screen is drawn,
 * because that screen reads four codes out of options.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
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

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

public final class FlagQuizView extends ToolPanel {

    // ISO 3166 region codes per continent, two letters each
    public static final String[] continentCodes = {
            "DZAOBJBWBFBICVCMCFTDKMCGCDCIDJEGGQERSZETGAGMGHGNGWKELSLRLYMGMWMLMRMUMAMZNANENGRWSTSNSCSLSOZASSSDTZTGTNUGZMZW",
            "AFAMAZBHBDBTBNKHCNCYGEINIDIRIQILJPJOKZKWKGLALBMYMVMNMMNPKPOMPKPHQAKRSASGLKSYTJTHTLTRTMAEUZVNYE",
            "ALADATBYBEBABGHRCZDKEEFIFRDEGRHUISIEITLVLILTLUMTMDMCMENLMKNOPLPTROSMRSRUSKSIESSECHUAGB",
            "AGBSBBBZCACRCUDMDOSVGDGTHTHNJMMXNIPAKNLCVCTTUS",
            "ARBOBRCLCOECGYPYPESRUYVE",
            "AUFJKIMHFMNRNZPWPGWSSBTOTVVU"
    };
    /**
     * Labels in the same order as continentCodes, so index i of both names the same block; the
     * loops below hardcode six blocks.
     */
    public static final int[] continentNames = {R.string.ap_flags_africa, R.string.ap_flags_asia,
            R.string.ap_flags_europe, R.string.ap_flags_north_america,
            R.string.ap_flags_south_america, R.string.ap_flags_oceania};

    /**
     * Mode values match the order of the mode chips in renderStartScreen, where the chip at
     * position i shows as selected when mode == i.
     */
    private static final int MODE_FLAG_TO_NAME = 0;
    private static final int MODE_NAME_TO_FLAG = 1;
    private static final int MODE_TIMED = 2;
    private static final int MODE_LEARN = 3;
    /**
     * Caps non-timed rounds at ten questions and is the second argument of the best-score text.
     */
    private static final int ROUND_SIZE = 10;
    /**
     * saveState writes "options", "picked" and "endAt" as literals that the constructor reads back
     * as the same literals, so a key must be renamed on both sides or resume breaks.
     */
    private static final String KEY_MODE = "mode";
    private static final String KEY_CONTINENT = "continent";
    private static final String KEY_PLAYING = "playing";
    private static final String KEY_OVER = "over";
    private static final String KEY_INDEX = "index";
    private static final String KEY_SCORE = "score";
    private static final String KEY_ORDER = "order";
    /**
     * Set by finishGame and read by renderResultScreen, so the new-record message survives a
     * rebuild or a restart.
     */
    private static final String KEY_NEW_BEST = "newBest";

    public final SharedPreferences prefs;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Random random = new Random();
    public final SoundPlayer tonePlayer = new SoundPlayer();
    public final FrameLayout container;
    public final TaskRunner2 stateHook;
    /**
     * Shuffled question codes, two characters each, stored as one concatenated string.
     */
    public final ArrayList order = new ArrayList<>();
    /**
     * Tones stay null until the first onReset synthesizes them, which is why finishGame checks
     * winTone before playing.
     */
    public short[] correctTone;
    public short[] wrongTone;
    public short[] winTone;
    // Four two-letter codes of the current answer choices, concatenated
    public String options = "";
    public int mode;
    public int continent;
    public int index;
    public int score;
    /**
     * Position 0 to 3 of the chosen option, or -1 while the current question is unanswered.
     */
    public int picked = -1;
    public boolean playing;
    public boolean over;
    /**
     * Wall-clock deadline in milliseconds for timed games, 0 otherwise.
     */
    public long endAt;
    /**
     * timerBar and choiceViews exist only while the quiz screen is built, because renderScreen
     * sets both to null.
     */
    public ProgressBar timerBar;
    public TextView[] choiceViews;
    /**
     * Posted to the handler during timed quizzes and removed in onRelease and by renderScreen.
     */
    public final MultiTaskRunnable2 timerTick = new MultiTaskRunnable2(this, (byte) 14);
    public FlagQuizView(ToolActivity activity) {
        super(activity);
        // With no saved state the defaults give the start screen, mode 0 and continent -1, which
        // means the whole world.
        prefs = activity.getSharedPreferences("app_flags", Context.MODE_PRIVATE);
        mode = prefs.getInt(KEY_MODE, MODE_FLAG_TO_NAME);
        continent = prefs.getInt(KEY_CONTINENT, -1);
        playing = prefs.getBoolean(KEY_PLAYING, false);
        over = prefs.getBoolean(KEY_OVER, false);
        index = prefs.getInt(KEY_INDEX, 0);
        score = prefs.getInt(KEY_SCORE, 0);
        options = prefs.getString("options", "");
        picked = prefs.getInt("picked", -1);
        endAt = prefs.getLong("endAt", 0);
        // Decodes the order in pairs, so a 20-character string yields 10 codes and an odd trailing
        // character is dropped.
        String saved = prefs.getString(KEY_ORDER, "");
        for (int i = 0; i + 1 < saved.length(); i += 2) {
            order.add(saved.substring(i, i + 2));
        }
        // Falls back to the start screen when the saved state cannot drive the quiz screen: no
        // questions, an index past the end, or options that are not exactly four codes.
        if (playing && (order.isEmpty() || index >= order.size() || options.length() != 8)) {
            playing = false;
        }
        boolean timedOut = false;
        // A pick saved before the app stopped means the question was already answered, so the next
        // one is shown. For example, with 10 questions and index 9, ++index gives 10, so index is
        // set back to 9 and the game finishes.
        if (playing && picked >= 0) {
            picked = -1;
            if (++index >= order.size() || (mode == MODE_TIMED && System.currentTimeMillis() >= endAt)) {
                index = order.size() - 1;
                timedOut = true;
            } else {
                pickOptions();
            }
        }
        container = new FrameLayout(activity);
        addView(container);
        // The callback is enabled only while playing or over, as renderScreen sets it.
        stateHook = new TaskRunner2(this, (byte) 7);
        ((ToolActivity) getContext()).getBackDispatcher().addCallback((ToolActivity) getContext(), stateHook);
        // Rendering comes first because finishGame renders again, and that needs container and
        // stateHook to exist.
        renderScreen();
        if (timedOut) {
            finishGame();
        }
    }


    // Builds the flag from two regional indicator symbols
    public static String flagEmoji(String iso) {
        // Regional indicator A is U+1F1E6 and each later letter adds its offset, so 'C' gives
        // 0x1F1E8; toChars yields the surrogate pair.
        int a = 0x1F1E6 + (iso.charAt(0) - 'A');
        int b = 0x1F1E6 + (iso.charAt(1) - 'A');
        return new String(Character.toChars(a)) + new String(Character.toChars(b));
    }

    public static String countryName(String iso) {
        // Builds a locale with only the region set; getDisplayCountry names it in the default
        // locale's language.
        return new Locale.Builder().setRegion(iso).build().getDisplayCountry();
    }

    // A negative continent returns the codes of all continents
    public static ArrayList codesForContinent(int continent) {
        // Builds a new list on each call, so callers may shuffle or remove from it. Continent 2
        // yields only block 2, and -1 yields all six blocks in order.
        ArrayList result = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            if (continent >= 0 && continent != i) {
                continue;
            }
            String block = continentCodes[i];
            for (int j = 0; j + 1 < block.length(); j += 2) {
                result.add(block.substring(j, j + 2));
            }
        }
        return result;
    }

    
    @Override
    public void onRelease() {
        // Stops the queued tick and frees the audio player when the panel goes away.
        handler.removeCallbacks(timerTick);
        tonePlayer.release();
    }

    
    @Override
    public void onReset() {
        // The player is prepared on every reset, but the tones are built only on the first call,
        // using the player's sample rate.
        tonePlayer.prepare();
        if (correctTone == null) {
            int rate = tonePlayer.sampleRate;
            correctTone = SoundPlayer.synthesizeTones(rate,
                    new double[]{659, 988}, 0.07, 0.5);
            wrongTone = SoundPlayer.synthesizeSweep(rate, 240, 190, 0.25, 0.12, 0.45);
            winTone = SoundPlayer.synthesizeTones(rate,
                    new double[]{523, 659, 784, 1047}, 0.10, 0.5);
        }
        // Resumes the tick for a timed quiz whose screen already exists; removing it first keeps
        // only one tick queued.
        if (playing && mode == MODE_TIMED && timerBar != null) {
            handler.removeCallbacks(timerTick);
            handler.post(timerTick);
        }
    }

    public String bestKey() {
        // One best score per mode and continent; mode 2 with the world region gives "best_2_-1".
        return "best_" + mode + "_" + continent;
    }

    public void finishGame() {
        playing = false;
        over = true;
        String key = bestKey();
        // The default of -1 lets a first finish with score 0 count as a new best.
        boolean newBest = score > prefs.getInt(key, -1);
        StringFormatter.putBool(prefs, KEY_NEW_BEST, newBest);
        if (newBest) {
            prefs.edit().putInt(key, score).apply();
        }
        if (winTone != null) {
            tonePlayer.play(winTone, 0.55f, 0);
        }
        // Saving after the flags change stores playing false and over true, so a restart opens the
        // result screen.
        saveState();
        renderScreen();
    }

    public void pickOptions() {
        // Builds the four choices for order[index] and stores them in options.
        String answer = (String) order.get(index);
        int startContinent = continent;
        if (startContinent < 0) {
            // Wrong answers come from the answer's continent, the first one if none matches
            startContinent = 0;
            for (int i = 0; i < 6; i++) {
                String block = continentCodes[i];
                boolean contains = false;
                // Stepping by two compares only whole codes, so a match can never straddle the
                // boundary between two neighbouring codes.
                for (int j = 0; j + 1 < block.length(); j += 2) {
                    if (block.regionMatches(j, answer, 0, 2)) {
                        contains = true;
                        break;
                    }
                }
                if (contains) {
                    startContinent = i;
                    break;
                }
            }
        }
        ArrayList pool = codesForContinent(startContinent);
        // A pool under eight codes falls back to all continents, which leaves enough distractors
        // after the answer is removed.
        if (pool.size() < 8) {
            pool = codesForContinent(-1);
        }
        // Removes the answer so it cannot also appear as a distractor.
        pool.remove(answer);
        Collections.shuffle(pool, random);
        // The first three shuffled codes are copied out as distractors, and the answer goes in at
        // a random position. If nextInt(4) returns 2, the answer is third and takes characters 4
        // to 5 of options.
        ArrayList choices = new ArrayList<>(pool.subList(0, 3));
        choices.add(random.nextInt(4), answer);
        StringBuilder sb = new StringBuilder();
        for (Object code : choices) {
            sb.append((String) code);
        }
        // Eight characters, where position p is substring(2p, 2p + 2), the layout that the quiz
        // grid and updateChoiceButtons both rely on.
        options = sb.toString();
    }

    public void updateChoiceButtons() {
        Context ctx = getContext();
        String answer = (String) order.get(index);
        // Before a pick every button is neutral. After a pick the correct choice turns green and a
        // wrong pick turns red; a correct pick shows only green, because the first branch wins.
        // choiceViews must already be built.
        for (int i = 0; i < 4; i++) {
            int fill = ctx.getColor(R.color.tg_sheet_group);
            int text = ctx.getColor(R.color.tg_text_primary);
            if (picked >= 0) {
                if (options.substring(i * 2, i * 2 + 2).equals(answer)) {
                    fill = 0xFF43A047;
                    text = Color.WHITE;
                } else if (i == picked) {
                    fill = 0xFFE53935;
                    text = Color.WHITE;
                }
            }
            choiceViews[i].setBackground(
                    ViewFactory.roundedBackground(
                            dpToPx(18), fill));
            choiceViews[i].setTextColor(text);
        }
    }

    public void saveState() {
        // Flattens order into the pair string that the constructor splits again.
        StringBuilder joined = new StringBuilder();
        for (Object code : order) {
            joined.append((String) code);
        }
        prefs.edit().putInt(KEY_MODE, mode).putInt(KEY_CONTINENT, continent)
                .putBoolean(KEY_PLAYING, playing).putBoolean(KEY_OVER, over)
                .putInt(KEY_INDEX, index).putInt(KEY_SCORE, score)
                .putString("options", options).putInt("picked", picked)
                .putLong("endAt", endAt).putString(KEY_ORDER, joined.toString()).apply();
    }

    public void renderScreen() {
        // Drops every pending handler message, including timerTick, so no tick touches the views
        // discarded below; the quiz screen posts it again.
        handler.removeCallbacksAndMessages(null);
        // over is checked before playing, so a finished game always shows results.
        boolean fullscreen = playing || over;
        stateHook.setEnabled(fullscreen);
        container.removeAllViews();
        timerBar = null;
        choiceViews = null;
        if (over) {
            renderResultScreen();
        } else if (playing) {
            renderQuizScreen();
        } else {
            renderStartScreen();
        }
    }

    private void renderStartScreen() {
        Context ctx = getContext();
        ScrollView scrollView = new ScrollView(ctx);
        LinearLayout content = ViewFactory.verticalLayout(ctx);
        content.setPadding(dpToPx(16), dpToPx(4), dpToPx(16), dpToPx(24));
        scrollView.addView(content);
        container.addView(scrollView);

        content.addView(ViewFactory2.sectionHeader(
                ctx, getFormattedText(
                        new Object[]{}, R.string.ap_flags_mode)));
        ViewGroup modeRow = ViewFactory.chipGroup(content);
        int[] modeLabels = {R.string.ap_flags_flag_to_name, R.string.ap_flags_name_to_flag,
                R.string.ap_flags_timed, R.string.ap_flags_learn};
        for (int i = 0; i < modeLabels.length; i++) {
            modeRow.addView(ViewFactory.optionChip(
                            ctx, getFormattedText(
                                    new Object[]{}, modeLabels[i]),
                            mode == i, new ChoiceClickListener(this, i, (byte) 1)),
                    ViewFactory.chipParams(ctx));
        }

        content.addView(ViewFactory2.sectionHeader(
                ctx, getFormattedText(
                        new Object[]{}, R.string.ap_flags_region)));
        ViewGroup regionRow = ViewFactory.chipGroup(content);
        // Chip -1 is the world and chips 0 to 5 are the continents; each listener receives its own
        // index.
        for (int i = -1; i < 6; i++) {
            String label = i < 0 ? getFormattedText(
                    new Object[]{}, R.string.ap_flags_world) : getFormattedText(
                    new Object[]{}, continentNames[i]);
            regionRow.addView(ViewFactory.optionChip(ctx, label, continent == i,
                            new ChoiceClickListener(this, i, (byte) 2)),
                    ViewFactory.chipParams(ctx));
        }

        // The same pool feeds the learn list and the banner and counts.
        ArrayList pool = codesForContinent(continent);
        if (mode == MODE_LEARN) {
            content.addView(ViewFactory2.sectionHeader(
                    ctx, getFormattedText(
                            new Object[]{pool.size()}, R.string.ap_flags_count)));
            int width = getResources().getConfiguration().screenWidthDp;
            // Two columns once the screen is at least 560dp wide.
            int columns = width >= 560 ? 2 : 1;
            Collator collator = Collator.getInstance();
            ArrayList sorted = new ArrayList<>(pool);
            // Sorts by localized country name with a Collator rather than by code, so the order
            // follows the device language.
            sorted.sort((a, b) -> collator.compare(countryName((String) a), countryName((String) b)));
            LinearLayout list = ViewFactory2.createColumn(ctx);
            list.setPadding(dpToPx(8), dpToPx(6), dpToPx(8), dpToPx(6));
            LinearLayout row = null;
            for (int i = 0; i < sorted.size(); i++) {
                // Starts a new row every columns cells; with two columns and 5 codes the rows hold
                // 2, 2 and 1.
                if (i % columns == 0) {
                    row = ViewFactory.horizontalLayout(ctx);
                    list.addView(row);
                }
                LinearLayout cell = ViewFactory.horizontalLayout(ctx);
                cell.setMinimumHeight(dpToPx(52));
                cell.setPadding(dpToPx(8), dpToPx(4), dpToPx(8), dpToPx(4));
                String iso = (String) sorted.get(i);
                TextView flag = ViewFactory2.textView(ctx, 30,
                        R.color.tg_text_primary, false);
                flag.setText(flagEmoji(iso));
                cell.addView(flag);
                TextView name = ViewFactory2.textView(ctx, 16,
                        R.color.tg_text_primary, false);
                name.setText(countryName(iso));
                name.setPadding(dpToPx(14), 0, 0, 0);
                cell.addView(name, ViewFactory.weightParams(1f));
                row.addView(cell, ViewFactory.weightParams(1f));
            }
            // Fill the last row so its cell keeps the column width
            if (row != null && sorted.size() % columns != 0) {
                row.addView(new View(ctx), ViewFactory.weightParams(1f));
            }
            content.addView(list);
            // Learn mode ends here, so it has no start button.
            return;
        }

        LinearLayout hero = ViewFactory2.createColumn(ctx);
        hero.setGravity(Gravity.CENTER_HORIZONTAL);
        hero.setPadding(dpToPx(16), dpToPx(18), dpToPx(16), dpToPx(16));
        TextView banner = ViewFactory2.textView(ctx, 64,
                R.color.tg_text_primary, false);
        banner.setGravity(Gravity.CENTER);
        // Two independent random picks, which may be the same flag.
        String a = flagEmoji((String) pool.get(random.nextInt(pool.size())));
        String b = flagEmoji((String) pool.get(random.nextInt(pool.size())));
        banner.setText(a + " " + b);
        hero.addView(banner);
        TextView info = ViewFactory2.textView(ctx, 15,
                R.color.tg_text_secondary, false);
        info.setGravity(Gravity.CENTER);
        info.setPadding(0, dpToPx(8), 0, dpToPx(4));
        // The timed text takes only the pool size; the other modes also pass the round size.
        info.setText(mode == MODE_TIMED
                ? getFormattedText(new Object[]{pool.size()}, R.string.ap_flags_timed_info)
                : getFormattedText(new Object[]{ROUND_SIZE, pool.size()}, R.string.ap_flags_info));
        hero.addView(info);
        TextView best = ViewFactory2.textView(ctx, 15,
                R.color.tg_text_primary, true);
        best.setGravity(Gravity.CENTER);
        // -1 means no best has been saved for this mode and region.
        int saved = prefs.getInt(bestKey(), -1);
        String bestText;
        if (saved < 0) {
            bestText = getFormattedText(new Object[]{}, R.string.ap_flags_no_best);
        } else {
            int resId = mode == MODE_TIMED ? R.string.ap_flags_best_timed : R.string.ap_flags_best;
            bestText = getFormattedText(new Object[]{saved, ROUND_SIZE}, resId);
        }
        best.setText(bestText);
        best.setPadding(0, dpToPx(4), 0, dpToPx(14));
        hero.addView(best);
        TextView startButton = ViewFactory.primaryButton(ctx,
                getFormattedText(new Object[]{}, R.string.ap_flags_start),
                new MenuClickListener(this, (byte) 2));
        hero.addView(startButton, new LinearLayout.LayoutParams(-1, dpToPx(50)));
        content.addView(hero);
        TextView note = ViewFactory2.noteText(ctx,
                getFormattedText(new Object[]{}, R.string.ap_flags_note));
        content.addView(note);
    }

    private void renderQuizScreen() {
        Context ctx = getContext();
        boolean wide = ViewFactory.isWide(ctx);
        // Only name-to-flag shows the name and offers flags; flag-to-name and timed show the flag
        // and offer names.
        boolean flagPrompt = mode == MODE_NAME_TO_FLAG;
        String answer = (String) order.get(index);
        LinearLayout column = ViewFactory.verticalLayout(ctx);
        column.setPadding(dpToPx(16), dpToPx(4), dpToPx(16), dpToPx(16));
        container.addView(column);
        TextView status = ViewFactory2.textView(ctx, 14,
                R.color.tg_text_secondary, true);
        // Timed games show only the score; the others show a one-based question number out of the
        // total, plus the score.
        if (mode == MODE_TIMED) {
            status.setText(getFormattedText(new Object[]{score}, R.string.ap_flags_score));
        } else {
            status.setText(getFormattedText(
                    new Object[]{index + 1, order.size(), score}, R.string.ap_flags_question));
        }
        column.addView(status);
        if (mode == MODE_TIMED) {
            timerBar = new ProgressBar(ctx, null, android.R.attr.progressBarStyleHorizontal);
            // Gives the bar a range of 0 to 1000.
            timerBar.setMax(1000);
            column.addView(timerBar, ViewFactory.marginParams(ctx, -1, dpToPx(10), 0, 4, 0, 0));
        }
        LinearLayout body = wide ? ViewFactory.horizontalLayout(ctx)
                : ViewFactory.verticalLayout(ctx);
        LayoutFactory.addWeighted(-1, 0, 1f, column, body);
        LinearLayout card = ViewFactory.verticalLayout(ctx);
        card.setGravity(Gravity.CENTER);
        card.setBackground(ViewFactory.roundedBackground(
                dpToPx(24), ctx.getColor(R.color.tg_sheet_group)));
        card.setPadding(dpToPx(16), dpToPx(12), dpToPx(16), dpToPx(12));
        TextView prompt = ViewFactory2.textView(ctx, 14,
                R.color.tg_text_secondary, false);
        prompt.setGravity(Gravity.CENTER);
        prompt.setText(flagPrompt
                ? R.string.ap_flags_which_flag
                : R.string.ap_flags_which_country);
        card.addView(prompt);
        // A name prompt uses size 28; a flag uses 96 on wide screens and 120 otherwise.
        TextView main = ViewFactory2.textView(ctx, flagPrompt ? 28 : (wide ? 96 : 120),
                R.color.tg_text_primary, flagPrompt);
        main.setGravity(Gravity.CENTER);
        main.setText(flagPrompt ? countryName(answer) : flagEmoji(answer));
        main.setPadding(0, dpToPx(6), 0, 0);
        // Gives the emoji-only flag view the question text as its accessibility description.
        if (!flagPrompt) {
            main.setContentDescription(getFormattedText(
                    new Object[]{}, R.string.ap_flags_which_country));
        }
        card.addView(main);
        body.addView(card, wide ? new LinearLayout.LayoutParams(0, -1, 1f)
                : new LinearLayout.LayoutParams(-1, 0, 1f));
        LinearLayout grid = ViewFactory.verticalLayout(ctx);
        choiceViews = new TextView[4];
        // The 2x2 grid numbers cells row * 2 + col, so button p shows option p and its listener
        // receives p.
        for (int row = 0; row < 2; row++) {
            LinearLayout line = ViewFactory.horizontalLayout(ctx);
            for (int col = 0; col < 2; col++) {
                int pos = row * 2 + col;
                String iso = options.substring(pos * 2, pos * 2 + 2);
                TextView choice = ViewFactory2.textView(ctx,
                        flagPrompt ? 48 : 16, R.color.tg_text_primary, !flagPrompt);
                choice.setGravity(Gravity.CENTER);
                choice.setText(flagPrompt ? flagEmoji(iso) : countryName(iso));
                choice.setMaxLines(3);
                choice.setPadding(dpToPx(8), dpToPx(6), dpToPx(8), dpToPx(6));
                choice.setOnClickListener(new ChoiceClickListener(this, pos, (byte) 0));
                choiceViews[pos] = choice;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        dpToPx(flagPrompt ? 92 : 76), 1f);
                params.setMargins(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5));
                line.addView(choice, params);
            }
            grid.addView(line);
        }
        LinearLayout.LayoutParams gridParams = wide
                ? new LinearLayout.LayoutParams(0, -2, 1.2f)
                : new LinearLayout.LayoutParams(-1, -2);
        if (wide) {
            gridParams.setMarginStart(dpToPx(10));
            gridParams.gravity = Gravity.CENTER_VERTICAL;
        } else {
            gridParams.topMargin = dpToPx(10);
        }
        body.addView(grid, gridParams);
        // Applies colors at once, so a restored pick shows up right after a rebuild.
        updateChoiceButtons();
        // The tick is posted only after timerBar exists.
        if (mode == MODE_TIMED) {
            handler.post(timerTick);
        }
    }

    private void renderResultScreen() {
        Context ctx = getContext();
        ScrollView scrollView = new ScrollView(ctx);
        LinearLayout content = ViewFactory.verticalLayout(ctx);
        content.setPadding(dpToPx(16), dpToPx(4), dpToPx(16), dpToPx(16));
        scrollView.addView(content);
        container.addView(scrollView);
        LinearLayout card = ViewFactory2.createColumn(ctx);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setPadding(dpToPx(16), dpToPx(24), dpToPx(16), dpToPx(20));
        TextView scoreText = ViewFactory2.textView(ctx, 48,
                R.color.tg_text_primary, true);
        scoreText.setGravity(Gravity.CENTER);
        // Timed games show the raw score; the others show score out of the question count.
        scoreText.setText(mode == MODE_TIMED ? String.valueOf(score)
                : score + " / " + order.size());
        card.addView(scoreText);
        TextView bestText = ViewFactory2.textView(ctx, 16,
                R.color.tg_text_secondary, false);
        bestText.setGravity(Gravity.CENTER);
        bestText.setPadding(0, dpToPx(6), 0, dpToPx(16));
        // Reads the flag stored by finishGame; otherwise it shows the saved best, defaulting to 0.
        boolean newRecord = prefs.getBoolean(KEY_NEW_BEST, false);
        String message;
        if (newRecord) {
            message = getFormattedText(new Object[]{}, R.string.ap_flags_new_best);
        } else {
            message = getFormattedText(
                    new Object[]{prefs.getInt(bestKey(), 0)}, R.string.ap_flags_best_is);
        }
        bestText.setText(message);
        if (newRecord) {
            bestText.setTextColor(0xFF2E7D32);
        }
        card.addView(bestText);
        LinearLayout row = ViewFactory.horizontalLayout(ctx);
        TextView again = ViewFactory.primaryButton(ctx,
                getFormattedText(new Object[]{}, R.string.ap_flags_again),
                new MenuClickListener(this, (byte) 0));
        row.addView(again, new LinearLayout.LayoutParams(0, dpToPx(50), 1f));
        TextView done = ViewFactory.secondaryButton(ctx,
                getFormattedText(new Object[]{}, R.string.ap_flags_done),
                new MenuClickListener(this, (byte) 1));
        ViewFactory.tintOutline(done);
        LinearLayout.LayoutParams secondParams = new LinearLayout.LayoutParams(0, dpToPx(50), 1f);
        secondParams.setMarginStart(dpToPx(10));
        row.addView(done, secondParams);
        card.addView(row, new LinearLayout.LayoutParams(-1, -2));
        content.addView(card);
    }

    public void startNewGame() {
        order.clear();
        // Timed games keep the whole shuffled pool, and the others keep only the first ten codes.
        order.addAll(codesForContinent(continent));
        Collections.shuffle(order, random);
        if (mode != MODE_TIMED && order.size() > ROUND_SIZE) {
            order.subList(ROUND_SIZE, order.size()).clear();
        }
        index = 0;
        score = 0;
        picked = -1;
        playing = true;
        over = false;
        // Timed games get a deadline 60 seconds from now.
        endAt = mode == MODE_TIMED ? System.currentTimeMillis() + 60000L : 0;
        // Choices are picked before saving, so the stored options hold eight characters, as the
        // constructor requires to resume.
        pickOptions();
        saveState();
        renderScreen();
    }

    public String getFormattedText(Object[] args, int resId) {
        // Passes args as the format arguments of getString; an empty array is used for plain
        // strings.
        return getContext().getString(resId, args);
    }

}
