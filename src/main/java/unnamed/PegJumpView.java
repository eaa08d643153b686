/*
 * Runs peg solitaire on a 7 by 7 grid, keeping the pegs of the cross-shaped holes in one boolean
 * array indexed row * N + col. Taps arrive through handleTouch, which either selects a peg or
 * calls jump. jump updates the pegs, pushes a history entry and reports the score, and it ends the
 * game with a result once anyJump finds no move left. undo pops history while the game is running.
 * layout derives the board and button rectangles from the view size, and both drawGame and
 * handleTouch call it first, so drawing and hit tests share one geometry.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;

/**
 * Peg solitaire on the 33-hole cross board, the centre empty at the start. A peg jumps a
 * neighbour in a straight line into an empty hole, and the jumped peg is taken. The game ends when
 * no jump is left; the score is the pegs that remain (one is the goal).
 */
public final class PegJumpView extends BaseGameView {

    /**
     * Holes lie only in rows 2 to 4 or columns 2 to 4, so the grid has 3*7 + 3*7 - 9 = 33 holes.
     */
    public static final int N = 7;

    /** Holes: true where the cross has one. */
    public static boolean isHole(int row, int col) {
        // Coordinates off the grid are never holes, so callers may pass them unchecked; (0, 0) has
        // no hole, while (0, 3) does.
        return row >= 0 && row < N && col >= 0 && col < N && (row >= 2 && row <= 4 || col >= 2 && col <= 4);
    }

    /**
     * Only hole cells are ever set true.
     */
    public final boolean[] pegs = new boolean[N * N];
    /**
     * -1 while no peg is selected, otherwise that peg's index.
     */
    public int selected = -1;
    /** Undo history: each entry is from, over, to. */
    public final ArrayList<int[]> history = new ArrayList<>();
    public int moves;
    /**
     * endMillis stays -1 during play; once the game is over it holds the elapsed play time, not a
     * clock reading.
     */
    public long startMillis, endMillis = -1L;
    public boolean over;
    /**
     * lastTo and lastJumpAt drive the landing animation in drawGame; lastTo is reset to -1 by a
     * new game and by undo.
     */
    public int lastTo = -1;
    public long lastJumpAt;
    public final RectF boardRect = new RectF();
    public final RectF undoButton = new RectF();
    public final RectF newButton = new RectF();

    public PegJumpView(GameActivity activity) {
        super(activity);
    }

    @Override
    public final boolean isInteractive() {
        return true;
    }

    @Override
    public final void startNewGame() {
        for (int i = 0; i < pegs.length; i++) pegs[i] = isHole(i / N, i % N);
        // N*N/2 = 24 is row 3, column 3, the centre, which leaves 32 pegs.
        pegs[N * N / 2] = false;
        selected = -1;
        history.clear();
        moves = 0;
        over = false;
        lastTo = -1;
        endMillis = -1L;
        startMillis = now();
        reportScore(pegsLeft());
    }

    public final int pegsLeft() {
        int n = 0;
        for (boolean p : pegs) if (p) n++;
        return n;
    }

    /** Whether a peg at {@code from} can jump to {@code to}. */
    public final boolean canJump(int from, int to) {
        if (from < 0 || to < 0 || from >= pegs.length || to >= pegs.length) return false;
        int fr = from / N, fc = from % N, tr = to / N, tc = to % N;
        if (!pegs[from] || pegs[to] || !isHole(tr, tc)) return false;
        // Checking the row, not just the index gap, blocks wrapping: 13 and 15 are two apart by
        // index, but 13 is row 1 and 15 is row 2.
        boolean straight = fr == tr && Math.abs(fc - tc) == 2 || fc == tc && Math.abs(fr - tr) == 2;
        // The jumped hole is the midpoint: 17 (row 2, col 3) to 31 (row 4, col 3) gives 24, and 22
        // to 24 gives 23.
        return straight && pegs[(from + to) / 2];
    }

    public final boolean anyJump() {
        for (int i = 0; i < pegs.length; i++) {
            if (!pegs[i]) continue;
            int r = i / N, c = i % N;
            if (c + 2 < N && canJump(i, i + 2) || c - 2 >= 0 && canJump(i, i - 2)
                    || r + 2 < N && canJump(i, i + 2 * N) || r - 2 >= 0 && canJump(i, i - 2 * N)) return true;
        }
        return false;
    }

    /** Makes the jump from {@code from} to {@code to}; returns false when it is not allowed. */
    public final boolean jump(int from, int to) {
        if (over || !canJump(from, to)) return false;
        int mid = (from + to) / 2;
        pegs[from] = false;
        pegs[mid] = false;
        pegs[to] = true;
        // Stored so that undo can restore exactly these three holes.
        history.add(new int[]{from, mid, to});
        moves++;
        lastTo = to;
        lastJumpAt = SystemClock.uptimeMillis();
        selected = -1;
        playSound(SoundEffect.PEG);
        int left = pegsLeft();
        reportScore(left);
        // Checked after every jump, because the game ends as soon as no peg can move, whatever the
        // count.
        if (!anyJump()) {
            over = true;
            endMillis = now() - startMillis;
            // Only one remaining peg wins; any other count ends as a loss that shows the number
            // left.
            boolean won = left == 1;
            if (won) effects.burstConfetti(boardRect.centerX(), boardRect.centerY(), 300f, 0xFFF5A524, 40);
            showResult(left, formatString(new Object[0], won ? R.string.g_peg_one_left : R.string.g_peg_no_jumps),
                    formatString(new Object[]{left}, R.string.g_peg_left), won ? SoundEffect.WIN : SoundEffect.LOSE);
        }
        return true;
    }

    public final void undo() {
        // A finished game cannot be undone, so its result stands.
        if (history.isEmpty() || over) return;
        int[] j = history.remove(history.size() - 1);
        pegs[j[0]] = true;
        pegs[j[1]] = true;
        pegs[j[2]] = false;
        selected = -1;
        lastTo = -1;
        playSound(SoundEffect.SLIDE);
        reportScore(pegsLeft());
    }

    public final void layout() {
        float w = getWidth(), h = getHeight();
        // The board is a square, the smaller of the width less 24dp and the height less 130dp, but
        // never under 140dp; with dp(x) = 3x on a 1080 by 2200 view, side = max(420, min(1008,
        // 1810)) = 1008.
        float side = Math.max(dp(140f), Math.min(w - dp(24f), h - dp(130f)));
        // Centres the board plus 110dp below it, at least 8dp from the top; the same example gives
        // top = max(24, (2200 - 1008 - 330) / 2) = 431.
        float top = Math.max(dp(8f), (h - side - dp(110f)) / 2f);
        boardRect.set((w - side) / 2f, top, (w + side) / 2f, top + side);
        // Buttons sit 48dp under the board but move up to stay 52dp clear of the bottom edge.
        float by = Math.min(h - dp(52f), boardRect.bottom + dp(48f));
        float bw = Math.min(dp(150f), (w - dp(48f)) / 2f);
        undoButton.set(w / 2f - bw - dp(8f), by, w / 2f - dp(8f), by + dp(44f));
        newButton.set(w / 2f + dp(8f), by, w / 2f + bw + dp(8f), by + dp(44f));
    }

    @Override
    public final void drawGame(Canvas canvas) {
        layout();
        boolean dark = isDarkTheme();
        painter.drawBackground(canvas, getWidth(), getHeight(), dark);
        float cell = boardRect.width() / N;
        // the wooden cross
        int wood = dark ? 0xFF6B4A2B : 0xFFB98550;
        // The cross is two overlapping bands three cells wide, one over columns 2 to 4 and one
        // over rows 2 to 4.
        tmpRect.set(boardRect.left + 2 * cell, boardRect.top, boardRect.left + 5 * cell, boardRect.bottom);
        painter.fillRoundRect(canvas, tmpRect, cell * 0.4f, wood, true);
        tmpRect.set(boardRect.left, boardRect.top + 2 * cell, boardRect.right, boardRect.top + 5 * cell);
        painter.fillRoundRect(canvas, tmpRect, cell * 0.4f, wood, true);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < pegs.length; i++) {
            if (!isHole(i / N, i % N)) continue;
            float cx = boardRect.left + (i % N + 0.5f) * cell, cy = boardRect.top + (i / N + 0.5f) * cell;
            painter.drawCircle(canvas, cx, cy, cell * 0.18f, 0x66000000, false);
            // A green ring marks each hole the selected peg could legally jump into.
            if (selected >= 0 && canJump(selected, i)) painter.drawCircle(canvas, cx, cy, cell * 0.3f, 0xFF2BB673, true);
            if (!pegs[i]) continue;
            float lift = i == selected ? cell * 0.08f : 0f;
            // pop rises from 0 to 1 over 180 ms after a jump, scaling the landed peg from 0.7 to
            // full size; 90 ms in, pop is 0.5 and the factor is 0.85.
            float pop = i == lastTo ? Math.min(1f, (t - lastJumpAt) / 180f) : 1f;
            painter.drawDisc(canvas, cx, cy - lift, cell * 0.34f * (0.7f + 0.3f * pop), i == selected ? 0xFFFFC83D : 0xFFE5484D, true);
        }
        drawCenteredText(canvas, formatString(new Object[]{pegsLeft()}, R.string.g_peg_left), getWidth() / 2f,
                boardRect.bottom + dp(20f), dp(16f), color(R.color.tg_text_primary));
        // Greyed out under the same conditions in which undo does nothing.
        drawButton(canvas, undoButton, formatString(new Object[0], R.string.g_undo), !history.isEmpty() && !over);
        drawButton(canvas, newButton, formatString(new Object[0], R.string.g_new_game), true);
        if (moves == 0) {
            drawCenteredText(canvas, formatString(new Object[0], R.string.g_peg_how), getWidth() / 2f,
                    undoButton.bottom + dp(22f), dp(13f), color(R.color.tg_text_secondary));
        }
    }

    public final void drawButton(Canvas canvas, RectF r, String label, boolean enabled) {
        painter.fillRoundRect(canvas, r, r.height() / 2f, enabled ? color(R.color.tg_accent) : 0xFF8A8F9C, true);
        drawCenteredText(canvas, label, r.centerX(), r.centerY(), dp(15f), color(R.color.tg_on_accent));
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        // Only the lifting finger counts as a tap.
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return;
        layout();
        float x = event.getX(), y = event.getY();
        if (undoButton.contains(x, y)) {
            undo();
            return;
        }
        if (newButton.contains(x, y)) {
            playSound(SoundEffect.TAP);
            startNewGame();
            return;
        }
        if (!boardRect.contains(x, y)) return;
        float cell = boardRect.width() / N;
        // The min keeps a coordinate that lands right on the far edge inside the last cell.
        int col = Math.min(N - 1, (int) ((x - boardRect.left) / cell)), row = Math.min(N - 1, (int) ((y - boardRect.top) / cell));
        if (!isHole(row, col)) return;
        int index = row * N + col;
        if (pegs[index]) {
            // Tapping the selected peg clears the selection; tapping another peg moves the
            // selection to it.
            selected = selected == index ? -1 : index;
            playSoundVolume(SoundEffect.TAP, 0.6f);
        } else if (selected >= 0 && !jump(selected, index)) {
            playSoundVolume(SoundEffect.WRONG, 0.5f);
        }
    }

    @Override
    public final GameState getGameState() {
        // Won only when over with one peg left; the time is frozen at endMillis once over and
        // keeps running before that.
        return new GameState(over && pegsLeft() == 1, over ? endMillis : now() - startMillis, moves, pegsLeft());
    }
}
