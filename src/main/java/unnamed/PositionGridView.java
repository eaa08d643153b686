/*
 * A 3x3 position picker that draws nine markers and, on touch release, stores the chosen cell
 * index in the controller's options2.position, saves settings and rebuilds the controller's
 * controls.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

public final class PositionGridView extends View {
    public final Paint paint = new Paint(1);
    public final RectF bounds = new RectF();
    public final TracingToolView controller;

    public PositionGridView(TracingToolView toolView, Context context) {
        super(context);
        this.controller = toolView;
        setContentDescription(context.getString(R.string.ap_watermark_position));
        setClickable(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Drawing columns use width / 3 and rows use height / 3, as touch does.
        float third = getWidth() / 3.0f;
        float dp = ViewFactory2.dpToPx(8.0f, getContext());

        paint.setColor(getContext().getColor(R.color.tg_sheet_cell));
        bounds.set(0.0f, 0.0f, getWidth(), getHeight());
        canvas.drawRoundRect(bounds, dp * 1.5f, dp * 1.5f, paint);

        // 3x3 grid of position markers, the selected one drawn larger in the accent color
        for (int i = 0; i < 9; i++) {
            // Positions run 0 to 8 row by row, matching row * 3 + column in onTouchEvent.
            boolean selected = controller.options2.position == i;
            paint.setColor(selected ? getContext().getColor(R.color.tg_accent) : 0x55888888);

            // With width 300, third is 100, so index 4 centers at x = 150.
            float cx = (i % 3 + 0.5f) * third;
            float cy = (i / 3 + 0.5f) * (getHeight() / 3.0f);
            // Markers are squares 0.60 or 0.32 of a column wide.
            float half = (selected ? 0.30f : 0.16f) * third;
            bounds.set(cx - half, cy - half, cx + half, cy + half);
            canvas.drawRoundRect(bounds, dp / 2.0f, dp / 2.0f, paint);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed so the release still reaches this view; only ACTION_UP picks a
        // cell.
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }

        // Clamping keeps edge touches in range: on a 300-wide view, x = 310 gives column 2, and x
        // = -150 gives 0.
        int column = Math.max(0, Math.min(2, (int) (event.getX() / (getWidth() / 3.0f))));
        int row = Math.max(0, Math.min(2, (int) (event.getY() / (getHeight() / 3.0f))));

        controller.options2.position = row * 3 + column;

        controller.saveSettings();

        super.performClick();

        controller.buildControls();
        ((PhotoKitGridView) controller.container).invalidate();

        return true;
    }
}
