/*
 * Plays the code-breaking game on one canvas view. startNewGame draws a secret code and clears the
 * tries, palette taps fill the current try, and check marks it and moves on, ending the game on a
 * full match or after the last try. drawGame both paints and lays out: it sets slot, boardLeft,
 * boardTop, paletteRect and checkRect, so board, palette and check taps are tested against the
 * last frame drawn. row is both the index of the try being made and the number of tries marked,
 * which is what the score and result report.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.Random;

/**
 * Enigma: crack a hidden code of coloured pegs in ten tries. Each try is marked with a black pin
 * for every peg of the right colour in the right place and a white pin for every other peg of a
 * colour the code holds. Easy is four pegs of six colours, none twice; medium lets colours repeat;
 * hard is five pegs of eight colours. The score is the tries taken, lower is better.
 */
public final class EnigmaView extends BaseGameView {

    public static final int TRIES = 10;
    /**
     * Indexed by level 0 to 2: the pegs in a code and the colours on offer.
     */
    public static final int[] PEGS = {4, 4, 5}, COLOURS = {6, 6, 8};
    public static final int[] PALETTE = {0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFFFDD835, 0xFF8E24AA, 0xFFFB8C00, 0xFF00ACC1, 0xFFEC407A};

    public final SharedPreferences prefs;
    public int level;
    public int[] code = new int[4];
    /** The tries so far; -1 is an empty place of the try being made. */
    public int[][] guesses = new int[TRIES][];
    /**
     * Per try, {black, white}; only rows below row hold real marks, the rest stay zero.
     */
    public final int[][] marks = new int[TRIES][2];
    public int row;
    public boolean solved, over;
    public long startMillis, endMillis;
    public final RectF[] levelButtons = {new RectF(), new RectF(), new RectF()};
    public final RectF checkRect = new RectF();
    public final RectF paletteRect = new RectF();
    public float slot, boardTop, boardLeft;

    public EnigmaView(GameActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("game_enigma", Context.MODE_PRIVATE);
        level = prefs.getInt("level", 0);
        // When settings is present, its resolveLevel may replace the stored level, given the three
        // level names in index order.
        if (settings != null) level = settings.resolveLevel(level, new String[]{"easy", "medium", "hard"});
    }

    @Override
    public final boolean lowerIsBetter() {
        return true;
    }

    public final int pegs() {
        return PEGS[level];
    }

    @Override
    public final void startNewGame() {
        // Colours may repeat from medium up (level > 0).
        code = makeCode(newRandom(level), PEGS[level], COLOURS[level], level > 0);
        guesses = new int[TRIES][];
        for (int i = 0; i < TRIES; i++) {
            guesses[i] = new int[pegs()];
            // -1 marks each place empty; check refuses a try while any -1 is left.
            java.util.Arrays.fill(guesses[i], -1);
        }
        for (int[] m : marks) m[0] = m[1] = 0;
        row = 0;
        solved = over = false;
        startMillis = currentTime();
        reportScore(0);
    }

    /**
     * Each peg is drawn at random; without repeats a peg redraws until it hits an unused colour,
     * so pegs must not exceed colours or the loop never ends.
     */
    public static int[] makeCode(Random random, int pegs, int colours, boolean repeats) {
        int[] code = new int[pegs];
        boolean[] used = new boolean[colours];
        for (int i = 0; i < pegs; i++) {
            int c;
            do {
                c = random.nextInt(colours);
            } while (!repeats && used[c]);
            used[c] = true;
            code[i] = c;
        }
        return code;
    }

    /** {black, white}: right colour in the right place, and right colour elsewhere. */
    public static int[] mark(int[] code, int[] guess) {
        // black counts exact places; common sums, per colour, the smaller of its counts in code
        // and guess; white is what is left. E.g. code {0,1,2,3}, guess {0,2,1,5}: black 1, common
        // 1+1+1 = 3, result {1,2}.
        int black = 0, common = 0;
        int[] inCode = new int[PALETTE.length], inGuess = new int[PALETTE.length];
        for (int i = 0; i < code.length; i++) {
            if (code[i] == guess[i]) black++;
            inCode[code[i]]++;
            inGuess[guess[i]]++;
        }
        for (int c = 0; c < PALETTE.length; c++) common += Math.min(inCode[c], inGuess[c]);
        return new int[]{black, common - black};
    }

    public final void check() {
        int[] guess = guesses[row];
        // An incomplete try is ignored: no mark and no change of row.
        for (int g : guess) if (g < 0) return;
        int[] m = mark(code, guess);
        marks[row][0] = m[0];
        marks[row][1] = m[1];
        row++;
        // The score reported is the number of tries marked so far.
        reportScore(row);
        // Solved only when every peg is black.
        if (m[0] == pegs()) {
            solved = over = true;
            endMillis = currentTime();
            playSound(SoundEffect.MATCH);
            effects.burstConfetti(getWidth() / 2f, boardTop, 260f, PALETTE[code[0]], 30);
            // row, the tries taken, is passed as the result value, lower being better.
            showResult(row, formatString(new Object[0], R.string.game_won),
                    formatString(new Object[]{row}, R.string.g_enigma_tries), SoundEffect.WIN);
        } else if (row >= TRIES) {
            // The tenth unsolved try ends the game with -1 as the result value.
            over = true;
            endMillis = currentTime();
            showResult(-1, formatString(new Object[0], R.string.game_over), formatString(new Object[0], R.string.g_enigma_missed), SoundEffect.LOSE);
        } else {
            // A try with any pin, black or white, plays the place sound; one with none plays the
            // wrong sound.
            playSound(m[0] + m[1] > 0 ? SoundEffect.PLACE : SoundEffect.WRONG);
        }
    }

    // ---- drawing ----------------------------------------------------------------------

    public final void layoutButton(int i) {
        // Three equal buttons share at most 360dp, centred, each inset 4dp at the sides and
        // spanning 8dp to 46dp down; handleTouch calls this too, so hit tests use the current
        // width.
        float width = Math.min(getWidth(), dp(360f)) / 3f, start = (getWidth() - width * 3f) / 2f;
        levelButtons[i].set(start + i * width + dp(4f), dp(8f), start + (i + 1) * width - dp(4f), dp(46f));
    }

    @Override
    public final void drawGame(Canvas canvas) {
        boolean dark = isDarkTheme();
        int w = getWidth(), h = getHeight();
        int[] bg = ColorUtils.backgroundGradient(PuzzleKind.BRAIN, dark);
        painter.drawBackground(canvas, w, h, bg[0], bg[1]);
        int[] names = {R.string.game_easy, R.string.game_medium, R.string.game_hard};
        for (int i = 0; i < 3; i++) {
            layoutButton(i);
            CanvasUtil.drawPillLabel(canvas, this, levelButtons[i], formatString(new Object[0], names[i]), i == level, true, dp(13f));
        }
        int n = pegs();
        float paletteH = dp(56f), checkH = dp(48f);
        // slot takes the tighter fit: height for TRIES rows plus 1.2 for the code row after room
        // for buttons, palette and check button, or width for n pegs plus 2.6 slots for the pins
        // and margins.
        slot = Math.min((h - dp(70f) - paletteH - checkH - dp(40f)) / (TRIES + 1.2f), (w - dp(32f)) / (n + 2.6f));
        float boardW = slot * (n + 2.2f);
        boardLeft = (w - boardW) / 2f;
        boardTop = dp(60f);
        rect.set(boardLeft - dp(6f), boardTop - dp(6f), boardLeft + boardW + dp(6f), boardTop + slot * (TRIES + 1.2f) + dp(6f));
        painter.fillRoundRect(canvas, rect, dp(10f), dark ? 0xFF3A2E25 : 0xFF8D6E63, true);
        // the hidden code, shown once the game is over
        for (int i = 0; i < n; i++) {
            // The code row is centred half a slot below boardTop.
            float cx = boardLeft + slot * (i + 0.5f), cy = boardTop + slot * 0.5f;
            if (over) drawPeg(canvas, cx, cy, slot * 0.38f, code[i]);
            else painter.drawCircle(canvas, cx, cy, slot * 0.38f, 0xFF4E342E, false);
        }
        if (!over) drawCenteredText(canvas, "?", boardLeft + slot * n / 2f, boardTop + slot * 0.5f, slot * 0.5f, 0xFFD7CCC8);
        for (int r = 0; r < TRIES; r++) {
            // Try r is centred 1.7 slots down, just under the code row; handleTouch uses the same
            // formula to find the current try.
            float cy = boardTop + slot * (r + 1.7f);
            if (r == row && !over) {
                rect.set(boardLeft - dp(3f), cy - slot / 2f, boardLeft + slot * n + dp(3f), cy + slot / 2f);
                painter.fillRoundRect(canvas, rect, slot / 2f, 0x33FFFFFF, false);
            }
            for (int i = 0; i < n; i++) {
                float cx = boardLeft + slot * (i + 0.5f);
                int g = guesses[r][i];
                if (g >= 0) drawPeg(canvas, cx, cy, slot * 0.36f, g);
                else painter.drawCircle(canvas, cx, cy, slot * 0.14f, 0xFF4E342E, false);
            }
            if (r < row) {
                // the marking pins, in a small grid right of the try
                float px = boardLeft + slot * (n + 0.3f), pin = slot * 0.2f;
                for (int k = 0; k < n; k++) {
                    // The first marks[r][0] pins are black, the next marks[r][1] white, the rest
                    // dark; e.g. {1,2} on four pegs gives black, white, white, dark.
                    int color = k < marks[r][0] ? 0xFF111111 : k < marks[r][0] + marks[r][1] ? 0xFFFFFFFF : 0xFF5D4037;
                    // Three pins per line: with four pegs, pins 0 to 2 sit half a step above cy
                    // and pin 3 half a step below; five pegs put two below.
                    painter.drawCircle(canvas, px + (k % 3) * pin * 1.8f + pin, cy + (k / 3 - 0.5f) * pin * 1.8f, pin * 0.7f, color, false);
                }
            }
        }
        // palette and check button
        int colours = COLOURS[level];
        // Each colour takes 2.3 radii of width, so the palette spans colours × 2.3 × pegR,
        // centred, and the radius shrinks to fit narrow screens.
        float pegR = Math.min(paletteH * 0.4f, (w - dp(32f)) / colours / 2.3f);
        float py = h - paletteH / 2f - checkH - dp(12f);
        paletteRect.set(w / 2f - colours * pegR * 1.15f, py - pegR, w / 2f + colours * pegR * 1.15f, py + pegR);
        for (int c = 0; c < colours; c++) {
            // Centres sit at odd multiples of 1.15 radii, one per equal cell, which is what the
            // tap mapping in handleTouch assumes.
            drawPeg(canvas, paletteRect.left + pegR * 1.15f * (2 * c + 1), py, pegR, c);
        }
        checkRect.set(w / 2f - dp(90f), h - checkH - dp(8f), w / 2f + dp(90f), h - dp(8f));
        // over is tested first, so guesses[row] is never read once row has reached TRIES; the
        // button is highlighted only when the current try has no empty place.
        boolean full = !over;
        if (full) for (int g : guesses[row]) if (g < 0) full = false;
        CanvasUtil.drawPillLabel(canvas, this, checkRect, formatString(new Object[0], R.string.g_enigma_check), full, true, dp(15f));
    }

    public final void drawPeg(Canvas canvas, float cx, float cy, float r, int colour) {
        // The number shown is colour + 1, from 1 up; colour 3 gets dark text, the others white.
        painter.drawDisc(canvas, cx, cy, r, PALETTE[colour], true);
        // a number on each peg tells the colours apart without seeing them
        drawCenteredText(canvas, String.valueOf(colour + 1), cx, cy, r * 0.9f, colour == 3 ? 0xFF5D4037 : 0xFFFFFFFF);
    }

    // ---- touches ----------------------------------------------------------------------

    @Override
    public final void handleTouch(MotionEvent e) {
        // Only the first touch-down of a gesture acts.
        if (e.getActionMasked() != MotionEvent.ACTION_DOWN) return;
        float x = e.getX(), y = e.getY();
        // The top 52dp belongs to the level buttons; a tap there never reaches the board, even
        // when it misses every button.
        if (y < dp(52f)) {
            for (int i = 0; i < 3; i++) {
                layoutButton(i);
                // Switching needs a different level and unlocked settings; the level is saved
                // before restart begins a new game.
                if (levelButtons[i].contains(x, y) && i != level && !settingsLocked()) {
                    playSound(SoundEffect.TAP);
                    level = i;
                    prefs.edit().putInt("level", level).apply();
                    restart();
                    return;
                }
            }
            return;
        }
        // Once over, only level taps act; this also keeps guesses[row] from being read at row ==
        // TRIES.
        if (over) return;
        int[] guess = guesses[row];
        if (checkRect.contains(x, y)) {
            check();
            return;
        }
        if (paletteRect.contains(x, y)) {
            // Each colour owns an equal share of the palette width; e.g. with 6 colours a tap 2.5
            // cells from the left gives colour 2, and the clamp covers taps on the very edges.
            int c = (int) ((x - paletteRect.left) / (paletteRect.width() / COLOURS[level]));
            c = Math.max(0, Math.min(COLOURS[level] - 1, c));
            // The colour fills the leftmost empty place; a full try ignores the tap.
            for (int i = 0; i < guess.length; i++) {
                if (guess[i] < 0) {
                    guess[i] = c;
                    playSound(SoundEffect.TAP, 0.6f);
                    return;
                }
            }
            return;
        }
        // a tap on a place of the current try empties it
        float cy = boardTop + slot * (row + 1.7f);
        // Only taps within half a slot of the current try's centre line count.
        if (Math.abs(y - cy) < slot / 2f) {
            int i = (int) ((x - boardLeft) / slot);
            // Only a filled place is emptied; empty places and taps beyond the pegs are ignored.
            if (i >= 0 && i < guess.length && guess[i] >= 0) {
                guess[i] = -1;
                playSound(SoundEffect.SLIDE, 0.5f);
            }
        }
    }

    @Override
    public final GameState getResult() {
        // Time runs to endMillis once over, else to now; row is the number of tries used.
        return new GameState(solved, (over ? endMillis : currentTime()) - startMillis, row, 0L);
    }
}
