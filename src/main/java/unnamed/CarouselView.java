package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Higher or lower: guess whether the next card of the deck ranks higher or lower than the one
 * showing (aces high). Each right guess adds to the streak, the same rank is a pass, a wrong guess
 * ends the game with the streak as its score. Guesses may be tapped ahead; they wait in
 * {@link #pendingItems} while the next card slides in (PagerTask, stale ones dropped by
 * {@link #currentToken}). A used-up deck is shuffled again. The game in play is saved when the
 * screen pauses and dealt again from the save (TaskRunnable6 kind 0) when it opens.
 */
public final class CarouselView extends BaseGameView {

    public static final long SLIDE_MS = 420L;
    public static final int HIGHER = 1, LOWER = 2;
    public static final String[] RANKS = {"2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A"};
    public static final String[] SUITS = {"\u2660", "\u2665", "\u2666", "\u2663"};

    public final SharedPreferences prefs;
    /** Counts the deals; a deal or a save that arrives for an older one is dropped. */
    public int generation;
    public ArrayList<Integer> deck = new ArrayList<>();
    public int position;
    /** The card showing, and the one the pager brings in (card numbers 0..51). */
    public Object selectedItem;
    public int current = -1, incoming = -1;
    /** Guesses tapped ahead, played in order. */
    public final ArrayList<Integer> pendingItems = new ArrayList<>();
    public int currentToken;
    public boolean scrolling, animating;
    /** When the incoming card started to slide in (uptime ms); 0 shows it at once. */
    public long timestamp;
    public int streak;
    public boolean lost;
    public int requestToken;
    public boolean waitingForResult;
    /** The outcomes so far, newest last: "up", "down", "pass" or "miss". */
    public final ArrayList<String> history = new ArrayList<>();
    public final RectF higherRect = new RectF(), lowerRect = new RectF();
    public final RectF cardRect = new RectF();

    public CarouselView(GameActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("game_higher_lower", Context.MODE_PRIVATE);
    }

    @Override
    public final void startNewGame() {
        generation++;
        requestToken++;
        currentToken++;
        pendingItems.clear();
        history.clear();
        scrolling = animating = false;
        waitingForResult = false;
        streak = 0;
        lost = false;
        current = incoming = -1;
        selectedItem = null;
        reportScore(0);
        String saved = seed == null ? prefs.getString("saved", null) : null;
        if (saved != null) {
            prefs.edit().remove("saved").apply();
            post(new TaskRunnable6(this, generation, saved, (byte) 0));
            return;
        }
        ArrayList<Integer> cards = new ArrayList<>();
        for (int i = 0; i < 52; i++) cards.add(i);
        Collections.shuffle(cards, newRandom(0));
        post(new TaskRunnable6(this, generation, cards, (byte) 1));
    }

    /** Deals from {@code loops} (a shuffled deck) starting at card {@code from}, for deal {@code gen}. */
    public final void play(ArrayList loops, int from, int gen) {
        if (gen != generation) return;
        deck = new ArrayList<>();
        for (Object card : loops) deck.add((Integer) card);
        position = from;
        current = deck.get(position++);
        selectedItem = current;
        timestamp = SystemClock.uptimeMillis();
        playSound(SoundEffect.CARD_FLIP);
        invalidate();
    }

    /** A saved game: the deck order, the next position and the streak, as "c,c,c;pos;streak". */
    public final void applyData(String data) {
        try {
            String[] parts = data.split(";");
            ArrayList<Integer> cards = new ArrayList<>();
            for (String c : parts[0].split(",")) cards.add(Integer.parseInt(c));
            int from = Integer.parseInt(parts[1]);
            if (cards.size() != 52 || from < 1 || from > 52) throw new NumberFormatException();
            play(cards, from - 1, generation);
            streak = Integer.parseInt(parts[2]);
            timestamp = 0L;
            reportScore(streak);
        } catch (RuntimeException e) {
            ArrayList<Integer> cards = new ArrayList<>();
            for (int i = 0; i < 52; i++) cards.add(i);
            Collections.shuffle(cards);
            play(cards, 0, generation);
        }
    }

    @Override
    public final void setActive(boolean active) {
        super.setActive(active);
        if (!active && current >= 0 && !lost && !finishing && streak > 0 && seed == null) {
            StringBuilder order = new StringBuilder();
            for (int i = 0; i < deck.size(); i++) order.append(i > 0 ? "," : "").append(deck.get(i));
            prefs.edit().putString("saved", order + ";" + position + ";" + streak).apply();
        } else if (active && current >= 0) {
            // back in the same game: the save is not needed (a fresh screen reads it when it deals)
            prefs.edit().remove("saved").apply();
        }
    }

    public static int rank(int card) {
        return card % 13;
    }

    /** Takes the next queued guess and slides in the next card for it. */
    public final void startPager() {
        if (pendingItems.isEmpty() || current < 0 || lost) return;
        if (incoming >= 0) {
            // the last card came in while more guesses waited: it is the one showing now
            current = incoming;
            incoming = -1;
        }
        if (position >= deck.size()) {
            postDelayed(new PagerTask(this, currentToken, (byte) 1), 10L);
            return;
        }
        int guess = pendingItems.remove(0);
        incoming = deck.get(position++);
        selectedItem = incoming;
        scrolling = animating = true;
        timestamp = SystemClock.uptimeMillis();
        int token = ++currentToken;
        playSound(SoundEffect.CARD_SLIDE);
        int a = rank(current), b = rank(incoming);
        if (a == b) {
            postDelayed(new PagerTask(this, token, (byte) 2), SLIDE_MS / 2);
        } else if ((b > a) == (guess == HIGHER)) {
            streak++;
            logEvent(guess == HIGHER ? "up" : "down");
        } else {
            lost = true;
            pendingItems.clear();
            logEvent("miss");
        }
        postDelayed(new PagerTask(this, token, (byte) 0), SLIDE_MS);
        invalidate();
    }

    /** The deck is used up: the cards but the one showing are shuffled into a new deck. */
    public final void advance() {
        ArrayList<Integer> cards = new ArrayList<>();
        for (int i = 0; i < 52; i++) if (i != current) cards.add(i);
        Collections.shuffle(cards, newRandom(generation + streak));
        cards.add(0, current);
        deck = cards;
        position = 1;
        playSound(SoundEffect.CARD_FLIP);
        startPager();
    }

    /** Notes an outcome in the history strip and says it over the card. */
    public final void logEvent(String event) {
        history.add(event);
        while (history.size() > 12) history.remove(0);
        float x = cardRect.centerX(), y = cardRect.top;
        switch (event) {
            case "pass":
                effects.showText(x, y, formatString(new Object[0], R.string.g_higherlower_pass), 0xFFFFB300);
                playSound(SoundEffect.CARD_PLACE);
                break;
            case "miss":
                playSound(SoundEffect.WRONG);
                break;
            default:
                effects.showText(x, y, "+1", 0xFF43A047);
                playSound(SoundEffect.POINT);
                break;
        }
    }

    /** The card that slid in is now the one showing; a wrong guess ends the game. */
    public final void applyState(Object card) {
        current = (Integer) card;
        incoming = -1;
        reportScore(streak);
        if (!lost) return;
        String title = formatString(new Object[0], R.string.game_over);
        String detail = formatString(new Object[]{streak}, R.string.g_higherlower_streak);
        if (streak == 0) {
            // nothing to score: the result sheet only
            waitingForResult = true;
            postDelayed(new DeferredAction2(this, title, detail, SoundEffect.LOSE, requestToken, (byte) 1), 500L);
        } else {
            pending = true;
            postDelayed(new DeferredUpdate(this, requestId, streak, title, detail, SoundEffect.LOSE, (byte) 0), 500L);
        }
    }

    public final void applyResult(int score, String title, String detail, SoundEffect sound) {
        showResult(score, title, detail, sound);
    }

    // ---- drawing ----------------------------------------------------------------------

    @Override
    public final void drawGame(Canvas canvas) {
        boolean dark = isDarkTheme();
        int w = getWidth(), h = getHeight();
        int[] bg = ColorUtils.backgroundGradient(PuzzleKind.CARDS, dark);
        painter.drawBackground(canvas, w, h, bg[0], bg[1]);
        float cardW = Math.min(w * 0.36f, (h - dp(220f)) * 0.7f), cardH = cardW * 1.4f;
        float cy = dp(70f) + cardH / 2f;
        float leftX = w / 2f - cardW * 0.6f, rightX = w / 2f + cardW * 0.6f;
        cardRect.set(leftX - cardW / 2f, cy - cardH / 2f, leftX + cardW / 2f, cy + cardH / 2f);
        int text = color(R.color.tg_text_primary), quiet = color(R.color.tg_text_secondary);
        if (current >= 0) drawCard(canvas, cardRect, current, true);
        // the deck, or the card sliding in from it
        float t = 1f;
        if (incoming >= 0 && timestamp > 0L) t = Math.min(1f, (SystemClock.uptimeMillis() - timestamp) / (float) SLIDE_MS);
        RectF deckRect = tmpRect;
        deckRect.set(rightX - cardW / 2f, cy - cardH / 2f, rightX + cardW / 2f, cy + cardH / 2f);
        if (position < deck.size()) drawCard(canvas, deckRect, -1, false);
        if (incoming >= 0) {
            float ease = ColorUtils.easeOut(t);
            float x = rightX + (leftX - rightX) * ease;
            scratchRect.set(x - cardW / 2f, cy - cardH / 2f, x + cardW / 2f, cy + cardH / 2f);
            drawCard(canvas, scratchRect, incoming, t > 0.35f);
            if (t < 1f) postInvalidateOnAnimation();
        }
        float y = cy + cardH / 2f + dp(30f);
        CanvasUtil.drawFittedText(w / 2f, y, w - dp(32f), dp(18f), text, this, canvas,
                formatString(new Object[]{streak}, R.string.g_higherlower_streak));
        CanvasUtil.drawFittedText(w / 2f, y + dp(24f), w - dp(32f), dp(13f), quiet, this, canvas,
                formatString(new Object[]{deck.size() - position}, R.string.g_higherlower_left));
        // history
        float chip = dp(18f), hx = w / 2f - (history.size() * (chip + dp(4f))) / 2f;
        for (String event : history) {
            int c = "miss".equals(event) ? 0xFFE53935 : "pass".equals(event) ? 0xFFFFB300 : 0xFF43A047;
            String mark = "up".equals(event) ? "\u25B2" : "down".equals(event) ? "\u25BC" : "pass".equals(event) ? "=" : "\u2715";
            painter.drawCircle(canvas, hx + chip / 2f, y + dp(52f), chip / 2f, c, false);
            drawCenteredText(canvas, mark, hx + chip / 2f, y + dp(52f), chip * 0.6f, 0xFFFFFFFF);
            hx += chip + dp(4f);
        }
        float bw = Math.min((w - dp(48f)) / 2f, dp(180f)), bh = dp(56f), by = Math.min(h - bh - dp(16f), y + dp(80f));
        higherRect.set(w / 2f - bw - dp(8f), by, w / 2f - dp(8f), by + bh);
        lowerRect.set(w / 2f + dp(8f), by, w / 2f + bw + dp(8f), by + bh);
        boolean can = current >= 0 && !lost;
        CanvasUtil.drawPillLabel(canvas, this, higherRect, "\u25B2 " + formatString(new Object[0], R.string.g_higherlower_higher), can, true, dp(16f));
        CanvasUtil.drawPillLabel(canvas, this, lowerRect, "\u25BC " + formatString(new Object[0], R.string.g_higherlower_lower), can, true, dp(16f));
        if (streak == 0 && history.isEmpty()) {
            CanvasUtil.drawWrappedText(canvas, this, formatString(new Object[0], R.string.g_higherlower_how),
                    w / 2f, dp(28f), w - dp(48f), dp(13f), quiet, 2);
        }
    }

    public final void drawCard(Canvas canvas, RectF r, int card, boolean faceUp) {
        float radius = r.width() * 0.08f;
        painter.drawShadow(canvas, r, radius, dp(4f));
        if (!faceUp) {
            painter.fillRoundRect(canvas, r, radius, 0xFF1E5AA8, false);
            scratchPath.reset();
            tempRect.set(r);
            tempRect.inset(r.width() * 0.1f, r.width() * 0.1f);
            painter.drawBorder(canvas, tempRect, radius * 0.6f, 0xFF8DB6F0, 2);
            return;
        }
        painter.fillRoundRect(canvas, r, radius, 0xFFFFFFFF, false);
        int suit = card / 13;
        int ink = suit == 1 || suit == 2 ? 0xFFD32F2F : 0xFF212121;
        drawCenteredText(canvas, RANKS[rank(card)], r.left + r.width() * 0.2f, r.top + r.height() * 0.13f, r.width() * 0.2f, ink);
        drawCenteredText(canvas, SUITS[suit], r.left + r.width() * 0.2f, r.top + r.height() * 0.27f, r.width() * 0.17f, ink);
        drawCenteredText(canvas, SUITS[suit], r.centerX(), r.centerY() + r.height() * 0.05f, r.width() * 0.5f, ink);
        drawCenteredText(canvas, RANKS[rank(card)], r.right - r.width() * 0.2f, r.bottom - r.height() * 0.13f, r.width() * 0.2f, ink);
    }

    // ---- touches ----------------------------------------------------------------------

    @Override
    public final void handleTouch(MotionEvent e) {
        if (e.getActionMasked() != MotionEvent.ACTION_DOWN || current < 0 || lost || pendingItems.size() > 2) return;
        int guess = higherRect.contains(e.getX(), e.getY()) ? HIGHER : lowerRect.contains(e.getX(), e.getY()) ? LOWER : 0;
        if (guess == 0) return;
        pendingItems.add(guess);
        if (!scrolling) startPager();
    }
}
