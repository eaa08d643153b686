/*
 * Runs a two-paddle ball game in fixed steps of STEP seconds. onUpdate moves the phone's paddle
 * toward phoneAim, waits out the serve pause, then moves the ball, reflects it off the side walls,
 * tests both paddles and scores a ball that leaves the field. Only onGameTouch moves the player's
 * paddle. Each time the player returns the ball, the phone picks a new aim from predictX plus a
 * random error. point tallies and reports the score, and it either ends the match through
 * showResult or serves again toward the side that lost the point.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.Random;

/**
 * Paddle Duel: a ball bounces between the player's paddle at the bottom (dragged by a finger) and
 * the phone's at the top. A ball past a paddle is a point for the other side; the first to seven
 * wins. Where the ball meets the paddle sets its angle, and every return makes it faster.
 */
public final class PaddleDuelView extends GameView {

    /**
     * The first side to reach this many points ends the match; point also builds the winner's
     * score from it.
     */
    public static final int TARGET = 7;

    /**
     * Pixels, and pixels per second; y grows downward, so a positive velY carries the ball toward
     * the player's paddle at the bottom.
     */
    public float ballX, ballY, velX, velY;
    /**
     * Paddle centres on x, each clamped so the whole paddle stays on screen.
     */
    public float playerX, phoneX;
    /** The x the phone aims for, with its error, and when it may next change its mind. */
    public float phoneAim;
    /**
     * Seconds left before the ball starts moving after a serve; the phone's paddle keeps moving
     * meanwhile.
     */
    public float serveDelay;
    public int playerPoints, phonePoints;
    /**
     * Sign given to the serve's vertical speed: 1 sends the ball down to the player, -1 up to the
     * phone.
     */
    public int serveDirection = 1;
    public float elapsed;
    public Random random = new Random();
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PaddleDuelView(GameActivity activity) {
        super(activity, null);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final String getHint() {
        return formatString(new Object[0], R.string.g_paddle_hint);
    }

    @Override
    public final void onStart() {
        random = newRandom(0);
        playerPoints = phonePoints = 0;
        elapsed = 0f;
        // Both paddles restart at the centre before the first serve, which goes down to the
        // player.
        playerX = phoneX = getWidth() / 2f;
        serveDirection = 1;
        serve();
        reportScore(0);
    }

    public final float paddleWidth() {
        // Example: a 1000 px wide view gives 220 px, unless dp(60) is wider.
        return Math.max(dp(60f), getWidth() * 0.22f);
    }

    public final float paddleHeight() {
        return dp(12f);
    }

    public final float ballRadius() {
        return dp(8f);
    }

    public final float playerY() {
        return getHeight() - dp(48f);
    }

    public final float phoneY() {
        return dp(100f);
    }

    public final void serve() {
        ballX = getWidth() / 2f;
        // The serve starts halfway between the paddle lines, the same y as the centre line drawn
        // in drawGame.
        ballY = (playerY() + phoneY()) / 2f;
        float speed = dp(320f);
        // nextInt(50) - 25 gives -25 to 24 degrees from vertical; sin feeds x and cos feeds y, so
        // every serve has the same speed, dp(320).
        double angle = Math.toRadians(random.nextInt(50) - 25);
        velX = (float) Math.sin(angle) * speed;
        velY = (float) Math.cos(angle) * speed * serveDirection;
        serveDelay = 0.8f;
        // Until the player first returns the ball, the phone heads for the centre.
        phoneAim = getWidth() / 2f;
    }

    @Override
    public final void onUpdate() {
        float w = getWidth();
        if (w <= 0f) return;
        elapsed += STEP;
        float half = paddleWidth() / 2f;
        // the phone follows the ball when it comes its way, a little late and not quite exactly
        float phoneSpeed = dp(260f) + Math.min(dp(180f), (playerPoints + phonePoints) * dp(12f));
        // The phone tracks its aim only while the ball rises (velY < 0); otherwise it drifts back
        // to the centre.
        float goal = velY < 0 ? phoneAim : w / 2f;
        // Each step moves at most phoneSpeed × STEP, and exactly onto the goal when the goal is
        // closer than that.
        phoneX += Math.max(-phoneSpeed * STEP, Math.min(phoneSpeed * STEP, goal - phoneX));
        phoneX = Math.max(half, Math.min(w - half, phoneX));
        // The return skips ball movement and scoring until the pause ends.
        if (serveDelay > 0f) {
            serveDelay -= STEP;
            return;
        }
        ballX += velX * STEP;
        ballY += velY * STEP;
        float r = ballRadius();
        // Flips only a ball moving outward, so a ball still past the wall after one flip is not
        // sent back out on the next step.
        if (ballX < r && velX < 0 || ballX > w - r && velX > 0) {
            velX = -velX;
            playSoundVolume(SoundEffect.BALL_HIT, 0.4f);
        }
        // Requiring velY > 0 means only a falling ball can hit this paddle, so a ball just sent
        // upward cannot hit it twice.
        if (velY > 0 && ballY + r >= playerY() && ballY - r <= playerY() + paddleHeight() && Math.abs(ballX - playerX) <= half + r) {
            // bounce sets the new upward velocity first, so the prediction uses it. The error
            // spread is 1.3 paddle widths at the start and shrinks to 0.5 once elapsed reaches 160
            // s.
            bounce(playerX, -1);
            // the phone guesses where the ball will cross its line
            phoneAim = predictX(phoneY()) + (random.nextFloat() - 0.5f) * paddleWidth() * (1.3f - Math.min(0.8f, elapsed / 200f));
        } else if (velY < 0 && ballY - r <= phoneY() + paddleHeight() && ballY + r >= phoneY() && Math.abs(ballX - phoneX) <= half + r) {
            bounce(phoneX, 1);
        }
        // The player misses once the ball is r below the screen; the phone misses once the ball is
        // dp(40) above its paddle's top.
        if (ballY > getHeight() + r) point(false);
        else if (ballY < phoneY() - dp(40f)) point(true);
    }

    /** The ball leaves a paddle at an angle set by where it hit, a little faster each time. */
    public final void bounce(float paddleX, int direction) {
        // Hit position scaled to -1..1. The paddle's centre sends the ball straight, and an edge
        // sends it 55° from vertical; a ball that overlaps past an edge is clamped.
        float offset = Math.max(-1f, Math.min(1f, (ballX - paddleX) / (paddleWidth() / 2f)));
        // Example: dp(320) becomes dp(336), then dp(352.8), and so on up to dp(900).
        float speed = Math.min(dp(900f), (float) Math.hypot(velX, velY) * 1.05f);
        double angle = Math.toRadians(offset * 55f);
        velX = (float) Math.sin(angle) * speed;
        velY = (float) Math.cos(angle) * speed * direction;
        playSound(SoundEffect.BALL_HIT);
    }

    /** Where the ball, as it moves now, crosses height {@code y}, walls included. */
    public final float predictX(float y) {
        if (velY == 0f) return ballX;
        // Time until the ball's centre reaches y; when y lies behind the ball this is negative and
        // the current x is returned.
        float t = (y - ballY) / velY;
        if (t < 0f) return ballX;
        // Unfolds the wall bounces: w is the span the ball's centre can cover, and x is measured
        // from the left limit.
        float w = getWidth() - 2f * ballRadius();
        float x = ballX - ballRadius() + velX * t;
        float period = 2f * w;
        // The double modulo keeps a negative x in [0, period). Example: w = 100 and x = 130 fold
        // back to 70, and x = -30 becomes 170, which folds to 30.
        x = ((x % period) + period) % period;
        return (x > w ? period - x : x) + ballRadius();
    }

    /** A point to the player (or to the phone). */
    public final void point(boolean toPlayer) {
        if (toPlayer) playerPoints++;
        else phonePoints++;
        // Only the player's points are reported.
        reportScore(playerPoints);
        playSound(toPlayer ? SoundEffect.POINT : SoundEffect.WRONG);
        effects.floatText(getWidth() / 2f, getHeight() / 2f, playerPoints + " \u2013 " + phonePoints, toPlayer ? 0xFF2BB673 : 0xFFE5484D);
        if (playerPoints >= TARGET || phonePoints >= TARGET) {
            boolean won = playerPoints >= TARGET;
            // Example: a 7–3 win scores 7 + 4 = 11; a loss scores the player's points.
            int score = won ? TARGET + (TARGET - phonePoints) : playerPoints;
            if (won) effects.burstConfetti(getWidth() / 2f, getHeight() / 2f, 320f, 0xFF3D7BFF, 40);
            showResult(score, formatString(new Object[0], won ? R.string.game_you_win : R.string.game_phone_wins),
                    formatString(new Object[]{playerPoints, phonePoints}, R.string.g_paddle_score),
                    won ? SoundEffect.WIN : SoundEffect.LOSE);
            // No new serve follows the end of the match.
            return;
        }
        // The next serve goes toward the side that lost this point.
        serveDirection = toPlayer ? -1 : 1;
        serve();
    }

    @Override
    public final void drawGame(Canvas canvas) {
        boolean dark = isDarkTheme();
        float w = getWidth(), h = getHeight();
        painter.drawBackground(canvas, w, h, dark ? 0xFF0F2A3A : 0xFF2E7D9A, dark ? 0xFF091820 : 0xFF1D5870);
        linePaint.setColor(0x55FFFFFF);
        linePaint.setStrokeWidth(dp(2f));
        float mid = (playerY() + phoneY()) / 2f;
        canvas.drawLine(0f, mid, w, mid, linePaint);
        canvas.drawCircle(w / 2f, mid, dp(40f), linePaint);
        // Scores at the right edge: the phone's above the centre line and the player's below it.
        drawCenteredText(canvas, String.valueOf(phonePoints), w - dp(36f), mid - dp(30f), dp(28f), 0x99FFFFFF);
        drawCenteredText(canvas, String.valueOf(playerPoints), w - dp(36f), mid + dp(30f), dp(28f), 0x99FFFFFF);
        float half = paddleWidth() / 2f;
        tempRect.set(phoneX - half, phoneY(), phoneX + half, phoneY() + paddleHeight());
        painter.fillRoundRect(canvas, tempRect, paddleHeight() / 2f, 0xFFE5484D, true);
        tempRect.set(playerX - half, playerY(), playerX + half, playerY() + paddleHeight());
        painter.fillRoundRect(canvas, tempRect, paddleHeight() / 2f, 0xFF7FE0A8, true);
        painter.drawBall(canvas, ballX, ballY, ballRadius(), 0xFFFFF3C4, false);
    }

    @Override
    public final void onGameTouch(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float half = paddleWidth() / 2f;
            // DOWN and MOVE put the paddle's centre under the finger, clamped like the phone's.
            // Other actions leave the paddle where it is.
            playerX = Math.max(half, Math.min(getWidth() - half, event.getX()));
        }
    }

    @Override
    public final GameState getGameState() {
        // The first flag is true only when the player has reached TARGET. The third value counts
        // the points played.
        return new GameState(playerPoints >= TARGET, (long) (elapsed * 1000f), playerPoints + phonePoints, playerPoints);
    }
}
