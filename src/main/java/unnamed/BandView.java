/*
 * Draws a horizontal resistor: a grey lead across the middle, a rounded body over the central 70%
 * of the width, and one evenly spaced vertical stripe per entry of bands. bandAt repeats onDraw's
 * spacing, so a change to one must be made in the other.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * A resistor drawn with its colour bands, in the standard code order (black, brown, red, orange,
 * yellow, green, blue, violet, grey, white, gold, silver). The selected band is outlined.
 */
public final class BandView extends View {

    public static final int[] BAND_COLOURS = {0xFF000000, 0xFF795548, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835,
            0xFF43A047, 0xFF1E88E5, 0xFF8E24AA, 0xFF9E9E9E, 0xFFFFFFFF, 0xFFC9A227, 0xFFB0BEC5};

    public int[] bands = new int[0];
    /**
     * -1 means no band is outlined.
     */
    public int selected = -1;
    public final Paint bodyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public BandView(Context context) {
        super(context);
        bodyPaint.setColor(0xFFE8D5A9);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(ViewFactory2.dpToPx(3.0F, context));
        outlinePaint.setColor(context.getColor(R.color.tg_accent));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes all the width offered; the height defaults to 72dp unless the parent fixes or caps
        // it.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(ViewFactory2.dpToPx(72.0F, getContext()), heightMeasureSpec));
    }

    /** The band at x, or -1. */
    public final int bandAt(float x) {
        float width = getWidth() * 0.7F;
        float left = (getWidth() - width) / 2;
        // Bands sit at step, 2·step … n·step from the body's left edge; for example, a width of
        // 1000 and three bands give a body of 700, left 150, step 175 and centres 325, 500 and
        // 675, each taking taps within 87.5 px, so taps between the narrower drawn stripes still
        // select a band.
        float step = width / (bands.length + 1);
        for (int i = 0; i < bands.length; i++) {
            float center = left + step * (i + 1);
            if (Math.abs(x - center) <= step / 2) return i;
        }
        return -1;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float width = getWidth() * 0.7F;
        float left = (getWidth() - width) / 2;
        float top = getHeight() * 0.2F;
        float bottom = getHeight() * 0.8F;
        bandPaint.setColor(0xFF9E9E9E);
        // The lead is drawn first so the body covers its middle.
        canvas.drawRect(0, getHeight() / 2.0F - 2, getWidth(), getHeight() / 2.0F + 2, bandPaint);
        rect.set(left, top, left + width, bottom);
        canvas.drawRoundRect(rect, getHeight() * 0.25F, getHeight() * 0.25F, bodyPaint);
        float step = width / (bands.length + 1);
        float bandWidth = step * 0.45F;
        for (int i = 0; i < bands.length; i++) {
            float center = left + step * (i + 1);
            // Values outside 0 to 11 are clamped to black or silver instead of indexing past the
            // array.
            bandPaint.setColor(BAND_COLOURS[Math.max(0, Math.min(BAND_COLOURS.length - 1, bands[i]))]);
            rect.set(center - bandWidth / 2, top, center + bandWidth / 2, bottom);
            canvas.drawRect(rect, bandPaint);
            if (i == selected) canvas.drawRect(rect, outlinePaint);
        }
    }
}
