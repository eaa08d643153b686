/*
 * Runs a block-placing puzzle on an N by N grid: three random shapes wait in a tray, the player
 * drags one onto the board, and a valid drop fills its cells, clears full rows and columns, and
 * adds to the score. The grid, tray and drag fields are shared state. handleTouch writes them,
 * drop changes the board through the static fits and place helpers, and drawGame reads them every
 * frame. drawGame calls layout on each frame, so touch handling uses the board geometry from the
 * most recent draw. After each placement, drop refills the tray once all three slots are empty. It
 * ends the game when no waiting shape fits anywhere on the board.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.Random;

/**
 * Block fit: drag the three offered blocks onto the 8 by 8 grid. A full row or column clears. When
 * all three are placed, three more come; the game ends when none of those waiting fits anywhere.
 * A block scores a point a cell, and clearing scores ten a line, times the lines cleared at once.
 */
public final class BlockFitView extends BaseGameView {

    /**
     * Side of the board; the grid is stored row-major, so cell (r, c) is at index r * N + c.
     */
    public static final int N = 8;
    /** Block shapes as lists of {row, col} cells. */
    public static final int[][][] SHAPES = {
            {{0, 0}},
            {{0, 0}, {0, 1}}, {{0, 0}, {1, 0}},
            {{0, 0}, {0, 1}, {0, 2}}, {{0, 0}, {1, 0}, {2, 0}},
            {{0, 0}, {0, 1}, {0, 2}, {0, 3}}, {{0, 0}, {1, 0}, {2, 0}, {3, 0}},
            {{0, 0}, {0, 1}, {0, 2}, {0, 3}, {0, 4}}, {{0, 0}, {1, 0}, {2, 0}, {3, 0}, {4, 0}},
            {{0, 0}, {0, 1}, {1, 0}, {1, 1}},
            {{0, 0}, {0, 1}, {0, 2}, {1, 0}, {1, 1}, {1, 2}, {2, 0}, {2, 1}, {2, 2}},
            {{0, 0}, {1, 0}, {1, 1}}, {{0, 0}, {0, 1}, {1, 0}}, {{0, 0}, {0, 1}, {1, 1}}, {{0, 1}, {1, 0}, {1, 1}},
            {{0, 0}, {1, 0}, {2, 0}, {2, 1}, {2, 2}}, {{0, 0}, {0, 1}, {0, 2}, {1, 0}, {2, 0}},
            {{0, 0}, {0, 1}, {0, 2}, {1, 1}}, {{0, 1}, {1, 0}, {1, 1}, {2, 1}},
    };
    /**
     * Seven colours; the grid stores an index into this array plus one, so that 0 can mean empty.
     */
    public static final int[] COLOURS = {0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFFFDD835, 0xFF8E24AA, 0xFFFB8C00, 0xFF00ACC1};

    /** 0 empty, else the colour number + 1 of the block that filled it. */
    public final int[] grid = new int[N * N];
    /** The three offered shapes (-1 once placed) and their colours. */
    public final int[] tray = new int[3];
    public final int[] trayColours = new int[3];
    /**
     * Running total of the values returned by place; it is also passed to reportScore after every
     * drop.
     */
    public int score;
    /**
     * Tray slot currently held under the finger, or -1 when nothing is held; both drawing and drop
     * read the slot's shape and colour through it.
     */
    public int dragging = -1;
    /**
     * Top-left corner of the held block in view pixels: the finger position plus the grab offset.
     */
    public float dragX, dragY;
    /**
     * Replaced by newRandom(0) in startNewGame; the tray is dealt only from this generator.
     */
    public Random random = new Random();
    /**
     * Set by layout on every draw; touches and drops rely on the values from the last frame drawn.
     */
    public final RectF board = new RectF();
    public float cell, trayTop;

    public BlockFitView(GameActivity activity) {
        super(activity);
    }

    @Override
    public final void startNewGame() {
        random = newRandom(0);
        java.util.Arrays.fill(grid, 0);
        score = 0;
        dragging = -1;
        // Deals a fresh set of three shapes, overwriting any -1 markers.
        refill();
        reportScore(0);
    }

    public final void refill() {
        // Each slot is drawn independently, so the same shape or colour can appear more than once.
        for (int i = 0; i < 3; i++) {
            tray[i] = random.nextInt(SHAPES.length);
            trayColours[i] = random.nextInt(COLOURS.length);
        }
    }

    /**
     * Checks bounds before indexing, so negative or far-off anchors simply return false; for
     * example, the three-cell row at col 6 reaches k = 8 and fails.
     */
    public static boolean fits(int[] grid, int shape, int row, int col) {
        for (int[] c : SHAPES[shape]) {
            int r = row + c[0], k = col + c[1];
            if (r < 0 || k < 0 || r >= N || k >= N || grid[r * N + k] != 0) return false;
        }
        return true;
    }

    /**
     * Tries all 64 anchor cells and stops at the first that fits.
     */
    public static boolean fitsAnywhere(int[] grid, int shape) {
        for (int r = 0; r < N; r++) for (int c = 0; c < N; c++) if (fits(grid, shape, r, c)) return true;
        return false;
    }

    /** Places a block and clears full lines; returns the points it made. */
    public static int place(int[] grid, int shape, int row, int col, int colour) {
        // Has no bounds checks of its own; callers must have passed fits for the same anchor.
        for (int[] c : SHAPES[shape]) grid[(row + c[0]) * N + col + c[1]] = colour + 1;
        // Marks cells first and clears them afterwards, so a row and a column that cross both
        // count, and their shared cell is cleared only once.
        boolean[] clear = new boolean[N * N];
        int lines = 0;
        for (int i = 0; i < N; i++) {
            boolean rowFull = true, colFull = true;
            for (int j = 0; j < N; j++) {
                rowFull &= grid[i * N + j] != 0;
                colFull &= grid[j * N + i] != 0;
            }
            if (rowFull) {
                lines++;
                for (int j = 0; j < N; j++) clear[i * N + j] = true;
            }
            if (colFull) {
                lines++;
                for (int j = 0; j < N; j++) clear[j * N + i] = true;
            }
        }
        for (int i = 0; i < N * N; i++) if (clear[i]) grid[i] = 0;
        // The line bonus grows with the square of the lines; the 2 by 2 square completing one row
        // and one column scores 4 + 10 * 2 * 2 = 44.
        return SHAPES[shape].length + 10 * lines * lines;
    }

    // ---- drawing ----------------------------------------------------------------------

    public final void layout() {
        float w = getWidth(), h = getHeight();
        // The board side is the smaller of the width minus 24dp and 62% of the height.
        float size = Math.min(w - dp(24f), h * 0.62f);
        float left = (w - size) / 2f, top = dp(60f);
        board.set(left, top, left + size, top + size);
        cell = size / N;
        trayTop = board.bottom + dp(24f);
    }

    public final float trayCenterX(int i) {
        // The tray is split into equal thirds; slot i is centred at (i + 0.5) / 3 of the width, so
        // slot 1 on a 900px view sits at 450.
        return getWidth() * (i + 0.5f) / 3f;
    }

    @Override
    public final void drawGame(Canvas canvas) {
        boolean dark = isDarkTheme();
        int w = getWidth(), h = getHeight();
        int[] bg = ColorUtils.backgroundGradient(PuzzleKind.PUZZLE, dark);
        painter.drawBackground(canvas, w, h, bg[0], bg[1]);
        layout();
        drawCenteredText(canvas, formatString(new Object[]{score}, R.string.game_points), w / 2f, dp(30f), dp(20f), color(R.color.tg_text_primary));
        painter.fillRoundRect(canvas, board, dp(8f), dark ? 0xFF232936 : 0xFFDDE3EA, true);
        // Placeholder anchors that are only replaced while a block is held.
        int hoverRow = -99, hoverCol = -99;
        if (dragging >= 0) {
            // Rounds the held block's corner to the nearest cell, the same way drop does, so the
            // preview matches where a release would land.
            hoverRow = Math.round((dragY - board.top) / cell);
            hoverCol = Math.round((dragX - board.left) / cell);
        }
        boolean hoverFits = dragging >= 0 && fits(grid, tray[dragging], hoverRow, hoverCol);
        for (int r = 0; r < N; r++) {
            for (int c = 0; c < N; c++) {
                rect.set(board.left + c * cell + dp(1.5f), board.top + r * cell + dp(1.5f), board.left + (c + 1) * cell - dp(1.5f), board.top + (r + 1) * cell - dp(1.5f));
                int v = grid[r * N + c];
                if (v != 0) painter.drawBlock(canvas, rect, dp(4f), COLOURS[v - 1], true);
                else painter.fillRoundRect(canvas, rect, dp(4f), dark ? 0xFF2E3545 : 0xFFF2F5F8, false);
            }
        }
        // Draws a 35% alpha ghost of the held shape where it would land, only when that spot is
        // free.
        if (hoverFits) {
            for (int[] c : SHAPES[tray[dragging]]) {
                rect.set(board.left + (hoverCol + c[1]) * cell, board.top + (hoverRow + c[0]) * cell,
                        board.left + (hoverCol + c[1] + 1) * cell, board.top + (hoverRow + c[0] + 1) * cell);
                painter.fillRoundRect(canvas, rect, dp(4f), GamePainter.withAlpha(0.35f, COLOURS[trayColours[dragging]]), false);
            }
        }
        // Tray cells are 55% of a board cell, capped so that five rows, the tallest shape, fit
        // between trayTop and 16dp above the bottom.
        float small = Math.min(cell * 0.55f, (h - trayTop - dp(16f)) / 5f);
        for (int i = 0; i < 3; i++) {
            if (tray[i] < 0) continue;
            boolean held = i == dragging;
            // The held block is drawn at full cell size so that it lines up with the grid it is
            // dropped on.
            float size = held ? cell : small;
            float ox, oy;
            if (held) {
                ox = dragX;
                oy = dragY;
            } else {
                // Centres the shape in its slot, horizontally within its width and vertically
                // within a five-cell box; a shape two rows tall starts 1.5 cells below trayTop.
                int[] extent = extent(tray[i]);
                ox = trayCenterX(i) - extent[1] * size / 2f;
                oy = trayTop + (5 - extent[0]) * size / 2f;
            }
            // Shapes that cannot go anywhere are dimmed to 35% alpha.
            boolean usable = fitsAnywhere(grid, tray[i]);
            for (int[] c : SHAPES[tray[i]]) {
                rect.set(ox + c[1] * size + 1f, oy + c[0] * size + 1f, ox + (c[1] + 1) * size - 1f, oy + (c[0] + 1) * size - 1f);
                int colour = COLOURS[trayColours[i]];
                painter.drawBlock(canvas, rect, dp(3f), usable ? colour : GamePainter.withAlpha(0.35f, colour), true);
            }
        }
    }

    /** Rows and columns a shape spans. */
    public static int[] extent(int shape) {
        // Gives the bounding size, for example {3, 3} for the corner shape whose cells run down a
        // column and then along the bottom row.
        int rows = 0, cols = 0;
        for (int[] c : SHAPES[shape]) {
            rows = Math.max(rows, c[0] + 1);
            cols = Math.max(cols, c[1] + 1);
        }
        return new int[]{rows, cols};
    }

    // ---- touches ----------------------------------------------------------------------

    public float grabDX, grabDY;

    @Override
    public final void handleTouch(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touches above the tray, less a 10dp margin, start no drag.
                if (y < trayTop - dp(10f)) return;
                // Maps x to a third of the width; the clamp keeps a touch at the right edge in
                // slot 2.
                int i = Math.max(0, Math.min(2, (int) (x / (getWidth() / 3f))));
                if (tray[i] < 0) return;
                dragging = i;
                int[] extent = extent(tray[i]);
                // the block rides above the finger so it stays in sight
                grabDX = -extent[1] * cell / 2f;
                // Centres the block horizontally on the finger and lifts it its own height plus
                // 48dp.
                grabDY = -extent[0] * cell - dp(48f);
                dragX = x + grabDX;
                dragY = y + grabDY;
                playSound(SoundEffect.TAP, 0.4f);
                return;
            case MotionEvent.ACTION_MOVE:
                if (dragging >= 0) {
                    dragX = x + grabDX;
                    dragY = y + grabDY;
                }
                return;
            case MotionEvent.ACTION_UP:
                // drop must run before dragging is reset, because it reads tray[dragging].
                if (dragging >= 0) drop();
                dragging = -1;
                return;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture returns the block to the tray without placing it.
                dragging = -1;
                return;
            default:
                break;
        }
    }

    public final void drop() {
        int row = Math.round((dragY - board.top) / cell), col = Math.round((dragX - board.left) / cell);
        int shape = tray[dragging];
        // An invalid spot changes nothing, and the block goes back to the tray when handleTouch
        // resets dragging.
        if (!fits(grid, shape, row, col)) return;
        int before = 0;
        // Counts filled cells before placing; if fewer than before plus the shape's cells remain
        // afterwards, a line was cleared. With 20 filled cells and a 3-cell shape, no clear leaves
        // 23, while clearing a row leaves 15.
        for (int v : grid) if (v != 0) before++;
        int points = place(grid, shape, row, col, trayColours[dragging]);
        score += points;
        reportScore(score);
        tray[dragging] = -1;
        int after = 0;
        for (int v : grid) if (v != 0) after++;
        if (after < before + SHAPES[shape].length) {
            playSound(SoundEffect.MATCH);
            effects.showText(board.centerX(), board.centerY(), "+" + points, 0xFFFFD54F);
            shake.magnitude = dp(3f);
            shake.duration = 0.2f;
        } else {
            playSound(SoundEffect.BLOCK_PLACE);
        }
        // Deals a new tray only once all three slots have been used.
        if (tray[0] < 0 && tray[1] < 0 && tray[2] < 0) refill();
        // The game continues as long as some remaining shape, or one from a fresh tray, fits
        // somewhere; otherwise the result is shown as a loss.
        for (int t : tray) if (t >= 0 && fitsAnywhere(grid, t)) return;
        showResult(score, formatString(new Object[0], R.string.game_over), formatString(new Object[]{score}, R.string.game_points), SoundEffect.LOSE);
    }
}
