/*
 * startNewGame resets score, lives and wall number and calls buildWall, which fills the brick grid
 * and calls serve to size the paddle and ball from the view and park the ball on the paddle. Each
 * update moves the ball one fixed step, bounces it off walls, paddle and bricks, and on a lost
 * ball serves again or ends the game; handleTouch moves the paddle and launches a parked ball.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

/**
 * Bricks: slide the paddle to keep the ball up and break every brick. A brick scores ten points
 * times its row's worth; a cleared wall brings the next, a row deeper and a little faster. Three
 * balls to a game; a lost game may go on once more with a fresh ball.
 */
public final class BricksView extends GameView {

    public static final int COLS = 8;
    public static final int[] ROW_COLOURS = {0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA, 0xFF00ACC1, 0xFFEC407A};

    /** Bricks left, by row then column: hits still needed (0 gone). */
    public int[][] bricks = new int[0][COLS];
    public int wall;
    public int score;
    public int lives;
    public float paddleX, paddleW;
    public float ballX, ballY, ballVX, ballVY, ballR;
    /** The ball rests on the paddle until the next touch. */
    public boolean onPaddle;
    public float brickTop, brickH;

    public BricksView(GameActivity activity) {
        super(activity, null);
    }

    @Override
    public final String getHint() {
        return formatString(new Object[0], R.string.g_bricks_hint);
    }

    @Override
    public final void startNewGame() {
        wall = 0;
        score = 0;
        lives = 3;
        buildWall();
        reportScore(0);
    }

    public final void buildWall() {
        // Wall 0 has four rows, each wall adds one, and from wall 4 on there are eight.
        int rows = Math.min(8, 4 + wall);
        bricks = new int[rows][COLS];
        for (int r = 0; r < rows; r++) {
            // Rows above wall - 1 need two hits: at wall 2 only row 0 does, at wall 3 rows 0 and
            // 1.
            for (int c = 0; c < COLS; c++) bricks[r][c] = r < wall - 1 ? 2 : 1;
        }
        serve();
    }

    public final void serve() {
        // A size below 1 is taken as 1 so a view not yet laid out still gives finite sizes; update
        // serves again once the width is known.
        float w = Math.max(1, getWidth()), h = Math.max(1, getHeight());
        paddleW = w * 0.22f;
        paddleX = w / 2f;
        ballR = Math.max(dp(6f), w * 0.018f);
        ballX = paddleX;
        ballY = paddleY() - ballR;
        ballVX = ballVY = 0f;
        onPaddle = true;
        brickTop = dp(90f);
        brickH = Math.min(dp(22f), h * 0.035f);
    }

    public final float paddleY() {
        return getHeight() - dp(64f);
    }

    public final float speed() {
        // Speed grows with the wall: on a view 1000 pixels tall, wall 0 gives 620 and wall 2 gives
        // 740.
        return getHeight() * (0.62f + wall * 0.06f);
    }

    @Override
    public final boolean canContinue() {
        return !continued;
    }

    @Override
    public final void resetForContinue() {
        lives = 1;
        serve();
    }

    @Override
    public final void update() {
        float w = getWidth(), h = getHeight();
        if (w <= 0) return;
        if (onPaddle) {
            // the wall was built before the view had its size
            if (paddleW != w * 0.22f) serve();
            ballX = paddleX;
            ballY = paddleY() - ballR;
            return;
        }
        float dt = STEP;
        ballX += ballVX * dt;
        ballY += ballVY * dt;
        // Setting the sign rather than flipping it keeps a ball pushed past an edge from bouncing
        // back and forth inside it.
        if (ballX < ballR) { ballX = ballR; ballVX = Math.abs(ballVX); playSound(SoundEffect.BALL_HIT, 0.3f); }
        if (ballX > w - ballR) { ballX = w - ballR; ballVX = -Math.abs(ballVX); playSound(SoundEffect.BALL_HIT, 0.3f); }
        if (ballY < ballR + dp(56f)) { ballY = ballR + dp(56f); ballVY = Math.abs(ballVY); playSound(SoundEffect.BALL_HIT, 0.3f); }
        float py = paddleY();
        // The paddle only catches a falling ball whose bottom lies within 16dp below the paddle
        // top and whose centre is within half the paddle width plus the radius.
        if (ballVY > 0 && ballY + ballR >= py && ballY + ballR <= py + dp(16f) && Math.abs(ballX - paddleX) <= paddleW / 2f + ballR) {
            // the further out it meets the paddle, the wider the ball goes
            float off = (ballX - paddleX) / (paddleW / 2f);
            // The angle runs from -150° to -30°: a centre hit gives -90°, straight up, and a hit
            // at the right edge gives -30°, 60° right of vertical; the speed is reset to speed().
            double angle = Math.toRadians(-90 + Math.max(-1f, Math.min(1f, off)) * 60);
            float sp = speed();
            ballVX = (float) Math.cos(angle) * sp;
            ballVY = (float) Math.sin(angle) * sp;
            ballY = py - ballR;
            playSound(SoundEffect.BALL_HIT);
        }
        hitBricks(w);
        if (ballY - ballR > h) {
            lives--;
            shake.magnitude = dp(6f);
            shake.duration = 0.3f;
            playSound(SoundEffect.WRONG);
            if (lives <= 0) {
                showResult(score, formatString(new Object[0], R.string.game_over), formatString(new Object[]{score}, R.string.game_points), SoundEffect.LOSE);
                return;
            }
            serve();
        }
    }

    private void hitBricks(float w) {
        float bw = w / COLS;
        for (int r = 0; r < bricks.length; r++) {
            for (int c = 0; c < COLS; c++) {
                if (bricks[r][c] == 0) continue;
                float left = c * bw, top = brickTop + r * brickH, right = left + bw, bottom = top + brickH;
                // The point of the brick nearest the ball centre; the brick is hit when it lies
                // within the radius.
                float nx = Math.max(left, Math.min(ballX, right)), ny = Math.max(top, Math.min(ballY, bottom));
                float dx = ballX - nx, dy = ballY - ny;
                if (dx * dx + dy * dy > ballR * ballR) continue;
                // bounce off the side it came through
                float overlapX = Math.min(ballX + ballR - left, right - (ballX - ballR));
                float overlapY = Math.min(ballY + ballR - top, bottom - (ballY - ballR));
                if (overlapX < overlapY) ballVX = -ballVX;
                else ballVY = -ballVY;
                bricks[r][c]--;
                if (bricks[r][c] == 0) {
                    // Upper rows pay more: with four rows, row 0 gives 40 and row 3 gives 10.
                    int points = 10 * (bricks.length - r);
                    score += points;
                    reportScore(score);
                    effects.burst(left + bw / 2f, top + brickH / 2f, 140f, ROW_COLOURS[r % ROW_COLOURS.length], 10);
                    playSound(SoundEffect.BRICK_BREAK);
                } else {
                    playSound(SoundEffect.BALL_HIT);
                }
                if (cleared()) {
                    wall++;
                    playSound(SoundEffect.MATCH);
                    effects.showText(w / 2f, getHeight() / 2f, formatString(new Object[]{wall + 1}, R.string.g_bricks_wall), 0xFFFFD54F);
                    buildWall();
                }
                // At most one brick is struck per update; returning also stops the loop from
                // carrying on over a grid buildWall has just replaced.
                return;
            }
        }
    }

    public final boolean cleared() {
        for (int[] row : bricks) for (int b : row) if (b > 0) return false;
        return true;
    }

    @Override
    public final void handleTouch(MotionEvent e) {
        if (!playing) return;
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // The paddle centre follows the finger, clamped so the whole paddle stays on screen.
            paddleX = Math.max(paddleW / 2f, Math.min(getWidth() - paddleW / 2f, e.getX()));
        }
        // The launch comes on release, so pressing and dragging only places the paddle.
        if (action == MotionEvent.ACTION_UP && onPaddle) {
            onPaddle = false;
            float sp = speed();
            // The launch goes up and to the right at about speed(), since 0.35 and 0.94 make a
            // vector of length near 1.
            ballVX = sp * 0.35f;
            ballVY = -sp * 0.94f;
        }
    }

    @Override
    public final void drawGame(Canvas canvas) {
        boolean dark = isDarkTheme();
        float w = getWidth(), h = getHeight();
        painter.drawBackground(canvas, w, h, dark ? 0xFF101626 : 0xFF1F2A44, dark ? 0xFF060A14 : 0xFF0E1526);
        float bw = w / COLS;
        for (int r = 0; r < bricks.length; r++) {
            for (int c = 0; c < COLS; c++) {
                if (bricks[r][c] == 0) continue;
                rect.set(c * bw + dp(2f), brickTop + r * brickH + dp(2f), (c + 1) * bw - dp(2f), brickTop + (r + 1) * brickH - dp(2f));
                int colour = ROW_COLOURS[r % ROW_COLOURS.length];
                painter.drawBlock(canvas, rect, dp(3f), bricks[r][c] > 1 ? GamePainter.shade(colour, 0.7f) : colour, true);
            }
        }
        float py = paddleY();
        rect.set(paddleX - paddleW / 2f, py, paddleX + paddleW / 2f, py + dp(14f));
        painter.fillRoundRect(canvas, rect, dp(7f), 0xFFECEFF1, true);
        painter.drawBall(canvas, ballX, ballY, ballR, 0xFFFFFFFF, false);
        for (int i = 0; i < lives; i++) painter.drawCircle(canvas, dp(16f) + i * dp(16f), h - dp(22f), dp(5f), 0xFFFFFFFF, false);
        drawCenteredText(canvas, String.valueOf(score), w / 2f, dp(76f), dp(16f), 0xCCFFFFFF);
    }
}
