/*
 * Vector icon drawn in a 108-unit square scaled to the drawable's bounds. The variant byte picks
 * the layers: 0 draws only a vertical-gradient background, 1 draws a gradient disc behind a
 * gradient shape with an offset shadow, 2 draws a single-color disc with that shape cut free of
 * it, and 3 draws background plus foreground cropped to the central 72 units. The shape is a
 * rounded rectangle joined with three circles, rebuilt by buildPath on every draw. getOpacity
 * returns PixelFormat.TRANSLUCENT.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class ShapeIconDrawable extends Drawable {
    public final Paint paint = new Paint(1);
    public final Path path = new Path();
    public final RectF bounds = new RectF();
    public final byte variant;
    private int alpha = 255;

    public ShapeIconDrawable(int variant) {
        this.variant = (byte) variant;
    }

    public final void buildPath() {
        Path p = this.path;
        p.reset();
        p.setFillType(Path.FillType.WINDING);
        bounds.set(27.0f, 55.0f, 81.0f, 76.0f);
        p.addRoundRect(bounds, 10.5f, 10.5f, Path.Direction.CW);
        p.addCircle(42.0f, 57.0f, 12.0f, Path.Direction.CW);
        p.addCircle(57.5f, 51.0f, 15.5f, Path.Direction.CW);
        p.addCircle(72.5f, 60.5f, 9.5f, Path.Direction.CW);

        Path hull = new Path();
        // Combining into an empty path merges the overlapping contours into one outline. Without
        // this, variant 2's stroke would also trace the inner overlaps.
        hull.op(p, Path.Op.UNION);
        p.set(hull);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) return;

        // The layer applies alpha to the finished composite, so overlapping parts fade together.
        canvas.saveLayerAlpha(bounds.left, bounds.top, bounds.right, bounds.bottom, alpha);
        canvas.translate(bounds.left, bounds.top);
        if (variant == 3) {
            // Variant 3 maps units 18 to 90 onto the bounds; at 144 pixels wide the scale is 2, so
            // unit 18 lands at 0 and unit 90 at 144.
            canvas.scale(bounds.width() / 72.0f, bounds.height() / 72.0f);
            canvas.translate(-18.0f, -18.0f);
        } else {
            canvas.scale(bounds.width() / 108.0f, bounds.height() / 108.0f);
        }

        Paint paint = this.paint;
        if (variant == 0 || variant == 3) {
            paint.setColor(-16777216);
            paint.setShader(new LinearGradient(0.0f, 18.0f, 0.0f, 90.0f,
                    -11556609, -15244568, Shader.TileMode.CLAMP));
            canvas.drawRect(0.0f, 0.0f, 108.0f, 108.0f, paint);
            paint.setShader(null);
        }

        Path path = this.path;
        // The shadow copy is drawn 2.2 units lower before the gradient copy, so only its lower
        // edge shows.
        if (variant == 1 || variant == 3) {
            paint.setColor(-16777216);
            paint.setShader(new LinearGradient(56.0f, 28.0f, 76.0f, 56.0f,
                    -8090, -22746, Shader.TileMode.CLAMP));
            canvas.drawCircle(65.0f, 44.0f, 14.5f, paint);
            paint.setShader(null);

            buildPath();
            paint.setColor(855646822);
            canvas.save();
            canvas.translate(0.0f, 2.2f);
            canvas.drawPath(path, paint);
            canvas.restore();

            paint.setColor(-16777216);
            paint.setShader(new LinearGradient(0.0f, 40.0f, 0.0f, 76.0f,
                    -1, -3153153, Shader.TileMode.CLAMP));
            canvas.drawPath(path, paint);
            paint.setShader(null);
        } else if (variant == 2) {
            // All the variant 2 drawing goes into an offscreen layer, so CLEAR erases only this
            // disc and not what lies beneath.
            int saved = canvas.saveLayer(0.0f, 0.0f, 108.0f, 108.0f, null);
            paint.setColor(-16777216);
            canvas.drawCircle(65.0f, 44.0f, 14.5f, paint);

            buildPath();
            // The 5-unit CLEAR stroke erases a band around the shape's outline. The solid fill
            // then covers its inner half, leaving a 2.5-unit gap between shape and disc.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(5.0f);
            canvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setXfermode(null);
            canvas.drawPath(path, paint);
            canvas.restoreToCount(saved);
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return -3;
    }

    @Override
    public int getIntrinsicWidth() {
        return 108;
    }

    @Override
    public int getIntrinsicHeight() {
        return 108;
    }
}
