/*
 * Plays Klondike patience with the whole position kept in one Deal. Taps go through handleTouch to
 * drawFromStock, playWaste, playColumn or playFoundation; each checks the move is legal, saves a
 * copy of the deal with remember and only then changes it, so undo can swap the copy back in.
 * Moves that put a card on a pile go through afterMove, which turns up uncovered cards, plays all
 * cards home once none are hidden, reports the elapsed seconds and detects the win. layout,
 * columnX and steps give the geometry that drawGame draws with and that cardAt and handleTouch
 * hit-test against, which is why the touch handler runs layout first.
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
 * Solitaire (Klondike): seven columns dealt from a shuffled deck, the rest in the stock, which
 * turns one or three cards at a time onto the waste. Columns build down in alternate colours
 * (an empty one takes a king), and the four foundations build up by suit from the ace. A tap on
 * a card moves it (with the cards on it) to where it fits, a foundation first. The game is won
 * when all 52 cards are home; the time taken is the score.
 */
public final class SolitaireView extends BaseGameView {

    /**
     * Suit symbols indexed by suit number, drawn in card corners and on empty foundations.
     */
    public static final String SUITS = "\u2660\u2665\u2666\u2663";
    public static final String[] RANKS = {"A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};
    public static final String[] LEVEL_KEYS = {"draw1", "draw3"};

    /** A card is suit * 13 + rank (rank 0 ace to 12 king); hearts and diamonds are red. */
    public static int suit(int card) {
        // Card 27, for example, is suit 2 and rank 1, a red two.
        return card / 13 % 4;
    }

    public static int rank(int card) {
        return card % 13;
    }

    /**
     * Suits 1 and 2 are the red ones; 0 and 3 are black.
     */
    public static boolean isRed(int card) {
        int s = suit(card);
        return s == 1 || s == 2;
    }

    /** All piles of one deal; copies of it make the undo history. */
    public static final class Deal {
        public final ArrayList<Integer> stock = new ArrayList<>();
        public final ArrayList<Integer> waste = new ArrayList<>();
        /**
         * Each foundation holds the rank of its top card, with -1 for empty, so a full one holds
         * 12.
         */
        public final int[] foundations = {-1, -1, -1, -1};
        public final ArrayList<ArrayList<Integer>> columns = new ArrayList<>();
        /** How many cards at the bottom of each column lie face down. */
        public final int[] hidden = new int[7];

        public Deal() {
            for (int i = 0; i < 7; i++) columns.add(new ArrayList<>());
        }

        /**
         * Every list and array is copied element by element, so a saved deal never shares a pile
         * with the live one.
         */
        public Deal copy() {
            Deal d = new Deal();
            d.stock.addAll(stock);
            d.waste.addAll(waste);
            System.arraycopy(foundations, 0, d.foundations, 0, 4);
            for (int i = 0; i < 7; i++) d.columns.get(i).addAll(columns.get(i));
            System.arraycopy(hidden, 0, d.hidden, 0, 7);
            return d;
        }
    }

    public final SharedPreferences prefs;
    /** 0 turns one card, 1 turns three. */
    public int level;
    public Deal deal = new Deal();
    public final ArrayList<Deal> history = new ArrayList<>();
    public int moves;
    /**
     * solvedMillis is the elapsed time frozen at the win, and -1 while unsolved.
     */
    public long startMillis, solvedMillis = -1L;
    public boolean solved;
    public float cardW, cardH, gap, top;
    public final RectF undoButton = new RectF();
    public final RectF levelButton = new RectF();
    public final RectF newButton = new RectF();

    public SolitaireView(GameActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("game_solitaire", Context.MODE_PRIVATE);
        // Any stored value other than 1 falls back to turning one card.
        level = prefs.getInt("level", 0) == 1 ? 1 : 0;
        if (settings != null) level = settings.resolveLevel(level, LEVEL_KEYS);
    }

    @Override
    public final boolean isInteractive() {
        return true;
    }

    @Override
    public final void startNewGame() {
        Random random = newRandom(0);
        ArrayList<Integer> deck = new ArrayList<>();
        for (int c = 0; c < 52; c++) deck.add(c);
        java.util.Collections.shuffle(deck, random);
        deal = new Deal();
        for (int col = 0; col < 7; col++) {
            // Column col takes col + 1 cards from the end of the shuffled deck, and all but its
            // last lie face down.
            for (int k = 0; k <= col; k++) deal.columns.get(col).add(deck.remove(deck.size() - 1));
            deal.hidden[col] = col;
        }
        // The 24 cards left form the stock, whose end is the next card turned.
        deal.stock.addAll(deck);
        history.clear();
        moves = 0;
        solved = false;
        solvedMillis = -1L;
        startMillis = now();
        reportScore(0);
    }

    /** Whether {@code card} may go on the foundation of its suit. */
    public final boolean fitsFoundation(int card) {
        // An ace fits an empty foundation because -1 equals rank 0 minus 1; a six fits a
        // foundation showing a five.
        return deal.foundations[suit(card)] == rank(card) - 1;
    }

    /** Whether {@code card} may go on column {@code col}. */
    public final boolean fitsColumn(int card, int col) {
        ArrayList<Integer> pile = deal.columns.get(col);
        // An empty column takes only a king (rank 12).
        if (pile.isEmpty()) return rank(card) == 12;
        int top = pile.get(pile.size() - 1);
        // The card must be one rank lower and of the other colour: a red eight takes a black
        // seven.
        return rank(top) == rank(card) + 1 && isRed(top) != isRed(card);
    }

    public final void remember() {
        history.add(deal.copy());
        // History is capped at 200 deals by dropping the oldest.
        if (history.size() > 200) history.remove(0);
    }

    /** Turns cards from the stock (or puts the waste back when the stock is empty). */
    public final void drawFromStock() {
        // With both piles empty there is nothing to turn, and no undo step is saved.
        if (deal.stock.isEmpty() && deal.waste.isEmpty()) return;
        remember();
        if (deal.stock.isEmpty()) {
            // The waste is copied back from its top down, so its bottom card ends on the stock's
            // end and is turned first again.
            for (int i = deal.waste.size() - 1; i >= 0; i--) deal.stock.add(deal.waste.get(i));
            deal.waste.clear();
            playSound(SoundEffect.CARD_SLIDE);
        } else {
            // In draw-three mode fewer than three are turned when the stock runs short.
            int count = level == 1 ? 3 : 1;
            for (int i = 0; i < count && !deal.stock.isEmpty(); i++) deal.waste.add(deal.stock.remove(deal.stock.size() - 1));
            playSound(SoundEffect.CARD_FLIP);
        }
        moves++;
    }

    /** Moves the waste's top card where it fits; returns whether it moved. */
    public final boolean playWaste() {
        if (deal.waste.isEmpty()) return false;
        int card = deal.waste.get(deal.waste.size() - 1);
        // A foundation is tried before any column; -1 means the foundation and -2 means nowhere
        // fits.
        int target = fitsFoundation(card) ? -1 : findColumn(card, -1);
        if (target == -2) return false;
        remember();
        deal.waste.remove(deal.waste.size() - 1);
        place(card, target);
        return true;
    }

    /** The first column that takes {@code card} other than {@code except}, or -2 for none. */
    public final int findColumn(int card, int except) {
        for (int col = 0; col < 7; col++) if (col != except && fitsColumn(card, col)) return col;
        return -2;
    }

    /** Puts {@code card} on its foundation (target -1) or on column {@code target}. */
    public final void place(int card, int target) {
        if (target < 0) {
            deal.foundations[suit(card)] = rank(card);
            playSound(SoundEffect.CARD_PLACE);
        } else {
            deal.columns.get(target).add(card);
            playSound(SoundEffect.CARD_SLIDE);
        }
        moves++;
        afterMove();
    }

    /** Moves the cards from index {@code from} of column {@code col} where they fit. */
    public final boolean playColumn(int col, int from) {
        ArrayList<Integer> pile = deal.columns.get(col);
        // Only a face-up card can be picked up, and it takes every card above it along.
        if (from < deal.hidden[col] || from >= pile.size()) return false;
        int card = pile.get(from);
        boolean single = from == pile.size() - 1;
        // Only the top card of a column may go to a foundation; a run goes to the first other
        // column that takes its lowest card.
        int target = single && fitsFoundation(card) ? -1 : findColumn(card, col);
        // a king that already heads an empty column's run stays put
        if (target >= 0 && from == 0 && deal.columns.get(target).isEmpty()) target = -2;
        if (target == -2) return false;
        remember();
        // The run is copied before it is cut from the pile, keeping the cards in order on the
        // target.
        ArrayList<Integer> run = new ArrayList<>(pile.subList(from, pile.size()));
        pile.subList(from, pile.size()).clear();
        // A foundation target means the run is the single card, which place puts home.
        if (target < 0) {
            place(card, -1);
        } else {
            deal.columns.get(target).addAll(run);
            playSound(SoundEffect.CARD_SLIDE);
            moves++;
            afterMove();
        }
        return true;
    }

    /** Moves a foundation's top card back onto a column where it fits. */
    public final boolean playFoundation(int s) {
        int r = deal.foundations[s];
        if (r < 0) return false;
        // The top card of a foundation is rebuilt from its suit and rank: rank 4 of suit 1 is card
        // 17.
        int card = s * 13 + r;
        int target = findColumn(card, -1);
        // The -2 for no column also fails this check.
        if (target < 0) return false;
        remember();
        // Lowering the rank by one leaves the card beneath on top, or -1 once the ace goes.
        deal.foundations[s] = r - 1;
        deal.columns.get(target).add(card);
        moves++;
        playSound(SoundEffect.CARD_SLIDE);
        return true;
    }

    /** Turns up uncovered cards, finishes a game that can only be won, and checks for the win. */
    public final void afterMove() {
        // Auto-finish is possible only when stock and waste are empty and, checked below, no
        // column has a face-down card.
        boolean allUp = deal.stock.isEmpty() && deal.waste.isEmpty();
        for (int col = 0; col < 7; col++) {
            ArrayList<Integer> pile = deal.columns.get(col);
            // When every remaining card of a column is face down, its top card is turned up by
            // setting the hidden count to one less than the pile size.
            if (deal.hidden[col] > 0 && deal.hidden[col] >= pile.size()) {
                deal.hidden[col] = pile.size() - 1;
                playSoundVolume(SoundEffect.CARD_FLIP, 0.6f);
            }
            if (deal.hidden[col] > 0) allUp = false;
        }
        if (allUp) {
            // every card is face up: they all go home
            boolean moved = true;
            // Passes over the columns repeat until one moves no card, since each card sent home
            // can free another.
            while (moved) {
                moved = false;
                for (int col = 0; col < 7; col++) {
                    ArrayList<Integer> pile = deal.columns.get(col);
                    if (!pile.isEmpty() && fitsFoundation(pile.get(pile.size() - 1))) {
                        int card = pile.remove(pile.size() - 1);
                        deal.foundations[suit(card)] = rank(card);
                        moved = true;
                    }
                }
            }
        }
        // The score is updated with the elapsed seconds after every move, before the win check.
        reportScore((int) ((now() - startMillis) / 1000L));
        // The game is won only when all four foundations have reached the king.
        for (int f : deal.foundations) if (f != 12) return;
        solved = true;
        // The time is frozen here, so getGameState keeps reporting the winning time.
        solvedMillis = now() - startMillis;
        int seconds = (int) (solvedMillis / 1000L);
        reportScore(seconds);
        effects.burstConfetti(getWidth() / 2f, getHeight() / 3f, 320f, 0xFFE5484D, 50);
        showResult(seconds, formatString(new Object[0], R.string.g_cards_won),
                formatString(new Object[]{seconds}, R.string.game_seconds), SoundEffect.WIN);
    }

    public final void undo() {
        // After a win undo does nothing; the move count is not rolled back by an undo.
        if (history.isEmpty() || solved) return;
        deal = history.remove(history.size() - 1);
        playSound(SoundEffect.CARD_SLIDE);
    }

    public final void layout() {
        float w = getWidth(), h = getHeight();
        // The gap is the larger of 3dp and 1.2% of the width.
        gap = Math.max(dp(3f), w * 0.012f);
        // The card width is whichever is smaller: seven cards and eight gaps across, or 5.2 card
        // heights in the height left after 70dp, with height 1.4 times width.
        cardW = Math.min((w - gap * 8f) / 7f, (h - dp(70f)) / 5.2f / 1.4f);
        cardH = cardW * 1.4f;
        top = dp(8f);
        // Three buttons of width bw sit side by side, centred with 8dp between them, 50dp above
        // the bottom edge and 42dp tall.
        float bw = Math.min(dp(110f), (w - dp(40f)) / 3f), by = h - dp(50f);
        undoButton.set(w / 2f - bw * 1.5f - dp(8f), by, w / 2f - bw * 0.5f - dp(8f), by + dp(42f));
        levelButton.set(w / 2f - bw * 0.5f, by, w / 2f + bw * 0.5f, by + dp(42f));
        newButton.set(w / 2f + bw * 0.5f + dp(8f), by, w / 2f + bw * 1.5f + dp(8f), by + dp(42f));
    }

    public final float columnX(int col) {
        // The seven columns are centred across the width; the top row puts stock at column 0,
        // waste at 1 and the foundations at 3 to 6.
        float left = (getWidth() - (cardW * 7f + gap * 6f)) / 2f;
        return left + col * (cardW + gap);
    }

    public final float tableauTop() {
        // The tableau starts three gaps below the top row of cards.
        return top + cardH + gap * 3f;
    }

    /** The vertical step between cards of column {@code col}, squeezed to fit above the buttons. */
    public final float[] steps(int col) {
        ArrayList<Integer> pile = deal.columns.get(col);
        // A face-down card shows 0.14 of a card height and a face-up one 0.28, before any
        // squeezing.
        float down = cardH * 0.14f, up = cardH * 0.28f;
        int hidden = Math.min(deal.hidden[col], pile.size());
        int shown = Math.max(0, pile.size() - hidden - 1);
        // The room excludes 60dp at the bottom and the full height of the last card, which needs
        // no step.
        float room = getHeight() - dp(60f) - tableauTop() - cardH;
        float need = hidden * down + shown * up;
        // Both steps shrink by the same factor: 5 hidden and 6 shown cards of height 100 need 238,
        // so a room of 119 halves them to 7 and 14.
        if (need > room && need > 0f) {
            float f = room / need;
            down *= f;
            up *= f;
        }
        return new float[]{down, up};
    }

    @Override
    public final void drawGame(Canvas canvas) {
        // Layout is redone every frame so the geometry follows the view's size.
        layout();
        boolean dark = isDarkTheme();
        painter.drawBackground(canvas, getWidth(), getHeight(), dark ? 0xFF0F3B26 : 0xFF1F7A4A, dark ? 0xFF082216 : 0xFF145535);
        // stock and waste
        tempRect.set(columnX(0), top, columnX(0) + cardW, top + cardH);
        if (deal.stock.isEmpty()) drawEmpty(this, canvas, tempRect);
        else drawBack(this, canvas, tempRect);
        // In draw-three mode up to three waste cards are fanned out, the newest drawn last and so
        // on top.
        int shownWaste = Math.min(level == 1 ? 3 : 1, deal.waste.size());
        for (int k = 0; k < shownWaste; k++) {
            int card = deal.waste.get(deal.waste.size() - shownWaste + k);
            float x = columnX(1) + k * cardW * 0.22f;
            tempRect.set(x, top, x + cardW, top + cardH);
            drawFace(this, canvas, tempRect, card);
        }
        if (shownWaste == 0) {
            tempRect.set(columnX(1), top, columnX(1) + cardW, top + cardH);
            drawEmpty(this, canvas, tempRect);
        }
        for (int s = 0; s < 4; s++) {
            tempRect.set(columnX(3 + s), top, columnX(3 + s) + cardW, top + cardH);
            if (deal.foundations[s] < 0) {
                drawEmpty(this, canvas, tempRect);
                drawCenteredText(canvas, String.valueOf(SUITS.charAt(s)), tempRect.centerX(), tempRect.centerY(), cardW * 0.45f, 0x55FFFFFF);
            } else {
                drawFace(this, canvas, tempRect, s * 13 + deal.foundations[s]);
            }
        }
        for (int col = 0; col < 7; col++) {
            ArrayList<Integer> pile = deal.columns.get(col);
            float x = columnX(col), y = tableauTop();
            float[] st = steps(col);
            if (pile.isEmpty()) {
                tempRect.set(x, y, x + cardW, y + cardH);
                drawEmpty(this, canvas, tempRect);
            }
            for (int i = 0; i < pile.size(); i++) {
                tempRect.set(x, y, x + cardW, y + cardH);
                // Cards below the hidden count are drawn as backs with the smaller step.
                if (i < deal.hidden[col]) {
                    drawBack(this, canvas, tempRect);
                    y += st[0];
                } else {
                    drawFace(this, canvas, tempRect, pile.get(i));
                    y += st[1];
                }
            }
        }
        // Undo looks disabled while there is no history, and the level button while settings are
        // locked.
        drawButton(canvas, undoButton, formatString(new Object[0], R.string.g_undo), !history.isEmpty());
        drawButton(canvas, levelButton, formatString(new Object[0], level == 1 ? R.string.g_cards_draw_three : R.string.g_cards_draw_one), !settingsLocked());
        drawButton(canvas, newButton, formatString(new Object[0], R.string.g_new_game), true);
        // The how-to text shows only until the first move.
        if (moves == 0) {
            drawCenteredText(canvas, formatString(new Object[0], R.string.g_cards_how), getWidth() / 2f,
                    undoButton.top - dp(16f), dp(12f), 0xCCFFFFFF);
        }
    }

    public final void drawButton(Canvas canvas, RectF r, String label, boolean enabled) {
        painter.fillRoundRect(canvas, r, r.height() / 2f, enabled ? color(R.color.tg_accent) : 0xFF8A8F9C, true);
        drawCenteredText(canvas, label, r.centerX(), r.centerY(), dp(14f), color(R.color.tg_on_accent));
    }

    /** A card's face: its rank and suit in the corner and a big suit in the middle. */
    public static void drawFace(BaseGameView view, Canvas canvas, RectF r, int card) {
        float radius = r.width() * 0.1f;
        // The face is a white rounded card, 0.1 of its width in corner radius, with a faint
        // border.
        view.painter.fillRoundRect(canvas, r, radius, 0xFFFFFFFF, false);
        view.painter.drawBorder(canvas, r, radius, 0x40000000, 1);
        int ink = isRed(card) ? 0xFFD32F2F : 0xFF1A1A1A;
        String label = RANKS[rank(card)];
        // Two-character ranks such as 10 get a smaller corner label so it fits.
        float size = r.width() * (label.length() > 1 ? 0.3f : 0.34f);
        view.textPaint.setTextAlign(android.graphics.Paint.Align.LEFT);
        view.textPaint.setTextSize(size);
        view.textPaint.setColor(ink);
        canvas.drawText(label + SUITS.charAt(suit(card)), r.left + r.width() * 0.08f, r.top + size * 1.02f, view.textPaint);
        view.textPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
        view.drawCenteredText(canvas, String.valueOf(SUITS.charAt(suit(card))), r.centerX(), r.top + r.height() * 0.62f, r.width() * 0.55f, ink);
    }

    public static void drawBack(BaseGameView view, Canvas canvas, RectF r) {
        float radius = r.width() * 0.1f;
        view.painter.fillRoundRect(canvas, r, radius, 0xFFFFFFFF, false);
        // The back is an inset panel at 0.08 of the card width from each edge, over the white
        // card.
        view.rect.set(r.left + r.width() * 0.08f, r.top + r.width() * 0.08f, r.right - r.width() * 0.08f, r.bottom - r.width() * 0.08f);
        view.painter.fillRoundRect(canvas, view.rect, radius * 0.7f, 0xFF2F5BD3, false);
        view.painter.drawBorder(canvas, r, radius, 0x40000000, 1);
    }

    public static void drawEmpty(BaseGameView view, Canvas canvas, RectF r) {
        view.painter.drawBorder(canvas, r, r.width() * 0.1f, 0x66FFFFFF, 2);
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        // Only the lift of a finger counts, and after a win every tap here is ignored, including
        // the buttons.
        if (event.getActionMasked() != MotionEvent.ACTION_UP || solved) return;
        // Layout is refreshed so the button rectangles and card positions match what was drawn.
        layout();
        float x = event.getX(), y = event.getY();
        if (undoButton.contains(x, y)) {
            undo();
            return;
        }
        if (levelButton.contains(x, y)) {
            if (settingsLocked()) return;
            // Switching between one and three cards is saved and starts a new deal at once.
            level = 1 - level;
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
        // Taps in the top row go to the stock, the waste (anywhere from column 1 up to the start
        // of column 3, covering its fan) or a foundation; a tap in the gap at column 2 does
        // nothing.
        if (y >= top && y <= top + cardH) {
            if (x >= columnX(0) && x <= columnX(0) + cardW) {
                drawFromStock();
            } else if (x >= columnX(1) && x < columnX(3)) {
                // An illegal move plays a quiet error sound.
                if (!playWaste()) playSoundVolume(SoundEffect.WRONG, 0.4f);
            } else {
                for (int s = 0; s < 4; s++) {
                    if (x >= columnX(3 + s) && x <= columnX(3 + s) + cardW) {
                        if (!playFoundation(s)) playSoundVolume(SoundEffect.WRONG, 0.4f);
                        return;
                    }
                }
            }
            return;
        }
        // Taps below the top row pick a column, and cardAt picks the card under the finger.
        for (int col = 0; col < 7; col++) {
            if (x < columnX(col) || x > columnX(col) + cardW) continue;
            int index = cardAt(col, y);
            // A tap below a column's last card gives -1 and nothing happens.
            if (index >= 0 && !playColumn(col, index)) playSoundVolume(SoundEffect.WRONG, 0.4f);
            return;
        }
    }

    /** The index of the card of column {@code col} at height {@code y}, or -1. */
    public final int cardAt(int col, float y) {
        ArrayList<Integer> pile = deal.columns.get(col);
        float[] st = steps(col);
        float cy = tableauTop();
        // Later cards overlap earlier ones, so the last card whose rectangle contains y wins: with
        // a step of 28 and card height 100, y 50 below the top hits cards 0 and 1, and 1 is
        // chosen.
        int found = -1;
        for (int i = 0; i < pile.size(); i++) {
            if (y >= cy && y <= cy + cardH) found = i;
            cy += i < deal.hidden[col] ? st[0] : st[1];
        }
        return found;
    }

    @Override
    public final GameState getGameState() {
        // After a win the elapsed time stays at the winning time instead of growing.
        long elapsed = solved ? solvedMillis : now() - startMillis;
        return new GameState(solved, elapsed, moves, elapsed / 1000L);
    }
}
