/*
 * A span that adjusts the paint identically when text is measured and when it is drawn, so layout
 * and rendering agree.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Kind 0 shifts the baseline by a fraction of the ascent; other kinds add to the text skew.
 */
public final class TextScale extends MetricAffectingSpan {
    public final byte kind;
    public final float scale;

    public TextScale(float scale, byte kind) {
        this.kind = kind;
        this.scale = scale;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        switch (this.kind) {
            case 0:
                // ascent() is negative, so a positive scale raises the text: ascent -20 with scale
                // 0.5 gives ceil(-10.0) = -10, a shift of 10 pixels up; ceil moves fractions
                // toward zero, so -10.4 becomes -10.
                textPaint.baselineShift += (int) Math.ceil(textPaint.ascent() * this.scale);
                return;
            default:
                textPaint.setTextSkewX(textPaint.getTextSkewX() + this.scale);
                return;
        }
    }

    @Override
    public void updateMeasureState(TextPaint textPaint) {
        switch (this.kind) {
            case 0:
                textPaint.baselineShift += (int) Math.ceil(textPaint.ascent() * this.scale);
                return;
            default:
                textPaint.setTextSkewX(textPaint.getTextSkewX() + this.scale);
                return;
        }
    }
}
