/*
 * Runs a pairs-matching card game on a canvas view. startNewGame deals a shuffled deck for the
 * current level and resets every counter. Taps reach handleTouch, which switches level, restarts
 * or passes a card index to flip. flip tracks the open cards in first and second and scores a
 * match at once; for a mismatch it sets hideAt, which the periodic update call checks before
 * calling hidePair. drawGame recomputes the layout each frame and animates each card from its
 * turnedAt time, so any step that turns a card must also stamp that time.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.Random;

/**
 * Memory: the cards lie face down in pairs; two are turned at a time, a pair stays up and two
 * different cards turn back. Fewer turns is the better score. The level sets the number of cards
 * (12, 16 or 24).
 */
public final class MemoryView extends BaseGameView {

    /**
     * Indexed by level: the deck size, and the column count used in portrait. Each deck size
     * divides evenly by its column count (12/3, 16/4, 24/4), so the grid never has a partial row.
     */
    public static final int[] CARDS = {12, 16, 24};
    public static final int[] COLUMNS = {3, 4, 4};
    public static final int[] LEVEL_LABELS = {R.string.game_easy, R.string.game_medium, R.string.game_hard};
    public static final String[] LEVEL_KEYS = {"easy", "medium", "hard"};
    /**
     * A face picks its colour by value modulo six, so the six faces of the 12-card deck each get a
     * different colour.
     */
    public static final int[] FACE_COLORS = {0xFFE5484D, 0xFF3D7BFF, 0xFF2BB673, 0xFFF5A524, 0xFF9B59F6, 0xFF14B8C4};
    /** How long two different cards stay up before they turn back. */
    public static final long SHOW_MS = 750L;

    public final SharedPreferences prefs;
    public int level;
    /**
     * Face value of each card slot; both cards of a pair share one value, from 0 to CARDS[level]/2
     * - 1. startNewGame replaces these arrays with ones sized to the deck.
     */
    public int[] faces = new int[16];
    public boolean[] matched = new boolean[16];
    /** When each card last turned, and whether it now shows its face. */
    public long[] turnedAt = new long[16];
    public boolean[] up = new boolean[16];
    /**
     * Indexes of the cards turned in the current move, or -1 when none. second is set only while
     * first is set, so second >= 0 means two cards are up and waiting.
     */
    public int first = -1, second = -1;
    /**
     * Uptime at which a mismatched pair turns back; it is read only while second >= 0.
     */
    public long hideAt;
    public int moves, pairs;
    /**
     * solvedMillis stays -1 until the board is solved, then holds the solving time, so
     * getGameState stops counting.
     */
    public long startMillis, solvedMillis = -1L;
    public boolean solved;
    public final RectF boardRect = new RectF();
    public final RectF levelButton = new RectF();
    public final RectF newButton = new RectF();
    public final Path shape = new Path();

    public MemoryView(GameActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("game_memory", Context.MODE_PRIVATE);
        // The stored level is clamped to 0..2, so a bad saved value cannot index past the
        // three-entry level tables; 1 is the default. It is then passed through
        // settings.resolveLevel when settings exist.
        level = Math.max(0, Math.min(2, prefs.getInt("level", 1)));
        if (settings != null) level = settings.resolveLevel(level, LEVEL_KEYS);
    }

    @Override
    public final boolean isInteractive() {
        return true;
    }

    @Override
    public final void startNewGame() {
        int n = CARDS[level];
        faces = new int[n];
        // i / 2 gives 0,0,1,1,2,2,..., exactly two cards per face before the shuffle.
        for (int i = 0; i < n; i++) faces[i] = i / 2;
        Random random = newRandom(0);
        // Fisher-Yates shuffle: each slot, from the end down, swaps with a random slot at or
        // before it, so every order is equally likely.
        for (int i = n - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            int t = faces[i];
            faces[i] = faces[j];
            faces[j] = t;
        }
        matched = new boolean[n];
        up = new boolean[n];
        // Zeroed times make every card look long settled, so the new deck shows face down with no
        // flip animation.
        turnedAt = new long[n];
        first = second = -1;
        hideAt = 0L;
        moves = pairs = 0;
        solved = false;
        solvedMillis = -1L;
        startMillis = now();
        reportScore(0);
    }

    /** Turns card {@code index} face up, as a tap does; a second card completes a turn. */
    public final void flip(int index) {
        // Ignores the call once solved, for an index out of range, for a card already up (matched
        // cards stay up) and while a mismatched pair is still showing.
        if (solved || index < 0 || index >= faces.length || up[index] || second >= 0) return;
        up[index] = true;
        turnedAt[index] = SystemClock.uptimeMillis();
        playSound(SoundEffect.CARD_FLIP);
        if (first < 0) {
            first = index;
            return;
        }
        second = index;
        // A move is a pair of turns, so moves rises only on the second card.
        moves++;
        reportScore(moves);
        if (faces[first] == faces[second]) {
            matched[first] = matched[second] = true;
            pairs++;
            playSound(SoundEffect.MATCH);
            // tempRect is shared and flip can run outside drawing, so layout and cellRect are
            // redone here to place the burst at the second card's centre.
            layout();
            cellRect(second);
            effects.burst(tempRect.centerX(), tempRect.centerY(), 140f, FACE_COLORS[faces[second] % FACE_COLORS.length], 12);
            first = second = -1;
            // With 16 cards the board is solved at the eighth pair.
            if (pairs * 2 == faces.length) {
                solved = true;
                solvedMillis = now() - startMillis;
                showResult(moves, formatString(new Object[0], R.string.g_memory_done),
                        formatString(new Object[]{moves}, R.string.game_moves), SoundEffect.WIN);
            }
        } else {
            // Both cards stay up. update turns them back once SHOW_MS has passed, and a tap on a
            // card before then turns them back at once.
            hideAt = SystemClock.uptimeMillis() + SHOW_MS;
        }
    }

    @Override
    public final void update() {
        if (second >= 0 && SystemClock.uptimeMillis() >= hideAt) hidePair();
    }

    /**
     * Callers check second >= 0 first, so both indexes hold cards here. Stamping turnedAt starts
     * the flip-back animation from now.
     */
    public final void hidePair() {
        long t = SystemClock.uptimeMillis();
        up[first] = up[second] = false;
        turnedAt[first] = turnedAt[second] = t;
        first = second = -1;
        playSound(SoundEffect.CARD_PLACE);
    }

    /**
     * In landscape the grid turns sideways: 24 cards with 4 portrait columns become 6 columns of 4
     * rows.
     */
    public final int columns() {
        boolean wide = getWidth() > getHeight();
        int c = COLUMNS[level];
        return wide ? faces.length / c : c;
    }

    public final void layout() {
        float w = getWidth(), h = getHeight();
        int cols = columns(), rows = faces.length / cols;
        float availW = w - dp(24f), availH = h - dp(110f);
        // Cards are 1.25 times taller than wide. cell is the largest width that fits both the
        // width less 24 dp and the height less 110 dp kept for text and buttons. For 400x800 px at
        // one px per dp with 4 columns: min(376/4, 690/4/1.25) = min(94, 138) = 94.
        float cell = Math.min(availW / cols, availH / rows / 1.25f);
        float bw = cell * cols, bh = cell * 1.25f * rows;
        boardRect.set((w - bw) / 2f, dp(8f), (w + bw) / 2f, dp(8f) + bh);
        // Buttons sit 44 dp below the board, but never closer than 54 dp to the bottom edge.
        float by = Math.min(h - dp(54f), boardRect.bottom + dp(44f));
        float btn = Math.min(dp(150f), (w - dp(48f)) / 2f);
        levelButton.set(w / 2f - btn - dp(8f), by, w / 2f - dp(8f), by + dp(44f));
        newButton.set(w / 2f + dp(8f), by, w / 2f + btn + dp(8f), by + dp(44f));
    }

    /** Puts card {@code i}'s rectangle into tempRect. */
    public final void cellRect(int i) {
        int cols = columns();
        // The cell width comes from boardRect, so layout must have run first. A 4 dp inset
        // separates neighbouring cards.
        float cw = boardRect.width() / cols, ch = cw * 1.25f;
        float x = boardRect.left + (i % cols) * cw, y = boardRect.top + (i / cols) * ch;
        tempRect.set(x + dp(4f), y + dp(4f), x + cw - dp(4f), y + ch - dp(4f));
    }

    @Override
    public final void drawGame(Canvas canvas) {
        layout();
        boolean dark = isDarkTheme();
        painter.drawBackground(canvas, getWidth(), getHeight(), dark);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < faces.length; i++) {
            cellRect(i);
            // A turn squeezes the card to nothing and opens it on its other side.
            float p = Math.min(1f, (t - turnedAt[i]) / 220f);
            boolean showFace = p < 0.5f ? !up[i] : up[i];
            float squeeze = Math.abs(1f - 2f * p);
            canvas.save();
            // The horizontal scale never drops below 0.02.
            canvas.scale(Math.max(0.02f, squeeze), 1f, tempRect.centerX(), tempRect.centerY());
            if (showFace) {
                // Matched cards get a paler face than unmatched ones, so finished pairs stand
                // apart.
                painter.fillRoundRect(canvas, tempRect, dp(10f), matched[i] ? (dark ? 0xFF3B4256 : 0xFFE8F6EC) : (dark ? 0xFF4A5168 : 0xFFFFFFFF), true);
                drawFace(canvas, faces[i], tempRect.centerX(), tempRect.centerY(), Math.min(tempRect.width(), tempRect.height()) * 0.3f);
            } else {
                painter.fillRoundRect(canvas, tempRect, dp(10f), color(R.color.tg_accent), true);
                painter.drawCircle(canvas, tempRect.centerX(), tempRect.centerY(), tempRect.width() * 0.22f, 0x55FFFFFF, true);
            }
            canvas.restore();
        }
        // Shows the pairs found out of the total (e.g. 3 of 8 for 16 cards), then the move count.
        drawCenteredText(canvas, formatString(new Object[]{pairs, faces.length / 2}, R.string.g_memory_pairs) + "   "
                + formatString(new Object[]{moves}, R.string.game_moves), getWidth() / 2f, boardRect.bottom + dp(20f), dp(15f),
                color(R.color.tg_text_primary));
        // The level button is drawn grey while the settings are locked, and handleTouch ignores it
        // then.
        drawButton(canvas, levelButton, formatString(new Object[0], LEVEL_LABELS[level]), !settingsLocked());
        drawButton(canvas, newButton, formatString(new Object[0], R.string.g_new_game), true);
    }

    /** A card's face: one of six shapes in one of six colours (up to 36 kinds). */
    public final void drawFace(Canvas canvas, int face, float cx, float cy, float r) {
        Paint p = fillPaint;
        p.setShader(null);
        p.setStyle(Paint.Style.FILL);
        p.setColor(FACE_COLORS[face % FACE_COLORS.length]);
        shape.reset();
        // face % 6 picks the colour and (face / 6 + face) % 6 the shape. For a fixed colour, each
        // of the six quotients gives a different shape, so faces 0 and 6 share a colour but are a
        // circle and a square.
        switch ((face / FACE_COLORS.length + face) % 6) {
            case 0:
                canvas.drawCircle(cx, cy, r, p);
                return;
            case 1:
                canvas.drawRect(cx - r * 0.85f, cy - r * 0.85f, cx + r * 0.85f, cy + r * 0.85f, p);
                return;
            case 2:
                shape.moveTo(cx, cy - r);
                shape.lineTo(cx + r, cy + r * 0.8f);
                shape.lineTo(cx - r, cy + r * 0.8f);
                break;
            case 3:
                shape.moveTo(cx, cy - r);
                shape.lineTo(cx + r, cy);
                shape.lineTo(cx, cy + r);
                shape.lineTo(cx - r, cy);
                break;
            case 4:
                // Ten points every 36 degrees alternate between the full radius and 0.45 of it,
                // starting at the top, which makes a five-pointed star.
                for (int k = 0; k < 10; k++) {
                    double a = -Math.PI / 2 + k * Math.PI / 5;
                    float rr = k % 2 == 0 ? r : r * 0.45f;
                    float x = cx + (float) Math.cos(a) * rr, y = cy + (float) Math.sin(a) * rr;
                    if (k == 0) shape.moveTo(x, y); else shape.lineTo(x, y);
                }
                break;
            default:
                // The remaining case 5 is a plus sign made of two crossing bars, drawn directly
                // rather than as a path.
                canvas.drawRect(cx - r, cy - r * 0.3f, cx + r, cy + r * 0.3f, p);
                canvas.drawRect(cx - r * 0.3f, cy - r, cx + r * 0.3f, cy + r, p);
                return;
        }
        shape.close();
        canvas.drawPath(shape, p);
    }

    public final void drawButton(Canvas canvas, RectF r, String label, boolean enabled) {
        painter.fillRoundRect(canvas, r, r.height() / 2f, enabled ? color(R.color.tg_accent) : 0xFF8A8F9C, true);
        drawCenteredText(canvas, label, r.centerX(), r.centerY(), dp(15f), color(R.color.tg_on_accent));
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        // Acts only when the finger lifts. layout is redone so the hit rectangles match the
        // current size.
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return;
        layout();
        float x = event.getX(), y = event.getY();
        if (levelButton.contains(x, y)) {
            if (settingsLocked()) return;
            // Cycles easy, medium, hard and back to easy, saves the choice and deals a new deck,
            // which drops the game in progress.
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
        for (int i = 0; i < faces.length; i++) {
            cellRect(i);
            if (tempRect.contains(x, y)) {
                // A tap while two different cards are up turns them back at once.
                if (second >= 0) hidePair();
                flip(i);
                return;
            }
        }
    }

    @Override
    public final GameState getGameState() {
        // Once solved, the time is frozen at solvedMillis. moves is passed for both numeric
        // fields.
        return new GameState(solved, solved ? solvedMillis : now() - startMillis, moves, moves);
    }
}
