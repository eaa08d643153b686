package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * Thumbnail of one collage layout: each cell, given as fractions {left, top, right, bottom} of
 * the frame, is drawn as a rounded block. The selected layout is drawn in the accent colour.
 */
public final class LayoutThumbView extends View {

    public final float[][] cells;
    public boolean selected;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public LayoutThumbView(Context context, float[][] cells, boolean selected) {
        super(context);
        this.cells = cells;
        this.selected = selected;
        setClickable(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Context context = getContext();
        float gap = ViewFactory2.dpToPx(2.0F, context);
        float radius = ViewFactory2.dpToPx(3.0F, context);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(context.getColor(selected ? R.color.tg_accent : R.color.tg_sheet_cell));
        for (float[] cell : cells) {
            rect.set(getPaddingLeft() + cell[0] * width + gap, getPaddingTop() + cell[1] * height + gap,
                    getPaddingLeft() + cell[2] * width - gap, getPaddingTop() + cell[3] * height - gap);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
