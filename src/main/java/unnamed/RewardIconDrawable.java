/*
 * Paints three layers into the bounds: the base disc, a faint white disc raised a little above
 * centre as a highlight, and the symbol in bold white. Every colour is first scaled by the
 * drawable's own alpha.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/** A badge's picture: a disc in its colour (grey while locked) with its symbol. */
public final class RewardIconDrawable extends Drawable {

    public final Reward reward;
    public final boolean locked;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int alpha = 0xFF;

    public RewardIconDrawable(Reward reward, boolean locked) {
        this.reward = reward;
        this.locked = locked;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect b = getBounds();
        // The radius fits the shorter side, so bounds that are not square still get a round disc:
        // 100 by 80 gives r = 40.
        float r = Math.min(b.width(), b.height()) / 2f, cx = b.exactCenterX(), cy = b.exactCenterY();
        setPaintColor(locked ? 0xFF9E9E9E : reward.color);
        canvas.drawCircle(cx, cy, r, paint);
        setPaintColor(0x33FFFFFF);
        canvas.drawCircle(cx, cy - r * 0.15f, r * 0.7f, paint);
        setPaintColor(0xFFFFFFFF);
        paint.setTextSize(r * 0.9f);
        // The ascent is negative, so subtracting half the sum of ascent and descent moves the
        // baseline until the glyphs sit centred on cy.
        canvas.drawText(reward.symbol, cx, cy - (paint.ascent() + paint.descent()) / 2f, paint);
    }

    private void setPaintColor(int color) {
        paint.setColor(color);
        // Scales the colour's own alpha by the drawable's alpha: the highlight's 0x33 (51) under
        // an alpha of 128 becomes 51 * 128 / 255 = 25.
        paint.setAlpha(paint.getAlpha() * alpha / 255);
    }

    @Override
    public final void setAlpha(int alpha) {
        // The alpha is kept here because draw calls setColor for each shape, which would overwrite
        // an alpha set only on the paint.
        this.alpha = alpha;
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
