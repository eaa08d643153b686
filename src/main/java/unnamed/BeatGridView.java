package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * The metronome's beats of one bar as a row of cells; the cell of the beat now playing is lit,
 * the first beat in the accent colour. A {@link #level} of -1 lights none.
 */
public final class BeatGridView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF cell = new RectF();
    public int beats = 4;
    /** Index of the lit beat, or -1. */
    public int level = -1;

    public BeatGridView(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int count = Math.max(1, beats);
        float gap = ViewFactory2.dpToPx(4.0F, getContext());
        float width = (getWidth() - gap * (count - 1)) / count;
        float radius = Math.min(width, getHeight()) / 4f;
        for (int i = 0; i < count; i++) {
            float left = i * (width + gap);
            cell.set(left, 0, left + width, getHeight());
            int colour;
            if (i == level) {
                colour = getContext().getColor(i == 0 ? R.color.tg_accent : R.color.tg_text_secondary);
            } else {
                colour = getContext().getColor(R.color.tg_sheet_group);
            }
            paint.setColor(colour);
            canvas.drawRoundRect(cell, radius, radius, paint);
        }
    }
}
