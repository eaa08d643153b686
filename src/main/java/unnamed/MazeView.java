/*
 * Builds a random maze and lets a ball roll through it. startNewGame carves the passages into
 * open, a bit mask per cell, then resets the ball, path, visited cells and clock. Swipes in
 * handleTouch call roll, which only adds the cells the ball will pass to path. update then moves
 * the ball along path one step per call, marks cells visited and calls arrive at the exit.
 * drawGame and handleTouch both call layout first, as the maze and level button rectangles depend
 * on the current view size.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;
import java.util.Random;

/**
 * Maze: a ball rolls through a random maze (every cell reachable, one way between any two) from
 * the top left to the exit at the bottom right. A swipe rolls it until a wall or a turning stops
 * it. The level sets the maze's size; the time taken is the score.
 */
public final class MazeView extends BaseGameView {

    /**
     * Columns of the maze for each level, indexed by level.
     */
    public static final int[] SIZES = {8, 12, 16};
    public static final int[] LEVEL_LABELS = {R.string.game_easy, R.string.game_medium, R.string.game_hard};
    public static final String[] LEVEL_KEYS = {"easy", "medium", "hard"};
    /**
     * Bits of a cell's open mask, each set where that side has no wall: a mask of 6 is open to the
     * right and down. Being powers of two, the carving loop can walk them by doubling from 1 to 8.
     */
    public static final int UP = 1, RIGHT = 2, DOWN = 4, LEFT = 8;
    /** Rolling speed in cells a second. */
    public static final float SPEED = 12f;

    public final SharedPreferences prefs;
    public int level;
    public int cols = 8, rows = 8;
    /** The open sides of each cell. */
    public int[] open = new int[64];
    public int ballCell;
    /** The ball's drawn position in cells, and the cells it still has to roll through. */
    public float ballX, ballY;
    public final ArrayList<Integer> path = new ArrayList<>();
    public boolean[] visited = new boolean[64];
    public int moves;
    /**
     * solvedMillis stays -1 until the exit is reached.
     */
    public long startMillis, solvedMillis = -1L;
    public boolean solved;
    public float downX, downY;
    public boolean tracking;
    public final RectF mazeRect = new RectF();
    public final RectF levelButton = new RectF();
    public final Paint wallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MazeView(GameActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("game_maze", Context.MODE_PRIVATE);
        // The stored level is clamped to 0..2 so it always indexes SIZES, LEVEL_LABELS and
        // LEVEL_KEYS.
        level = Math.max(0, Math.min(2, prefs.getInt("level", 0)));
        if (settings != null) level = settings.resolveLevel(level, LEVEL_KEYS);
        wallPaint.setStyle(Paint.Style.STROKE);
        wallPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final boolean isInteractive() {
        return true;
    }

    /**
     * Cells are numbered row by row (row * cols + column); -1 means the step leaves the grid. With
     * 8 columns, cell 9 is row 1, column 1, and UP from it gives 1. Any dir other than UP, DOWN or
     * LEFT is taken as RIGHT.
     */
    public final int neighbour(int cell, int dir) {
        int r = cell / cols, c = cell % cols;
        if (dir == UP) return r > 0 ? cell - cols : -1;
        if (dir == DOWN) return r < rows - 1 ? cell + cols : -1;
        if (dir == LEFT) return c > 0 ? cell - 1 : -1;
        return c < cols - 1 ? cell + 1 : -1;
    }

    public static int opposite(int dir) {
        return dir == UP ? DOWN : dir == DOWN ? UP : dir == LEFT ? RIGHT : LEFT;
    }

    @Override
    public final void startNewGame() {
        cols = SIZES[level];
        // a tall screen gets more rows than columns
        boolean tall = getHeight() > getWidth() * 1.2f;
        // A screen taller than 1.2 times its width gets about 1.4 times as many rows: 8 columns
        // give 11 rows, 12 give 17, 16 give 22.
        rows = tall ? Math.round(cols * 1.4f) : cols;
        int n = cols * rows;
        open = new int[n];
        visited = new boolean[n];
        Random random = newRandom(0);
        // depth-first carving with a stack
        boolean[] carved = new boolean[n];
        // Randomized depth-first search: each cell is carved once, when a passage first reaches
        // it, so the n cells are joined by n - 1 passages.
        ArrayList<Integer> stack = new ArrayList<>();
        stack.add(0);
        carved[0] = true;
        int[] dirs = new int[4];
        while (!stack.isEmpty()) {
            int cell = stack.get(stack.size() - 1);
            int count = 0;
            for (int dir = 1; dir <= 8; dir <<= 1) {
                int next = neighbour(cell, dir);
                if (next >= 0 && !carved[next]) dirs[count++] = dir;
            }
            // No uncarved neighbour: backtrack to the cell below on the stack.
            if (count == 0) {
                stack.remove(stack.size() - 1);
                continue;
            }
            int dir = dirs[random.nextInt(count)];
            int next = neighbour(cell, dir);
            // Both cells get the opening so their masks agree; roll and the wall drawing rely on
            // that.
            open[cell] |= dir;
            open[next] |= opposite(dir);
            carved[next] = true;
            stack.add(next);
        }
        ballCell = 0;
        ballX = ballY = 0f;
        visited[0] = true;
        path.clear();
        moves = 0;
        solved = false;
        solvedMillis = -1L;
        startMillis = now();
        reportScore(0);
    }

    public final int exitCell() {
        return cols * rows - 1;
    }

    /**
     * Rolls the ball in direction {@code dir} from where it will stop: through every open cell
     * until a wall, a turning (a cell with another way out) or the exit. Returns the cells rolled.
     */
    public final int roll(int dir) {
        if (solved) return 0;
        // Starts from the last queued cell, so a swipe made while the ball is still rolling
        // continues from where it will stop.
        int cell = path.isEmpty() ? ballCell : path.get(path.size() - 1);
        int rolled = 0;
        while ((open[cell] & dir) != 0) {
            cell = neighbour(cell, dir);
            path.add(cell);
            rolled++;
            // Openings other than the way in and the way back. Rolling RIGHT into a cell open
            // right, left and down leaves DOWN, so the ball stops there.
            int others = open[cell] & ~dir & ~opposite(dir);
            if (others != 0 || cell == exitCell()) break;
        }
        // A swipe into a wall adds no move and plays no sound.
        if (rolled > 0) {
            moves++;
            playSoundVolume(SoundEffect.MARBLE, 0.7f);
        }
        return rolled;
    }

    @Override
    public final void update() {
        if (path.isEmpty()) return;
        int target = path.get(0);
        float tx = target % cols, ty = target / cols;
        // The ball moves SPEED times STEP cells per update. Queued cells are neighbours, so the
        // distance is along one axis; within one step it snaps onto the cell.
        float step = SPEED * STEP;
        float dx = tx - ballX, dy = ty - ballY;
        float dist = Math.abs(dx) + Math.abs(dy);
        if (dist <= step) {
            ballX = tx;
            ballY = ty;
            ballCell = target;
            visited[target] = true;
            path.remove(0);
            // arrive clears path, so cells queued past the exit are dropped.
            if (target == exitCell()) arrive();
        } else {
            // Each axis moves by at most the step and never past the target.
            ballX += Math.signum(dx) * Math.min(step, Math.abs(dx));
            ballY += Math.signum(dy) * Math.min(step, Math.abs(dy));
        }
    }

    public final void arrive() {
        path.clear();
        solved = true;
        solvedMillis = now() - startMillis;
        // Whole seconds, truncated: 59.9 s scores 59.
        int seconds = (int) (solvedMillis / 1000L);
        reportScore(seconds);
        float cell = mazeRect.width() / cols;
        effects.burstConfetti(mazeRect.left + (cols - 0.5f) * cell, mazeRect.top + (rows - 0.5f) * cell, 260f, 0xFF2BB673, 36);
        showResult(seconds, formatString(new Object[0], R.string.g_maze_out),
                formatString(new Object[]{seconds}, R.string.game_seconds), SoundEffect.WIN);
    }

    public final void layout() {
        float w = getWidth(), h = getHeight();
        // Square cells, as large as fit in the width less 24 dp and the height less 96 dp, which
        // leaves room for the level button.
        float cell = Math.min((w - dp(24f)) / cols, (h - dp(96f)) / rows);
        float mw = cell * cols, mh = cell * rows;
        mazeRect.set((w - mw) / 2f, dp(8f), (w + mw) / 2f, dp(8f) + mh);
        float bw = Math.min(dp(160f), w - dp(48f));
        // The button sits 14 dp below the maze but never lower than 50 dp above the bottom edge.
        float by = Math.min(h - dp(50f), mazeRect.bottom + dp(14f));
        levelButton.set((w - bw) / 2f, by, (w + bw) / 2f, by + dp(42f));
    }

    @Override
    public final void drawGame(Canvas canvas) {
        layout();
        boolean dark = isDarkTheme();
        painter.drawBackground(canvas, getWidth(), getHeight(), dark);
        painter.fillRoundRect(canvas, mazeRect, dp(6f), dark ? 0xFF262C3A : 0xFFFFFFFF, true);
        float cell = mazeRect.width() / cols;
        for (int i = 0; i < open.length; i++) {
            // Only cells the ball has reached are tinted.
            if (!visited[i]) continue;
            float x = mazeRect.left + (i % cols) * cell, y = mazeRect.top + (i / cols) * cell;
            fillPaint.setColor(dark ? 0x2240A0FF : 0x1A3D7BFF);
            canvas.drawRect(x, y, x + cell, y + cell, fillPaint);
        }
        float ex = mazeRect.left + (cols - 0.5f) * cell, ey = mazeRect.top + (rows - 0.5f) * cell;
        tempRect.set(ex - cell * 0.4f, ey - cell * 0.4f, ex + cell * 0.4f, ey + cell * 0.4f);
        painter.fillRoundRect(canvas, tempRect, cell * 0.15f, 0xFF2BB673, false);
        wallPaint.setStrokeWidth(Math.max(dp(2f), cell * 0.12f));
        wallPaint.setColor(dark ? 0xFFC9D1E3 : 0xFF2A3142);
        for (int i = 0; i < open.length; i++) {
            float x = mazeRect.left + (i % cols) * cell, y = mazeRect.top + (i / cols) * cell;
            // Each cell draws only its top and left walls; the right and bottom walls are drawn
            // only on the last column and last row, so a shared wall is drawn once.
            if ((open[i] & UP) == 0) canvas.drawLine(x, y, x + cell, y, wallPaint);
            if ((open[i] & LEFT) == 0) canvas.drawLine(x, y, x, y + cell, wallPaint);
            if (i % cols == cols - 1 && (open[i] & RIGHT) == 0) canvas.drawLine(x + cell, y, x + cell, y + cell, wallPaint);
            if (i / cols == rows - 1 && (open[i] & DOWN) == 0) canvas.drawLine(x, y + cell, x + cell, y + cell, wallPaint);
        }
        // ballX and ballY are fractional while rolling, so the ball is drawn between cells.
        painter.drawBall(canvas, mazeRect.left + (ballX + 0.5f) * cell, mazeRect.top + (ballY + 0.5f) * cell, cell * 0.32f, 0xFFE5484D, false);
        painter.fillRoundRect(canvas, levelButton, levelButton.height() / 2f, settingsLocked() ? 0xFF8A8F9C : color(R.color.tg_accent), true);
        drawCenteredText(canvas, formatString(new Object[0], LEVEL_LABELS[level]), levelButton.centerX(), levelButton.centerY(), dp(15f), color(R.color.tg_on_accent));
        if (moves == 0) {
            drawCenteredText(canvas, formatString(new Object[0], R.string.g_maze_how), getWidth() / 2f,
                    levelButton.bottom + dp(18f), dp(12f), color(R.color.tg_text_secondary));
        }
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        layout();
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                tracking = true;
                break;
            case MotionEvent.ACTION_MOVE: {
                if (!tracking) break;
                float dx = x - downX, dy = y - downY;
                // a long drag rolls again from where the finger is now, so one drag can steer
                if (Math.max(Math.abs(dx), Math.abs(dy)) > dp(28f)) {
                    // The larger axis of the drag picks the direction.
                    roll(Math.abs(dx) > Math.abs(dy) ? (dx > 0 ? RIGHT : LEFT) : (dy > 0 ? DOWN : UP));
                    downX = x;
                    downY = y;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                // A tap counts when the finger moved under 10 dp from the last origin; it cycles
                // the level 0, 1, 2, 0, stores it and starts a new maze. The button does nothing
                // while settings are locked.
                if (tracking && Math.abs(x - downX) < dp(10f) && Math.abs(y - downY) < dp(10f)
                        && levelButton.contains(x, y) && !settingsLocked()) {
                    level = (level + 1) % 3;
                    prefs.edit().putInt("level", level).apply();
                    playSound(SoundEffect.TAP);
                    startNewGame();
                }
                tracking = false;
                break;
            default:
                // Any other action, such as a cancel, ends tracking so later moves are ignored
                // until the next down.
                tracking = false;
        }
    }

    @Override
    public final GameState getGameState() {
        // Elapsed time is frozen at the solve time once solved, and running otherwise.
        long elapsed = solved ? solvedMillis : now() - startMillis;
        return new GameState(solved, elapsed, moves, elapsed / 1000L);
    }
}
