/*
 * Implements the colour-sort game as a canvas view: startNewGame deals shuffled tubes and re-deals
 * until a bounded depth-first search finds them sortable, drawGame lays out the level pills, tubes
 * and undo pill each frame, and handleTouch turns taps into level changes, undo, selection and
 * pours. The board is tubes, an array of fixed-depth columns filled from the bottom with no gaps;
 * height, top, pourable, pour and isSorted all read it that way, and solvable runs them on copies.
 * Undo keeps a full copy of the board before each pour, and both pours and undos add to moves, the
 * reported score.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

/**
 * Colour sort: tubes of four layers hold the colours mixed up; pour from one tube into another
 * whose top colour matches, or into an empty one, until each tube holds one colour. A pour moves
 * the whole run of the top colour, as much as fits. Easy has four colours, medium six and hard
 * eight, with two empty tubes; every deal is checked to be solvable. Undo takes pours back. The
 * score is the pours taken, lower is better.
 */
public final class ColourSortView extends BaseGameView {

    public static final int DEPTH = 4;
    /**
     * Colour count per level, indexed by level: 4, 6 or 8 colours, each dealt with two extra empty
     * tubes.
     */
    public static final int[] COLOURS = {4, 6, 8};
    /**
     * Colour number c is drawn in PALETTE[c - 1], so eight entries cover the hard level's eight
     * colours.
     */
    public static final int[] PALETTE = {0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFFFDD835, 0xFF8E24AA, 0xFFFB8C00, 0xFF00ACC1, 0xFFEC407A};

    public final SharedPreferences prefs;
    public int level;
    /** Each tube bottom first; colour numbers from 1, 0 empty. */
    public int[][] tubes = new int[0][DEPTH];
    public final ArrayList<int[][]> undo = new ArrayList<>();
    public int selected = -1;
    public int moves;
    public boolean solved;
    public long startMillis, endMillis;
    public final RectF[] levelButtons = {new RectF(), new RectF(), new RectF()};
    public final RectF undoRect = new RectF();
    public final ArrayList<RectF> tubeRects = new ArrayList<>();

    public ColourSortView(GameActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("game_coloursort", Context.MODE_PRIVATE);
        level = prefs.getInt("level", 0);
        if (settings != null) level = settings.resolveLevel(level, new String[]{"easy", "medium", "hard"});
    }

    @Override
    public final boolean lowerIsBetter() {
        return true;
    }

    @Override
    public final void startNewGame() {
        Random random = newRandom(level);
        // A deal the search rejects, including one it gives up on after 30000 states, is thrown
        // away and another drawn from the same Random.
        do {
            tubes = deal(random, COLOURS[level]);
        } while (!solvable(tubes));
        undo.clear();
        selected = -1;
        moves = 0;
        solved = false;
        startMillis = currentTime();
        reportScore(0);
    }

    public static int[][] deal(Random random, int colours) {
        ArrayList<Integer> units = new ArrayList<>();
        for (int c = 1; c <= colours; c++) for (int k = 0; k < DEPTH; k++) units.add(c);
        java.util.Collections.shuffle(units, random);
        // Four colours fill 16 layers: i / DEPTH picks the tube and i % DEPTH the layer, so tubes
        // 0 to 3 are full and tubes 4 and 5 stay all zeros.
        int[][] t = new int[colours + 2][DEPTH];
        for (int i = 0; i < units.size(); i++) t[i / DEPTH][i % DEPTH] = units.get(i);
        return t;
    }

    public static int height(int[] tube) {
        int h = 0;
        while (h < DEPTH && tube[h] != 0) h++;
        return h;
    }

    public static int top(int[] tube) {
        int h = height(tube);
        return h == 0 ? 0 : tube[h - 1];
    }

    /** How many layers a pour from a to b moves; 0 when it is not allowed. */
    public static int pourable(int[][] t, int a, int b) {
        if (a == b) return 0;
        int ha = height(t[a]), hb = height(t[b]);
        if (ha == 0 || hb == DEPTH) return 0;
        int colour = t[a][ha - 1];
        if (hb > 0 && t[b][hb - 1] != colour) return 0;
        int run = 0;
        while (run < ha && t[a][ha - 1 - run] == colour) run++;
        // The whole top run moves, capped by the room left: from {2, 1, 3, 3} onto {3, 0, 0, 0}
        // the run is 2 and the room 3, so 2 layers move; onto {3, 3, 3, 0} only 1.
        return Math.min(run, DEPTH - hb);
    }

    public static void pour(int[][] t, int a, int b) {
        int n = pourable(t, a, b);
        int ha = height(t[a]), hb = height(t[b]);
        // When pourable gives 0 the loop does not run, so an illegal pour leaves the board as it
        // was; layers leave a from the top and land on b upward.
        for (int k = 0; k < n; k++) {
            t[b][hb + k] = t[a][ha - 1 - k];
            t[a][ha - 1 - k] = 0;
        }
    }

    public static boolean isSorted(int[][] t) {
        for (int[] tube : t) {
            int h = height(tube);
            // A tube is done when empty or full and of one colour; a partly filled tube fails at
            // once.
            if (h != 0 && h != DEPTH) return false;
            for (int k = 1; k < h; k++) if (tube[k] != tube[0]) return false;
        }
        return true;
    }

    /** A bounded search for a way to sort the tubes. */
    public static boolean solvable(int[][] start) {
        HashSet<String> seen = new HashSet<>();
        ArrayList<int[][]> stack = new ArrayList<>();
        stack.add(copy(start));
        // Depth-first: the newest board is taken from the end of the list; after 30000 distinct
        // boards the search stops and reports false.
        while (!stack.isEmpty() && seen.size() < 30000) {
            int[][] t = stack.remove(stack.size() - 1);
            if (isSorted(t)) return true;
            // Boards already expanded are skipped; the key makes boards that differ only in tube
            // order count as one.
            if (!seen.add(keyOf(t))) continue;
            for (int a = 0; a < t.length; a++) {
                for (int b = 0; b < t.length; b++) {
                    if (pourable(t, a, b) == 0) continue;
                    // pouring a whole one-colour tube into an empty one gains nothing
                    if (height(t[b]) == 0 && runLength(t[a]) == height(t[a])) continue;
                    int[][] next = copy(t);
                    pour(next, a, b);
                    stack.add(next);
                }
            }
        }
        return false;
    }

    private static int runLength(int[] tube) {
        int h = height(tube), run = 0;
        while (run < h && tube[h - 1 - run] == tube[h - 1]) run++;
        return run;
    }

    public static int[][] copy(int[][] t) {
        int[][] c = new int[t.length][];
        for (int i = 0; i < t.length; i++) c[i] = t[i].clone();
        return c;
    }

    private static String keyOf(int[][] t) {
        ArrayList<String> parts = new ArrayList<>();
        for (int[] tube : t) parts.add(java.util.Arrays.toString(tube));
        // Sorting the tube strings makes the key ignore tube order, since swapping two tubes does
        // not change whether the board can be solved.
        java.util.Collections.sort(parts);
        return parts.toString();
    }

    // ---- drawing ----------------------------------------------------------------------

    public final void layoutButton(int i) {
        // Three equal buttons across at most 360dp, centred; on a narrower view they span the full
        // width, each inset 4dp on both sides.
        float width = Math.min(getWidth(), dp(360f)) / 3f, start = (getWidth() - width * 3f) / 2f;
        levelButtons[i].set(start + i * width + dp(4f), dp(8f), start + (i + 1) * width - dp(4f), dp(46f));
    }

    public final void layoutTubes() {
        tubeRects.clear();
        int n = tubes.length;
        // Up to six tubes sit in one row, more in two: hard's ten tubes give five per row,
        // medium's eight give four.
        int perRow = n <= 6 ? n : (n + 1) / 2;
        int rows = (n + perRow - 1) / perRow;
        float w = getWidth(), h = getHeight();
        float areaTop = dp(70f), areaH = h - areaTop - dp(80f);
        // A tube takes 62% of its share of the width, at most 60dp; its height is 3.6 times that,
        // limited by the row's band less 28dp.
        float tubeW = Math.min((w - dp(24f)) / perRow * 0.62f, dp(60f));
        float tubeH = Math.min(tubeW * 3.6f, areaH / rows - dp(28f));
        for (int i = 0; i < n; i++) {
            int row = i / perRow, col = i % perRow;
            int inRow = Math.min(perRow, n - row * perRow);
            float gap = (w - inRow * tubeW) / (inRow + 1);
            float left = gap + col * (tubeW + gap);
            float top = areaTop + row * (areaH / rows) + (areaH / rows - tubeH) / 2f;
            tubeRects.add(new RectF(left, top, left + tubeW, top + tubeH));
        }
    }

    @Override
    public final void drawGame(Canvas canvas) {
        boolean dark = isDarkTheme();
        int w = getWidth(), h = getHeight();
        int[] bg = ColorUtils.backgroundGradient(PuzzleKind.PUZZLE, dark);
        painter.drawBackground(canvas, w, h, bg[0], bg[1]);
        int[] names = {R.string.game_easy, R.string.game_medium, R.string.game_hard};
        for (int i = 0; i < 3; i++) {
            layoutButton(i);
            CanvasUtil.drawPillLabel(canvas, this, levelButtons[i], formatString(new Object[0], names[i]), i == level, true, dp(13f));
        }
        layoutTubes();
        for (int i = 0; i < tubes.length; i++) {
            RectF r = new RectF(tubeRects.get(i));
            // The selected tube is drawn 16dp higher on a copy, so tubeRects keeps the resting
            // position for hit tests.
            if (i == selected) r.offset(0f, -dp(16f));
            float layer = (r.height() - dp(8f)) / DEPTH;
            for (int k = 0; k < DEPTH; k++) {
                int c = tubes[i][k];
                if (c == 0) continue;
                rect.set(r.left + dp(4f), r.bottom - dp(4f) - (k + 1) * layer, r.right - dp(4f), r.bottom - dp(4f) - k * layer);
                painter.fillRoundRect(canvas, rect, k == 0 ? r.width() * 0.3f : 0f, PALETTE[c - 1], false);
                drawCenteredText(canvas, String.valueOf(c), rect.centerX(), rect.centerY(), layer * 0.35f, 0x66000000);
            }
            painter.drawBorder(canvas, r, r.width() * 0.35f, dark ? 0xCCFFFFFF : 0xCC455A64, 2);
        }
        undoRect.set(w / 2f - dp(70f), h - dp(64f), w / 2f + dp(70f), h - dp(20f));
        CanvasUtil.drawPillLabel(canvas, this, undoRect, formatString(new Object[0], R.string.g_board1_undo), false, !undo.isEmpty() && !solved, dp(14f));
        CanvasUtil.drawFittedText(w / 2f, h - dp(80f), w - dp(32f), dp(13f), color(R.color.tg_text_secondary), this, canvas,
                formatString(new Object[]{moves}, R.string.game_moves));
    }

    // ---- touches ----------------------------------------------------------------------

    @Override
    public final void handleTouch(MotionEvent e) {
        if (e.getActionMasked() != MotionEvent.ACTION_DOWN) return;
        float x = e.getX(), y = e.getY();
        // Taps in the top 52dp belong to the level buttons and never reach the tubes; the buttons
        // are laid out again here so hit tests match the current width.
        if (y < dp(52f)) {
            for (int i = 0; i < 3; i++) {
                layoutButton(i);
                // Tapping the current level, or any level while settingsLocked returns true, does
                // nothing.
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
        if (solved) return;
        if (undoRect.contains(x, y)) {
            if (!undo.isEmpty()) {
                tubes = undo.remove(undo.size() - 1);
                // Undoing counts as a move too: a pour followed by its undo leaves moves at 2.
                moves++;
                reportScore(moves);
                selected = -1;
                playSound(SoundEffect.SLIDE);
            }
            return;
        }
        int hit = -1;
        for (int i = 0; i < tubeRects.size(); i++) {
            RectF r = tubeRects.get(i);
            // The hit area reaches 24dp above a tube so a lifted one, raised 16dp, is still hit;
            // where areas overlap the later tube wins.
            if (x >= r.left - dp(8f) && x <= r.right + dp(8f) && y >= r.top - dp(24f) && y <= r.bottom + dp(8f)) hit = i;
        }
        if (hit < 0) {
            selected = -1;
            return;
        }
        if (selected < 0) {
            if (height(tubes[hit]) > 0) {
                selected = hit;
                playSound(SoundEffect.TAP, 0.5f);
            }
            return;
        }
        if (selected == hit || pourable(tubes, selected, hit) == 0) {
            // Tapping the lifted tube again drops it; a target that cannot take the pour becomes
            // the new selection if it has layers, otherwise the selection clears.
            selected = height(tubes[hit]) > 0 && selected != hit ? hit : -1;
            return;
        }
        undo.add(copy(tubes));
        pour(tubes, selected, hit);
        selected = -1;
        moves++;
        reportScore(moves);
        playSound(SoundEffect.WATER_POUR);
        int[] tube = tubes[hit];
        // A tube just filled with one colour gets a burst in that colour.
        if (height(tube) == DEPTH && runLength(tube) == DEPTH) {
            RectF r = tubeRects.get(hit);
            effects.burst(r.centerX(), r.top, 140f, PALETTE[tube[0] - 1], 12);
        }
        if (isSorted(tubes)) {
            solved = true;
            endMillis = currentTime();
            showResult(moves, formatString(new Object[0], R.string.game_won), formatString(new Object[]{moves}, R.string.game_moves), SoundEffect.WIN);
        }
    }

    @Override
    public final GameState getResult() {
        // Elapsed time stops at the win; until then it runs up to now.
        return new GameState(solved, (solved ? endMillis : currentTime()) - startMillis, moves, 0L);
    }
}
