/*
 * Runs one game of free cells from the shuffled deal to the win. A tap first picks up a card, a
 * run or a free cell into the sel fields; the next tap tries moveToColumn, moveToCell or
 * moveToFoundation. Each of these checks every rule first and calls save only once the move will
 * go, so a refused move leaves no undo entry. A move that goes passes through afterMove, which
 * counts it, sends safe cards up and checks for the win. Undo restores the latest snapshot whole.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Free cells: all 52 cards are dealt face up into eight columns. Build the four foundations up by
 * suit from the ace; in the columns, build down in alternating colours. Four free cells hold one
 * card each. A run can move as a whole when the free cells and empty columns would let it go card
 * by card. Cards that can no longer be needed in the columns go up to the foundations by
 * themselves. Tap a card (or a free cell) and then where it goes; undo takes moves back. The score
 * is the moves made, lower is better. Cards are numbered 0 to 51: suit = card / 13 (spades,
 * hearts, diamonds, clubs), rank = card % 13 (ace first).
 */
public final class FreeCellsView extends BaseGameView {

    /**
     * Indexed by rank(card) and suit(card) respectively, so the order of SUITS must follow the
     * suit numbering.
     */
    public static final String[] RANKS = {"A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};
    public static final String[] SUITS = {"\u2660", "\u2665", "\u2666", "\u2663"};

    /**
     * Eight lists; index 0 is the deepest card and the last element is the exposed card that can
     * be moved.
     */
    public final ArrayList<ArrayList<Integer>> columns = new ArrayList<>();
    /** The free cells (-1 empty) and the top rank on each suit's foundation (-1 none). */
    public final int[] cells = new int[4];
    /**
     * Adding f + 1 over all four foundations gives the number of cards already up, which afterMove
     * compares with 52.
     */
    public final int[] foundations = new int[4];
    /** What is picked up: a column and the index of its first card, or a free cell. */
    public int selColumn = -1, selIndex = -1, selCell = -1;
    /**
     * Raised by every play and by every undo as well, so undoing never lowers the score.
     */
    public int moves;
    public boolean solved;
    public long startMillis, endMillis;
    /**
     * Each entry is {copy of the columns, cells, foundations}, pushed by save before a move
     * changes anything.
     */
    public final ArrayList<Object[]> undo = new ArrayList<>();
    public final RectF undoRect = new RectF();
    /**
     * Set by layout on each draw; handleTouch hit-tests against the values of the last frame
     * drawn.
     */
    public float cardW, cardH, topY, columnsY, stepY;

    public FreeCellsView(GameActivity activity) {
        super(activity);
    }

    @Override
    public final boolean lowerIsBetter() {
        return true;
    }

    public static int suit(int card) { return card / 13; }
    public static int rank(int card) { return card % 13; }
    /**
     * Suits 1 and 2 are red; for example card 27 has suit 2 and rank 1, so it is red.
     */
    public static boolean red(int card) { return suit(card) == 1 || suit(card) == 2; }

    @Override
    public final void startNewGame() {
        // The deal goes round the columns by i % 8, so columns 0 to 3 get seven cards and 4 to 7
        // get six.
        ArrayList<Integer> deck = new ArrayList<>();
        for (int i = 0; i < 52; i++) deck.add(i);
        Collections.shuffle(deck, newRandom(0));
        columns.clear();
        for (int c = 0; c < 8; c++) columns.add(new ArrayList<>());
        for (int i = 0; i < 52; i++) columns.get(i % 8).add(deck.get(i));
        java.util.Arrays.fill(cells, -1);
        java.util.Arrays.fill(foundations, -1);
        undo.clear();
        clearSelection();
        moves = 0;
        solved = false;
        startMillis = currentTime();
        // The deal resets the score to zero, and autoMove may send aces up at once without
        // counting a move.
        reportScore(0);
        autoMove();
    }

    private void clearSelection() {
        selColumn = selIndex = selCell = -1;
    }

    // ---- rules ------------------------------------------------------------------------

    public static boolean stacks(int lower, int upper) {
        // lower is the card laid on top and upper the card it covers; for example stacks(red 7,
        // black 8) is true, while a red 7 on a red 8 is not.
        return rank(upper) == rank(lower) + 1 && red(upper) != red(lower);
    }

    /** Whether the cards of column c from index i down form a run. */
    public final boolean isRun(int c, int i) {
        ArrayList<Integer> col = columns.get(c);
        // Compares each card with the one just above it, from i to the end; a lone top card always
        // counts as a run.
        for (int k = i + 1; k < col.size(); k++) if (!stacks(col.get(k), col.get(k - 1))) return false;
        return true;
    }

    /** The longest run that can move at once: (free cells + 1) doubled for each empty column. */
    public final int maxRun(boolean toEmpty) {
        int free = 0, empty = 0;
        for (int c : cells) if (c < 0) free++;
        for (ArrayList<Integer> col : columns) if (col.isEmpty()) empty++;
        if (toEmpty) empty--;
        // For example, two free cells and one empty column give 3 << 1 = 6 cards; a move into that
        // empty column itself leaves 3 << 0 = 3.
        return (free + 1) << Math.max(0, empty);
    }

    public final boolean canFound(int card) {
        // An empty foundation holds -1, so it accepts only rank 0, an ace.
        return foundations[suit(card)] == rank(card) - 1;
    }

    private void save() {
        ArrayList<ArrayList<Integer>> cols = new ArrayList<>();
        // The lists are copied one by one because moves change them in place; a shallow list copy
        // would let later moves change the snapshot.
        for (ArrayList<Integer> col : columns) cols.add(new ArrayList<>(col));
        undo.add(new Object[]{cols, cells.clone(), foundations.clone()});
    }

    /** Plays what is picked up onto column c; returns whether it went. */
    public final boolean moveToColumn(int c) {
        ArrayList<Integer> target = columns.get(c);
        ArrayList<Integer> moving = new ArrayList<>();
        // A free cell supplies one card; a column supplies its tail from selIndex.
        if (selCell >= 0) moving.add(cells[selCell]);
        else moving.addAll(columns.get(selColumn).subList(selIndex, columns.get(selColumn).size()));
        if (selColumn == c || moving.isEmpty()) return false;
        if (!target.isEmpty() && !stacks(moving.get(0), target.get(target.size() - 1))) return false;
        if (moving.size() > maxRun(target.isEmpty())) return false;
        // Runs only after the colour, rank and run-length checks pass.
        save();
        if (selCell >= 0) {
            cells[selCell] = -1;
        } else {
            ArrayList<Integer> from = columns.get(selColumn);
            // Clearing the subList view removes the moved tail from the source column in place.
            from.subList(selIndex, from.size()).clear();
        }
        target.addAll(moving);
        return true;
    }

    public final boolean moveToCell(int cell) {
        // Refused if the cell is full or the selection is already a free cell; only the exposed
        // card of a column can go to a cell.
        if (cells[cell] >= 0 || selCell >= 0) return false;
        ArrayList<Integer> from = columns.get(selColumn);
        if (selIndex != from.size() - 1) return false;
        save();
        cells[cell] = from.remove(from.size() - 1);
        return true;
    }

    /**
     * The foundation comes from the card's suit, so it does not matter which foundation slot was
     * tapped.
     */
    public final boolean moveToFoundation() {
        int card;
        if (selCell >= 0) {
            card = cells[selCell];
        } else {
            ArrayList<Integer> from = columns.get(selColumn);
            if (selIndex != from.size() - 1) return false;
            card = from.get(from.size() - 1);
        }
        if (!canFound(card)) return false;
        save();
        if (selCell >= 0) cells[selCell] = -1;
        else columns.get(selColumn).remove(columns.get(selColumn).size() - 1);
        foundations[suit(card)] = rank(card);
        return true;
    }

    /** Sends up every card no column can still use: both foundations of the other colour are at least a rank below it. */
    public final void autoMove() {
        boolean moved = true;
        // Repeats whole passes until one moves nothing, because one card going up can expose
        // another that may follow. These moves take no undo entry and count no move.
        while (moved) {
            moved = false;
            for (int c = 0; c < 8; c++) {
                ArrayList<Integer> col = columns.get(c);
                if (!col.isEmpty() && safeToFound(col.get(col.size() - 1))) {
                    int card = col.remove(col.size() - 1);
                    foundations[suit(card)] = rank(card);
                    moved = true;
                }
            }
            for (int i = 0; i < 4; i++) {
                if (cells[i] >= 0 && safeToFound(cells[i])) {
                    foundations[suit(cells[i])] = rank(cells[i]);
                    cells[i] = -1;
                    moved = true;
                }
            }
        }
    }

    private boolean safeToFound(int card) {
        if (!canFound(card)) return false;
        // Aces and twos that fit go up at once; for example a red five (rank 4) needs both black
        // foundations at rank 3 or above.
        if (rank(card) <= 1) return true;
        int low = Integer.MAX_VALUE;
        // Picks the suits whose colour differs from the card's.
        for (int s = 0; s < 4; s++) if ((s == 1 || s == 2) != red(card)) low = Math.min(low, foundations[s]);
        return low >= rank(card) - 1;
    }

    private void afterMove() {
        moves++;
        clearSelection();
        // autoMove runs before the win check, so cards it sends up count toward the 52.
        autoMove();
        reportScore(moves);
        int up = 0;
        for (int f : foundations) up += f + 1;
        if (up == 52) {
            solved = true;
            endMillis = currentTime();
            effects.burstConfetti(getWidth() / 2f, getHeight() / 3f, 300f, 0xFFD32F2F, 40);
            showResult(moves, formatString(new Object[0], R.string.game_won), formatString(new Object[]{moves}, R.string.game_moves), SoundEffect.WIN);
        }
    }

    // ---- drawing ----------------------------------------------------------------------

    public final void layout() {
        float w = getWidth(), h = getHeight();
        // Takes the smaller of the width share of eight cards and one eighth of the height; cards
        // are 1.4 times taller than wide.
        cardW = Math.min((w - dp(18f)) / 8f - dp(4f), (h - dp(40f)) / 8f);
        cardH = cardW * 1.4f;
        topY = dp(12f);
        columnsY = topY + cardH + dp(14f);
        int longest = 1;
        for (ArrayList<Integer> col : columns) longest = Math.max(longest, col.size());
        // Spreads the longest column over the height left below the top row and the undo bar, at
        // most 0.3 card heights and at least 8dp per card; max(1, longest - 1) keeps the divisor
        // above zero.
        stepY = Math.max(dp(8f), Math.min(cardH * 0.3f, (h - columnsY - cardH - dp(70f)) / Math.max(1, longest - 1)));
    }

    public final float columnX(int c) {
        // Nine equal gaps: one on each side and one between each pair of cards.
        float gap = (getWidth() - 8 * cardW) / 9f;
        return gap + c * (cardW + gap);
    }

    @Override
    public final void drawGame(Canvas canvas) {
        boolean dark = isDarkTheme();
        int w = getWidth(), h = getHeight();
        painter.drawBackground(canvas, w, h, dark ? 0xFF0F3D26 : 0xFF2E7D4F, dark ? 0xFF08261A : 0xFF1B5E3A);
        layout();
        for (int i = 0; i < 8; i++) {
            rect.set(columnX(i), topY, columnX(i) + cardW, topY + cardH);
            painter.drawEmptySlot(canvas, rect, cardW * 0.08f, 0x33FFFFFF);
            // Slots 0 to 3 are the free cells and 4 to 7 the foundations of suits 0 to 3.
            if (i < 4) {
                if (cells[i] >= 0) drawCard(canvas, rect, cells[i], selCell == i);
            } else {
                int s = i - 4;
                // Rebuilds the top card from suit and rank; for example suit 1 with rank 4 on top
                // gives card 17.
                if (foundations[s] >= 0) drawCard(canvas, rect, s * 13 + foundations[s], false);
                else drawCenteredText(canvas, SUITS[s], rect.centerX(), rect.centerY(), cardW * 0.4f, 0x66FFFFFF);
            }
        }
        for (int c = 0; c < 8; c++) {
            ArrayList<Integer> col = columns.get(c);
            float x = columnX(c);
            if (col.isEmpty()) {
                rect.set(x, columnsY, x + cardW, columnsY + cardH);
                painter.drawEmptySlot(canvas, rect, cardW * 0.08f, 0x22FFFFFF);
            }
            for (int i = 0; i < col.size(); i++) {
                rect.set(x, columnsY + i * stepY, x + cardW, columnsY + i * stepY + cardH);
                // Highlights the picked card and every card below it in the same column.
                drawCard(canvas, rect, col.get(i), selColumn == c && i >= selIndex);
            }
        }
        undoRect.set(w / 2f - dp(70f), h - dp(52f), w / 2f + dp(70f), h - dp(12f));
        // Undo is drawn enabled only while there is history and the game is unsolved.
        CanvasUtil.drawPillLabel(canvas, this, undoRect, formatString(new Object[0], R.string.g_board1_undo), false, !undo.isEmpty() && !solved, dp(14f));
    }

    public final void drawCard(Canvas canvas, RectF r, int card, boolean picked) {
        float radius = r.width() * 0.08f;
        painter.fillRoundRect(canvas, r, radius, picked ? 0xFFFFF59D : 0xFFFFFFFF, false);
        painter.drawBorder(canvas, r, radius, 0x55000000, 1);
        int ink = red(card) ? 0xFFD32F2F : 0xFF212121;
        float size = r.width() * 0.3f;
        drawCenteredText(canvas, RANKS[rank(card)], r.left + r.width() * 0.28f, r.top + size * 0.75f, size, ink);
        drawCenteredText(canvas, SUITS[suit(card)], r.right - r.width() * 0.25f, r.top + size * 0.75f, size * 0.9f, ink);
        drawCenteredText(canvas, SUITS[suit(card)], r.centerX(), r.top + r.height() * 0.62f, r.width() * 0.5f, ink);
    }

    // ---- touches ----------------------------------------------------------------------

    @Override
    public final void handleTouch(MotionEvent e) {
        // Only finger-down events count, and a solved board takes no more taps.
        if (e.getActionMasked() != MotionEvent.ACTION_DOWN || solved) return;
        float x = e.getX(), y = e.getY();
        if (undoRect.contains(x, y)) {
            if (!undo.isEmpty()) {
                Object[] last = undo.remove(undo.size() - 1);
                columns.clear();
                // The snapshot lists are copies made by save, so they can become the live columns
                // directly.
                for (Object col : (ArrayList) last[0]) columns.add((ArrayList<Integer>) col);
                System.arraycopy((int[]) last[1], 0, cells, 0, 4);
                System.arraycopy((int[]) last[2], 0, foundations, 0, 4);
                clearSelection();
                moves++;
                reportScore(moves);
                playSound(SoundEffect.CARD_SLIDE);
            }
            return;
        }
        int slot = -1;
        // Each column's hit area reaches 2dp past the card on both sides.
        for (int i = 0; i < 8; i++) if (x >= columnX(i) - dp(2f) && x <= columnX(i) + cardW + dp(2f)) slot = i;
        if (slot < 0) return;
        boolean picked = selColumn >= 0 || selCell >= 0;
        // Taps above a band 6dp over the columns belong to the top row.
        if (y < columnsY - dp(6f)) {
            // the top row: free cells left, foundations right
            if (!picked) {
                // With nothing picked up, only a full free cell can be picked; taps on foundations
                // do nothing.
                if (slot < 4 && cells[slot] >= 0) {
                    selCell = slot;
                    playSound(SoundEffect.CARD_FLIP, 0.6f);
                }
                return;
            }
            boolean done = slot < 4 ? moveToCell(slot) : moveToFoundation();
            if (done) {
                playSound(slot < 4 ? SoundEffect.CARD_SLIDE : SoundEffect.CARD_PLACE);
                afterMove();
            } else {
                playSound(SoundEffect.WRONG);
                clearSelection();
            }
            return;
        }
        ArrayList<Integer> col = columns.get(slot);
        if (picked) {
            if (moveToColumn(slot)) {
                playSound(SoundEffect.CARD_PLACE);
                afterMove();
                return;
            }
            // A refused drop drops the selection; a tap on the same column ends there, and a tap
            // on another column goes on to pick from it.
            boolean same = selColumn == slot;
            clearSelection();
            if (same) return;
            playSound(SoundEffect.WRONG);
        }
        if (col.isEmpty()) return;
        // A tap below the last card picks the last card; a tap in the band just above the columns
        // gives a negative index and is ignored.
        int index = Math.min(col.size() - 1, (int) ((y - columnsY) / Math.max(1f, stepY)));
        if (index < 0) return;
        // a tap below a run picks up the run from the card tapped
        while (index < col.size() - 1 && !isRun(slot, index)) index++;
        // The while loop above moves index down to the first card from which the rest forms a run.
        selColumn = slot;
        selIndex = index;
        playSound(SoundEffect.CARD_FLIP, 0.6f);
    }

    @Override
    public final GameState getResult() {
        // While unsolved, the elapsed time runs up to the present moment.
        return new GameState(solved, (solved ? endMillis : currentTime()) - startMillis, moves, 0L);
    }
}
