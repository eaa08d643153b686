/*
 * Paints a thin rounded bar in two passes: the whole width in trackPaint, then the fraction
 * progress of it in paint, both centred vertically and no taller than dpToPx(10f). The colours are
 * read from the context once, in the constructor, and progress is a public field read at each
 * draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

/** A rounded progress bar: progress 0 to 1 (more shows full) of the width in paint's colour. */
public final class RingProgress extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bar = new RectF();
    public float progress;

    public RingProgress(Context context) {
        this(0f, context);
    }

    public RingProgress(float progress, Context context) {
        super(context);
        this.progress = progress;
        paint.setColor(context.getColor(R.color.tg_accent));
        trackPaint.setColor(context.getColor(R.color.tg_sheet_cell));
        setMinimumHeight(ViewFactory2.dpToPx(10f, context));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A view taller than the bar keeps it at that height and centres it, while a shorter view
        // shrinks the bar to fit.
        float height = Math.min(getHeight(), ViewFactory2.dpToPx(10f, getContext()));
        float top = (getHeight() - height) / 2f;
        float radius = height / 2f;
        bar.set(0, top, getWidth(), top + height);
        canvas.drawRoundRect(bar, radius, radius, trackPaint);
        // Math.min and Math.max pass NaN straight through, so the next line rejects NaN together
        // with 0.
        float filled = Math.max(0f, Math.min(1f, progress));
        if (Float.isNaN(filled) || filled <= 0f) {
            return;
        }
        // The fill is never narrower than it is tall, so a tiny progress still shows a round dot
        // rather than a squashed sliver.
        bar.set(0, top, Math.max(height, getWidth() * filled), top + height);
        canvas.drawRoundRect(bar, radius, radius, paint);
    }
}
