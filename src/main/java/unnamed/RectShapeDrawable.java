package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * A shape drawable with a rectangle cut out of it: the bounds of its state, where nothing is
 * drawn (as under the label of an outlined text field).
 */
public final class RectShapeDrawable extends MaterialShapeDrawable {
    public RectShapeState state;
    private final Paint cutoutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RectShapeDrawable(RectShapeState state) {
        super(state.params.appearance);
        this.state = state;
        cutoutPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        cutoutPaint.setColor(0xFFFFFFFF);
        cutoutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    public void draw(Canvas canvas) {
        RectF cutout = state.bounds;
        if (cutout.isEmpty()) {
            super.draw(canvas);
            return;
        }
        int save = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null);
        super.draw(canvas);
        canvas.drawRect(cutout, cutoutPaint);
        canvas.restoreToCount(save);
    }

    @Override
    public ConstantState getConstantState() {
        return state;
    }
}
