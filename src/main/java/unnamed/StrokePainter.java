/*
 * Draws a stroke by scaling its points to pixels, turning them into a smoothed path and stroking
 * that path with paint settings chosen by brush, or by scattering dots for the spray brush. One
 * Paint and one Path are reused and reset on each call, so draws share them.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.util.Random;

/**
 * Draws doodle strokes onto a stroke layer, scaled from stroke units to pixels. The eraser clears
 * the layer, so it removes strokes and leaves the background below.
 */
public final class StrokePainter {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public final void draw(Canvas canvas, Stroke stroke, float scale) {
        if (stroke.count == 0) {
            return;
        }
        // The reset removes the colour, mask filter and xfermode left by the previous stroke's
        // brush.
        paint.reset();
        // The reset also clears the anti-alias flag that the constructor set, so it is set again
        // here.
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // A size of 4 at scale 0.5 gives 2 pixels; any result below 1 pixel becomes 1.
        float width = Math.max(1f, stroke.size * scale);
        if (stroke.brush == 3) {
            spray(canvas, stroke, scale, width);
            return;
        }
        path.reset();
        float[] p = stroke.points;
        path.moveTo(p[0] * scale, p[1] * scale);
        if (stroke.count == 1) {
            // A tap leaves a dot.
            path.lineTo(p[0] * scale + 0.1f, p[1] * scale);
        }
        // Each curve uses the previous point as its control point and ends halfway to the current
        // point, so a corner becomes a rounded bend.
        for (int i = 1; i < stroke.count; i++) {
            // Midpoint curves keep fast strokes smooth.
            float x0 = p[(i - 1) * 2] * scale, y0 = p[(i - 1) * 2 + 1] * scale;
            float x1 = p[i * 2] * scale, y1 = p[i * 2 + 1] * scale;
            path.quadTo(x0, y0, (x0 + x1) / 2f, (y0 + y1) / 2f);
        }
        // The last curve stops at a midpoint, so this line reaches the final point.
        path.lineTo(p[(stroke.count - 1) * 2] * scale, p[(stroke.count - 1) * 2 + 1] * scale);
        switch (stroke.brush) {
            case 1:
                // Marker: wide, flat and see-through.
                paint.setStrokeCap(Paint.Cap.SQUARE);
                paint.setStrokeWidth(width * 2f);
                // Keeps the colour's RGB and sets its alpha to 0x80, about half opaque.
                paint.setColor((stroke.colour & 0x00FFFFFF) | 0x80000000);
                canvas.drawPath(path, paint);
                return;
            case 2:
                // Neon: a blurred glow in the colour under a white core.
                paint.setStrokeWidth(width * 2.2f);
                paint.setColor(stroke.colour);
                // The blur radius matches the stroke width, so the glow spreads farther for wider
                // strokes.
                paint.setMaskFilter(new BlurMaskFilter(width, BlurMaskFilter.Blur.NORMAL));
                canvas.drawPath(path, paint);
                // The filter is cleared so that the white core is drawn sharp on top of the glow.
                paint.setMaskFilter(null);
                paint.setStrokeWidth(width * 0.6f);
                paint.setColor(Color.WHITE);
                canvas.drawPath(path, paint);
                return;
            case 4:
                paint.setStrokeWidth(width * 2f);
                // CLEAR makes the covered pixels of the layer transparent.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                canvas.drawPath(path, paint);
                paint.setXfermode(null);
                return;
            default:
                paint.setStrokeWidth(width);
                paint.setColor(stroke.colour);
                canvas.drawPath(path, paint);
        }
    }

    /** Dots scattered around each point; seeded by the stroke, so it looks the same every time. */
    private void spray(Canvas canvas, Stroke stroke, float scale, float width) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(stroke.colour);
        // The seed is built from the point count and the colour, so redrawing the same stroke puts
        // its dots in the same places.
        Random random = new Random(stroke.count * 31L + stroke.colour);
        float radius = width * 1.5f;
        // A width of 16 spreads dots up to 24 pixels from each point, with a dot radius of 2; the
        // dot radius is never below 1.
        float dot = Math.max(1f, width / 8f);
        for (int i = 0; i < stroke.count; i++) {
            float cx = stroke.points[i * 2] * scale;
            float cy = stroke.points[i * 2 + 1] * scale;
            // Each point gets twelve dots.
            for (int k = 0; k < 12; k++) {
                double angle = random.nextDouble() * Math.PI * 2;
                // Taking the square root of a uniform value spreads the dots evenly over the disc
                // instead of bunching them at its centre.
                float distance = (float) Math.sqrt(random.nextDouble()) * radius;
                canvas.drawCircle(cx + (float) Math.cos(angle) * distance,
                        cy + (float) Math.sin(angle) * distance, dot, paint);
            }
        }
    }
}
