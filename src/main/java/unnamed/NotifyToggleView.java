/*
 * Draws a bell centred in the view, scaled to half its shorter side, on each onDraw. The checked
 * flag picks an accent fill or a secondary-colour outline, while the clapper dot is always filled.
 * checked is read only in onDraw, so a change to it shows after the view is invalidated.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

/** A bell that shows whether a prayer's notification is on: filled in the accent colour, or outlined. */
public final class NotifyToggleView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path bell = new Path();
    public boolean checked;

    public NotifyToggleView(Context context, boolean checked) {
        super(context);
        this.checked = checked;
        setSelected(checked);
        setClickable(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // For a 48 by 40 view: size 20, cx 24, top 10. The body spans x 16 to 32, the rim spans 14
        // to 34 at y 27.6, and the clapper sits at y 30 with radius 2.
        float size = Math.min(getWidth(), getHeight()) * 0.5f;
        float cx = getWidth() / 2.0f;
        float top = (getHeight() - size) / 2.0f;
        // One path is reused and reset on each draw, so the shape follows the current size without
        // a new allocation.
        bell.reset();
        bell.moveTo(cx - size * 0.4f, top + size * 0.8f);
        bell.lineTo(cx - size * 0.4f, top + size * 0.4f);
        bell.cubicTo(cx - size * 0.4f, top, cx + size * 0.4f, top, cx + size * 0.4f, top + size * 0.4f);
        bell.lineTo(cx + size * 0.4f, top + size * 0.8f);
        bell.lineTo(cx + size * 0.5f, top + size * 0.88f);
        bell.lineTo(cx - size * 0.5f, top + size * 0.88f);
        bell.close();
        int colour = getContext().getColor(checked ? R.color.tg_accent : R.color.tg_text_secondary);
        paint.setColor(colour);
        paint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(size * 0.08f);
        canvas.drawPath(bell, paint);
        // The style goes back to fill so the clapper is solid even when the bell is only outlined.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, top + size, size * 0.1f, paint);
    }
}
