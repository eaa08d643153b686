/*
 * Runs one timed round of sums. resetGame restarts the clock and the score, nextQuestion fills a,
 * b, op, answer and the four choices, pick scores a tapped tile and moves on, and update counts
 * timeLeft down until finishGame ends the round. drawGame and onGameTouch both compute the tile
 * rects from the view's size first, so taps are tested against the rects being drawn. The level is
 * 0 for easy and 1 for hard and is kept in private prefs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.Random;

/**
 * Quick Maths: sums against a 60-second clock. Each sum has four answers to pick from; a right one
 * scores (more for a run of right answers), a wrong one costs two seconds. Easy uses adding and
 * taking away; hard adds times and bigger numbers. The title pill switches the level.
 */
public final class QuickMathsGame extends GameView2 {

    public static final float ROUND_SECONDS = 60f;
    public static final String[] LEVEL_KEYS = {"easy", "hard"};

    public final SharedPreferences prefs;
    public int level;
    public Random random = new Random();
    public int a, b, op, answer;
    public final int[] choices = new int[4];
    public final RectF[] tiles = {new RectF(), new RectF(), new RectF(), new RectF()};
    public final RectF questionRect = new RectF();
    public float timeLeft = ROUND_SECONDS;
    public int points, solvedCount, streak;
    public int pressed = -1;
    public long pressedAt, questionAt;
    public long startMillis;

    public QuickMathsGame(GameActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("game_quick_maths", Context.MODE_PRIVATE);
        // Any stored value other than 1 reads as easy; when settings exist, its resolveLevel
        // answer, given LEVEL_KEYS, replaces it.
        level = prefs.getInt("level", 0) == 1 ? 1 : 0;
        if (settings != null) level = settings.resolveLevel(level, LEVEL_KEYS);
    }

    @Override
    public final void resetGame() {
        random = newRandom(0);
        timeLeft = ROUND_SECONDS;
        points = solvedCount = streak = 0;
        pressed = -1;
        startMillis = now();
        nextQuestion();
    }

    /** Makes a new sum and its four answers, one of them right. */
    public final void nextQuestion() {
        // op 0 adds, 1 subtracts and 2 multiplies; the easy level draws only 0 or 1.
        op = level == 0 ? random.nextInt(2) : random.nextInt(3);
        int max = level == 0 ? 20 : 50;
        a = 1 + random.nextInt(max);
        b = 1 + random.nextInt(max);
        // The operands are swapped for subtraction so the answer is never negative: 4 and 9 become
        // 9 − 4 = 5.
        if (op == 1 && b > a) {
            int t = a;
            a = b;
            b = t;
        }
        // Times ignores max and uses factors from 2 to 12, so products run from 4 to 144.
        if (op == 2) {
            a = 2 + random.nextInt(11);
            b = 2 + random.nextInt(11);
        }
        answer = op == 0 ? a + b : op == 1 ? a - b : a * b;
        // right is the tile that gets the true answer; each other tile draws a wrong answer near
        // it.
        int right = random.nextInt(4);
        for (int i = 0; i < 4; i++) {
            if (i == right) {
                choices[i] = answer;
                continue;
            }
            int wrong;
            boolean taken;
            do {
                // The offset is 1 to 5, or 1 to 12 for times, and the sign is chosen at random.
                int off = 1 + random.nextInt(op == 2 ? 12 : 5);
                wrong = random.nextBoolean() ? answer + off : answer - off;
                // A draw is retried if it is negative, equals the answer or repeats an earlier
                // tile, so the four choices are distinct and not below zero.
                taken = wrong < 0 || wrong == answer;
                for (int k = 0; k < i; k++) taken |= choices[k] == wrong;
            } while (taken);
            choices[i] = wrong;
        }
        questionAt = SystemClock.uptimeMillis();
    }

    public final String question() {
        return a + (op == 0 ? " + " : op == 1 ? " \u2212 " : " \u00d7 ") + b + " = ?";
    }

    /** The player picks answer tile {@code index}. */
    public final void pick(int index) {
        // Taps after the round has ended, and indices outside 0 to 3, are ignored.
        if (finishing || index < 0 || index > 3) return;
        pressed = index;
        pressedAt = SystemClock.uptimeMillis();
        RectF r = tiles[index];
        if (choices[index] == answer) {
            streak++;
            solvedCount++;
            // The streak bonus is capped at 15. On hard with a streak of 3 the gain is (1 + 1) *
            // (5 + 3) = 16, so a pick gains at most 20 on easy and 40 on hard.
            int gained = (level + 1) * (5 + Math.min(15, streak));
            points += gained;
            setScore(points);
            // Every fifth right answer in a row plays MATCH instead of POINT.
            playSound(streak % 5 == 0 ? SoundEffect.MATCH : SoundEffect.POINT);
            addTapMarker(r.centerX(), r.centerY(), "+" + gained, 0xFF2BB673);
        } else {
            streak = 0;
            // The time is floored at 0.01, so a wrong pick never ends the round itself; update's
            // next step does.
            timeLeft = Math.max(0.01f, timeLeft - 2f);
            playSound(SoundEffect.WRONG);
            shake(5f);
            showPopup(r.centerX(), r.centerY(), "-2s", 0xFFE5484D);
        }
        nextQuestion();
    }

    @Override
    public final void update() {
        // Once the clock reaches zero it is clamped, and finishGame gets the points, the solved
        // count and WIN only if some points were scored.
        timeLeft -= STEP;
        if (timeLeft <= 0f) {
            timeLeft = 0f;
            finishGame(points, formatText(new Object[0], R.string.g_maths_times_up),
                    formatText(new Object[]{solvedCount}, R.string.g_maths_solved),
                    points > 0 ? SoundEffect.WIN : SoundEffect.LOSE);
        }
    }

    public final void layoutTiles() {
        float w = getWidth(), h = getHeight();
        float top = dp(96f);
        // The question box starts 96dp down and takes 30% of the height below that, with at least
        // 90dp.
        questionRect.set(dp(16f), top, w - dp(16f), top + Math.max(dp(90f), (h - top) * 0.3f));
        float gap = dp(12f);
        // There are two columns, each up to 220dp wide, fitted between 16dp margins with a gap
        // between them.
        float tw = Math.min(dp(220f), (w - dp(32f) - gap) / 2f);
        float areaTop = questionRect.bottom + dp(24f);
        // There are two rows, each 56 to 100dp tall, fitted below the question with 44dp left at
        // the bottom.
        float th = Math.max(dp(56f), Math.min(dp(100f), (h - areaTop - dp(44f) - gap) / 2f));
        float left = (w - tw * 2f - gap) / 2f;
        for (int i = 0; i < 4; i++) {
            // i % 2 gives the column and i / 2 the row, so tile 3 is at the bottom right.
            float x = left + (i % 2) * (tw + gap), y = areaTop + (i / 2) * (th + gap);
            tiles[i].set(x, y, x + tw, y + th);
        }
    }

    @Override
    public final void drawGame(Canvas canvas) {
        drawBackground(canvas);
        drawTitle(canvas, formatText(new Object[0], level == 0 ? R.string.game_easy : R.string.game_hard));
        drawSubtitle(canvas, GameView2.formatTime(timeLeft) + "   " + formatText(new Object[]{points}, R.string.game_points));
        drawTimeBar(canvas, timeLeft / ROUND_SECONDS);
        layoutTiles();
        painter.fillRoundRect(canvas, questionRect, dp(22f), isDarkTheme() ? 0xFF262C3A : 0xFFFFFFFF, true);
        // The question grows from 0.85 to full size, eased over 0.2 seconds after questionAt.
        float pop = 0.85f + 0.15f * AnimMath.easeOut(GameView2.elapsedSeconds(questionAt) / 0.2f);
        canvas.save();
        canvas.scale(pop, pop, questionRect.centerX(), questionRect.centerY());
        setBold(true);
        String q = question();
        drawCenteredText(canvas, q, questionRect.centerX(), questionRect.centerY(),
                fitTextSize(q, Math.min(dp(48f), questionRect.height() * 0.45f), questionRect.width() - dp(24f)),
                color(R.color.tg_text_primary));
        canvas.restore();
        float press = GameView2.pressProgress(GameView2.elapsedSeconds(pressedAt), 0.2f);
        for (int i = 0; i < 4; i++) {
            drawTile(canvas, tiles[i], String.valueOf(choices[i]), color(R.color.tg_accent), 0xFFFFFFFF, dp(28f),
                    i == pressed ? press : 0f);
        }
        setBold(false);
        // The how-to hint shows until the first right answer.
        if (solvedCount == 0) {
            drawCenteredText(canvas, formatText(new Object[0], R.string.g_maths_how), getWidth() / 2f,
                    tiles[3].bottom + dp(22f), dp(13f), color(R.color.tg_text_secondary));
        }
        drawEffects(canvas);
    }

    @Override
    public final void onGameTouch(MotionEvent event) {
        if (isLevelButtonHit(event)) {
            // The level flips between 0 and 1, is saved, and the round restarts with the shown
            // score cleared.
            level = 1 - level;
            prefs.edit().putInt("level", level).apply();
            playSound(SoundEffect.TAP);
            resetGame();
            setScore(0);
            return;
        }
        // Only a touch-down picks, so one tap makes exactly one pick.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) return;
        // The layout is redone here because a touch may arrive before any draw has set the rects.
        layoutTiles();
        for (int i = 0; i < 4; i++) {
            if (tiles[i].contains(event.getX(), event.getY())) {
                pick(i);
                return;
            }
        }
    }

    @Override
    public final GameState getGameState() {
        // Elapsed time is measured in milliseconds since the last reset.
        return new GameState(finishing, now() - startMillis, solvedCount, points);
    }
}
