/*
 * Runs a darts game. Each onUpdate tick advances the clock by STEP, turns and slides the target
 * faster as more darts are thrown, and moves any dart in flight. A swipe ends in throwDart, which
 * starts a flight from the bottom centre. When the flight time reaches FLIGHT, land scores the aim
 * point against where the face and its turning sectors are at that moment, and keeps the hit
 * relative to the face so it turns with it. The game ends when the tenth dart lands.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;
import java.util.Random;

/**
 * Target Throw: darts at a spinning target that drifts from side to side. A swipe up throws a
 * dart along the swipe; it lands after a short flight where the target then is. The rings score
 * 50 (bull), 20, 10 and 5, and the coloured sectors of the turning face double or triple a ring.
 * Ten darts make a game, and the target turns and drifts faster with each one.
 */
public final class TargetThrowView extends GameView {

    public static final int DARTS = 10;
    /**
     * Time a dart spends in the air, in the units of STEP; getGameState turns elapsed into
     * milliseconds by multiplying by 1000.
     */
    public static final float FLIGHT = 0.28f;
    public static final int SECTORS = 8;
    /** Each sector's multiplier, round from angle 0. */
    public static final int[] SECTOR_MULTIPLIER = {1, 2, 1, 3, 1, 2, 1, 1};
    /**
     * Pairs with RING_RADII by index, whose values are each ring's outer edge as a fraction of the
     * face radius: a distance of 0.5 falls in ring 2 and is worth 10.
     */
    public static final int[] RING_POINTS = {50, 20, 10, 5};
    public static final float[] RING_RADII = {0.12f, 0.4f, 0.7f, 1f};

    public int dartsLeft = DARTS;
    public int points;
    /**
     * angle is the face's rotation in degrees and spin its rate per unit of time; onUpdate
     * overwrites spin on the first tick.
     */
    public float angle, spin = 60f;
    /**
     * drift is a phase fed to sin in centerX, so the target swings back and forth; driftSpeed is
     * how fast that phase grows.
     */
    public float drift, driftSpeed = 0.5f;
    public float elapsed;
    /** A dart in flight: start and aim in pixels, and its time in the air; null when none. */
    public float[] flight;
    /** Darts that stuck, as angle and distance on the face (distance in radii). */
    public final ArrayList<float[]> stuck = new ArrayList<>();
    public float downX, downY;
    public long downAt;
    public Random random = new Random();
    public final Paint dartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcRect = new RectF();

    public TargetThrowView(GameActivity activity) {
        super(activity, null);
        dartPaint.setStyle(Paint.Style.STROKE);
        dartPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final String getHint() {
        return formatString(new Object[0], R.string.g_darts_hint);
    }

    @Override
    public final void onStart() {
        // spin and driftSpeed are not reset here because onUpdate works them out from darts
        // thrown.
        random = newRandom(0);
        dartsLeft = DARTS;
        points = 0;
        angle = 0f;
        elapsed = 0f;
        drift = 0f;
        flight = null;
        stuck.clear();
        reportScore(0);
    }

    @Override
    public final void onStop() {
        // Dropping the flight means onUpdate never lands that dart.
        flight = null;
    }

    public final float radius() {
        // At least 40dp, otherwise the smaller of 30% of the width and 20% of the height: 1080 by
        // 1920 gives min(324, 384) = 324.
        return Math.max(dp(40f), Math.min(getWidth() * 0.3f, getHeight() * 0.2f));
    }

    public final float centerX() {
        // Keeps the face on screen: with width 1080 and radius 324, swing is (540 - 324) * 0.85 =
        // 183.6, so the centre moves between about 356 and 724.
        float swing = (getWidth() / 2f - radius()) * 0.85f;
        return getWidth() / 2f + swing * (float) Math.sin(drift);
    }

    public final float centerY() {
        return getHeight() * 0.34f;
    }

    @Override
    public final void onUpdate() {
        elapsed += STEP;
        int thrown = DARTS - dartsLeft;
        // With no darts thrown the face turns 50 degrees per unit and drifts at 0.4; after nine it
        // is 158 and 1.48.
        spin = 50f + thrown * 12f;
        driftSpeed = 0.4f + thrown * 0.12f;
        angle = (angle + spin * STEP) % 360f;
        drift += driftSpeed * STEP;
        if (flight != null) {
            flight[4] += STEP;
            // The dart scores against the face as it is at landing, not at throw time, so the
            // player must lead a moving target.
            if (flight[4] >= FLIGHT) land(flight[2], flight[3]);
        }
    }

    /** Throws a dart from (x, y) aimed at (aimX, aimY). */
    public final boolean throwDart(float x, float y, float aimX, float aimY) {
        // Only one dart flies at a time; dartsLeft drops at the throw, not at landing.
        if (!playing || flight != null || dartsLeft <= 0) return false;
        dartsLeft--;
        flight = new float[]{x, y, aimX, aimY, 0f};
        playSoundVolume(SoundEffect.WHOOSH, 0.6f);
        return true;
    }

    /** The points a dart at (x, y) scores on the face as it is now. */
    public final int scoreAt(float x, float y) {
        float dx = x - centerX(), dy = y - centerY();
        float dist = (float) Math.hypot(dx, dy) / radius();
        if (dist > 1f) return 0;
        // The bull takes no sector multiplier.
        if (dist <= RING_RADII[0]) return RING_POINTS[0];
        int ring = 1;
        while (dist > RING_RADII[ring]) ring++;
        return RING_POINTS[ring] * SECTOR_MULTIPLIER[sectorAt(dx, dy)];
    }

    public final int sectorAt(float dx, float dy) {
        // Subtracting angle measures the hit in the face's own frame; the double modulo maps
        // atan2's -180 to 180 range into 0 to 360. A hit straight below the centre (90 degrees)
        // with the face at 30 gives 60, sector 1, doubled.
        float a = (float) Math.toDegrees(Math.atan2(dy, dx)) - angle;
        a = ((a % 360f) + 360f) % 360f;
        // The final modulo folds a value rounded up to exactly 360 back into sector 0.
        return (int) (a / (360f / SECTORS)) % SECTORS;
    }

    public final void land(float x, float y) {
        flight = null;
        int gained = scoreAt(x, y);
        if (gained > 0) {
            float dx = x - centerX(), dy = y - centerY();
            // Stored relative to the face and in radii, so drawGame adds the current angle back
            // and the dart turns and scales with the target.
            float a = (float) Math.toDegrees(Math.atan2(dy, dx)) - angle;
            stuck.add(new float[]{a, (float) Math.hypot(dx, dy) / radius()});
            points += gained;
            reportScore(points);
            playSound(SoundEffect.THUNK);
            // The gold burst is for the bull alone; the gold score text starts at 40, such as a
            // doubled 20.
            effects.burst(x, y, 120f, gained >= 50 ? 0xFFFFD24A : 0xFFFFFFFF, 10);
            effects.floatText(x, y - dp(20f), "+" + gained, gained >= 40 ? 0xFFFFD24A : 0xFFFFFFFF);
        } else {
            playSound(SoundEffect.WRONG);
            effects.floatText(x, y, "0", 0xFFE5484D);
        }
        // dartsLeft already reached zero at the last throw, so the game ends as that dart lands.
        if (dartsLeft == 0) {
            showGameOver(formatString(new Object[0], R.string.game_over), points,
                    formatString(new Object[]{points}, R.string.game_points));
        }
    }

    @Override
    public final boolean isGameOver() {
        // Waits for the last dart to land as well as be thrown.
        return dartsLeft == 0 && flight == null;
    }

    @Override
    public final void drawGame(Canvas canvas) {
        boolean dark = isDarkTheme();
        float w = getWidth(), h = getHeight();
        painter.drawBackground(canvas, w, h, dark ? 0xFF2B2233 : 0xFFF1E6D6, dark ? 0xFF17121C : 0xFFD8C3A5);
        float cx = centerX(), cy = centerY(), r = radius();
        painter.drawDisc(canvas, cx, cy, r * 1.08f, 0xFF2A2A2A, true);
        arcRect.set(cx - r, cy - r, cx + r, cy + r);
        float sweep = 360f / SECTORS;
        for (int s = 0; s < SECTORS; s++) {
            int m = SECTOR_MULTIPLIER[s];
            // Triple sectors red, double green, and single sectors alternate light and dark by
            // index; arcs start at angle plus the sector offset, matching sectorAt.
            fillPaint.setColor(m == 3 ? 0xFFE5484D : m == 2 ? 0xFF2BB673 : (s % 2 == 0 ? 0xFFF4EFE2 : 0xFF3A3A3A));
            canvas.drawArc(arcRect, angle + s * sweep, sweep, true, fillPaint);
        }
        dartPaint.setColor(0x88000000);
        dartPaint.setStrokeWidth(dp(1.5f));
        // Only the inner edges (0.4 and 0.7) are drawn as lines; the bull is its own disc and the
        // outer edge is the rim.
        for (int k = 1; k < RING_RADII.length - 1; k++) canvas.drawCircle(cx, cy, r * RING_RADII[k], dartPaint);
        painter.drawCircle(canvas, cx, cy, r * RING_RADII[0], 0xFFFFC83D, false);
        dartPaint.setStrokeWidth(dp(3f));
        for (float[] d : stuck) {
            double a = Math.toRadians(d[0] + angle);
            float x = cx + (float) Math.cos(a) * d[1] * r, y = cy + (float) Math.sin(a) * d[1] * r;
            drawDart(canvas, x, y, dp(20f));
        }
        if (flight != null) {
            // p runs from 0 to 1 over the flight; the dart moves in a straight line and shrinks to
            // 60% of its length.
            float p = flight[4] / FLIGHT;
            float x = flight[0] + (flight[2] - flight[0]) * p, y = flight[1] + (flight[3] - flight[1]) * p;
            drawDart(canvas, x, y, dp(34f) * (1f - 0.4f * p));
        } else if (dartsLeft > 0 && playing) {
            drawDart(canvas, w / 2f, h - dp(60f), dp(34f));
        }
        drawCenteredText(canvas, formatString(new Object[]{dartsLeft}, R.string.g_darts_left), dp(70f), h - dp(24f), dp(15f),
                color(R.color.tg_text_primary));
    }

    /** A dart whose tip is at (x, y), its flights {@code length} below. */
    public final void drawDart(Canvas canvas, float x, float y, float length) {
        dartPaint.setColor(0xFF555B66);
        dartPaint.setStrokeWidth(dp(3f));
        canvas.drawLine(x, y, x, y + length, dartPaint);
        painter.drawCircle(canvas, x, y + length, dp(5f), 0xFF3D7BFF, false);
    }

    @Override
    public final void onGameTouch(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            downAt = SystemClock.uptimeMillis();
        } else if (action == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX, dy = event.getY() - downY;
            // Only an upward swipe of more than 30dp throws; upward y movement is negative.
            if (dy > -dp(30f)) return;
            // along the swipe's line up to the target's height; a slow swipe drops, a fast one rises
            float t = (centerY() - downY) / dy;
            float aimX = downX + dx * t;
            // A floor of 0.05 seconds keeps a near-instant swipe from dividing by zero.
            float seconds = Math.max(0.05f, (SystemClock.uptimeMillis() - downAt) / 1000f);
            float speed = -dy / seconds;
            // A swipe speed of 1600dp a second aims at the centre's height, 3200dp or more 0.8
            // radius above it, and a standstill 0.8 radius below.
            float rise = Math.max(-1f, Math.min(1f, (speed - dp(1600f)) / dp(1600f)));
            throwDart(getWidth() / 2f, getHeight() - dp(60f), aimX, centerY() - rise * radius() * 0.8f);
        }
    }

    @Override
    public final GameState getGameState() {
        // Reports whether all darts are thrown, elapsed milliseconds, darts thrown and points.
        return new GameState(dartsLeft == 0, (long) (elapsed * 1000f), DARTS - dartsLeft, points);
    }
}
