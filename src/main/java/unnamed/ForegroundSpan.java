/*
 * Sets one typeface on the paint both when text is measured and when it is drawn, so laid-out
 * widths match the drawn glyphs.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws its text in a given typeface.
 */
public class ForegroundSpan extends MetricAffectingSpan {
    public final Typeface typeface;
    public final byte kind;

    public ForegroundSpan(Typeface typeface, byte kind) {
        this.typeface = typeface;
        this.kind = kind;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Measuring with the same typeface keeps line breaks consistent with what is drawn.
        paint.setTypeface(typeface);
    }
}
