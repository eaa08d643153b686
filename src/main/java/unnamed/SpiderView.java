/*
 * A Spider solitaire game whose whole state, the stock, ten columns, face-down counts and finished
 * runs, lives in one Table. Every move or deal first pushes a copy of the Table onto history, so
 * undo swaps the last copy back in. After each change, afterMove takes off finished runs, turns up
 * uncovered cards and checks for the win. Drawing and touch handling both call layout first, so
 * card sizes and the hit rectangles are worked out from the current view size. A touch acts only
 * when the finger lifts, on a button, the stock or a column.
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
import java.util.Random;

/**
 * Spider: two decks in ten columns (54 cards dealt, the top ones face up) and a stock that deals
 * one more card to every column, five times. A card goes on any card one higher; a run of one
 * suit moves as a whole. A run from king down to ace in one suit leaves the table, and the game
 * is won when all eight are off. The level sets how many suits the decks use (1, 2 or 4). A tap
 * on a card moves its run where it fits best; the time taken is the score.
 */
public final class SpiderView extends BaseGameView {

    public static final int COLUMNS = 10;
    /**
     * The level is an index from 0 to 2 into these three parallel arrays: suits used, button label
     * and settings key.
     */
    public static final int[] SUIT_COUNTS = {1, 2, 4};
    public static final int[] LEVEL_LABELS = {R.string.g_spider_one_suit, R.string.g_spider_two_suits, R.string.g_spider_four_suits};
    public static final String[] LEVEL_KEYS = {"1", "2", "4"};

    /** All piles; copies make the undo history. */
    public static final class Table {
        /**
         * The top of the stock is its last element; deals take from the end.
         */
        public final ArrayList<Integer> stock = new ArrayList<>();
        public final ArrayList<ArrayList<Integer>> columns = new ArrayList<>();
        /**
         * hidden[c] is the number of face-down cards at the bottom of column c, so cards at
         * indices below it are face down and the rest face up.
         */
        public final int[] hidden = new int[COLUMNS];
        /** The suits of the runs taken off, in order. */
        public final ArrayList<Integer> done = new ArrayList<>();

        public Table() {
            for (int i = 0; i < COLUMNS; i++) columns.add(new ArrayList<>());
        }

        /**
         * The lists hold Integers, which can't be changed, so copying the lists yields a snapshot
         * that later moves can't alter.
         */
        public Table copy() {
            Table t = new Table();
            t.stock.addAll(stock);
            for (int i = 0; i < COLUMNS; i++) t.columns.get(i).addAll(columns.get(i));
            System.arraycopy(hidden, 0, t.hidden, 0, COLUMNS);
            t.done.addAll(done);
            return t;
        }
    }

    public final SharedPreferences prefs;
    public int level;
    public Table table = new Table();
    public final ArrayList<Table> history = new ArrayList<>();
    public int moves;
    /**
     * solvedMillis stays -1 until the game is won; it then holds the winning time, so that time no
     * longer grows.
     */
    public long startMillis, solvedMillis = -1L;
    public boolean solved;
    public float cardW, cardH, gap, top;
    public final RectF stockRect = new RectF();
    public final RectF undoButton = new RectF();
    public final RectF levelButton = new RectF();
    public final RectF newButton = new RectF();

    public SpiderView(GameActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("game_spider", Context.MODE_PRIVATE);
        // A stored level outside 0 to 2 is clamped into range.
        level = Math.max(0, Math.min(2, prefs.getInt("level", 0)));
        // When settings are present, the level they resolve from LEVEL_KEYS replaces the stored
        // one.
        if (settings != null) level = settings.resolveLevel(level, LEVEL_KEYS);
    }

    @Override
    public final boolean isInteractive() {
        return true;
    }

    @Override
    public final void startNewGame() {
        Random random = newRandom(0);
        int suits = SUIT_COUNTS[level];
        ArrayList<Integer> deck = new ArrayList<>();
        // 104 cards: the chosen suits repeated to make eight full suits
        for (int k = 0; k < 8; k++) {
            int s = k % suits;
            for (int r = 0; r < 13; r++) deck.add(s * 13 + r);
        }
        java.util.Collections.shuffle(deck, random);
        table = new Table();
        // The 54 cards are dealt round-robin from the end of the shuffled deck: columns 0 to 3 get
        // six cards and columns 4 to 9 get five.
        for (int i = 0; i < 54; i++) table.columns.get(i % COLUMNS).add(deck.remove(deck.size() - 1));
        // Only the top card of each column starts face up.
        for (int c = 0; c < COLUMNS; c++) table.hidden[c] = table.columns.get(c).size() - 1;
        // The remaining 50 cards make the stock: five deals of ten.
        table.stock.addAll(deck);
        history.clear();
        moves = 0;
        solved = false;
        solvedMillis = -1L;
        startMillis = now();
        reportScore(0);
    }

    public static int suit(int card) {
        return SolitaireView.suit(card);
    }

    public static int rank(int card) {
        return SolitaireView.rank(card);
    }

    /** Whether the cards of column {@code col} from {@code from} up are face up and one suit running down. */
    public final boolean isRun(int col, int from) {
        ArrayList<Integer> pile = table.columns.get(col);
        // A run must start on a face-up card that lies inside the pile.
        if (from < table.hidden[col] || from >= pile.size()) return false;
        for (int i = from + 1; i < pile.size(); i++) {
            int a = pile.get(i - 1), b = pile.get(i);
            // Each next card must be the same suit and exactly one rank lower: ranks 9, 8, 7 of
            // one suit form a run, and 9, 7 or a change of suit do not.
            if (suit(a) != suit(b) || rank(a) != rank(b) + 1) return false;
        }
        return true;
    }

    /**
     * The best column for a run headed by {@code card} from column {@code except}: one whose top
     * is one higher in the same suit, else one higher in any suit, else an empty one; -1 for none.
     */
    public final int findTarget(int card, int except, boolean wholeColumn) {
        int any = -1, empty = -1;
        for (int c = 0; c < COLUMNS; c++) {
            if (c == except) continue;
            ArrayList<Integer> pile = table.columns.get(c);
            if (pile.isEmpty()) {
                // An empty column is a target only when part of a column moves; moving a whole
                // column into an empty one would change nothing.
                if (empty < 0 && !wholeColumn) empty = c;
                continue;
            }
            int top = pile.get(pile.size() - 1);
            if (rank(top) != rank(card) + 1) continue;
            // A same-suit match wins at once. Otherwise the first column whose top is one rank
            // higher in any suit is used, and an empty column only when neither exists. A run
            // headed by a 6 goes onto a 7 of its own suit if one is showing.
            if (suit(top) == suit(card)) return c;
            if (any < 0) any = c;
        }
        return any >= 0 ? any : empty;
    }

    /** Moves the run from index {@code from} of column {@code col}; returns whether it moved. */
    public final boolean moveRun(int col, int from) {
        if (!isRun(col, from)) return false;
        ArrayList<Integer> pile = table.columns.get(col);
        // A run from index 0 is the whole column, so empty columns are left out as targets.
        int target = findTarget(pile.get(from), col, from == 0);
        if (target < 0) return false;
        // The snapshot is taken only once the move is known to be legal, so a failed tap leaves
        // nothing to undo.
        history.add(table.copy());
        // subList is a view of the pile, so the run is copied before that range is cleared.
        ArrayList<Integer> run = new ArrayList<>(pile.subList(from, pile.size()));
        pile.subList(from, pile.size()).clear();
        table.columns.get(target).addAll(run);
        moves++;
        playSound(SoundEffect.CARD_SLIDE);
        afterMove();
        return true;
    }

    /** Deals one card from the stock onto every column; not while a column is empty. */
    public final boolean dealRow() {
        if (table.stock.isEmpty()) return false;
        for (ArrayList<Integer> pile : table.columns) {
            // A deal is refused while any column is empty, with a floating message; nothing is
            // changed or recorded.
            if (pile.isEmpty()) {
                effects.floatText(getWidth() / 2f, getHeight() / 2f, formatString(new Object[0], R.string.g_spider_fill_gaps), 0xFFFFFFFF);
                return false;
            }
        }
        history.add(table.copy());
        // Each column gets one card from the end of the stock, ten in all.
        for (ArrayList<Integer> pile : table.columns) pile.add(table.stock.remove(table.stock.size() - 1));
        moves++;
        playSound(SoundEffect.CARD_FLIP);
        afterMove();
        return true;
    }

    /** Takes off finished runs, turns up uncovered cards and checks for the win. */
    public final void afterMove() {
        for (int c = 0; c < COLUMNS; c++) {
            ArrayList<Integer> pile = table.columns.get(c);
            int n = pile.size();
            // Only the top 13 cards of a column can be a full run: their first card must have rank
            // 12 and all 13 must run down in one suit. The suit recorded is that of the column's
            // top card.
            if (n >= 13 && rank(pile.get(n - 13)) == 12 && isRun(c, n - 13)) {
                table.done.add(suit(pile.get(n - 1)));
                pile.subList(n - 13, n).clear();
                playSound(SoundEffect.MATCH);
                effects.burst(columnX(c) + cardW / 2f, top + cardH * 2f, 200f, 0xFFFFD24A, 20);
            }
            // When the cards taken off leave only face-down cards, the new top is turned up: with
            // hidden at 4 and 4 cards left, hidden becomes 3.
            if (table.hidden[c] > 0 && table.hidden[c] >= pile.size()) table.hidden[c] = pile.size() - 1;
            // An empty column has nothing face down.
            if (pile.isEmpty()) table.hidden[c] = 0;
        }
        // The score is the seconds since the game started.
        reportScore((int) ((now() - startMillis) / 1000L));
        // Eight runs of 13 are all 104 cards, so the game is won.
        if (table.done.size() == 8) {
            solved = true;
            solvedMillis = now() - startMillis;
            int seconds = (int) (solvedMillis / 1000L);
            reportScore(seconds);
            effects.burstConfetti(getWidth() / 2f, getHeight() / 3f, 320f, 0xFF2BB673, 50);
            showResult(seconds, formatString(new Object[0], R.string.g_cards_won),
                    formatString(new Object[]{seconds}, R.string.game_seconds), SoundEffect.WIN);
        }
    }

    public final void undo() {
        // Undo does nothing once the game is won. It restores the snapshot, but the move count
        // stays where it was.
        if (history.isEmpty() || solved) return;
        table = history.remove(history.size() - 1);
        playSound(SoundEffect.CARD_SLIDE);
    }

    public final void layout() {
        float w = getWidth(), h = getHeight();
        gap = Math.max(dp(2f), w * 0.008f);
        // The card width is the smaller of what ten columns with gaps allow across and what keeps
        // five card heights, at a height of 1.4 widths, above the 70 dp kept for the buttons.
        cardW = Math.min((w - gap * (COLUMNS + 1)) / COLUMNS, (h - dp(70f)) / 5f / 1.4f);
        cardH = cardW * 1.4f;
        top = dp(8f);
        // Three buttons of width bw share a bottom row 50 dp above the bottom edge: level in the
        // middle, undo and new game on either side with 8 dp gaps.
        float bw = Math.min(dp(110f), (w - dp(40f)) / 3f), by = h - dp(50f);
        undoButton.set(w / 2f - bw * 1.5f - dp(8f), by, w / 2f - bw * 0.5f - dp(8f), by + dp(42f));
        levelButton.set(w / 2f - bw * 0.5f, by, w / 2f + bw * 0.5f, by + dp(42f));
        newButton.set(w / 2f + bw * 0.5f + dp(8f), by, w / 2f + bw * 1.5f + dp(8f), by + dp(42f));
        float sx = columnX(COLUMNS - 1);
        // The stock sits above the buttons, under the last column.
        stockRect.set(sx, by - cardH - dp(10f), sx + cardW, by - dp(10f));
    }

    public final float columnX(int col) {
        // The ten columns with their gaps are centred across the width.
        float left = (getWidth() - (cardW * COLUMNS + gap * (COLUMNS - 1))) / 2f;
        return left + col * (cardW + gap);
    }

    public final float[] steps(int col) {
        ArrayList<Integer> pile = table.columns.get(col);
        // Face-down cards step down 12% of a card height and face-up ones 26%. When a column would
        // reach the stock's top, both steps shrink by the same factor: 300 px of room for a 400 px
        // need scales them by 0.75.
        float down = cardH * 0.12f, up = cardH * 0.26f;
        int hidden = Math.min(table.hidden[col], pile.size());
        int shown = Math.max(0, pile.size() - hidden - 1);
        float room = stockRect.top - dp(6f) - top - cardH;
        float need = hidden * down + shown * up;
        if (need > room && need > 0f) {
            float f = room / need;
            down *= f;
            up *= f;
        }
        return new float[]{down, up};
    }

    @Override
    public final void drawGame(Canvas canvas) {
        layout();
        boolean dark = isDarkTheme();
        painter.drawBackground(canvas, getWidth(), getHeight(), dark ? 0xFF0F3B26 : 0xFF1F7A4A, dark ? 0xFF082216 : 0xFF145535);
        for (int c = 0; c < COLUMNS; c++) {
            ArrayList<Integer> pile = table.columns.get(c);
            float x = columnX(c), y = top;
            float[] st = steps(c);
            if (pile.isEmpty()) {
                tempRect.set(x, y, x + cardW, y + cardH);
                SolitaireView.drawEmpty(this, canvas, tempRect);
            }
            for (int i = 0; i < pile.size(); i++) {
                tempRect.set(x, y, x + cardW, y + cardH);
                if (i < table.hidden[c]) {
                    SolitaireView.drawBack(this, canvas, tempRect);
                    y += st[0];
                } else {
                    SolitaireView.drawFace(this, canvas, tempRect, pile.get(i));
                    y += st[1];
                }
            }
        }
        // the stock: one back per deal left
        int deals = table.stock.size() / COLUMNS;
        for (int k = 0; k < deals; k++) {
            tempRect.set(stockRect);
            // Each remaining deal draws another back, 18% of a card width further left.
            tempRect.offset(-k * cardW * 0.18f, 0f);
            SolitaireView.drawBack(this, canvas, tempRect);
        }
        for (int k = 0; k < table.done.size(); k++) {
            float x = columnX(0) + k * cardW * 0.3f;
            tempRect.set(x, stockRect.top, x + cardW, stockRect.bottom);
            // Each finished run is drawn as the card with rank 12 of its suit, fanned right from
            // the first column.
            SolitaireView.drawFace(this, canvas, tempRect, table.done.get(k) * 13 + 12);
        }
        drawButton(canvas, undoButton, formatString(new Object[0], R.string.g_undo), !history.isEmpty());
        drawButton(canvas, levelButton, formatString(new Object[0], LEVEL_LABELS[level]), !settingsLocked());
        drawButton(canvas, newButton, formatString(new Object[0], R.string.g_new_game), true);
        // The how-to-play hint shows only until the first move or deal.
        if (moves == 0) {
            drawCenteredText(canvas, formatString(new Object[0], R.string.g_spider_how), getWidth() / 2f,
                    stockRect.top - dp(14f), dp(12f), 0xCCFFFFFF);
        }
    }

    public final void drawButton(Canvas canvas, RectF r, String label, boolean enabled) {
        painter.fillRoundRect(canvas, r, r.height() / 2f, enabled ? color(R.color.tg_accent) : 0xFF8A8F9C, true);
        drawCenteredText(canvas, label, r.centerX(), r.centerY(), dp(14f), color(R.color.tg_on_accent));
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        // Only the lift of a touch acts, and taps are ignored once the game is won.
        if (event.getActionMasked() != MotionEvent.ACTION_UP || solved) return;
        layout();
        float x = event.getX(), y = event.getY();
        if (undoButton.contains(x, y)) {
            undo();
            return;
        }
        if (levelButton.contains(x, y)) {
            if (settingsLocked()) return;
            // Tapping the level button cycles 0, 1, 2, 0, saves the choice and deals a new game.
            level = (level + 1) % 3;
            prefs.edit().putInt("level", level).apply();
            playSound(SoundEffect.TAP);
            startNewGame();
            return;
        }
        if (newButton.contains(x, y)) {
            playSound(SoundEffect.TAP);
            startNewGame();
            return;
        }
        int deals = table.stock.size() / COLUMNS;
        if (deals > 0 && y >= stockRect.top && y <= stockRect.bottom
                && x >= stockRect.left - (deals - 1) * cardW * 0.18f && x <= stockRect.right) {
            if (!dealRow()) playSoundVolume(SoundEffect.WRONG, 0.4f);
            return;
        }
        for (int c = 0; c < COLUMNS; c++) {
            // Only the first column whose span contains x is checked; a tap in the gap between
            // columns, or below every card (index -1), does nothing.
            if (x < columnX(c) || x > columnX(c) + cardW) continue;
            int index = cardAt(c, y);
            if (index >= 0 && !moveRun(c, index)) playSoundVolume(SoundEffect.WRONG, 0.4f);
            return;
        }
    }

    public final int cardAt(int col, float y) {
        ArrayList<Integer> pile = table.columns.get(col);
        float[] st = steps(col);
        float cy = top;
        int found = -1;
        for (int i = 0; i < pile.size(); i++) {
            // Later cards overlap earlier ones, so the last card whose span holds y, the one drawn
            // on top, is chosen.
            if (y >= cy && y <= cy + cardH) found = i;
            cy += i < table.hidden[col] ? st[0] : st[1];
        }
        return found;
    }

    @Override
    public final GameState getGameState() {
        // After a win the elapsed time stays at the winning time instead of counting on.
        long elapsed = solved ? solvedMillis : now() - startMillis;
        return new GameState(solved, elapsed, moves, elapsed / 1000L);
    }
}
