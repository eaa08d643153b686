/*
 * Runs the slide puzzle as a game view. startNewGame builds a solved frame for the level and
 * shuffles it. handleTouch turns a finger lift into a level change, a new game or a slide, and
 * drawGame lays out and paints the board each frame. tiles holds positions by cell. slide resets
 * per-tile slide progress and per-cell ripple progress to 0 for the task posted by startAnimation,
 * and a value of 1 means at rest. The chosen level is kept in the game_slide preferences.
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
 * The slide puzzle: numbered tiles in a frame with one gap; a tap on a tile in the gap's row or
 * column slides it (and the tiles between) into the gap. Solved when the numbers run in order.
 * The level sets the frame (3x3, 4x4, 5x5); fewer moves is the better score. A tile slides over
 * 0.15 s (fastProgress, by tile) and a ripple runs round a tile that comes home (slowProgress, by
 * cell), both driven by ViewTask kind 25.
 */
public final class RippleView extends BaseGameView {

    /**
     * These three tables run in parallel and are indexed by level 0 to 2: frame side, button
     * label, and the key that settings.resolveLevel matches.
     */
    public static final int[] SIZES = {3, 4, 5};
    public static final int[] LEVEL_LABELS = {R.string.game_easy, R.string.game_medium, R.string.game_hard};
    public static final String[] LEVEL_KEYS = {"easy", "medium", "hard"};

    public final SharedPreferences prefs;
    public int level;
    /**
     * size and the arrays start as a 4x4 frame, and startNewGame resizes all of them to size*size
     * for the level.
     */
    public int size = 4;
    /** The tile in each cell, 0 for the gap. */
    public int[] tiles = new int[16];
    /** The cell each tile slides from while its fastProgress is below 1. */
    public int[] fromCell = new int[16];
    /**
     * fastProgress is indexed by tile number: 0 puts the tile at fromCell and 1 at its cell in
     * tiles. slowProgress is indexed by cell, and a ripple is drawn in any cell whose value is
     * below 1.
     */
    public float[] fastProgress = new float[16];
    public float[] slowProgress = new float[16];
    public boolean animating;
    public long lastFrameNanos;
    public int moves;
    /**
     * solvedMillis stays -1 until the puzzle is solved, then holds the solve time so that
     * getGameState stops counting.
     */
    public long startMillis, solvedMillis = -1L;
    public boolean solved;
    public final RectF boardRect = new RectF();
    public final RectF levelButton = new RectF();
    public final RectF newButton = new RectF();

    public RippleView(GameActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("game_slide", Context.MODE_PRIVATE);
        // A stored level outside 0..2 is clamped, and settings, when present, may then replace it.
        level = Math.max(0, Math.min(2, prefs.getInt("level", 1)));
        if (settings != null) level = settings.resolveLevel(level, LEVEL_KEYS);
    }

    @Override
    public final boolean isInteractive() {
        return true;
    }

    @Override
    public final void startNewGame() {
        size = SIZES[level];
        int n = size * size;
        tiles = new int[n];
        fromCell = new int[n];
        fastProgress = new float[n];
        slowProgress = new float[n];
        // Setting everything to 1 marks every tile at rest and every ripple finished, so nothing
        // animates on the first frame.
        java.util.Arrays.fill(fastProgress, 1f);
        java.util.Arrays.fill(slowProgress, 1f);
        for (int i = 0; i < n - 1; i++) tiles[i] = i + 1;
        // The gap starts in the last cell, matching the solved layout that isSolved checks for.
        tiles[n - 1] = 0;
        // Random slides of the gap from the solved frame keep the puzzle solvable.
        Random random = newRandom(0);
        int gap = n - 1, back = -1;
        // The shuffle length grows with the cell count: 108 gap moves for 3x3 and 300 for 5x5. The
        // loop keeps going past that while the frame still happens to be solved.
        int shuffles = size * size * 12;
        for (int k = 0; k < shuffles || isSolved(); k++) {
            int[] next = new int[4];
            int count = 0;
            int r = gap / size, c = gap % size;
            // Collects the gap's neighbours up, down, left and right: a corner has two, an edge
            // cell three, an inner cell four.
            if (r > 0) next[count++] = gap - size;
            if (r < size - 1) next[count++] = gap + size;
            if (c > 0) next[count++] = gap - 1;
            if (c < size - 1) next[count++] = gap + 1;
            int pick;
            do {
                pick = next[random.nextInt(count)];
            } while (pick == back && count > 1);
            tiles[gap] = tiles[pick];
            tiles[pick] = 0;
            back = gap;
            gap = pick;
        }
        // fromCell is indexed by tile, but with every fastProgress at 1 these values do not affect
        // drawing; slide sets the entry of each tile it moves.
        for (int i = 0; i < n; i++) fromCell[i] = i;
        moves = 0;
        solved = false;
        solvedMillis = -1L;
        startMillis = now();
        reportScore(0);
    }

    public final boolean isSolved() {
        // Only the first n-1 cells are checked, because once tiles 1..n-1 fill them the last cell
        // must hold the gap.
        for (int i = 0; i < tiles.length - 1; i++) if (tiles[i] != i + 1) return false;
        return true;
    }

    public final int gapCell() {
        for (int i = 0; i < tiles.length; i++) if (tiles[i] == 0) return i;
        return -1;
    }

    /** Slides the tile in {@code cell} (and any between it and the gap) towards the gap. */
    public final boolean slide(int cell) {
        if (solved || cell < 0 || cell >= tiles.length) return false;
        int gap = gapCell();
        int r = cell / size, c = cell % size, gr = gap / size, gc = gap % size;
        // A tap on the gap, or on a cell sharing neither row nor column with it, returns false,
        // and handleTouch answers that with the wrong sound.
        if (cell == gap || r != gr && c != gc) return false;
        // step points from the gap toward the tapped cell. Example on 4x4: gap in cell 5, tap on
        // cell 7 in the same row to the right, so step is +1. The tile in 6 moves to 5, the tile
        // in 7 moves to 6, and the gap ends in 7 for one counted move.
        int step = r == gr ? (c < gc ? -1 : 1) : (r < gr ? -size : size);
        // moves the gap one cell at a time towards the tapped tile
        for (int g = gap; g != cell; g += step) {
            int tile = tiles[g + step];
            tiles[g] = tile;
            tiles[g + step] = 0;
            // Each moved tile animates from its old cell, and resetting fastProgress restarts its
            // slide even if one was already running.
            fromCell[tile] = g + step;
            fastProgress[tile] = 0f;
            // A tile landing in its home cell (tile k belongs in cell k-1) starts a ripple there.
            if (tile == g + 1) slowProgress[g] = 0f;
        }
        moves++;
        reportScore(moves);
        playSound(SoundEffect.TILE_SLIDE);
        if (isSolved()) {
            solved = true;
            solvedMillis = now() - startMillis;
            // Solving starts a ripple in every cell at once, including the gap's.
            for (int i = 0; i < slowProgress.length; i++) slowProgress[i] = 0f;
            effects.burstConfetti(boardRect.centerX(), boardRect.centerY(), 300f, 0xFF3D7BFF, 40);
            showResult(moves, formatString(new Object[0], R.string.g_slide_solved),
                    formatString(new Object[]{moves}, R.string.game_moves), SoundEffect.WIN);
        }
        startAnimation();
        return true;
    }

    public final void startAnimation() {
        // The guard keeps at most one frame task posted at a time.
        if (animating) return;
        animating = true;
        lastFrameNanos = System.nanoTime();
        postOnAnimation(new ViewTask(this, (byte) 25));
    }

    public final void layout() {
        float w = getWidth(), h = getHeight();
        // The board is square, with a side equal to the smaller of width minus 32 dp and height
        // minus 150 dp but never under 120 dp, so on a tiny view it can overflow.
        float side = Math.max(dp(120f), Math.min(w - dp(32f), h - dp(150f)));
        // Centres the board plus 120 dp of room below it, keeping at least 8 dp at the top.
        float top = Math.max(dp(8f), (h - side - dp(120f)) / 2f);
        boardRect.set((w - side) / 2f, top, (w + side) / 2f, top + side);
        // The button row sits 48 dp under the board but is pulled up so its 44 dp height ends at
        // least 8 dp above the bottom edge.
        float by = Math.min(h - dp(52f), boardRect.bottom + dp(48f));
        // Two buttons up to 150 dp wide, 16 dp apart, centred on the view's middle.
        float bw = Math.min(dp(150f), (w - dp(48f)) / 2f);
        levelButton.set(w / 2f - bw - dp(8f), by, w / 2f - dp(8f), by + dp(44f));
        newButton.set(w / 2f + dp(8f), by, w / 2f + bw + dp(8f), by + dp(44f));
    }

    @Override
    public final void drawGame(Canvas canvas) {
        // Layout is recomputed every frame because size and the view's dimensions may change.
        layout();
        boolean dark = isDarkTheme();
        painter.drawBackground(canvas, getWidth(), getHeight(), dark);
        tmpRect.set(boardRect.left - dp(8f), boardRect.top - dp(8f), boardRect.right + dp(8f), boardRect.bottom + dp(8f));
        painter.fillRoundRect(canvas, tmpRect, dp(16f), dark ? 0xFF2A3040 : 0xFF5A6478, true);
        float cell = boardRect.width() / size;
        for (int i = 0; i < tiles.length; i++) {
            // Ripples are drawn before the tiles so the tiles cover them. The ring grows from half
            // a cell to 0.8 of a cell while the fourth argument falls from 1 to 0.
            if (slowProgress[i] < 1f) {
                float p = slowProgress[i];
                painter.drawWinRing(boardRect.left + (i % size + 0.5f) * cell, boardRect.top + (i / size + 0.5f) * cell,
                        cell * (0.5f + 0.3f * p), 1f - p, 0xFF7FE0A8, canvas);
            }
        }
        for (int i = 0; i < tiles.length; i++) {
            int tile = tiles[i];
            if (tile == 0) continue;
            // This is an ease-out curve: a progress of 0.5 gives 1 - 0.25 = 0.75, so a tile moves
            // fast and then settles.
            float p = 1f - (1f - fastProgress[tile]) * (1f - fastProgress[tile]);
            int from = fromCell[tile];
            // Position is interpolated in cell units from the start cell's column and row to the
            // current ones.
            float col = (from % size) + (i % size - from % size) * p, row = (from / size) + (i / size - from / size) * p;
            float x = boardRect.left + col * cell, y = boardRect.top + row * cell;
            tempRect.set(x + dp(3f), y + dp(3f), x + cell - dp(3f), y + cell - dp(3f));
            boolean home = tile == i + 1;
            painter.fillRoundRect(canvas, tempRect, cell * 0.14f, home ? 0xFF2BB673 : color(R.color.tg_accent), true);
            drawCenteredText(canvas, String.valueOf(tile), tempRect.centerX(), tempRect.centerY(), cell * 0.4f, 0xFFFFFFFF);
        }
        drawCenteredText(canvas, formatString(new Object[]{moves}, R.string.game_moves), getWidth() / 2f,
                boardRect.bottom + dp(24f), dp(16f), color(R.color.tg_text_primary));
        // The level button is drawn grey while settingsLocked() is true, and handleTouch ignores
        // taps on it then.
        drawButton(canvas, levelButton, formatString(new Object[0], LEVEL_LABELS[level]), !settingsLocked());
        drawButton(canvas, newButton, formatString(new Object[0], R.string.g_new_game), true);
        if (moves == 0) {
            drawCenteredText(canvas, formatString(new Object[0], R.string.g_slide_how), getWidth() / 2f,
                    levelButton.bottom + dp(22f), dp(12f), color(R.color.tg_text_secondary));
        }
    }

    public final void drawButton(Canvas canvas, RectF r, String label, boolean enabled) {
        painter.fillRoundRect(canvas, r, r.height() / 2f, enabled ? color(R.color.tg_accent) : 0xFF8A8F9C, true);
        drawCenteredText(canvas, label, r.centerX(), r.centerY(), dp(15f), color(R.color.tg_on_accent));
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        // Only a finger lift acts, so a press and release counts once, at the release point.
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return;
        // layout() runs here too so the hit rects match the current size even before any draw.
        layout();
        float x = event.getX(), y = event.getY();
        if (levelButton.contains(x, y)) {
            if (settingsLocked()) return;
            level = (level + 1) % 3;
            prefs.edit().putInt("level", level).apply();
            playSound(SoundEffect.TAP);
            startNewGame();
        } else if (newButton.contains(x, y)) {
            playSound(SoundEffect.TAP);
            startNewGame();
        } else if (boardRect.contains(x, y)) {
            float cell = boardRect.width() / size;
            // The clamp keeps a tap on the board's right or bottom edge, where the division gives
            // size, inside the last column or row.
            int col = Math.min(size - 1, (int) ((x - boardRect.left) / cell)), row = Math.min(size - 1, (int) ((y - boardRect.top) / cell));
            if (!slide(row * size + col)) playSoundVolume(SoundEffect.WRONG, 0.4f);
        }
    }

    @Override
    public final GameState getGameState() {
        // Once the puzzle is solved, the time is frozen at solvedMillis; otherwise it is the
        // running time. moves is passed in two places.
        return new GameState(solved, solved ? solvedMillis : now() - startMillis, moves, moves);
    }
}
