package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Random;

/**
 * Short-lived effects a game view draws over the board: bursts of particles that fly out, fall and
 * fade, confetti, and floating texts that rise and fade. Games spawn them under several names;
 * {@link #draw} moves and draws them.
 */
public final class GameEffects {

    public static final int[] CONFETTI = {0xFFFF5252, 0xFFFFD24A, 0xFF4CB963, 0xFF3D7BFF, 0xFFB45CFF};

    public final BaseGameView view;
    public final Random random = new Random();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // particle: x, y, vx, vy, age, life, size, color (as float bits)
    public final ArrayList<float[]> particles = new ArrayList<>();
    public final ArrayList<Object[]> texts = new ArrayList<>();
    public long lastMillis;
    /** Set by draw; the view clears it at the start of each frame, so a game that draws the effects itself (inside its shake) does not get them twice. */
    public boolean drawn;

    public GameEffects(BaseGameView view) {
        this.view = view;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /** Throws {@code count} particles of {@code color} out from (x, y) at up to {@code speed} dp/s. */
    public final void burst(float x, float y, float speed, int color, int count) {
        float density = view.getResources().getDisplayMetrics().density;
        for (int i = 0; i < count; i++) {
            double angle = random.nextDouble() * Math.PI * 2;
            float v = speed * density * (0.35f + 0.65f * random.nextFloat());
            particles.add(new float[]{x, y, (float) Math.cos(angle) * v, (float) Math.sin(angle) * v - speed * density * 0.3f,
                    0f, 0.55f + 0.4f * random.nextFloat(), density * (2f + 2.5f * random.nextFloat()), Float.intBitsToFloat(color)});
        }
        view.invalidate();
    }

    public final void spawnBurst(float x, float y, float speed, int color, int count) { burst(x, y, speed, color, count); }
    public final void spawn(float x, float y, float speed, int color, int count) { burst(x, y, speed, color, count); }
    public final void spawnParticles(float x, float y, float speed, int color, int count) { burst(x, y, speed, color, count); }
    public final void emit(float x, float y, float speed, int color, int count) { burst(x, y, speed, color, count); }

    /** A burst in {@code color} and the confetti colours. */
    public final void burstConfetti(float x, float y, float speed, int color, int count) {
        for (int i = 0; i < count; i++) {
            burst(x, y, speed, i % 3 == 0 ? color : CONFETTI[random.nextInt(CONFETTI.length)], 1);
        }
    }

    /** A text that rises from (x, y) and fades out. */
    public final void floatText(float x, float y, String text, int color) {
        if (text == null) return;
        texts.add(new Object[]{text, new float[]{x, y, 0f}, color});
        view.invalidate();
    }

    public final void floatingText(float x, float y, String text, int color) { floatText(x, y, text, color); }
    public final void showText(float x, float y, String text, int color) { floatText(x, y, text, color); }
    public final void spawnText(float x, float y, String text, int color) { floatText(x, y, text, color); }
    public final void showLabel(float x, float y, String text, int color) { floatText(x, y, text, color); }
    public final void showFloatingText(float x, float y, String text, int color) { floatText(x, y, text, color); }
    public final void showMessage(float x, float y, String text, int color) { floatText(x, y, text, color); }
    public final void show(float x, float y, String text, int color) { floatText(x, y, text, color); }

    public final boolean isBusy() {
        return !particles.isEmpty() || !texts.isEmpty();
    }

    public final void clear() {
        particles.clear();
        texts.clear();
    }

    /** Moves everything by the time since the last frame and draws it. */
    public final void draw(Canvas canvas) {
        drawn = true;
        long now = SystemClock.uptimeMillis();
        float dt = lastMillis == 0L ? 0f : Math.min(0.05f, (now - lastMillis) / 1000f);
        lastMillis = isBusy() ? now : 0L;
        float density = view.getResources().getDisplayMetrics().density;
        for (int i = particles.size() - 1; i >= 0; i--) {
            float[] p = particles.get(i);
            p[4] += dt;
            if (p[4] >= p[5]) {
                particles.remove(i);
                continue;
            }
            p[0] += p[2] * dt;
            p[1] += p[3] * dt;
            p[3] += 900f * density * dt;
            p[2] *= 1f - 1.5f * dt;
            int color = Float.floatToRawIntBits(p[7]);
            float fade = 1f - p[4] / p[5];
            paint.setColor(color);
            paint.setAlpha((int) (Color.alpha(color) * fade));
            canvas.drawCircle(p[0], p[1], p[6], paint);
        }
        textPaint.setTextSize(18f * density);
        for (int i = texts.size() - 1; i >= 0; i--) {
            Object[] t = texts.get(i);
            float[] pos = (float[]) t[1];
            pos[2] += dt;
            if (pos[2] >= 0.9f) {
                texts.remove(i);
                continue;
            }
            int color = (Integer) t[2];
            float fade = pos[2] < 0.6f ? 1f : 1f - (pos[2] - 0.6f) / 0.3f;
            float y = pos[1] - 36f * density * pos[2];
            textPaint.setColor(0xFF000000);
            textPaint.setAlpha((int) (90 * fade));
            canvas.drawText((String) t[0], pos[0], y + density, textPaint);
            textPaint.setColor(color);
            textPaint.setAlpha((int) (Color.alpha(color) * fade));
            canvas.drawText((String) t[0], pos[0], y, textPaint);
        }
    }
}

