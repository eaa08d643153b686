package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.Random;

/**
 * Whack the Moles: moles come up out of nine holes and go back down; a tap on one that is up
 * whacks it for points (a gold one is worth more and hides sooner). A mole that hides unwhacked
 * costs a life, and the game ends when the three lives are gone. Moles come faster and stay up
 * for less time as the score grows.
 */
public final class VigilGameView extends GameView {

    public static final int HOLES = 9;
    public static final int LIVES = 3;

    /** Each hole's mole: time up so far, how long it stays, whether gold, and whether whacked. */
    public final float[] upTime = new float[HOLES];
    public final float[] stayTime = new float[HOLES];
    public final boolean[] gold = new boolean[HOLES];
    public final boolean[] whacked = new boolean[HOLES];
    public final boolean[] active = new boolean[HOLES];
    public int lives = LIVES;
    public int points, hits;
    public float spawnTimer;
    public float elapsed;
    public Random random = new Random();

    public VigilGameView(GameActivity activity) {
        super(activity, null);
    }

    @Override
    public final void onStart() {
        random = newRandom(0);
        java.util.Arrays.fill(active, false);
        lives = LIVES;
        points = hits = 0;
        spawnTimer = 0.6f;
        elapsed = 0f;
        reportScore(0);
    }

    @Override
    public final String getHint() {
        return formatString(new Object[0], R.string.g_moles_hint);
    }

    /** How long a mole stays up now, in seconds. */
    public final float stayFor() {
        return Math.max(0.55f, 1.5f - hits * 0.02f);
    }

    @Override
    public final void onUpdate() {
        elapsed += STEP;
        spawnTimer -= STEP;
        if (spawnTimer <= 0f) {
            spawnTimer = Math.max(0.35f, 1.0f - hits * 0.015f) * (0.7f + 0.6f * random.nextFloat());
            int free = 0;
            for (boolean a : active) if (!a) free++;
            if (free > 0) {
                int pick = random.nextInt(free);
                for (int i = 0; i < HOLES; i++) {
                    if (active[i] || pick-- != 0) continue;
                    active[i] = true;
                    whacked[i] = false;
                    upTime[i] = 0f;
                    gold[i] = random.nextInt(8) == 0;
                    stayTime[i] = stayFor() * (gold[i] ? 0.7f : 1f);
                    break;
                }
            }
        }
        for (int i = 0; i < HOLES; i++) {
            if (!active[i]) continue;
            upTime[i] += STEP;
            // a whacked mole drops for 0.25 s; one that was missed costs a life when it hides
            float end = whacked[i] ? 0.25f : stayTime[i];
            if (upTime[i] < end) continue;
            active[i] = false;
            if (!whacked[i]) miss();
            if (lives <= 0) return;
        }
    }

    public final void miss() {
        lives--;
        playSound(SoundEffect.WRONG);
        shake.amplitude = dp(5f);
        shake.duration = 0.25f;
        if (lives <= 0) {
            showGameOver(formatString(new Object[0], R.string.game_over), points,
                    formatString(new Object[]{hits}, R.string.g_moles_whacked));
        }
    }

    @Override
    public final boolean isLost() {
        return lives <= 0;
    }

    @Override
    public final void onResumeGame() {
        lives = 1;
        java.util.Arrays.fill(active, false);
        spawnTimer = 0.8f;
    }

    /** Whacks the mole in hole {@code i} if it is up. */
    public final boolean whack(int i) {
        if (i < 0 || i >= HOLES || !active[i] || whacked[i]) return false;
        whacked[i] = true;
        upTime[i] = 0f;
        hits++;
        int gained = gold[i] ? 30 : 10;
        points += gained;
        reportScore(points);
        playSound(SoundEffect.WHACK);
        float[] c = holeCenter(i);
        effects.burst(c[0], c[1], 160f, gold[i] ? 0xFFFFD24A : 0xFF8D6E63, 12);
        effects.floatText(c[0], c[1] - holeRadius(), "+" + gained, gold[i] ? 0xFFFFD24A : 0xFFFFFFFF);
        return true;
    }

    public final float holeRadius() {
        return Math.min(getWidth() / 3f, (getHeight() - dp(140f)) / 3f) * 0.32f;
    }

    public final float[] holeCenter(int i) {
        float cell = Math.min(getWidth() / 3f, (getHeight() - dp(140f)) / 3f);
        float left = (getWidth() - cell * 3f) / 2f, top = dp(100f) + Math.max(0f, (getHeight() - dp(140f) - cell * 3f) / 2f);
        return new float[]{left + (i % 3 + 0.5f) * cell, top + (i / 3 + 0.6f) * cell};
    }

    @Override
    public final void drawGame(Canvas canvas) {
        boolean dark = isDarkTheme();
        painter.drawBackground(canvas, getWidth(), getHeight(), dark ? 0xFF1F3A24 : 0xFF9BD37A, dark ? 0xFF122016 : 0xFF5FA84A);
        float r = holeRadius();
        for (int i = 0; i < HOLES; i++) {
            float[] c = holeCenter(i);
            GamePainter.drawOval(c[0], c[1] + r * 0.35f, r * 2.3f, r * 0.9f, 0xFF3E2A1C, canvas);
            if (!active[i]) continue;
            // rises over 0.15 s, sinks over the last 0.15 s (or at once when whacked)
            float rise;
            if (whacked[i]) rise = 1f - upTime[i] / 0.25f;
            else rise = Math.min(1f, Math.min(upTime[i] / 0.15f, (stayTime[i] - upTime[i]) / 0.15f));
            rise = Math.max(0f, rise);
            canvas.save();
            canvas.clipRect(c[0] - r * 1.3f, c[1] - r * 3f, c[0] + r * 1.3f, c[1] + r * 0.35f);
            float my = c[1] + r * 1.2f - rise * r * 1.6f;
            int body = gold[i] ? 0xFFFFC83D : 0xFF8D6E63;
            painter.drawDisc(canvas, c[0], my, r * 0.9f, body, false);
            painter.drawCircle(canvas, c[0] - r * 0.3f, my - r * 0.2f, r * 0.1f, whacked[i] ? 0xFFFFFFFF : 0xFF1A1A1A, false);
            painter.drawCircle(canvas, c[0] + r * 0.3f, my - r * 0.2f, r * 0.1f, whacked[i] ? 0xFFFFFFFF : 0xFF1A1A1A, false);
            painter.drawCircle(canvas, c[0], my + r * 0.1f, r * 0.16f, 0xFFFF8A9A, false);
            canvas.restore();
            GamePainter.drawOval(c[0], c[1] + r * 0.55f, r * 2.3f, r * 0.5f, dark ? 0xFF1F3A24 : 0xFF6DB356, canvas);
        }
        for (int k = 0; k < LIVES; k++) {
            painter.drawDisc(canvas, dp(28f) + k * dp(26f), dp(34f), dp(9f), k < lives ? 0xFFE5484D : 0x55000000, false);
        }
    }

    @Override
    public final void onGameTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN || !playing) return;
        float r = holeRadius();
        for (int i = 0; i < HOLES; i++) {
            float[] c = holeCenter(i);
            float dx = event.getX() - c[0], dy = event.getY() - (c[1] - r * 0.4f);
            if (dx * dx + dy * dy < r * r * 2.2f && whack(i)) return;
        }
    }

    @Override
    public final GameState getGameState() {
        return new GameState(lives <= 0, (long) (elapsed * 1000f), hits, points);
    }
}
