/*
 * Runs one flit-ball round through three overrides that share the ball fields. update advances the
 * ball by the fixed STEP, applying gravity and bounces. handleTouch turns a tap near the ball into
 * a kick that raises kicks. drawGame paints the ground, shadow, ball and count. drop places the
 * ball from the current view size, so update calls it again when the ball was never placed.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.Random;

/**
 * Flit ball: keep the ball in the air. Tap the ball to kick it up; where the tap meets it sends it
 * sideways. Each kick scores a point and makes the ball fall a little faster. The ball touching
 * the ground ends the game; a lost game may go on once more from the top.
 */
public final class FlitBallView extends GameView {

    public float ballX, ballY, ballVX, ballVY, ballR;
    public float spin;
    public int kicks;
    public final Random random = new Random();

    public FlitBallView(GameActivity activity) {
        super(activity, null);
    }

    @Override
    public final String getHint() {
        return formatString(new Object[0], R.string.g_flitball_hint);
    }

    @Override
    public final void startNewGame() {
        kicks = 0;
        drop();
        reportScore(0);
    }

    /** Puts the ball high in the middle, still. */
    public final void drop() {
        // The radius is at least 20dp and otherwise 7.5% of the width: a 400px-wide view gives
        // 30px when 20dp is smaller.
        ballR = Math.max(dp(20f), getWidth() * 0.075f);
        ballX = getWidth() / 2f;
        ballY = getHeight() * 0.3f;
        ballVX = 0f;
        ballVY = 0f;
    }

    public final float ground() {
        return getHeight() - dp(40f);
    }

    public final float gravity() {
        // Gravity scales with the view height and grows by 3% of the height per kick, capped at
        // +1.2 after 40 kicks: 10 kicks give 1.4 × height.
        return getHeight() * (1.1f + Math.min(1.2f, kicks * 0.03f));
    }

    @Override
    public final boolean canContinue() {
        // A lost round may be continued only while continued is still false.
        return !continued;
    }

    @Override
    public final void resetForContinue() {
        drop();
    }

    @Override
    public final void update() {
        float w = getWidth();
        if (w <= 0) return;
        // Before layout, drop saw a zero-sized view and left the ball at (0, 0), so the first
        // frame with a width places it again.
        if (ballR <= 0f || ballX == 0f && ballY == 0f) drop();
        float dt = STEP;
        ballVY += gravity() * dt;
        ballX += ballVX * dt;
        ballY += ballVY * dt;
        spin += ballVX * dt / ballR;
        // The side walls send the ball back at 80% of its horizontal speed, and the ceiling 8dp
        // down keeps half the vertical speed, pointed downward.
        if (ballX < ballR) { ballX = ballR; ballVX = Math.abs(ballVX) * 0.8f; }
        if (ballX > w - ballR) { ballX = w - ballR; ballVX = -Math.abs(ballVX) * 0.8f; }
        if (ballY < ballR + dp(8f)) { ballY = ballR + dp(8f); ballVY = Math.abs(ballVY) * 0.5f; }
        // Reaching the ground pins the ball on it, shakes the screen and ends the round through
        // showResult, with kicks as the score.
        if (ballY + ballR >= ground()) {
            ballY = ground() - ballR;
            shake.magnitude = dp(8f);
            shake.duration = 0.35f;
            playSound(SoundEffect.THUNK);
            showResult(kicks, formatString(new Object[0], R.string.game_over), formatString(new Object[]{kicks}, R.string.g_flitball_kicks), SoundEffect.LOSE);
        }
    }

    @Override
    public final void handleTouch(MotionEvent e) {
        if (!playing || e.getActionMasked() != MotionEvent.ACTION_DOWN) return;
        float dx = ballX - e.getX(), dy = ballY - e.getY();
        // A tap farther than two radii from the centre is a miss that only leaves a dot where the
        // finger was.
        if (Math.hypot(dx, dy) > ballR * 2f) {
            effects.showText(e.getX(), e.getY(), "\u00B7", 0x88FFFFFF);
            return;
        }
        kicks++;
        reportScore(kicks);
        // The kick throws the ball up at 95–105% of the view height per second and sideways by how
        // far the tap was off centre: a tap half a radius left of centre gives 0.225 × width to
        // the right.
        ballVY = -getHeight() * (0.95f + random.nextFloat() * 0.1f);
        ballVX = dx / ballR * getWidth() * 0.45f;
        playSound(SoundEffect.BALL_HIT);
        effects.burst(e.getX(), e.getY(), 90f, 0xFFFFFFFF, 6);
        // Every tenth kick adds a sound and floats the count above the ball.
        if (kicks % 10 == 0) {
            playSound(SoundEffect.POINT);
            effects.showText(ballX, ballY - ballR * 2f, String.valueOf(kicks), 0xFFFFD54F);
        }
    }

    @Override
    public final void drawGame(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        boolean dark = isDarkTheme();
        painter.drawBackground(canvas, w, h, dark ? 0xFF14233A : 0xFF8FD3FF, dark ? 0xFF0B1424 : 0xFFD9F1FF);
        float g = ground();
        fillPaint.setColor(dark ? 0xFF23472B : 0xFF5DBB63);
        canvas.drawRect(0f, g, w, h, fillPaint);
        if (ballR <= 0f) return;
        // the shadow grows as the ball comes down
        float near = Math.max(0f, Math.min(1f, ballY / g));
        GamePainter.drawOval(ballX, g + dp(2f), ballR * (0.6f + near), ballR * 0.35f, GamePainter.withAlpha(0.15f + near * 0.25f, 0xFF000000), canvas);
        painter.drawBall(canvas, ballX, ballY, ballR, 0xFFFFFFFF, true);
        // a seam shows the spin
        fillPaint.setColor(0xFF37474F);
        for (int k = 0; k < 5; k++) {
            // Five dots spaced 72° apart on a circle at 55% of the radius turn with spin, which
            // grows by the distance moved sideways divided by the radius.
            double a = spin + k * Math.PI * 2 / 5;
            canvas.drawCircle(ballX + (float) Math.cos(a) * ballR * 0.55f, ballY + (float) Math.sin(a) * ballR * 0.55f, ballR * 0.18f, fillPaint);
        }
        drawCenteredText(canvas, String.valueOf(kicks), w / 2f, dp(110f), dp(48f), GamePainter.withAlpha(0.5f, dark ? 0xFFFFFFFF : 0xFF0D47A1));
    }
}
