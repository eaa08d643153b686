/*
 * Paints a rounded card background in one of seven palettes. The layers are a diagonal base
 * gradient, a radial glow near the top-right corner, two translucent white wave bands and a white
 * highlight over the top half. The constructor fixes the colours and corner radius, onBoundsChange
 * rebuilds the clip outline, and draw reuses one Paint by swapping its shader for each layer.
 * Nothing is drawn until bounds with positive width and height have been set.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.calroro.computerlauncher2.activity.LauncherSettingsActivity;

public final class ThemeGradientDrawable extends Drawable {
    public static final int[][] PALETTES = {
            {-12686092, -7643914, -26014},
            {-14714144, -14501681, -7540014},
            {-11577880, -6595339, -31040},
            {-8630785, -2075233, -19605},
            {-15817239, -10788880, -4809473},
            {-890021, -680437, -8054},
            {-15550330, -12877066, -4852263},
    };

    public final int startColor;
    public final int endColor;
    public final int glowColor;
    public final float cornerRadius;

    public final Paint paint = new Paint(1);
    public final Path outlinePath = new Path();
    public final Path shapePath = new Path();
    public final RectF bounds = new RectF();

    public ThemeGradientDrawable(LauncherSettingsActivity activity, int paletteIndex) {
        // Out-of-range indices are clamped, so 9 picks palette 6 and -1 picks palette 0.
        int safeIndex = Math.max(0, Math.min(6, paletteIndex));
        int[] palette = PALETTES[safeIndex];
        // Masks uiMode with the night bits; in night mode every palette colour is scaled to 80%
        // brightness.
        boolean nightMode = (activity.getResources().getConfiguration().uiMode & 48) == 32;
        float brightnessFactor = nightMode ? 0.8f : 1.0f;
        this.startColor = tintColor(brightnessFactor, palette[0]);
        this.endColor = tintColor(brightnessFactor, palette[1]);
        this.glowColor = tintColor(brightnessFactor, palette[2]);
        // 22 dp in pixels: at a density of 2.0 the corners get a 44 px radius.
        this.cornerRadius = activity.getResources().getDisplayMetrics().density * 22.0f;
    }

    /**
     * Scales red, green and blue by the factor and keeps alpha; a channel of 200 at 0.8 becomes
     * 160.
     */
    public static int tintColor(float brightnessFactor, int color) {
        int alpha = Color.alpha(color);
        return Color.argb(alpha,
                Math.round(Color.red(color) * brightnessFactor),
                Math.round(Color.green(color) * brightnessFactor),
                Math.round(Color.blue(color) * brightnessFactor));
    }

    public final void drawWave(float w, float h, float startX, float endX, int alpha, Canvas canvas) {
        Path path = this.shapePath;
        path.reset();
        // Points are fractions of the size. The 1.05 overshoot carries the band past the bottom
        // and right edges, so the clip, not the path, forms its outer border.
        path.moveTo(startX * w, 1.05f * h);
        path.cubicTo((startX + 0.2f) * w, h * 0.55f, (startX + 0.38f) * w, h * 0.12f, 1.05f * w, h * 0.02f);
        path.lineTo(1.05f * w, h * 0.42f);
        path.cubicTo((endX + 0.12f) * w, h * 0.5f, (endX + 0.02f) * w, h * 0.8f, endX * w, 1.05f * h);
        path.close();
        LinearGradient gradient = new LinearGradient(
                startX * w, 1.0f * h, 1.0f * w, 0.0f,
                (alpha << 24) | 0x00FFFFFF, 0x00FFFFFF,
                Shader.TileMode.CLAMP);
        Paint p = this.paint;
        p.setShader(gradient);
        canvas.drawPath(path, p);
    }

    @Override
    public final void draw(Canvas canvas) {
        RectF r = this.bounds;
        float w = r.width();
        float h = r.height();
        if (w <= 0.0f || h <= 0.0f) {
            return;
        }
        int save = canvas.save();
        // The clip is applied before translate because outlinePath is built in bounds coordinates,
        // while the layers below are drawn from 0,0 in local coordinates.
        canvas.clipPath(this.outlinePath);
        canvas.translate(r.left, r.top);
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        LinearGradient baseGradient = new LinearGradient(0.0f, 0.0f, w, h, this.startColor, this.endColor, tileMode);
        Paint p = this.paint;
        p.setShader(baseGradient);
        canvas.drawRect(0.0f, 0.0f, w, h, p);
        float glowRadius = Math.max(w, h) * 0.6f;
        // Strips alpha from the glow colour so each stop sets its own: 0xD9 at the centre, 0x55 at
        // 45% of the radius and 0 at the edge.
        int opaque = 0x00FFFFFF & this.glowColor;
        int[] glowColors = {opaque | 0xD9000000, opaque | 0x55000000, opaque};
        float[] glowStops = {0.0f, 0.45f, 1.0f};
        RadialGradient glowGradient = new RadialGradient(w * 0.95f, h * 0.1f, glowRadius, glowColors, glowStops, tileMode);
        p.setShader(glowGradient);
        canvas.drawRect(0.0f, 0.0f, w, h, p);
        drawWave(w, h, 0.3f, 0.62f, 102, canvas);
        drawWave(w, h, 0.48f, 0.8f, 61, canvas);
        float highlightH = h * 0.5f;
        LinearGradient highlight = new LinearGradient(
                0.0f, 0.0f, 0.0f, highlightH,
                0x2EFFFFFF, 0x00FFFFFF,
                tileMode);
        p.setShader(highlight);
        canvas.drawRect(0.0f, 0.0f, w, highlightH, p);
        // Clearing the shader keeps the last gradient from staying on the shared paint;
        // restoreToCount then undoes the clip and the translate.
        p.setShader(null);
        canvas.restoreToCount(save);
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.bounds.set(bounds);
        this.outlinePath.reset();
        this.outlinePath.addRoundRect(this.bounds, this.cornerRadius, this.cornerRadius, Path.Direction.CW);
    }

    @Override
    public final void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}
