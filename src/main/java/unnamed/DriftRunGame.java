package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.Random;

/**
 * Drift run: the car races up a winding road that narrows and quickens. Hold the left or the right
 * half of the screen to steer that way; let go and the car straightens. Leaving the road ends the
 * run; the score is the distance covered. A lost run may go on once more from the middle of the
 * road.
 */
public final class DriftRunGame extends GameView {

    /** Distance run, in pixels of road. */
    public float distance;
    public float carX, heading;
    public int steer;
    public float phase1, phase2;
    public final Path road = new Path();
    public Random random = new Random();

    public DriftRunGame(GameActivity activity) {
        super(activity, null);
    }

    @Override
    public final String getHint() {
        return formatString(new Object[0], R.string.g_driftrun_hint);
    }

    @Override
    public final void startNewGame() {
        random = newRandom(0);
        phase1 = random.nextFloat() * 6.28f;
        phase2 = random.nextFloat() * 6.28f;
        distance = 0f;
        carX = -1f;
        heading = 0f;
        steer = 0;
        reportScore(0);
    }

    /** The road's centre at {@code d} along it; it starts straight and bends more further on. */
    public final float centre(float d) {
        float w = getWidth();
        float bend = Math.min(1f, d / (getHeight() * 6f));
        return w / 2f + w * 0.22f * bend * (float) Math.sin(d / (getHeight() * 0.9f) + phase1)
                + w * 0.1f * bend * (float) Math.sin(d / (getHeight() * 0.37f) + phase2);
    }

    public final float roadWidth(float d) {
        float w = getWidth();
        return Math.max(w * 0.26f, w * 0.6f - d / getHeight() * w * 0.01f);
    }

    public final float speed() {
        return getHeight() * (0.55f + Math.min(0.9f, distance / (getHeight() * 60f)));
    }

    public final float carY() {
        return getHeight() * 0.75f;
    }

    public final int metres() {
        return (int) (distance / Math.max(1f, dp(10f)));
    }

    @Override
    public final boolean canContinue() {
        return !continued;
    }

    @Override
    public final void resetForContinue() {
        carX = centre(distance);
        heading = 0f;
        steer = 0;
    }

    @Override
    public final void update() {
        float w = getWidth();
        if (w <= 0) return;
        if (carX < 0f) carX = centre(0f);
        float dt = STEP;
        // steering turns the nose; letting go brings it back straight
        float turnRate = 2.6f;
        if (steer != 0) heading += steer * turnRate * dt;
        else heading -= heading * Math.min(1f, 4f * dt);
        heading = Math.max(-1.0f, Math.min(1.0f, heading));
        float sp = speed();
        distance += sp * (float) Math.cos(heading) * dt;
        carX += sp * (float) Math.sin(heading) * dt;
        int m = metres();
        reportScore(m);
        float carW = w * 0.07f;
        if (Math.abs(carX - centre(distance)) > roadWidth(distance) / 2f - carW * 0.35f) {
            shake.magnitude = dp(10f);
            shake.duration = 0.4f;
            effects.burst(carX, carY(), 220f, 0xFFFF7043, 24);
            playSound(SoundEffect.BOOM);
            showResult(m, formatString(new Object[0], R.string.game_over), formatString(new Object[]{m}, R.string.g_driftrun_metres), SoundEffect.LOSE);
        }
    }

    @Override
    public final void handleTouch(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) steer = 0;
        else steer = e.getX() < getWidth() / 2f ? -1 : 1;
    }

    @Override
    public final void drawGame(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        boolean dark = isDarkTheme();
        fillPaint.setColor(dark ? 0xFF1E3B24 : 0xFF4CAF50);
        canvas.drawRect(0f, 0f, w, h, fillPaint);
        if (w <= 0) return;
        // the road from the bottom of the screen to the top; screen y maps to distance ahead of the car
        float base = distance - (h - carY());
        road.reset();
        int steps = 40;
        for (int i = 0; i <= steps; i++) {
            float sy = h - h * i / steps, d = base + h * i / steps;
            float x = centre(d) - roadWidth(d) / 2f;
            if (i == 0) road.moveTo(x, sy);
            else road.lineTo(x, sy);
        }
        for (int i = steps; i >= 0; i--) {
            float sy = h - h * i / steps, d = base + h * i / steps;
            road.lineTo(centre(d) + roadWidth(d) / 2f, sy);
        }
        road.close();
        fillPaint.setColor(dark ? 0xFF3A3F47 : 0xFF5F6670);
        canvas.drawPath(road, fillPaint);
        // dashes along the middle
        fillPaint.setColor(0xCCFFFFFF);
        float dash = dp(26f);
        float first = (float) Math.ceil(base / (dash * 2f)) * dash * 2f;
        for (float d = first; d < base + h; d += dash * 2f) {
            float sy = h - (d - base);
            canvas.drawRect(centre(d) - dp(2f), sy - dash, centre(d) + dp(2f), sy, fillPaint);
        }
        float carW = w * 0.07f, carH = carW * 1.8f, cy = carY();
        if (carX >= 0f) {
            canvas.save();
            canvas.rotate((float) Math.toDegrees(heading), carX, cy);
            rect.set(carX - carW / 2f, cy - carH / 2f, carX + carW / 2f, cy + carH / 2f);
            painter.fillRoundRect(canvas, rect, carW * 0.3f, 0xFFE53935, true);
            rect.set(carX - carW * 0.35f, cy - carH * 0.25f, carX + carW * 0.35f, cy + carH * 0.05f);
            painter.fillRoundRect(canvas, rect, carW * 0.15f, 0xFF90CAF9, false);
            canvas.restore();
        }
        drawCenteredText(canvas, formatString(new Object[]{metres()}, R.string.g_driftrun_metres), w / 2f, dp(100f), dp(30f), 0xCCFFFFFF);
    }
}
