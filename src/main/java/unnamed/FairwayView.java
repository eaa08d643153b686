/*
 * Runs a round of side-view golf. makeHole fills the ground heights and lies for the current hole
 * and puts the ball on the tee. Touch input turns a pull into a launch velocity. update then steps
 * the flight each frame until the ball stops, sinks or draws a penalty. finishHole records the
 * strokes and starts a countdown, after which nextHole lays out the next hole or shows the result.
 * makeHole needs the view's size, so update lays the hole out again whenever the width has changed
 * while the ball is at rest.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.Random;

/**
 * Fairway: nine holes of golf seen from the side. Pull back from the ball and let go to hit it:
 * the further the pull, the harder the shot, and the wind pushes it on its way. Sand stops the
 * ball, the green lets it roll, water and leaving the course cost a stroke and put the ball back.
 * Drop it in the cup to finish the hole; ten strokes pick the ball up. The score is the strokes for
 * the round, lower is better. Each hole's ground is {@link #SAMPLES} heights across the screen,
 * each with its kind of lie.
 */
public final class FairwayView extends GameView {

    /**
     * The view's width is split into SAMPLES segments, so segment i runs from height i to height i
     * + 1.
     */
    public static final int HOLES = 9, SAMPLES = 160, MAX_STROKES = 10;
    /**
     * These are the values kept in lie. They choose each segment's bounce, friction and colour.
     */
    public static final int FAIRWAY = 0, SAND = 1, WATER = 2, GREEN = 3;

    public int hole;
    /**
     * strokes counts the current hole and total counts the finished ones, so the running score
     * reported is total + strokes.
     */
    public int strokes, total;
    public final int[] card = new int[HOLES];
    public final float[] ground = new float[SAMPLES + 1];
    public final int[] lie = new int[SAMPLES + 1];
    public float holeX, teeX, wind;
    public int par;
    public float ballX, ballY, ballVX, ballVY, ballR;
    /**
     * restX and restY hold where the ball last came to rest; a penalty puts it back there.
     */
    public float restX, restY;
    public boolean moving, holed, aiming;
    /**
     * The pull is the difference between where the finger went down and where it is now, not its
     * distance from the ball.
     */
    public float aimStartX, aimStartY, aimX, aimY;
    /**
     * This counts frames until the next hole; while it is above zero, update and touch do nothing
     * else.
     */
    public int nextHoleIn;
    /**
     * The width makeHole used; update compares it with the current width to detect a late layout.
     */
    public int layoutWidth;
    public Random random = new Random();
    public final Path groundPath = new Path();

    public FairwayView(GameActivity activity) {
        super(activity, null);
    }

    @Override
    public final String getHint() {
        return formatString(new Object[0], R.string.g_fairway_hint);
    }

    @Override
    public final boolean lowerIsBetter() {
        return true;
    }

    @Override
    public final void startNewGame() {
        random = newRandom(0);
        hole = 0;
        total = 0;
        java.util.Arrays.fill(card, 0);
        makeHole();
        // The score shown starts at zero before any stroke.
        reportScore(0);
    }

    /** Lays out the current hole: rolling ground, the tee on the left, the green and its cup on the right, sand and water for the later holes. */
    public final void makeHole() {
        float h = getHeight();
        float base = h * 0.68f;
        float p1 = random.nextFloat() * 6.28f, p2 = random.nextFloat() * 6.28f;
        // The hills grow by 1% of the height per hole, e.g. 8% on hole index 3.
        float amp = h * (0.05f + hole * 0.01f);
        // greenFrom falls at 68–80% of the samples, e.g. 0.7 gives 112, and greenTo = min(156, 112
        // + 22) = 134.
        int greenFrom = (int) (SAMPLES * (0.68f + random.nextFloat() * 0.12f)), greenTo = Math.min(SAMPLES - 4, greenFrom + SAMPLES / 7);
        for (int i = 0; i <= SAMPLES; i++) {
            float t = i / (float) SAMPLES;
            ground[i] = base + amp * (float) Math.sin(t * 7f + p1) + amp * 0.5f * (float) Math.sin(t * 17f + p2);
            lie[i] = FAIRWAY;
        }
        // a flat tee and a flat green
        for (int i = 0; i <= SAMPLES / 10; i++) ground[i] = ground[SAMPLES / 10];
        for (int i = greenFrom; i <= greenTo; i++) {
            ground[i] = ground[greenFrom];
            lie[i] = GREEN;
        }
        // From the third hole on, a sand band of up to five samples ends 3 to 8 samples before the
        // green and never starts left of sample 20.
        if (hole >= 2) {
            int sand = greenFrom - 3 - random.nextInt(6);
            for (int i = Math.max(SAMPLES / 8, sand - 5); i < sand; i++) lie[i] = SAND;
        }
        // From the fifth hole on, water 6 to 11 samples wide starts between samples 53 and 84. Its
        // ground is lowered by 5% of the height, since y grows downward.
        if (hole >= 4) {
            int at = SAMPLES / 3 + random.nextInt(SAMPLES / 5), width = 6 + random.nextInt(6);
            for (int i = at; i < at + width; i++) {
                ground[i] += h * 0.05f;
                lie[i] = WATER;
            }
        }
        layoutWidth = getWidth();
        teeX = getWidth() * 0.06f;
        // The cup sits 60% of the way along the green, converted from samples to pixels.
        holeX = getWidth() * (greenFrom + (greenTo - greenFrom) * 0.6f) / SAMPLES;
        // The wind is a sideways acceleration of up to ±12.5% of the width. Its scale is 0.25 on
        // the first hole, 0.5 on the second and full from the fourth.
        wind = (random.nextFloat() - 0.5f) * getWidth() * 0.25f * Math.min(1f, hole / 4f + 0.25f);
        par = hole >= 4 ? 4 : 3;
        ballR = Math.max(dp(5f), getWidth() * 0.009f);
        strokes = 0;
        holed = false;
        nextHoleIn = 0;
        // The ball's centre sits one radius above the ground.
        placeBall(teeX, groundAt(teeX) - ballR);
    }

    private void placeBall(float x, float y) {
        ballX = restX = x;
        ballY = restY = y;
        ballVX = ballVY = 0f;
        moving = false;
    }

    public final int sampleAt(float x) {
        // Gives the nearest sample index, clamped to 0..SAMPLES. Using a width of at least 1
        // avoids dividing by zero before layout.
        return Math.max(0, Math.min(SAMPLES, Math.round(x / Math.max(1f, getWidth()) * SAMPLES)));
    }

    public final float groundAt(float x) {
        // Interpolates linearly between neighbouring samples. i is capped at SAMPLES - 1 so that i
        // + 1 stays in range; at the right edge, f = 160 gives i = 159 and t = 1.
        float f = Math.max(0f, Math.min(SAMPLES, x / Math.max(1f, getWidth()) * SAMPLES));
        int i = Math.min(SAMPLES - 1, (int) f);
        float t = f - i;
        return ground[i] + (ground[i + 1] - ground[i]) * t;
    }

    public final float gravity() {
        // Gravity scales with the height, so a shot looks alike on any screen.
        return getHeight() * 0.9f;
    }

    public final float maxSpeed() {
        // Since v² = 0.95·w·g, a 45° launch at full speed over flat ground would carry about 0.95
        // of the width.
        return (float) Math.sqrt(getWidth() * 0.95f * gravity());
    }

    @Override
    public final void update() {
        if (getWidth() <= 0) return;
        // the hole was laid out before the view had its size
        if (layoutWidth != getWidth() && !moving) makeHole();
        // Once the countdown reaches zero the next hole starts, and until then the ball is not
        // stepped.
        if (nextHoleIn > 0) {
            if (--nextHoleIn == 0) nextHole();
            return;
        }
        if (!moving) return;
        float dt = STEP;
        // Velocity is updated before position in each fixed step.
        ballVY += gravity() * dt;
        // Wind acts only while the ball is more than a radius clear of the ground, so it does not
        // push a rolling ball.
        ballVX += wind * dt * (ballY < groundAt(ballX) - ballR * 2f ? 1f : 0f);
        ballX += ballVX * dt;
        ballY += ballVY * dt;
        if (ballX < 0f || ballX > getWidth()) {
            penalty();
            return;
        }
        float g = groundAt(ballX);
        // The ball's bottom is still above the ground, so it is in flight.
        if (ballY + ballR < g) return;
        int kind = lie[sampleAt(ballX)];
        if (kind == WATER) {
            playSound(SoundEffect.SPLASH);
            effects.burst(ballX, g, 120f, 0xFF4FC3F7, 14);
            penalty();
            return;
        }
        // the ground's slope gives the normal to bounce off
        float dx = getWidth() / (float) SAMPLES;
        float slope = (groundAt(ballX + dx) - groundAt(ballX - dx)) / (2f * dx);
        // The normal points up out of the ground; on flat ground it is (0, -1).
        float nx = -slope, ny = -1f, len = (float) Math.hypot(nx, ny);
        nx /= len;
        ny /= len;
        // A negative vn means the ball is moving into the ground.
        float vn = ballVX * nx + ballVY * ny;
        // Sand keeps 55% of the speed per frame of contact and the green keeps 99.5%, so sand
        // stops the ball quickly while the green lets it roll.
        float bounce = kind == SAND ? 0.05f : kind == GREEN ? 0.15f : 0.35f;
        float keep = kind == SAND ? 0.55f : kind == GREEN ? 0.995f : 0.97f;
        if (vn < 0f) {
            // Only impacts faster than 15% of the height per second make a sound, and the volume
            // grows with speed up to 1.
            if (-vn > getHeight() * 0.15f) playSound(SoundEffect.BALL_HIT, Math.min(1f, -vn / getHeight()));
            // The normal part of the velocity is reflected with restitution. Example: on flat
            // ground with vy = 200 and bounce 0.35, vn = -200 and vy becomes 200 - 270 = -70, i.e.
            // 70 upward.
            ballVX -= (1f + bounce) * vn * nx;
            ballVY -= (1f + bounce) * vn * ny;
        }
        ballVX *= keep;
        ballVY *= keep;
        // The ball is snapped onto the surface so it does not sink in.
        ballY = g - ballR;
        float speed = (float) Math.hypot(ballVX, ballVY);
        // The ball sinks when its centre is within 1.3 radii of the cup, the cup's drawn
        // half-width, and it moves slower than half the width per second.
        if (Math.abs(ballX - holeX) < ballR * 1.3f && speed < getWidth() * 0.5f) {
            sink();
            return;
        }
        // The ball rests only when slow and on nearly flat ground, so on a hillside it keeps
        // rolling.
        if (speed < getWidth() * 0.012f && Math.abs(slope) < 0.08f) {
            moving = false;
            restX = ballX;
            restY = ballY;
            // At rest after the tenth stroke, the hole ends scoring ten.
            if (strokes >= MAX_STROKES) finishHole();
        }
    }

    /** Water or out of the course: a stroke more, and the ball goes back where it last lay. */
    public final void penalty() {
        strokes++;
        reportScore(total + strokes);
        playSound(SoundEffect.WRONG);
        placeBall(restX, restY);
        // A penalty can also be the tenth stroke, which ends the hole at once.
        if (strokes >= MAX_STROKES) finishHole();
    }

    public final void sink() {
        holed = true;
        moving = false;
        ballX = holeX;
        // The ball is drawn one radius below the surface, inside the cup.
        ballY = groundAt(holeX) + ballR;
        playSound(SoundEffect.GOAL);
        effects.burstConfetti(holeX, groundAt(holeX), 200f, 0xFFFFFFFF, 24);
        // Example: 5 strokes on par 4 gives "+1", and 2 on par 3 gives "-1"; a single stroke shows
        // the ace text instead.
        int diff = strokes - par;
        String label = strokes == 1 ? formatString(new Object[0], R.string.g_fairway_ace)
                : formatString(new Object[]{diff > 0 ? "+" + diff : String.valueOf(diff)}, R.string.g_fairway_to_par);
        effects.showText(holeX, groundAt(holeX) - dp(40f), label, 0xFFFFD54F);
        finishHole();
    }

    public final void finishHole() {
        card[hole] = strokes;
        total += strokes;
        reportScore(total);
        // Waits 150 frames before nextHole runs.
        nextHoleIn = 150;
    }

    public final void nextHole() {
        // After the last hole the result is shown and hole stays at its last index.
        if (hole == HOLES - 1) {
            showResult(total, formatString(new Object[0], R.string.game_over), formatString(new Object[]{total}, R.string.g_fairway_strokes), SoundEffect.WIN);
            return;
        }
        hole++;
        makeHole();
    }

    @Override
    public final void handleTouch(MotionEvent e) {
        // Input is ignored while the game is not running, the ball is moving, it is holed or the
        // next hole is pending.
        if (!playing || moving || holed || nextHoleIn > 0) return;
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                aiming = true;
                aimStartX = aimX = x;
                aimStartY = aimY = y;
                return;
            case MotionEvent.ACTION_MOVE:
                aimX = x;
                aimY = y;
                return;
            case MotionEvent.ACTION_UP:
                // This guards against an UP whose DOWN was not taken.
                if (!aiming) return;
                aiming = false;
                float[] v = shotVelocity();
                // Too short a pull cancels the shot without costing a stroke.
                if (v == null) return;
                strokes++;
                reportScore(total + strokes);
                ballVX = v[0];
                ballVY = v[1];
                moving = true;
                playSound(lie[sampleAt(ballX)] == GREEN ? SoundEffect.GOLF_PUTT : SoundEffect.WHOOSH);
                return;
            default:
                // Any other action, such as a cancel, ends aiming without a shot.
                aiming = false;
        }
    }

    /** The shot the pull gives: back from the ball, up to the full length at a third of the width. */
    public final float[] shotVelocity() {
        // The direction is reversed, so pulling left launches the ball right.
        float dx = aimStartX - aimX, dy = aimStartY - aimY;
        float pull = (float) Math.hypot(dx, dy);
        // Full power comes at a pull of a third of the width; e.g. width 900 and pull 150 give
        // power ≈ 0.505.
        float power = Math.min(1f, pull / (getWidth() * 0.33f));
        if (power < 0.03f) return null;
        // on the green only a putt: along the ground, softer
        if (lie[sampleAt(ballX)] == GREEN) return new float[]{Math.signum(dx) * power * maxSpeed() * 0.35f, 0f};
        // Multiplies the pull's unit direction by power times the top speed.
        return new float[]{dx / pull * power * maxSpeed(), dy / pull * power * maxSpeed()};
    }

    @Override
    public final void drawGame(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        boolean dark = isDarkTheme();
        painter.drawBackground(canvas, w, h, dark ? 0xFF0F2038 : 0xFF9ED8FF, dark ? 0xFF24405E : 0xFFE6F6FF);
        // Nothing but the sky is drawn until makeHole has set a ball radius.
        if (ballR <= 0f) return;
        float step = w / SAMPLES;
        // Each segment is filled from its two heights down to the bottom, and the extra pixel
        // hides seams between segments.
        for (int i = 0; i < SAMPLES; i++) {
            int colour = lie[i] == SAND ? 0xFFE6CF8B : lie[i] == WATER ? 0xFF29B6F6 : lie[i] == GREEN ? 0xFF7CD36B : (dark ? 0xFF2F6B36 : 0xFF4CAF50);
            groundPath.reset();
            groundPath.moveTo(i * step, ground[i]);
            groundPath.lineTo((i + 1) * step + 1f, ground[i + 1]);
            groundPath.lineTo((i + 1) * step + 1f, h);
            groundPath.lineTo(i * step, h);
            groundPath.close();
            fillPaint.setColor(colour);
            canvas.drawPath(groundPath, fillPaint);
        }
        // the cup and its flag
        float gy = groundAt(holeX);
        fillPaint.setColor(0xFF1B1B1B);
        canvas.drawRect(holeX - ballR * 1.3f, gy - 1f, holeX + ballR * 1.3f, gy + ballR * 2.2f, fillPaint);
        fillPaint.setColor(0xFFECEFF1);
        canvas.drawRect(holeX - dp(1f), gy - dp(60f), holeX + dp(1f), gy, fillPaint);
        groundPath.reset();
        groundPath.moveTo(holeX + dp(1f), gy - dp(60f));
        groundPath.lineTo(holeX + dp(26f), gy - dp(52f));
        groundPath.lineTo(holeX + dp(1f), gy - dp(44f));
        groundPath.close();
        fillPaint.setColor(0xFFE53935);
        canvas.drawPath(groundPath, fillPaint);
        painter.drawBall(canvas, ballX, ballY, ballR, 0xFFFFFFFF, true);
        if (aiming) {
            float[] v = shotVelocity();
            if (v != null) {
                // the first part of the flight, as dots
                float px = ballX, py = ballY, vx = v[0], vy = v[1];
                fillPaint.setColor(0xCCFFFFFF);
                for (int i = 0; i < 24; i++) {
                    for (int k = 0; k < 4; k++) {
                        vy += gravity() * STEP;
                        px += vx * STEP;
                        py += vy * STEP;
                    }
                    // Stops where the flight would reach the ground.
                    if (py > groundAt(px)) break;
                    canvas.drawCircle(px, py, dp(2f), fillPaint);
                }
            }
        }
        int text = dark ? 0xFFFFFFFF : 0xFF0D2A45;
        drawCenteredText(canvas, formatString(new Object[]{hole + 1, HOLES, par}, R.string.g_fairway_hole), w / 2f, dp(24f), dp(16f), text);
        drawCenteredText(canvas, formatString(new Object[]{strokes, total}, R.string.g_fairway_card), w / 2f, dp(46f), dp(13f), text);
        // the wind, as an arrow and its strength
        float arrow = Math.abs(wind) / (w * 0.125f) * dp(40f);
        float ax = dp(60f), ay = dp(84f), dir = Math.signum(wind);
        fillPaint.setColor(text);
        canvas.drawRect(ax - arrow / 2f, ay - dp(2f), ax + arrow / 2f, ay + dp(2f), fillPaint);
        // The head points in the wind's direction and is drawn only when there is a visible shaft.
        if (arrow > 1f) {
            groundPath.reset();
            groundPath.moveTo(ax + dir * (arrow / 2f + dp(8f)), ay);
            groundPath.lineTo(ax + dir * arrow / 2f, ay - dp(6f));
            groundPath.lineTo(ax + dir * arrow / 2f, ay + dp(6f));
            groundPath.close();
            canvas.drawPath(groundPath, fillPaint);
        }
        drawCenteredText(canvas, formatString(new Object[0], R.string.g_fairway_wind), ax, ay + dp(16f), dp(11f), text);
    }
}
