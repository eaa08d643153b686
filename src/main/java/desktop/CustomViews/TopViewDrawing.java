package desktop.CustomViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

import unnamed.TaskRunnable2;

/**
 * The layer above the desktop: it draws the bitmap of an item being dragged, and plays the effect
 * of an item being removed, the bitmap breaking into particles that drift up and fade.
 */
public class TopViewDrawing extends View {

    /** How a removed item's bitmap comes apart. */
    public enum ParticleEffect {
        DISINTEGRATE
    }

    private static final long EFFECT_MS = 1000L;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Particles of the running effect: {x, y, dx, dy, colour} each. */
    public final ArrayList paths = new ArrayList();
    public Bitmap overlayBitmap;
    public boolean drawing;
    public boolean running;
    public boolean cleared;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private int left;
    private int top;
    private long startTime;
    private float particleSize;

    public TopViewDrawing(Context context) {
        super(context);
    }

    public TopViewDrawing(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws the bitmap with its top-left corner at x, y. */
    public void setParams(Bitmap bitmap, int x, int y) {
        this.overlayBitmap = bitmap;
        this.left = x;
        this.top = y;
        this.drawing = true;
        this.cleared = false;
    }

    /** Breaks the current bitmap into particles and animates them until the effect ends. */
    public void startDisintegration(boolean isWidget, ParticleEffect effect) {
        Bitmap bitmap = this.overlayBitmap;
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        int cells = isWidget ? 24 : 12;
        int step = Math.max(1, Math.max(bitmap.getWidth(), bitmap.getHeight()) / cells);
        this.particleSize = step;
        this.paths.clear();
        for (int y = 0; y < bitmap.getHeight(); y += step) {
            for (int x = 0; x < bitmap.getWidth(); x += step) {
                int color = bitmap.getPixel(x, y);
                if ((color >>> 24) == 0) {
                    continue;
                }
                float dx = (this.random.nextFloat() - 0.5f) * step * 0.6f;
                float dy = -this.random.nextFloat() * step * 0.8f;
                this.paths.add(new float[]{this.left + x, this.top + y, dx, dy, Float.intBitsToFloat(color)});
            }
        }
        this.drawing = false;
        this.running = true;
        this.startTime = SystemClock.uptimeMillis();
        this.handler.post(new TaskRunnable2(this, (byte) 14));
    }

    /** Stops any effect and forgets the bitmap. */
    public void clearDrawing() {
        this.running = false;
        this.cleared = true;
        this.drawing = false;
        this.overlayBitmap = null;
        this.paths.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.drawing && this.overlayBitmap != null && !this.overlayBitmap.isRecycled()) {
            canvas.drawBitmap(this.overlayBitmap, this.left, this.top, null);
        }
        if (!this.running) {
            return;
        }
        float progress = (SystemClock.uptimeMillis() - this.startTime) / (float) EFFECT_MS;
        if (progress >= 1f) {
            this.running = false;
            this.paths.clear();
            return;
        }
        float frames = progress * 60f;
        for (Object o : this.paths) {
            float[] p = (float[]) o;
            int color = Float.floatToRawIntBits(p[4]);
            int alpha = (int) ((color >>> 24) * (1f - progress));
            this.paint.setColor((color & 0xFFFFFF) | (alpha << 24));
            float x = p[0] + p[2] * frames;
            float y = p[1] + p[3] * frames;
            canvas.drawRect(x, y, x + this.particleSize, y + this.particleSize, this.paint);
        }
    }
}
