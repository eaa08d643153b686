/*
 * Draws a short burst of falling, spinning, fading rectangles. start randomizes each piece's path,
 * and onDraw works out every position from the time since start, asking for the next frame until
 * the run ends.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import java.util.Random;

/**
 * Confetti that falls over the result sheet for a new best. start() sets startTime and the pieces
 * fall for 2.6 s; a startTime of 0 draws nothing.
 */
public final class ConfettiView extends View {
    private static final int COUNT = 70;
    private static final long DURATION = 2600L;
    private static final int[] COLORS = {0xFFFFC107, 0xFFFF5A5F, 0xFF34C759, 0xFF5E8BFF, 0xFFAF52DE, 0xFFFF9500};

    public long startTime;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float[] startX = new float[COUNT];
    public final float[] speed = new float[COUNT];
    public final float[] drift = new float[COUNT];
    public final float[] spin = new float[COUNT];
    public final int[] color = new int[COUNT];

    public ConfettiView(Context context) {
        super(context);
        // Confetti never takes touches from the sheet below it.
        setClickable(false);
    }

    public final void start() {
        Random random = new Random();
        for (int i = 0; i < COUNT; i++) {
            startX[i] = random.nextFloat();
            // Per piece: a fall speed of 0.55 to 1.15, sideways drift of up to an eighth of the
            // width per second either way, spin of 180 to 720 degrees per second, and colors
            // cycling by index.
            speed[i] = 0.55f + random.nextFloat() * 0.6f;
            drift[i] = (random.nextFloat() - 0.5f) * 0.25f;
            spin[i] = 180f + random.nextFloat() * 540f;
            color[i] = COLORS[i % COLORS.length];
        }
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (startTime == 0L) {
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - startTime;
        if (elapsed > DURATION) {
            // Clearing startTime ends the run, and no further frame is requested.
            startTime = 0L;
            return;
        }
        float t = elapsed / 1000f;
        float w = getWidth();
        float h = getHeight();
        float size = getResources().getDisplayMetrics().density * 7f;
        // The last half second fades the pieces out.
        float fade = Math.min(1f, (DURATION - elapsed) / 500f);
        for (int i = 0; i < COUNT; i++) {
            float x = (startX[i] + drift[i] * t) * w;
            // A piece of speed 1 after 2 s on a 1000 px view is at 1200 px minus its size, below
            // the bottom.
            float y = -size + speed[i] * t * h * 0.6f;
            paint.setColor(color[i]);
            // The alpha is set after the color, which carries its own alpha; at 2350 ms the fade
            // is 0.5, giving alpha 128.
            paint.setAlpha(Math.round(255 * fade));
            canvas.save();
            canvas.rotate(spin[i] * t, x, y);
            canvas.drawRect(x - size / 2f, y - size / 4f, x + size / 2f, y + size / 4f, paint);
            canvas.restore();
        }
        postInvalidateOnAnimation();
    }
}
