/*
 * The round in play lives in a CanvasState of kind 14. startNewGame either rebuilds a saved round
 * from preferences and hands it on through DispatchRunnable, or clears it, and nextWord makes a
 * fresh one. updateFromState turns that state into the answer, the row and keyboard colours and
 * the clock, then schedules a timeout for the current gameId. Touches type into the typing buffer,
 * and submit adds each guess to state.items, so saved and played guesses go through the same
 * scoreRow. Key rectangles are laid out only by drawGame, so handleTouch finds no key until a
 * frame has been drawn.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

/**
 * Word streak: guess a five-letter word in six tries against the clock, then the next, and the
 * next. Each guess colours its letters (right place, in the word, not in it). A word that runs out
 * of tries or of time ends the game; the score is the streak of words found. The word table loads
 * off the UI thread (GameTask kind 0, handed back by ScanCompletionTask); the timeout is a GameTask
 * that only acts for the word it was set for (gameId). The round in play is saved when the screen
 * pauses and comes back, through DispatchRunnable, when the game opens again.
 */
public final class CanvasView extends BaseGameView {

    public static final int COLS = 5, ROWS = 6;
    /**
     * The states are ordered so that Math.max keeps a letter's best known state on the keyboard:
     * CORRECT beats PRESENT, which beats ABSENT.
     */
    public static final int PLAIN = 0, ABSENT = 1, PRESENT = 2, CORRECT = 3;
    /**
     * A word's time is ROUND_MS less 5 s per word already found, never under MIN_ROUND_MS: a
     * streak of 3 gives 105000 ms, and a streak of 12 or more gives 60000 ms.
     */
    public static final long ROUND_MS = 120000L, MIN_ROUND_MS = 60000L;
    /**
     * '>' stands for Enter and '<' for backspace; the three rows hold 10 + 9 + 9 = 28 keys, the
     * size of keys and keyChars.
     */
    public static final String[] KEY_ROWS = {"QWERTYUIOP", "ASDFGHJKL", ">ZXCVBNM<"};

    public final SharedPreferences prefs;
    public TableBuilder table;
    /** The round in play: owner is the answer, items the guesses so far. */
    public CanvasState state;
    public int stateVersion;
    /** Counts the words; a timeout task acts only for the word it was made for. */
    public int gameId;
    public boolean playing;
    public int streak;
    public String answer;
    public final int[][] rowStates = new int[ROWS][COLS];
    public final int[] letterStates = new int[26];
    public final StringBuilder typing = new StringBuilder();
    /**
     * roundStart is pushed back by the time already used, so clockMillis() - roundStart is the
     * word's whole elapsed time.
     */
    public long roundStart, roundLimit = ROUND_MS, timeUsedBefore;
    public GameTask timeoutTask;
    public String message;
    public long messageUntil;
    public final RectF[] keys = new RectF[28];
    public final char[] keyChars = new char[28];
    public final Random random = new Random();
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float tile, gridLeft, gridTop;

    public CanvasView(GameActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("game_wordguess", Context.MODE_PRIVATE);
        strokePaint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < keys.length; i++) keys[i] = new RectF();
    }

    @Override
    public final void startNewGame() {
        // Bumping gameId makes any pending timeout task from the last game stale.
        gameId++;
        stateVersion++;
        streak = 0;
        playing = false;
        reportScore(0);
        String saved = prefs.getString("answer", null);
        // Only unseeded games are saved and restored; a seeded game starts afresh.
        if (saved != null && seed == null) {
            // the round that was left: its answer, guesses, streak and time used
            CanvasState restored = new CanvasState((byte) 14);
            restored.owner = saved;
            ArrayList<String> guesses = new ArrayList<>();
            // Guesses are stored with a comma after each one, so the trailing empty piece is
            // dropped by the length check: "crane,slate," gives [crane, slate].
            for (String g : prefs.getString("guesses", "").split(",")) if (g.length() == COLS) guesses.add(g);
            restored.items = guesses;
            streak = prefs.getInt("streak", 0);
            timeUsedBefore = prefs.getLong("used", 0L);
            // Only the answer key is removed; without it the other saved keys are ignored, so the
            // round cannot be restored twice.
            prefs.edit().remove("answer").apply();
            post(new DispatchRunnable(this, stateVersion, restored, (byte) 13));
        } else {
            timeUsedBefore = 0L;
            state = null;
            answer = null;
        }
        if (table == null) {
            new Thread(new GameTask(this, gameId, (byte) 0), "word-table").start();
        }
        invalidate();
    }

    /** Starts the next word once the table is there. */
    public final void nextWord() {
        // With no table or no answers, answer stays null, and update tries again.
        if (table == null || table.answers.isEmpty()) return;
        // Seeded games draw each word from newRandom(streak), keyed by how many words have been
        // found; unseeded ones share random.
        Random rnd = seed != null ? newRandom(streak) : random;
        CanvasState round = new CanvasState((byte) 14);
        round.owner = table.answers.get(rnd.nextInt(table.answers.size()));
        round.items = new ArrayList<String>();
        gameId++;
        state = round;
        timeUsedBefore = 0L;
        updateFromState();
    }

    /** Takes the round from {@link #state}: its answer, the colours of its guesses, a fresh clock. */
    public final void updateFromState() {
        CanvasState round = state;
        if (round == null) return;
        answer = (String) round.owner;
        // Colours are cleared and rebuilt from the round's guesses, so a restored round shows the
        // rows it had.
        for (int[] row : rowStates) Arrays.fill(row, PLAIN);
        Arrays.fill(letterStates, PLAIN);
        ArrayList guesses = (ArrayList) round.items;
        for (int r = 0; r < guesses.size() && r < ROWS; r++) scoreRow(r, (String) guesses.get(r));
        typing.setLength(0);
        playing = true;
        roundLimit = Math.max(MIN_ROUND_MS, ROUND_MS - streak * 5000L);
        // A restored round keeps the time it had used; nextWord sets timeUsedBefore to 0 first, so
        // a new word gets its full limit.
        roundStart = clockMillis() - timeUsedBefore;
        scheduleTimeout();
        reportScore(streak);
    }

    private void scheduleTimeout() {
        if (timeoutTask != null) removeCallbacks(timeoutTask);
        timeoutTask = new GameTask(this, gameId, (byte) 1);
        // The delay is what is left of the limit, at least 0: a limit of 105000 ms with 30000 ms
        // used waits 75000 ms.
        postDelayed(timeoutTask, Math.max(0L, roundLimit - (clockMillis() - roundStart)));
    }

    @Override
    public final void setActive(boolean active) {
        super.setActive(active);
        if (!active) {
            if (timeoutTask != null) removeCallbacks(timeoutTask);
            // On pause, a live unseeded round is saved with the time used so far; its timeout was
            // removed just above, so it cannot fire while away.
            if (playing && answer != null && seed == null) {
                StringBuilder guesses = new StringBuilder();
                for (Object g : (ArrayList) state.items) guesses.append(g).append(',');
                prefs.edit().putString("answer", answer).putString("guesses", guesses.toString())
                        .putInt("streak", streak).putLong("used", clockMillis() - roundStart).apply();
            }
        } else if (playing) {
            // Back in play, the saved copy is dropped, since the round goes on in memory, and the
            // timeout is queued again from roundStart.
            prefs.edit().remove("answer").apply();
            scheduleTimeout();
        }
    }

    /** Colours row {@code r} for {@code guess}: exact letters first, then the others as the answer still holds them. */
    public final void scoreRow(int r, String guess) {
        // left counts the answer letters not matched in place; indexing by char - 'a' needs
        // lowercase a to z in both words.
        int[] left = new int[26];
        for (int i = 0; i < COLS; i++) {
            if (guess.charAt(i) == answer.charAt(i)) rowStates[r][i] = CORRECT;
            else left[answer.charAt(i) - 'a']++;
        }
        // Only unmatched letters can be PRESENT, and each one spends a count: answer apple against
        // guess ppppp gives CORRECT at 1 and 2 and ABSENT elsewhere, since apple has no third p.
        for (int i = 0; i < COLS; i++) {
            if (rowStates[r][i] == CORRECT) continue;
            int c = guess.charAt(i) - 'a';
            if (left[c] > 0) {
                left[c]--;
                rowStates[r][i] = PRESENT;
            } else {
                rowStates[r][i] = ABSENT;
            }
        }
        for (int i = 0; i < COLS; i++) {
            int c = guess.charAt(i) - 'a';
            letterStates[c] = Math.max(letterStates[c], rowStates[r][i]);
        }
    }

    /** Ends the game: the streak is the score. */
    public final void finishGame(int score, String title, String detail, SoundEffect sound) {
        playing = false;
        if (timeoutTask != null) removeCallbacks(timeoutTask);
        // Dropping the saved answer keeps a finished game from being restored.
        prefs.edit().remove("answer").apply();
        showResult(score, title, detail, sound);
    }

    public final void submit() {
        ArrayList guesses = (ArrayList) state.items;
        // A guess under five letters, or one not in the word table, is flashed back and uses no
        // row; only an unknown word also shakes the grid.
        if (typing.length() < COLS) {
            flash(formatString(new Object[0], R.string.g_fiveletters_short));
            playSound(SoundEffect.WRONG);
            return;
        }
        String guess = typing.toString().toLowerCase(Locale.ROOT);
        if (!table.words.contains(guess)) {
            flash(formatString(new Object[0], R.string.g_fiveletters_not_word));
            playSound(SoundEffect.WRONG);
            shake.magnitude = dp(6f);
            shake.duration = 0.3f;
            return;
        }
        int row = guesses.size();
        guesses.add(guess);
        scoreRow(row, guess);
        typing.setLength(0);
        // A right guess starts the next word at once, with a new gameId, a cleared board and a
        // fresh clock.
        if (guess.equals(answer)) {
            streak++;
            reportScore(streak);
            playSound(SoundEffect.MATCH);
            effects.burst(getWidth() / 2f, gridTop + tile * (row + 0.5f), 220f, 0xFF43A047, 24);
            effects.showText(getWidth() / 2f, gridTop + tile * row, "+1", 0xFF43A047);
            nextWord();
        } else if (guesses.size() >= ROWS) {
            finishGame(streak, formatString(new Object[]{answer.toUpperCase(Locale.ROOT)}, R.string.g_wordguess_was),
                    formatString(new Object[]{streak}, R.string.g_wordguess_streak), SoundEffect.LOSE);
        } else {
            playSound(SoundEffect.TAP);
        }
    }

    private void flash(String text) {
        message = text;
        messageUntil = SystemClock.uptimeMillis() + 1500L;
    }

    // ---- drawing ----------------------------------------------------------------------

    /** The first word comes as soon as the table is there. */
    @Override
    public final void update() {
        // While no word has started, each update calls nextWord, so the first word comes once the
        // loader has set table.
        if (table != null && answer == null) nextWord();
    }

    @Override
    public final void drawGame(Canvas canvas) {
        boolean dark = isDarkTheme();
        int w = getWidth(), h = getHeight();
        painter.drawBackground(canvas, w, h, dark);
        int text = color(R.color.tg_text_primary), quiet = color(R.color.tg_text_secondary);
        float keyH = Math.min(dp(50f), h * 0.075f);
        float keyboardTop = h - keyH * 3f - dp(16f);
        // Tiles fit five across the width less 48 dp, and six rows into the height above the
        // keyboard less 90 dp; the smaller of the two wins, so tiles stay square.
        tile = Math.min((w - dp(48f)) / COLS, (keyboardTop - dp(90f)) / ROWS);
        gridLeft = (w - tile * COLS) / 2f;
        gridTop = dp(70f);
        // the clock and the streak
        long left = playing ? Math.max(0L, roundLimit - (clockMillis() - roundStart)) : 0L;
        float barW = tile * COLS;
        tmpRect.set(gridLeft, dp(16f), gridLeft + barW, dp(24f));
        painter.fillRoundRect(canvas, tmpRect, dp(4f), dark ? 0x33FFFFFF : 0x22000000);
        float frac = playing ? left / (float) roundLimit : 0f;
        tmpRect.right = gridLeft + barW * frac;
        painter.fillRoundRect(canvas, tmpRect, dp(4f), frac < 0.25f ? 0xFFE53935 : color(R.color.tg_accent));
        // A fresh flash message wins, then the loading text; seconds round up, so 1500 ms left
        // shows 2s and 1 ms shows 1s.
        String top = message != null && SystemClock.uptimeMillis() < messageUntil ? message
                : table == null ? formatString(new Object[0], R.string.game_making)
                : formatString(new Object[]{streak}, R.string.g_wordguess_streak) + "  ·  " + (left + 999) / 1000 + "s";
        CanvasUtil.drawFittedText(w / 2f, dp(46f), w - dp(32f), dp(16f), text, this, canvas, top);
        ArrayList guesses = state == null ? null : (ArrayList) state.items;
        for (int r = 0; r < ROWS; r++) {
            // Rows below the guess count show guesses, the row at the count shows what is being
            // typed, and later rows are empty.
            String word = guesses != null && r < guesses.size() ? (String) guesses.get(r)
                    : guesses != null && r == guesses.size() ? typing.toString().toLowerCase(Locale.ROOT) : "";
            boolean done = guesses != null && r < guesses.size();
            for (int c = 0; c < COLS; c++) {
                RectF box = rect;
                box.set(gridLeft + c * tile + dp(3f), gridTop + r * tile + dp(3f), gridLeft + (c + 1) * tile - dp(3f), gridTop + (r + 1) * tile - dp(3f));
                // Played rows are filled with their colour and carry white letters; other rows are
                // outlined, more strongly where a letter has been typed.
                if (done) {
                    painter.fillRoundRect(canvas, box, dp(6f), stateColor(rowStates[r][c], dark), false);
                } else {
                    strokePaint.setStrokeWidth(dp(2f));
                    strokePaint.setColor(c < word.length() ? quiet : GamePainter.withAlpha(0.4f, quiet));
                    canvas.drawRoundRect(box, dp(6f), dp(6f), strokePaint);
                }
                if (c < word.length()) {
                    drawCenteredText(canvas, String.valueOf(Character.toUpperCase(word.charAt(c))), box.centerX(), box.centerY(),
                            tile * 0.5f, done ? 0xFFFFFFFF : text);
                }
            }
        }
        // keyboard
        int k = 0;
        for (int row = 0; row < 3; row++) {
            String keysRow = KEY_ROWS[row];
            // One unit fits ten keys across the width less 12 dp, at most 48 dp; Enter and
            // backspace take 1.5 units, so the last row's 7 + 3 units match the top row's 10.
            float unit = Math.min((w - dp(12f)) / 10f, dp(48f));
            float rowW = 0f;
            for (int i = 0; i < keysRow.length(); i++) rowW += keyWidth(keysRow.charAt(i), unit);
            float x = (w - rowW) / 2f, y = keyboardTop + row * keyH;
            for (int i = 0; i < keysRow.length(); i++) {
                char ch = keysRow.charAt(i);
                float kw = keyWidth(ch, unit);
                keys[k].set(x + dp(2f), y + dp(3f), x + kw - dp(2f), y + keyH - dp(3f));
                keyChars[k] = ch;
                int st = ch >= 'A' && ch <= 'Z' ? letterStates[ch - 'A'] : PLAIN;
                painter.fillRoundRect(canvas, keys[k], dp(6f), st == PLAIN ? (dark ? 0xFF454A57 : 0xFFD9DCE3) : stateColor(st, dark), true);
                String label = ch == '>' ? formatString(new Object[0], R.string.g_fiveletters_enter) : ch == '<' ? "\u232B" : String.valueOf(ch);
                CanvasUtil.drawFittedText(keys[k].centerX(), keys[k].centerY(), keys[k].width() - dp(4f), keyH * 0.38f,
                        st == PLAIN ? text : 0xFFFFFFFF, this, canvas, label);
                x += kw;
                k++;
            }
        }
        // While playing, a redraw every 250 ms keeps the clock moving.
        if (playing) postInvalidateDelayed(250L);
    }

    private static float keyWidth(char ch, float unit) {
        return ch == '>' || ch == '<' ? unit * 1.5f : unit;
    }

    private static int stateColor(int st, boolean dark) {
        return st == CORRECT ? 0xFF43A047 : st == PRESENT ? 0xFFF9A825 : dark ? 0xFF3A3F4B : 0xFF8A8F99;
    }

    // ---- touches ----------------------------------------------------------------------

    @Override
    public final void handleTouch(MotionEvent e) {
        // Only a finger going down counts, and only once a round and the table are there.
        if (e.getActionMasked() != MotionEvent.ACTION_DOWN || !playing || state == null || table == null) return;
        for (int i = 0; i < keyChars.length; i++) {
            // keyChars entries stay 0 until drawGame fills them, so no key is hit before the first
            // frame.
            if (keyChars[i] == 0 || !keys[i].contains(e.getX(), e.getY())) continue;
            char ch = keyChars[i];
            if (ch == '>') {
                submit();
            } else if (ch == '<') {
                if (typing.length() > 0) typing.setLength(typing.length() - 1);
            } else if (typing.length() < COLS) {
                typing.append(ch);
                playSound(SoundEffect.TAP, 0.5f);
            }
            return;
        }
    }

    @Override
    public final GameState getResult() {
        // The time is that of the current word, since roundStart is reset for each word.
        return new GameState(streak > 0, clockMillis() - roundStart, streak, 0L);
    }
}
