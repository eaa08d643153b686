/*
 * Draws seven bars from values, each scaled so that the larger of the goal and the highest day
 * fills 90% of the height above a strip of day labels. A dashed line marks the goal's height. The
 * fields values, goal and labels are read on each draw, so changes to them show only on the next
 * onDraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

/**
 * The water tracker's last seven days as bars, oldest first, under a dashed line at the goal.
 * A day that reached the goal is drawn in the accent colour.
 */
public final class WeeklyChartView extends View {

    public final MultiModeToolView owner;
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint goalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Must hold at least seven entries, since onDraw reads indexes 0 to 6.
     */
    public int[] values = new int[7];
    public int goal = 1;
    public final String[] labels = new String[7];

    public WeeklyChartView(MultiModeToolView owner, ToolActivity activity) {
        super(activity);
        this.owner = owner;
        goalPaint.setStyle(Paint.Style.STROKE);
        goalPaint.setStrokeWidth(ViewFactory2.dpToPx(1.0f, activity));
        goalPaint.setColor(activity.getColor(R.color.tg_text_secondary));
        goalPaint.setPathEffect(new DashPathEffect(new float[]{ViewFactory2.dpToPx(4.0f, activity),
                ViewFactory2.dpToPx(4.0f, activity)}, 0.0f));
        labelPaint.setColor(activity.getColor(R.color.tg_text_secondary));
        labelPaint.setTextSize(ViewFactory2.dpToPx(11.0f, activity));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        setContentDescription(activity.getString(R.string.ap_water_week));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Context context = getContext();
        // The label strip is 1.6 text heights tall, and the bars stand on its top edge.
        float labelHeight = labelPaint.getTextSize() * 1.6f;
        float chartHeight = getHeight() - labelHeight;
        // The scale leaves room above the goal line, or above the highest day if that is higher.
        int max = goal;
        for (int value : values) {
            max = Math.max(max, value);
        }
        // Example: chartHeight 200, goal 2000 and a best day of 2500 give scale 180 / 2500 =
        // 0.072, so that day's bar is 180 px tall and the goal line sits at 200 - 144 = 56.
        float scale = chartHeight * 0.9f / max;
        // Each day gets a seventh of the width, and its bar is 55% of that slot, centred in it.
        float slot = getWidth() / 7.0f;
        float barWidth = slot * 0.55f;
        float radius = barWidth / 4;
        for (int d = 0; d < 7; d++) {
            float cx = slot * (d + 0.5f);
            barPaint.setColor(context.getColor(values[d] >= goal ? R.color.tg_accent : R.color.tg_sheet_cell));
            // A bar is at least two corner radii tall, so a zero or tiny day still shows as a
            // rounded stub; a 40 px slot gives a 22 px bar, a 5.5 radius and an 11 px minimum.
            float top = chartHeight - Math.max(values[d] * scale, radius * 2);
            canvas.drawRoundRect(cx - barWidth / 2, top, cx + barWidth / 2, chartHeight, radius, radius, barPaint);
            if (labels[d] != null) {
                // The baseline is lifted by the descent so that descenders stay inside the view.
                canvas.drawText(labels[d], cx, getHeight() - labelPaint.descent(), labelPaint);
            }
        }
        // Drawn after the bars so that the dashed line lies on top of them.
        float goalY = chartHeight - goal * scale;
        canvas.drawLine(0, goalY, getWidth(), goalY, goalPaint);
    }
}
