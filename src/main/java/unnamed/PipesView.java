/*
 * Keeps one int per cell whose four low bits say which sides have a pipe end, builds them as a
 * random spanning tree and shuffles them by turning. startNewGame builds the board, turn rotates
 * one cell and calls flow, which floods from the centre and decides solved. drawGame and
 * handleTouch both call layout first, so drawing and hit tests share the same rectangles. The
 * level is kept in the "game_pipes" preferences and changes only through the level button.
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
import java.util.Random;

/**
 * Pipes: every cell holds a pipe piece (an end, a straight, a bend or a tee) and a tap turns it a
 * quarter clockwise. The pieces come from a random tree of pipes grown from the source in the
 * middle and then turned at random; the puzzle is done when water from the source reaches every
 * piece and no pipe end is left open. The level sets the grid (5, 7 or 9 a side); the time taken
 * is the score.
 */
public final class PipesView extends BaseGameView {

    /**
     * Indexed by level 0 to 2: level 1 gives a 7 by 7 grid of 49 cells.
     */
    public static final int[] SIZES = {5, 7, 9};
    public static final int[] LEVEL_LABELS = {R.string.game_easy, R.string.game_medium, R.string.game_hard};
    public static final String[] LEVEL_KEYS = {"easy", "medium", "hard"};
    /** Direction bits: up, right, down, left. */
    public static final int UP = 1, RIGHT = 2, DOWN = 4, LEFT = 8;

    public final SharedPreferences prefs;
    public int level;
    public int size = 5;
    /**
     * These three arrays are replaced together in startNewGame and indexed as row * size + column.
     */
    public int[] pipes = new int[25];
    public boolean[] wet = new boolean[25];
    /**
     * Uptime of each cell's last turn for the turn animation; the initial 0 makes every cell draw
     * settled.
     */
    public long[] turnedAt = new long[25];
    public int moves;
    public long startMillis, solvedMillis = -1L;
    public boolean solved;
    public final RectF gridRect = new RectF();
    public final RectF levelButton = new RectF();
    public final RectF newButton = new RectF();
    public final Paint pipePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PipesView(GameActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("game_pipes", Context.MODE_PRIVATE);
        // A stored level outside 0..2 is clamped, so indexing SIZES cannot go out of range.
        level = Math.max(0, Math.min(2, prefs.getInt("level", 0)));
        if (settings != null) level = settings.resolveLevel(level, LEVEL_KEYS);
        pipePaint.setStyle(Paint.Style.STROKE);
        pipePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final boolean isInteractive() {
        return true;
    }

    public final int source() {
        // The centre cell: with size 5 this is 2 * 5 + 2 = 12; all sizes are odd, so it is the
        // exact middle.
        return size / 2 * size + size / 2;
    }

    /** A quarter turn clockwise of a piece. */
    public static int rotate(int piece) {
        // Shifting left moves each end one step clockwise and the top bit wraps round to UP:
        // UP|RIGHT (3) becomes 6, RIGHT|DOWN, and LEFT (8) gives 16 | 1, masked to 1, UP.
        return ((piece << 1) | (piece >> 3)) & 15;
    }

    public static int opposite(int dir) {
        return dir == UP ? DOWN : dir == DOWN ? UP : dir == LEFT ? RIGHT : LEFT;
    }

    /** The neighbour of {@code cell} in direction {@code dir}, or -1 off the grid. */
    public final int neighbour(int cell, int dir) {
        // With size 5, cell 9 is row 1, column 4, so its RIGHT neighbour is -1.
        int r = cell / size, c = cell % size;
        if (dir == UP) return r > 0 ? cell - size : -1;
        if (dir == DOWN) return r < size - 1 ? cell + size : -1;
        if (dir == LEFT) return c > 0 ? cell - 1 : -1;
        return c < size - 1 ? cell + 1 : -1;
    }

    @Override
    public final void startNewGame() {
        size = SIZES[level];
        int n = size * size;
        pipes = new int[n];
        wet = new boolean[n];
        turnedAt = new long[n];
        Random random = newRandom(0);
        // random tree: grow from a random frontier cell of the tree into a free neighbour
        boolean[] inTree = new boolean[n];
        ArrayList<Integer> tree = new ArrayList<>();
        inTree[source()] = true;
        tree.add(source());
        int[] dirs = {UP, RIGHT, DOWN, LEFT};
        int fails = 0;
        // Each success adds one new cell, so the loop ends once every cell is joined, and the
        // unshuffled pieces form a solved board.
        while (tree.size() < n) {
            int from = tree.get(random.nextInt(tree.size()));
            int dir = dirs[random.nextInt(4)];
            int to = neighbour(from, dir);
            // tees are capped at three ways, unless the tree can grow no other way
            if (to < 0 || inTree[to] || Integer.bitCount(pipes[from]) >= 3 && fails < 400) {
                fails++;
                continue;
            }
            fails = 0;
            // Both cells get matching ends, so every tree link is joined from both sides.
            pipes[from] |= dir;
            pipes[to] |= opposite(dir);
            inTree[to] = true;
            tree.add(to);
        }
        for (int i = 0; i < n; i++) {
            int turns = random.nextInt(4);
            for (int k = 0; k < turns; k++) pipes[i] = rotate(pipes[i]);
        }
        moves = 0;
        solved = false;
        solvedMillis = -1L;
        flow();
        // If the random turns happened to restore a solved board the game would start already won,
        // so the source is turned a quarter and flooded again.
        if (solved) {
            // a shuffle that left it solved: turn the source once
            solved = false;
            pipes[source()] = rotate(pipes[source()]);
            flow();
        }
        startMillis = now();
        reportScore(0);
    }

    /** Floods from the source through joined pipes; sets solved when all are wet with no open end. */
    public final void flow() {
        // Wetness is rebuilt from scratch on every call, so a turn that cuts a path dries
        // everything past it.
        java.util.Arrays.fill(wet, false);
        ArrayList<Integer> queue = new ArrayList<>();
        queue.add(source());
        wet[source()] = true;
        boolean open = false;
        // The list serves as a breadth-first queue read by index q; nothing is removed, so its
        // final size is the count of wet cells.
        for (int q = 0; q < queue.size(); q++) {
            int cell = queue.get(q);
            for (int dir = 1; dir <= 8; dir <<= 1) {
                if ((pipes[cell] & dir) == 0) continue;
                int next = neighbour(cell, dir);
                // A pipe end facing the grid edge or a neighbour without the matching end marks
                // the board open; only wet cells are checked.
                if (next < 0 || (pipes[next] & opposite(dir)) == 0) {
                    open = true;
                    continue;
                }
                if (!wet[next]) {
                    wet[next] = true;
                    queue.add(next);
                }
            }
        }
        // With 25 cells, solved needs all 25 reached and no open end among them.
        solved = !open && queue.size() == pipes.length;
    }

    /** Turns the piece in {@code cell} a quarter clockwise. */
    public final void turn(int cell) {
        // Once solved, or for an index off the board, taps do nothing, so the recorded time stays
        // fixed.
        if (solved || cell < 0 || cell >= pipes.length) return;
        pipes[cell] = rotate(pipes[cell]);
        turnedAt[cell] = SystemClock.uptimeMillis();
        moves++;
        playSound(SoundEffect.METAL_CLICK);
        flow();
        if (solved) {
            solvedMillis = now() - startMillis;
            // Whole seconds, rounded down: 65400 ms scores 65.
            int seconds = (int) (solvedMillis / 1000L);
            reportScore(seconds);
            effects.burstConfetti(gridRect.centerX(), gridRect.centerY(), 300f, 0xFF3D9BFF, 40);
            showResult(seconds, formatString(new Object[0], R.string.g_pipes_done),
                    formatString(new Object[]{seconds}, R.string.game_seconds), SoundEffect.WIN);
        }
    }

    public final void layout() {
        float w = getWidth(), h = getHeight();
        // For a 360 by 640dp view the side is max(120, min(336, 510)) = 336dp, and top is (640 -
        // 336 - 110) / 2 = 97dp, keeping 110dp below for the buttons.
        float side = Math.max(dp(120f), Math.min(w - dp(24f), h - dp(130f)));
        float top = Math.max(dp(8f), (h - side - dp(110f)) / 2f);
        gridRect.set((w - side) / 2f, top, (w + side) / 2f, top + side);
        // In that example the button row is at min(588, 457) = 457dp, and each button is min(150,
        // 156) = 150dp wide on either side of the centre.
        float by = Math.min(h - dp(52f), gridRect.bottom + dp(24f));
        float bw = Math.min(dp(150f), (w - dp(48f)) / 2f);
        levelButton.set(w / 2f - bw - dp(8f), by, w / 2f - dp(8f), by + dp(44f));
        newButton.set(w / 2f + dp(8f), by, w / 2f + bw + dp(8f), by + dp(44f));
    }

    @Override
    public final void drawGame(Canvas canvas) {
        layout();
        boolean dark = isDarkTheme();
        painter.drawBackground(canvas, getWidth(), getHeight(), dark);
        painter.fillRoundRect(canvas, gridRect, dp(10f), dark ? 0xFF232836 : 0xFF39404F, true);
        float cell = gridRect.width() / size;
        long t = SystemClock.uptimeMillis();
        pipePaint.setStrokeWidth(cell * 0.22f);
        for (int i = 0; i < pipes.length; i++) {
            float cx = gridRect.left + (i % size + 0.5f) * cell, cy = gridRect.top + (i / size + 0.5f) * cell;
            // p runs from 0 to 1 over the 120 ms after a turn.
            float p = Math.min(1f, (t - turnedAt[i]) / 120f);
            canvas.save();
            // the piece already holds its new turn; it is drawn catching up from a quarter back
            canvas.rotate(-90f * (1f - p), cx, cy);
            pipePaint.setColor(wet[i] ? 0xFF3D9BFF : 0xFF9AA3B5);
            for (int dir = 1; dir <= 8; dir <<= 1) {
                if ((pipes[i] & dir) == 0) continue;
                float ex = cx + (dir == RIGHT ? cell / 2f : dir == LEFT ? -cell / 2f : 0f);
                float ey = cy + (dir == DOWN ? cell / 2f : dir == UP ? -cell / 2f : 0f);
                canvas.drawLine(cx, cy, ex, ey, pipePaint);
            }
            // The source gets a filled disc; any other single-ended piece gets a round cap
            // coloured by its wetness.
            if (i == source()) painter.drawDisc(canvas, cx, cy, cell * 0.26f, 0xFF1E6FD9, false);
            else if (Integer.bitCount(pipes[i]) == 1) painter.drawCircle(canvas, cx, cy, cell * 0.18f, wet[i] ? 0xFF3D9BFF : 0xFF9AA3B5, false);
            canvas.restore();
        }
        drawButton(canvas, levelButton, formatString(new Object[0], LEVEL_LABELS[level]), !settingsLocked());
        drawButton(canvas, newButton, formatString(new Object[0], R.string.g_new_game), true);
        // The how-to hint shows until the first turn of this board.
        if (moves == 0) {
            drawCenteredText(canvas, formatString(new Object[0], R.string.g_pipes_how), getWidth() / 2f,
                    levelButton.bottom + dp(20f), dp(12f), color(R.color.tg_text_secondary));
        }
    }

    public final void drawButton(Canvas canvas, RectF r, String label, boolean enabled) {
        painter.fillRoundRect(canvas, r, r.height() / 2f, enabled ? color(R.color.tg_accent) : 0xFF8A8F9C, true);
        drawCenteredText(canvas, label, r.centerX(), r.centerY(), dp(15f), color(R.color.tg_on_accent));
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return;
        // Layout is recomputed here because a touch may arrive before any draw has set the
        // rectangles.
        layout();
        float x = event.getX(), y = event.getY();
        if (gridRect.contains(x, y)) {
            float cell = gridRect.width() / size;
            // Row and column are clamped to size - 1 so a touch on the far edge still maps into
            // the grid.
            turn(Math.min(size - 1, (int) ((y - gridRect.top) / cell)) * size + Math.min(size - 1, (int) ((x - gridRect.left) / cell)));
        } else if (levelButton.contains(x, y) && !settingsLocked()) {
            // The level cycles easy, medium, hard and back, is saved, and a new board starts at
            // once.
            level = (level + 1) % 3;
            prefs.edit().putInt("level", level).apply();
            playSound(SoundEffect.TAP);
            startNewGame();
        } else if (newButton.contains(x, y)) {
            playSound(SoundEffect.TAP);
            startNewGame();
        }
    }

    @Override
    public final GameState getGameState() {
        // After a solve the elapsed time freezes at solvedMillis; before it, it keeps counting
        // from startMillis.
        long elapsed = solved ? solvedMillis : now() - startMillis;
        return new GameState(solved, elapsed, moves, elapsed / 1000L);
    }
}
