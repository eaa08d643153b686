/*
 * Runs a timed colour-word game: a colour name is drawn in a different ink colour, and the player
 * must tap the tile matching the ink, not the word. resetGame starts a 45-second session, step
 * counts the clock down and ends the game at zero, onGameTouch scores each tap and starts the next
 * round through newRound, and drawGame renders the board, the word and the tiles. layoutTiles is
 * called by both drawGame and onGameTouch, so taps are tested against the same rectangles that
 * were drawn. The difficulty is stored in shared preferences and chooses between four tiles in
 * fixed order and six shuffled, pulsing tiles.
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

import java.util.Locale;
import java.util.Random;

public final class ColourWordsGame extends GameView2 {
    /**
     * A colour index is shared by COLOURS, DARK_TEXT and COLOUR_NAME_RES, so the three arrays must
     * keep the same length and order; easy mode only uses indices 0 to 3.
     */
    public static final int[] COLOURS = new int[]{
            -1030854, -12939777, -12794774, -11713,
            -5217816, -30166
    };
    public static final boolean[] DARK_TEXT = {
            false, false, true, true, false, true
    };
    public static final int[] COLOUR_NAME_RES = {
            R.string.g_colourwords_red,
            R.string.g_colourwords_blue,
            R.string.g_colourwords_green,
            R.string.g_colourwords_yellow,
            R.string.g_colourwords_purple,
            R.string.g_colourwords_orange
    };

    public final Random random = new Random();
    public final SharedPreferences prefs;
    /**
     * Maps each tile slot to a colour index; on easy it stays the identity.
     */
    public final int[] order = {0, 1, 2, 3, 4, 5};
    public final RectF boardRect = new RectF();
    public final RectF[] tiles = new RectF[6];
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public int difficulty;
    public int points;
    public int streak;
    /**
     * textIndex picks the word and inkIndex the colour it is drawn in; -1 means no round has
     * started, which drawGame checks before drawing the word.
     */
    public int textIndex = -1;
    public int inkIndex = -1;
    public int pressedIndex = -1;
    public float timeLeft;
    public float titleY;
    /**
     * Set to 0.3 seconds after each tap and counted down by step; the sign of feedbackState
     * selects the styling for a correct tap (positive) or a wrong one (negative).
     */
    public float feedbackTimer;
    public int feedbackState;
    public long roundStartTime;
    public long hintStartTime;

    public ColourWordsGame(GameActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("game_colourwords", Context.MODE_PRIVATE);
        difficulty = prefs.getInt("level", 0) == 1 ? 1 : 0;
        for (int i = 0; i < tiles.length; i++) tiles[i] = new RectF();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(4f));
    }

    @Override
    public final void drawGame(Canvas c) {
        drawBackground(c);
        drawTitle(c, formatText(new Object[0], difficulty == 0 ? R.string.game_easy : R.string.game_hard));
        String hud = GameView2.formatTime(timeLeft);
        if (streakMultiplier() > 1) {
            hud = StringFormatter.builderOf(hud, "   ")
                    .append(formatText(new Object[]{streak, streakMultiplier()}, R.string.g_colourwords_streak))
                    .toString();
        }
        drawSubtitle(c, hud);
        drawTimeBar(c, timeLeft / 45f);
        layoutTiles();

        painter.fillRoundRect(c, boardRect, dp(22f), -14802648, true);
        if (feedbackTimer > 0f) {
            int color = feedbackState > 0 ? -13912461 : -1750963;
            // Border alpha is min(1, timer/0.25), so it stays opaque for the first 0.05 s of the
            // 0.3 s feedback and then fades to nothing as the timer reaches zero.
            paint.setColor(AnimMath.withAlpha(Math.min(1f, feedbackTimer / 0.25f), color));
            c.drawRoundRect(boardRect, dp(22f), dp(22f), paint);
        }

        if (textIndex >= 0) {
            String word = formatText(new Object[0], COLOUR_NAME_RES[textIndex]).toUpperCase(Locale.getDefault());
            float pop = GameView2.elapsedSeconds(roundStartTime);
            // The word grows from 0.82 scale toward full size as the eased fraction of 0.22
            // seconds since the round began rises to 1.
            float s = 0.82f + 0.18f * AnimMath.easeOut(pop / 0.22f);
            float shake = feedbackTimer > 0f && feedbackState < 0
                    ? shakeOffset(GameView2.elapsedSeconds(shakeStart), 0.35f) : 0f;
            c.save();
            c.translate(shake, 0f);
            c.scale(s, s, boardRect.centerX(), boardRect.centerY());
            setBold(true);
            float size = fitTextSize(word, Math.min(dp(64f), boardRect.height() * 0.42f), boardRect.width() - dp(32f));
            drawText(c, word, boardRect.centerX(), boardRect.centerY(), size, COLOURS[inkIndex]);
            setBold(false);
            c.restore();
        }
        String prompt = formatText(new Object[0], R.string.g_colourwords_howto);
        drawText(c, prompt, boardRect.centerX(), titleY, fitTextSize(prompt, dp(14f), boardRect.width() - dp(8f)),
                resolveColor(R.color.tg_text_secondary));

        float commit = GameView2.pressProgress(GameView2.elapsedSeconds(hintStartTime), 0.2f);
        // Hard mode scales the tiles by 0.92 plus 0.08 times a wave of the round's elapsed time;
        // easy leaves them at full size.
        float tilePop = difficulty == 1
                ? 0.92f + 0.08f * AnimMath.wave(GameView2.elapsedSeconds(roundStartTime) / 0.18f) : 1f;
        int count = difficulty == 0 ? 4 : 6;
        setBold(true);
        for (int i = 0; i < count; i++) {
            int colour = order[i];
            RectF rect = tiles[i];
            c.save();
            c.scale(tilePop, tilePop, rect.centerX(), rect.centerY());
            int fill = COLOURS[colour];
            int text = DARK_TEXT[colour] ? 0xFF1A1A1A : 0xFFFFFFFF;
            drawTile(c, rect, formatText(new Object[0], COLOUR_NAME_RES[colour]), fill, text, dp(18f),
                    i == pressedIndex ? commit : 0f);
            c.restore();
        }
        setBold(false);
        drawEffects(c);
    }

    @Override
    public final void resetGame() {
        points = 0;
        streak = 0;
        timeLeft = 45f;
        feedbackState = 0;
        feedbackTimer = 0f;
        textIndex = -1;
        inkIndex = -1;
        newRound();
    }

    @Override
    public final void step() {
        // Each call takes 1/120 of a second off both timers, so a full session spans 5400 steps.
        timeLeft -= 0.008333334f;
        feedbackTimer -= 0.008333334f;
        // At zero the clock is pinned, and the game finishes with the win sound only if some
        // points were scored.
        if (timeLeft <= 0f) {
            timeLeft = 0f;
            finishGame(points, formatText(new Object[0], R.string.g_colourwords_times_up),
                    formatText(new Object[]{points}, R.string.game_points),
                    points > 0 ? SoundEffect.WIN : SoundEffect.LOSE);
        }
    }

    @Override
    public final void onGameTouch(MotionEvent event) {
        if (!running) return;
        // The level button flips difficulty between 0 and 1, saves it, and restarts the session
        // with a score of 0.
        if (isLevelButtonHit(event)) {
            difficulty = 1 - difficulty;
            prefs.edit().putInt("level", difficulty).apply();
            playSound(SoundEffect.TAP);
            resetGame();
            setScore(0);
            return;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) return;
        layoutTiles();
        int count = difficulty == 0 ? 4 : 6;
        for (int i = 0; i < count; i++) {
            if (!tiles[i].contains(event.getX(), event.getY())) continue;
            pressedIndex = i;
            hintStartTime = SystemClock.uptimeMillis();
            int colour = order[i];
            RectF rect = tiles[i];
            if (colour == inkIndex) {
                // The multiplier is read before the increment so the popup can tell when a tier
                // was just crossed: going from streak 4 to 5 moves from x1 to x2, scores 20 and
                // shows "x2".
                int oldMultiplier = streakMultiplier();
                streak++;
                points += streakMultiplier() * 10;
                setScore(points);
                effects.burst(rect.centerX(), rect.centerY(), 150f, COLOURS[colour], 12);
                if (streakMultiplier() > oldMultiplier) {
                    showPopup(boardRect.centerX(), boardRect.centerY() - boardRect.height() * 0.2f,
                            "x" + streakMultiplier(), -11713);
                } else {
                    showPopup(boardRect.centerX(), LayoutFactory.scaledOffset(boardRect, 0.28f, boardRect.top),
                            "+" + (streakMultiplier() * 10), -13912461);
                }
                // MATCH plays at streaks 5, 10 and 15, the taps that raise the multiplier; later
                // multiples of five play POINT because the multiplier caps at 4.
                playSound(streak % 5 == 0 && streak <= 15 ? SoundEffect.MATCH : SoundEffect.POINT);
                feedbackState = 1;
            } else {
                streak = 0;
                // A wrong tap costs a second, but the clock is clamped to 0.01 here, so the
                // session ends in step rather than in this handler.
                timeLeft = Math.max(0.01f, timeLeft - 1f);
                playSound(SoundEffect.WRONG);
                shake(5f);
                effects.floatingText(boardRect.centerX(), LayoutFactory.scaledOffset(boardRect, 0.28f, boardRect.top),
                        "-1s", -1750963);
                feedbackState = -1;
            }
            feedbackTimer = 0.3f;
            newRound();
            return;
        }
    }

    public final void layoutTiles() {
        float panelW = getWidth(), panelH = getHeight();
        float header = dp(56f);
        float top = dp(6f) + header;
        float left, right, margin;
        if (getWidth() > getHeight() * 1.15f) {
            // Landscape: board on the left half, tiles on the right half
            float split = 0.5f * panelW;
            boardRect.set(dp(12f), top, split - dp(6f), panelH - dp(44f));
            titleY = panelH - dp(22f);
            left = dp(6f) + split;
            right = panelW - dp(12f);
            margin = dp(12f);
        } else {
            // In portrait the board takes 32 percent of the height below its top edge, never less
            // than 120dp; the tiles start 44dp under the board, which leaves room for the prompt
            // at titleY.
            float boardHeight = Math.max(dp(120f), (panelH - top) * 0.32f);
            boardRect.set(dp(12f), top, panelW - dp(12f), boardHeight + top);
            titleY = dp(22f) + boardRect.bottom;
            left = dp(12f);
            top = dp(44f) + boardRect.bottom;
            right = panelW - dp(12f);
            margin = dp(12f);
        }
        float bottom = panelH - margin;
        int count = difficulty == 0 ? 4 : 6;
        int rows = count / 2;
        float gap = dp(10f);
        // Each tile is half the usable width minus one gap, capped at 220dp. Its height is an
        // equal share of the vertical space left after the gaps, clamped to 44..96dp, and the
        // whole grid is centred in its area.
        float width = Math.min((right - left - gap) / 2f, dp(220f));
        float gaps = (rows - 1) * gap;
        float height = Math.max(dp(44f), Math.min((bottom - top - gaps) / rows, dp(96f)));
        float startX = (left + right) / 2f - (width * 2f + gap) / 2f;
        float tileTop = (top + bottom) / 2f - (rows * height + gaps) / 2f;
        for (int i = 0; i < count; i++) {
            float x = LayoutMath.cellStart(width, gap, i % 2, startX);
            float y = LayoutMath.cellStart(height, gap, i / 2, tileTop);
            tiles[i].set(x, y, x + width, y + height);
        }
    }

    public final int streakMultiplier() {
        // The multiplier rises one tier per five streak: streaks 0-4 give 1, 5-9 give 2, 10-14
        // give 3, and 15 and above cap at 4.
        return Math.min(4, streak / 5 + 1);
    }

    public final void newRound() {
        int count = difficulty == 0 ? 4 : 6;
        int text, ink;
        // Draws again until the word and the ink differ and the pair is not the same as the
        // previous round's.
        do {
            text = random.nextInt(count);
            ink = random.nextInt(count);
        } while (text == ink || (text == textIndex && ink == inkIndex));
        textIndex = text;
        inkIndex = ink;
        roundStartTime = SystemClock.uptimeMillis();
        // Resetting before the shuffle means each hard round shuffles from the same starting
        // order, and easy keeps colours 0 to 3 in order.
        for (int i = 0; i < order.length; i++) order[i] = i;
        if (difficulty == 1) {
            for (int i = count - 1; i > 0; i--) {
                int j = random.nextInt(i + 1);
                int tmp = order[i];
                order[i] = order[j];
                order[j] = tmp;
            }
        }
    }
}
