/*
 * Draws a tapering glass outline and fills it with a wavy water shape clipped to it, at the height
 * given by progress. The update listener blends from startProgress to targetProgress over 600 ms,
 * so both are set before progressAnimator starts. While running and partly filled, onDraw
 * schedules its own next frame to keep the wave moving.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * The water tracker's glass: filled to {@code progress} (0 to 1) with a moving wave while
 * {@code running}. {@code progressAnimator} moves progress from startProgress to targetProgress.
 */
public final class WaterGaugeView extends View {

    public final Paint glassPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint waterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path glassPath = new Path();
    public final Path wavePath = new Path();
    public final RectF bounds = new RectF();
    public final ValueAnimator progressAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);

    public float progress;
    public float startProgress;
    public float targetProgress;
    public boolean running = true;

    public WaterGaugeView(Context context) {
        super(context);
        glassPaint.setStyle(Paint.Style.STROKE);
        glassPaint.setStrokeWidth(ViewFactory2.dpToPx(3.0f, context));
        glassPaint.setColor(context.getColor(R.color.tg_text_secondary));
        waterPaint.setColor(0xFF29B6F6);
        progressAnimator.setDuration(600L);
        progressAnimator.addUpdateListener(animation -> {
            float t = (float) animation.getAnimatedValue();
            // A straight-line blend: start 0.2, target 0.6 and t 0.5 give 0.4.
            progress = startProgress + (targetProgress - startProgress) * t;
            invalidate();
        });
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float stroke = glassPaint.getStrokeWidth();
        // A glass as tall as the view, two thirds as wide at the top and narrower at the base.
        float height = getHeight() - stroke * 2;
        // The top width is capped at three quarters of the height, so a wide view still gets a
        // tall glass; for example, height 400 and width 1000 give a 300 top and a 225 base.
        float topWidth = Math.min(getWidth() - stroke * 2, height * 0.75f);
        float bottomWidth = topWidth * 0.75f;
        float cx = getWidth() / 2.0f;
        float top = stroke;
        float bottom = top + height;
        glassPath.reset();
        glassPath.moveTo(cx - topWidth / 2, top);
        glassPath.lineTo(cx - bottomWidth / 2, bottom);
        glassPath.lineTo(cx + bottomWidth / 2, bottom);
        glassPath.lineTo(cx + topWidth / 2, top);

        // Progress outside 0 to 1 is clamped, so an overfull day draws a full glass.
        float level = Math.max(0.0f, Math.min(1.0f, progress));
        if (level > 0.0f) {
            float surface = bottom - height * level;
            // A full glass gets a flat surface.
            float amplitude = level < 1.0f ? ViewFactory2.dpToPx(4.0f, getContext()) : 0.0f;
            // The phase loops every 2 s of uptime. With 24 segments across the width, the sine
            // covers two full periods (4π).
            float phase = running ? (SystemClock.uptimeMillis() % 2000L) / 2000.0f * (float) (2 * Math.PI) : 0.0f;
            wavePath.reset();
            wavePath.moveTo(cx - topWidth / 2, surface);
            for (int i = 0; i <= 24; i++) {
                float x = cx - topWidth / 2 + topWidth * i / 24.0f;
                wavePath.lineTo(x, surface + amplitude * (float) Math.sin(phase + i / 24.0f * 4 * Math.PI));
            }
            wavePath.lineTo(cx + topWidth / 2, bottom);
            wavePath.lineTo(cx - topWidth / 2, bottom);
            wavePath.close();
            canvas.save();
            // The glass path stays open at the top so the outline has no lid; a closed copy serves
            // as the clip.
            Path inside = new Path(glassPath);
            inside.close();
            canvas.clipPath(inside);
            canvas.drawPath(wavePath, waterPaint);
            canvas.restore();
        }
        canvas.drawPath(glassPath, glassPaint);
        // Redraws only while the wave can move. An empty, full or stopped glass stays still.
        if (running && level > 0.0f && level < 1.0f) {
            postInvalidateOnAnimation();
        }
    }
}
