package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;
import java.util.Random;

/**
 * Ascend: the jumper bounces by itself on every ledge it lands on; hold a finger where it should
 * go. Higher up the ledges lie further apart, some slide, and some crack under it. Falling off the
 * bottom of the screen ends the game; the score is the height reached. A lost game may go on once
 * more from a fresh ledge. Heights run upwards from the first ledge, in pixels.
 */
public final class AscendView extends GameView {

    /** Ledges as {x centre, height, width, kind (0 still, 1 sliding, 2 cracking), speed, broken}. */
    public final ArrayList<float[]> ledges = new ArrayList<>();
    public float x, y, vy, size;
    public float camera, best;
    public float target = -1f;
    public Random random = new Random();

    public AscendView(GameActivity activity) {
        super(activity, null);
    }

    @Override
    public final String getHint() {
        return formatString(new Object[0], R.string.g_ascend_hint);
    }

    @Override
    public final void startNewGame() {
        random = newRandom(0);
        ledges.clear();
        camera = 0f;
        best = 0f;
        target = -1f;
        size = Math.max(dp(24f), getWidth() * 0.07f);
        x = getWidth() / 2f;
        y = dp(40f);
        vy = jump();
        ledges.add(new float[]{x, dp(30f), getWidth() * 0.3f, 0, 0, 0});
        fill();
        reportScore(0);
    }

    public final float jump() {
        return getHeight() * 1.35f;
    }

    public final float gravity() {
        return getHeight() * 1.9f;
    }

    /** Adds ledges up to a screen above the top. */
    public final void fill() {
        float w = getWidth(), h = getHeight();
        if (w <= 0) return;
        float top = ledges.isEmpty() ? 0f : ledges.get(ledges.size() - 1)[1];
        while (top < camera + h * 2f) {
            float level = Math.min(1f, top / (h * 30f));
            top += h * (0.08f + level * 0.12f + random.nextFloat() * 0.06f);
            float width = w * (0.22f - level * 0.06f);
            int kind = random.nextFloat() < level * 0.5f ? 1 + random.nextInt(2) : 0;
            ledges.add(new float[]{width / 2f + random.nextFloat() * (w - width), top, width, kind, kind == 1 ? w * 0.25f * (random.nextBoolean() ? 1 : -1) : 0, 0});
        }
        // drops those far below
        while (ledges.size() > 2 && ledges.get(0)[1] < camera - h) ledges.remove(0);
    }

    @Override
    public final boolean canContinue() {
        return !continued;
    }

    @Override
    public final void resetForContinue() {
        float w = getWidth();
        ledges.add(0, new float[]{w / 2f, camera + getHeight() * 0.15f, w * 0.5f, 0, 0, 0});
        x = w / 2f;
        y = camera + getHeight() * 0.15f + size;
        vy = jump();
    }

    @Override
    public final void update() {
        float w = getWidth(), h = getHeight();
        if (w <= 0) return;
        if (ledges.size() < 2) {
            startNewGame();
            return;
        }
        float dt = STEP;
        if (target >= 0f) {
            float dx = target - x;
            float max = w * 1.6f * dt;
            x += Math.max(-max, Math.min(max, dx));
        }
        float before = y;
        vy -= gravity() * dt;
        y += vy * dt;
        for (float[] l : ledges) {
            if (l[3] == 1) {
                l[0] += l[4] * dt;
                if (l[0] < l[2] / 2f || l[0] > w - l[2] / 2f) l[4] = -l[4];
            }
            // lands only when coming down through the ledge's top
            if (vy < 0 && l[5] == 0 && before >= l[1] && y <= l[1] && Math.abs(x - l[0]) <= l[2] / 2f + size * 0.3f) {
                if (l[3] == 2) {
                    l[5] = 1;
                    playSound(SoundEffect.BRICK_BREAK, 0.6f);
                    continue;
                }
                y = l[1];
                vy = jump();
                playSound(SoundEffect.TAP, 0.4f);
            }
        }
        if (y - camera > h * 0.55f) camera = y - h * 0.55f;
        if (y > best) {
            best = y;
            reportScore(height());
        }
        fill();
        if (y < camera - size * 2f) {
            shake.magnitude = dp(6f);
            shake.duration = 0.3f;
            int score = height();
            showResult(score, formatString(new Object[0], R.string.game_over), formatString(new Object[]{score}, R.string.game_height), SoundEffect.LOSE);
        }
    }

    /** The height reached, in tenths of the screen's width (about a step each). */
    public final int height() {
        return (int) (best / Math.max(1f, getWidth() / 10f));
    }

    @Override
    public final void handleTouch(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) target = -1f;
        else target = e.getX();
    }

    @Override
    public final void drawGame(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        float level = Math.min(1f, camera / (h * 30f));
        int top = ColorUtils.lerpColor(0xFF8ED1FC, level, 0xFF0B1A3A), bottom = ColorUtils.lerpColor(0xFFE3F6FF, level, 0xFF243B6B);
        painter.drawBackground(canvas, w, h, top, bottom);
        for (float[] l : ledges) {
            if (l[5] != 0) continue;
            float sy = h - (l[1] - camera);
            rect.set(l[0] - l[2] / 2f, sy, l[0] + l[2] / 2f, sy + dp(10f));
            int colour = l[3] == 1 ? 0xFF42A5F5 : l[3] == 2 ? 0xFFA1887F : 0xFF66BB6A;
            painter.fillRoundRect(canvas, rect, dp(5f), colour, true);
        }
        if (size > 0f) {
            float sy = h - (y - camera);
            rect.set(x - size / 2f, sy - size, x + size / 2f, sy);
            painter.fillRoundRect(canvas, rect, size * 0.3f, 0xFFFF7043, true);
            fillPaint.setColor(0xFF263238);
            canvas.drawCircle(x - size * 0.18f, sy - size * 0.62f, size * 0.08f, fillPaint);
            canvas.drawCircle(x + size * 0.18f, sy - size * 0.62f, size * 0.08f, fillPaint);
        }
        drawCenteredText(canvas, String.valueOf(height()), w / 2f, dp(110f), dp(40f), 0x88FFFFFF);
    }
}
