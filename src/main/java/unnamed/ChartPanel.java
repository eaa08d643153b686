package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

/**
 * The ruler: centimetres along the left edge of the screen and inches along the right, drawn at
 * their true size from the screen's pixels per inch. Dragging sets a marker from the top edge;
 * the legend added on top of the panel (ChartLegend) reads its length in both units. The marker
 * is kept in the "tool_ruler" preferences.
 */
public final class ChartPanel extends ToolPanel {

    public static final float MM_PER_INCH = 25.4f;

    public final SharedPreferences prefs;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Pixels per millimetre along the screen's height. */
    public final float pixelsPerMm;
    /** The marker's distance from the top edge, in millimetres. */
    public float markerMm;
    public ChartLegend legend;

    public ChartPanel(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("tool_ruler", Context.MODE_PRIVATE);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        pixelsPerMm = (metrics.ydpi > 0 ? metrics.ydpi : metrics.densityDpi) / MM_PER_INCH;
        markerMm = prefs.getFloat("marker", 50f);
        setWillNotDraw(false);
        setBackgroundColor(activity.getColor(R.color.tg_tool_light));
    }

    /** The legend is the child ToolActivity adds; it is told the marker from then on. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof ChartLegend) {
            legend = (ChartLegend) child;
            legend.show(markerMm);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            setMarker(event.getY() / pixelsPerMm);
            return true;
        }
        if (action == MotionEvent.ACTION_UP) {
            prefs.edit().putFloat("marker", markerMm).apply();
            return true;
        }
        return super.onTouchEvent(event);
    }

    public final void setMarker(float millimetres) {
        float maxMm = getHeight() > 0 ? getHeight() / pixelsPerMm : millimetres;
        markerMm = Math.max(0f, Math.min(maxMm, millimetres));
        if (legend != null) legend.show(markerMm);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Context context = getContext();
        int width = getWidth();
        int height = getHeight();
        float unit = ViewFactory2.dpToPx(1f, context);
        paint.setColor(context.getColor(R.color.tg_black));
        paint.setStrokeWidth(unit);
        paint.setTextSize(12f * unit);
        // Centimetres on the left: a tick each millimetre, longer at 5 mm, numbered at each cm.
        paint.setTextAlign(Paint.Align.LEFT);
        for (int mm = 0; mm * pixelsPerMm <= height; mm++) {
            float y = mm * pixelsPerMm;
            float length = mm % 10 == 0 ? 28f * unit : mm % 5 == 0 ? 20f * unit : 12f * unit;
            canvas.drawLine(0, y, length, y, paint);
            if (mm % 10 == 0 && mm > 0) {
                canvas.drawText(String.valueOf(mm / 10), length + 4f * unit, y + 4f * unit, paint);
            }
        }
        // Inches on the right: a tick each sixteenth, numbered at each inch.
        paint.setTextAlign(Paint.Align.RIGHT);
        float perSixteenth = pixelsPerMm * MM_PER_INCH / 16f;
        for (int s = 0; s * perSixteenth <= height; s++) {
            float y = s * perSixteenth;
            float length = s % 16 == 0 ? 28f * unit : s % 8 == 0 ? 22f * unit : s % 4 == 0 ? 16f * unit : 10f * unit;
            canvas.drawLine(width - length, y, width, y, paint);
            if (s % 16 == 0 && s > 0) {
                canvas.drawText(String.valueOf(s / 16), width - length - 4f * unit, y + 4f * unit, paint);
            }
        }
        paint.setColor(context.getColor(R.color.tg_accent));
        paint.setStrokeWidth(2f * unit);
        float markerY = markerMm * pixelsPerMm;
        canvas.drawLine(0, markerY, width, markerY, paint);
    }
}
