/*
 * Runs a 2048-style sliding-tile game on a 4x4 board stored row by row in grid. A swipe in
 * handleTouch calls move, which runs the static slide on the board and records each tile's path
 * for the animation. move then adds any merge points, drops in a new tile with addTile and ends
 * the game when canMove finds no legal swipe. drawGame animates the recorded slides for SLIDE_MS,
 * then draws the settled board, popping merged and new tiles by their popAt times.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;
import java.util.Random;

/**
 * Merge (2048 rules) on a 4x4 board: a swipe slides every tile as far as it goes, two equal tiles
 * that meet merge into their sum, which scores; each move adds a 2 (or sometimes a 4). The game
 * ends when no swipe changes the board.
 */
public final class MergeView extends BaseGameView {

    public static final int N = 4;
    public static final long SLIDE_MS = 110L;
    public static final int[] TILE_COLORS = {0xFFEEE4DA, 0xFFEDE0C8, 0xFFF2B179, 0xFFF59563, 0xFFF67C5F, 0xFFF65E3B,
            0xFFEDCF72, 0xFFEDCC61, 0xFFEDC850, 0xFFEDC53F, 0xFFEDC22E, 0xFF3C3A32};

    /**
     * Cell i is at row i / 4 and column i % 4; 0 means empty, and any other value is a power of
     * two.
     */
    public final int[] grid = new int[N * N];
    public int score, moves, bestTile;
    public Random random = new Random();
    public long startMillis;
    public boolean over;
    /** The slides of the last move: from cell, to cell, value; drawn until SLIDE_MS has passed. */
    public final ArrayList<int[]> slides = new ArrayList<>();
    public long slideStart;
    /**
     * Per-cell time from which a tile's pop animation runs. It is set SLIDE_MS ahead so the pop
     * starts when the slide ends.
     */
    public final long[] popAt = new long[N * N];
    public float downX, downY;
    public final RectF boardRect = new RectF();

    public MergeView(GameActivity activity) {
        super(activity);
    }

    @Override
    public final void startNewGame() {
        // Each game gets a fresh generator from newRandom, and it feeds every tile placement.
        random = newRandom(0);
        java.util.Arrays.fill(grid, 0);
        java.util.Arrays.fill(popAt, 0L);
        slides.clear();
        score = moves = 0;
        bestTile = 0;
        over = false;
        addTile();
        addTile();
        startMillis = now();
        reportScore(0);
    }

    public final void addTile() {
        int empty = 0;
        for (int v : grid) if (v == 0) empty++;
        if (empty == 0) return;
        // pick is uniform over the empty cells, and the loop counts down to the pick-th empty one.
        // With 3 empty cells and pick 1, the tile lands in the second empty cell in row order.
        int pick = random.nextInt(empty);
        for (int i = 0; i < grid.length; i++) {
            if (grid[i] != 0) continue;
            if (pick-- == 0) {
                // One chance in ten of a 4, otherwise a 2.
                grid[i] = random.nextInt(10) == 0 ? 4 : 2;
                bestTile = Math.max(bestTile, grid[i]);
                popAt[i] = SystemClock.uptimeMillis() + SLIDE_MS;
                return;
            }
        }
    }

    /**
     * Slides the board in direction {@code dir} (0 left, 1 right, 2 up, 3 down), merging equal
     * neighbours once each; returns the points the merges score, or -1 when nothing moved.
     */
    public static int slide(int[] board, int dir, ArrayList<int[]> moved) {
        boolean changed = false;
        int points = 0;
        for (int line = 0; line < N; line++) {
            int[] cells = new int[N];
            for (int k = 0; k < N; k++) {
                int along = dir == 1 || dir == 3 ? N - 1 - k : k;
                cells[k] = dir < 2 ? line * N + along : along * N + line;
            }
            int target = 0;
            // lastTarget is the slot of the last placed tile while it can still merge. Clearing it
            // after a merge stops any tile from merging twice in one swipe.
            int lastValue = 0, lastTarget = -1;
            for (int k = 0; k < N; k++) {
                int v = board[cells[k]];
                if (v == 0) continue;
                board[cells[k]] = 0;
                if (v == lastValue && lastTarget >= 0) {
                    board[cells[lastTarget]] = v * 2;
                    points += v * 2;
                    // A merged tile and the tile it joins both get an entry ending on the same
                    // cell; isMergeTarget relies on this.
                    if (moved != null) moved.add(new int[]{cells[k], cells[lastTarget], v});
                    lastValue = 0;
                    lastTarget = -1;
                    changed = true;
                } else {
                    board[cells[target]] = v;
                    if (target != k) changed = true;
                    // Every tile gets an entry, even one that stays put, so the animation can
                    // redraw the whole board from slides alone.
                    if (moved != null) moved.add(new int[]{cells[k], cells[target], v});
                    lastValue = v;
                    lastTarget = target;
                    target++;
                }
            }
        }
        // A swipe that moves tiles without merging returns 0, which differs from -1, meaning
        // nothing moved and the swipe is refused.
        return changed ? points : -1;
    }

    public static boolean canMove(int[] board) {
        for (int i = 0; i < board.length; i++) {
            if (board[i] == 0) return true;
            // A move exists if any cell is empty, or equals its right neighbour (checked only
            // outside the last column, so it does not wrap into the next row), or equals the cell
            // below.
            if (i % N < N - 1 && board[i] == board[i + 1]) return true;
            if (i / N < N - 1 && board[i] == board[i + N]) return true;
        }
        return false;
    }

    /** Plays a swipe in direction {@code dir}. */
    public final void move(int dir) {
        if (over) return;
        ArrayList<int[]> moved = new ArrayList<>();
        int points = slide(grid, dir, moved);
        // A swipe that changes nothing costs no move and adds no tile.
        if (points < 0) return;
        slides.clear();
        slides.addAll(moved);
        slideStart = SystemClock.uptimeMillis();
        moves++;
        for (int i = 0; i < grid.length; i++) {
            // Only merged cells pop; tiles that merely slid do not.
            if (isMergeTarget(moved, i)) popAt[i] = slideStart + SLIDE_MS;
            bestTile = Math.max(bestTile, grid[i]);
        }
        if (points > 0) {
            score += points;
            reportScore(score);
            playSound(SoundEffect.TILE_SLIDE);
            playSoundVolume(SoundEffect.POINT, 0.5f);
            // Confetti plays only when this move scored at least 2048 points and the board holds a
            // tile of 2048 or more.
            if (bestTile >= 2048 && points >= 2048) {
                effects.burstConfetti(boardRect.centerX(), boardRect.centerY(), 320f, 0xFFEDC22E, 40);
            }
        } else {
            playSound(SoundEffect.TILE_SLIDE);
        }
        // The new tile goes in before the end check, so if it fills the last gap and no equal
        // neighbours remain, the game ends.
        addTile();
        if (!canMove(grid)) {
            over = true;
            showGameOver(formatString(new Object[0], R.string.g_merge_no_moves), score,
                    formatString(new Object[]{bestTile}, R.string.g_merge_best_tile));
        }
    }

    public static boolean isMergeTarget(ArrayList<int[]> moved, int cell) {
        int count = 0;
        for (int[] m : moved) if (m[1] == cell) count++;
        // More than one entry ending on a cell means two tiles met there.
        return count > 1;
    }

    public final void layout() {
        float w = getWidth(), h = getHeight();
        // The board side fits the width less 24 dp and the height less 120 dp, but is never under
        // 120 dp. The board is centred, with its top at least 60 dp down.
        float side = Math.max(dp(120f), Math.min(w - dp(24f), h - dp(120f)));
        float top = Math.max(dp(60f), (h - side) / 2f);
        boardRect.set((w - side) / 2f, top, (w + side) / 2f, top + side);
    }

    @Override
    public final void drawGame(Canvas canvas) {
        layout();
        boolean dark = isDarkTheme();
        painter.drawBackground(canvas, getWidth(), getHeight(), dark);
        painter.fillRoundRect(canvas, boardRect, dp(14f), dark ? 0xFF4A4238 : 0xFFBBADA0, true);
        float cell = boardRect.width() / N;
        for (int i = 0; i < grid.length; i++) {
            cellRect(i, cell);
            painter.fillRoundRect(canvas, tempRect, dp(8f), dark ? 0xFF5C5349 : 0xFFCDC1B4, false);
        }
        long t = SystemClock.uptimeMillis();
        // While p < 1, only the recorded slides are drawn, so the tile added this move stays
        // hidden until the slide ends.
        float p = (t - slideStart) / (float) SLIDE_MS;
        if (p < 1f && !slides.isEmpty()) {
            for (int[] s : slides) {
                cellRect(s[0], cell);
                float fx = tempRect.left, fy = tempRect.top;
                cellRect(s[1], cell);
                // Shifts the tile from its destination back towards its source by the fraction of
                // the slide still to run, so at p 0.5 it is halfway.
                tempRect.offset((fx - tempRect.left) * (1f - p), (fy - tempRect.top) * (1f - p));
                drawTile(canvas, s[2], 1f);
            }
        } else {
            for (int i = 0; i < grid.length; i++) {
                if (grid[i] == 0) continue;
                cellRect(i, cell);
                float pop = (t - popAt[i]) / 140f;
                // A pop lasts 140 ms and swells the tile by up to 15%, peaking at 70 ms.
                float scale = pop >= 0f && pop < 1f ? 1f + 0.15f * (float) Math.sin(pop * Math.PI) : 1f;
                drawTile(canvas, grid[i], scale);
            }
        }
        if (moves == 0) {
            drawCenteredText(canvas, formatString(new Object[0], R.string.g_merge_how), getWidth() / 2f,
                    boardRect.bottom + dp(28f), dp(14f), color(R.color.tg_text_secondary));
        }
    }

    public final void cellRect(int i, float cell) {
        float x = boardRect.left + (i % N) * cell, y = boardRect.top + (i / N) * cell;
        tempRect.set(x + dp(5f), y + dp(5f), x + cell - dp(5f), y + cell - dp(5f));
    }

    public final void drawTile(Canvas canvas, int value, float scale) {
        // Rank is log2(value) - 1: 2 gives 0 and 2048 gives 10, and 4096 and above share the last
        // colour.
        int rank = Math.max(0, Math.min(TILE_COLORS.length - 1, Integer.numberOfTrailingZeros(value) - 1));
        canvas.save();
        canvas.scale(scale, scale, tempRect.centerX(), tempRect.centerY());
        painter.fillRoundRect(canvas, tempRect, dp(8f), TILE_COLORS[rank], false);
        String label = String.valueOf(value);
        // The font shrinks with the digit count: 45% of the tile width for up to two digits, 36%
        // for three and 28% for four or more.
        float size = tempRect.width() * (label.length() <= 2 ? 0.45f : label.length() == 3 ? 0.36f : 0.28f);
        // Ranks 0 and 1 (tiles 2 and 4) are light, so they get dark text.
        drawCenteredText(canvas, label, tempRect.centerX(), tempRect.centerY(), size, rank < 2 ? 0xFF776E65 : 0xFFFFFFFF);
        canvas.restore();
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (action == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX, dy = event.getY() - downY;
            // A lift within 24 dp of the press is treated as a tap and ignored.
            if (Math.max(Math.abs(dx), Math.abs(dy)) < dp(24f)) return;
            // The larger axis decides the direction; an exact tie counts as vertical.
            if (Math.abs(dx) > Math.abs(dy)) move(dx < 0 ? 0 : 1);
            else move(dy < 0 ? 2 : 3);
        }
    }

    @Override
    public final GameState getGameState() {
        // The elapsed time is measured from startMillis on each call, including after the game is
        // over.
        return new GameState(over, now() - startMillis, moves, score);
    }
}
