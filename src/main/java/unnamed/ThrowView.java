/*
 * Runs one timed round of a target-throwing game. Each onUpdate step advances the clock, may spawn
 * a target, moves targets and balls, and scores hits through hitTest. onGameTouch turns a swipe
 * into a throw via throwBall, and drawGame paints the lanes, targets and balls from the same two
 * lists. Targets and balls are float arrays that are changed in place and removed while the lists
 * are walked backwards. onStart resets the clock, lists and score, and a round ends when timeLeft
 * reaches 0, which getGameState then reports as finished.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;
import java.util.Random;

/**
 * Target Range: targets slide across three lanes while the clock runs down from 45 seconds. A
 * swipe throws a ball from the bottom along the swipe; it hits the first target it passes over.
 * Small targets score 30, middle ones 20, big ones 10; a run of hits adds a bonus.
 */
public final class ThrowView extends GameView {

    /**
     * A round length in seconds; the clock counts down from here and the spawn speed-up is
     * measured against it.
     */
    public static final float ROUND_SECONDS = 45f;
    /**
     * Points, radii and colours are all indexed by a target's size, 0 (small) to 2 (big); radii
     * are fractions of the view's shorter side.
     */
    public static final int[] SIZE_POINTS = {30, 20, 10};
    public static final float[] SIZE_RADII = {0.045f, 0.065f, 0.09f};
    public static final int[] SIZE_COLORS = {0xFFE5484D, 0xFFF5A524, 0xFF3D7BFF};

    /** Each target: x, lane, speed (px/s, signed), size; and the balls: x, y, vx, vy. */
    public final ArrayList<float[]> targets = new ArrayList<>();
    public final ArrayList<float[]> balls = new ArrayList<>();
    public float timeLeft = ROUND_SECONDS;
    /**
     * Seconds until the next spawn may be tried.
     */
    public float spawnTimer;
    /**
     * streak counts hits in a row; a ball that leaves the screen without a hit sets it back to 0.
     */
    public int points, hits, streak;
    /**
     * Where the finger went down, used on release to get the swipe vector.
     */
    public float downX, downY;
    public Random random = new Random();

    public ThrowView(GameActivity activity) {
        super(activity, null);
    }

    @Override
    public final String getHint() {
        return formatString(new Object[0], R.string.g_range_hint);
    }

    @Override
    public final void onStart() {
        random = newRandom(0);
        targets.clear();
        balls.clear();
        timeLeft = ROUND_SECONDS;
        spawnTimer = 0f;
        points = hits = streak = 0;
        reportScore(0);
    }

    @Override
    public final void onStop() {
        balls.clear();
    }

    /**
     * Lane centres start 110dp from the top and are a third of (height - 260dp) apart; at density
     * 1 and height 1000 they sit at 110, 356.7 and 603.3.
     */
    public final float laneY(int lane) {
        return dp(110f) + lane * (getHeight() - dp(260f)) / 3f;
    }

    /**
     * The size's share of the shorter side, but never under 14dp; at density 1 a 400px-wide view
     * gives a small target 400 * 0.045 = 18px.
     */
    public final float targetRadius(int size) {
        return Math.max(dp(14f), Math.min(getWidth(), getHeight()) * SIZE_RADII[size]);
    }

    @Override
    public final void onUpdate() {
        float w = getWidth();
        timeLeft -= STEP;
        // The game-over screen shows the points and the hit count, and the early return leaves
        // targets and balls where they stopped.
        if (timeLeft <= 0f) {
            timeLeft = 0f;
            showGameOver(formatString(new Object[0], R.string.g_maths_times_up), points,
                    formatString(new Object[]{hits}, R.string.g_range_hits));
            return;
        }
        spawnTimer -= STEP;
        // No more than 7 targets at a time; while the field is full, the timer stays at or below
        // 0, so a target spawns as soon as one leaves.
        if (spawnTimer <= 0f && targets.size() < 7) {
            // The next spawn comes 0.5 to 1.2 seconds later.
            spawnTimer = 0.5f + random.nextFloat() * 0.7f;
            int lane = random.nextInt(3);
            int size = random.nextInt(3);
            // Lanes 0 and 2 enter from the left moving right, and lane 1 enters from the right
            // moving left.
            boolean fromLeft = lane % 2 == 0;
            // The base speed is 90 to 179 dp/s, scaled by 1 plus the elapsed share of the round;
            // for example, a base of 120 with 22.5 s left gives 180 dp/s, rising towards double by
            // the end.
            float speed = dp(90f + random.nextInt(90)) * (1f + (ROUND_SECONDS - timeLeft) / ROUND_SECONDS) * (fromLeft ? 1f : -1f);
            float r = targetRadius(size);
            // Each target starts one radius beyond the edge it enters from, so it slides into
            // view.
            targets.add(new float[]{fromLeft ? -r : w + r, lane, speed, size});
        }
        for (int i = targets.size() - 1; i >= 0; i--) {
            float[] t = targets.get(i);
            t[0] += t[2] * STEP;
            // Targets are dropped once they are 80dp past either edge.
            if (t[0] < -dp(80f) || t[0] > w + dp(80f)) targets.remove(i);
        }
        for (int i = balls.size() - 1; i >= 0; i--) {
            float[] b = balls.get(i);
            b[0] += b[2] * STEP;
            b[1] += b[3] * STEP;
            // throwBall gives every ball an upward velocity, so balls only ever leave through the
            // top or the sides, and either way the streak breaks.
            if (hitTest(b)) {
                balls.remove(i);
            } else if (b[1] < -dp(20f) || b[0] < -dp(20f) || b[0] > w + dp(20f)) {
                balls.remove(i);
                streak = 0;
            }
        }
    }

    /** Whether the ball struck a target; the target is taken and scores. */
    public final boolean hitTest(float[] ball) {
        // The first target in list order within its radius plus 6dp of the ball is taken, so one
        // ball scores at most once.
        for (int i = 0; i < targets.size(); i++) {
            float[] t = targets.get(i);
            int size = (int) t[3];
            float r = targetRadius(size) + dp(6f);
            float dx = ball[0] - t[0], dy = ball[1] - laneY((int) t[1]);
            if (dx * dx + dy * dy > r * r) continue;
            // Returning right after the removal keeps the loop index valid.
            targets.remove(i);
            hits++;
            streak++;
            // Each earlier hit in the streak adds 5, up to 20; a third hit in a row on a small
            // target scores 30 + 10 = 40.
            int gained = SIZE_POINTS[size] + Math.min(20, (streak - 1) * 5);
            points += gained;
            reportScore(points);
            playSound(SoundEffect.THUNK);
            effects.burst(t[0], ball[1], 150f, SIZE_COLORS[size], 14);
            effects.floatText(t[0], ball[1] - dp(24f), "+" + gained, 0xFFFFFFFF);
            return true;
        }
        return false;
    }

    /** Throws a ball from the bottom middle in the direction (dx, dy). */
    public final boolean throwBall(float dx, float dy) {
        // A throw is refused when the game is not playing, when the swipe does not point up
        // (screen y grows downwards), or when three balls are already in flight.
        if (!playing || dy >= 0f || balls.size() >= 3) return false;
        // Dividing by the length makes every ball fly at 1100 dp/s whatever the swipe's length;
        // len is above 0 because dy is negative.
        float len = (float) Math.hypot(dx, dy);
        float speed = dp(1100f);
        // Balls start at the same bottom-middle point, 70dp above the edge, where drawGame paints
        // the resting ball.
        balls.add(new float[]{getWidth() / 2f, getHeight() - dp(70f), dx / len * speed, dy / len * speed});
        playSoundVolume(SoundEffect.WHOOSH, 0.5f);
        return true;
    }

    @Override
    public final void drawGame(Canvas canvas) {
        boolean dark = isDarkTheme();
        float w = getWidth(), h = getHeight();
        painter.drawBackground(canvas, w, h, dark ? 0xFF1E2A3B : 0xFFBFE3F5, dark ? 0xFF2F2418 : 0xFFE9D4A8);
        for (int lane = 0; lane < 3; lane++) {
            // Each lane's track lies just below the biggest target's radius, so no target covers
            // it.
            float y = laneY(lane) + targetRadius(2) + dp(4f);
            tempRect.set(0f, y, w, y + dp(8f));
            painter.fillRoundRect(canvas, tempRect, 0f, dark ? 0xFF5A4630 : 0xFF9C7A4E, true);
        }
        for (float[] t : targets) {
            int size = (int) t[3];
            float r = targetRadius(size), y = laneY((int) t[1]);
            painter.drawDisc(canvas, t[0], y, r, 0xFFFFFFFF, true);
            painter.drawCircle(canvas, t[0], y, r * 0.72f, SIZE_COLORS[size], false);
            painter.drawCircle(canvas, t[0], y, r * 0.45f, 0xFFFFFFFF, false);
            painter.drawCircle(canvas, t[0], y, r * 0.2f, SIZE_COLORS[size], false);
        }
        for (float[] b : balls) painter.drawBall(canvas, b[0], b[1], dp(9f), 0xFFFFC83D, false);
        painter.drawBall(canvas, w / 2f, h - dp(70f), dp(12f), 0xFFFFC83D, true);
        drawCenteredText(canvas, GameView2.formatTime(timeLeft), dp(48f), h - dp(28f), dp(18f), color(R.color.tg_text_primary));
    }

    @Override
    public final void onGameTouch(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (action == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX, dy = event.getY() - downY;
            // a short swipe aims from the ball to where the finger ended
            if (Math.hypot(dx, dy) < dp(20f)) {
                // The aim runs from the launch point to where the finger was lifted.
                dx = event.getX() - getWidth() / 2f;
                dy = event.getY() - (getHeight() - dp(70f));
            }
            throwBall(dx, dy);
        }
    }

    @Override
    public final GameState getGameState() {
        // Reports whether the round is over, the elapsed milliseconds, the hits and the points;
        // with 15 s left that is 30000 ms.
        return new GameState(timeLeft <= 0f, (long) ((ROUND_SECONDS - timeLeft) * 1000f), hits, points);
    }
}
