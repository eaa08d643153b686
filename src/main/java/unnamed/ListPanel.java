/*
 * Each reading from the sensor flows through onSensorChanged into currentHpa, the running minimum
 * and maximum, and the rolling history. update then rewrites every text and the unit buttons and
 * asks the graph to redraw. All values are held in hPa and are converted only for display by
 * format, so switching units with setUnit needs no recalculation. The nested GraphView reads the
 * panel's history and historyCount directly when it draws.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.Locale;

/**
 * The barometer: the air pressure from the pressure sensor in the unit chosen (hPa, inHg or
 * mmHg, kept in the "tool_barometer" preferences), the altitude it gives against the standard
 * sea-level pressure, the lowest and highest reading since the tool opened and a graph of the
 * readings.
 */
public final class ListPanel extends SensorToolView {

    public static final int[] UNIT_LABELS = {R.string.tl_baro_hpa, R.string.tl_baro_inhg, R.string.tl_baro_mmhg};
    /** hPa in one unit of each. */
    public static final float[] UNIT_FACTORS = {1f, 33.8639f, 1.33322f};
    /**
     * At most 120 readings are kept; older ones drop off the front.
     */
    public static final int HISTORY = 120;

    public final SharedPreferences prefs;
    public final TextView pressureText;
    public final TextView altitudeText;
    public final TextView minText;
    public final TextView maxText;
    public final LinearLayout unitRow;
    public final GraphView graph;
    public final float[] history = new float[HISTORY];
    public int historyCount;
    /**
     * minHpa starts at the largest float so that the first reading becomes the minimum; maxHpa
     * starts at 0, which any real pressure exceeds.
     */
    public float minHpa = Float.MAX_VALUE;
    public float maxHpa;
    /**
     * This stays NaN until the first reading, and update shows dashes while it is.
     */
    public float currentHpa = Float.NaN;
    public int unit;

    public ListPanel(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("tool_barometer", Context.MODE_PRIVATE);
        // The stored unit is clamped to 0..2 so that a bad value can't index past the unit arrays.
        unit = Math.max(0, Math.min(UNIT_LABELS.length - 1, prefs.getInt("unit", 0)));
        registerSensor(Sensor.TYPE_PRESSURE);

        ScrollView scroll = new ScrollView(activity);
        LinearLayout column = DialogHelper.createPage(activity);
        scroll.addView(column);
        addView(scroll);
        LinearLayout card = ViewFactory2.createCard(activity);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        pressureText = ViewFactory2.createText(activity, 40f, R.color.tg_text_primary, true);
        pressureText.setGravity(Gravity.CENTER);
        card.addView(pressureText);
        altitudeText = ViewFactory2.createText(activity, 15f, R.color.tg_text_secondary, false);
        altitudeText.setGravity(Gravity.CENTER);
        card.addView(altitudeText);
        column.addView(card);
        LinearLayout stats = ViewFactory2.createStatRow(activity);
        minText = ViewFactory2.addStatLabel(stats, activity.getString(R.string.tool_light_min));
        maxText = ViewFactory2.addStatLabel(stats, activity.getString(R.string.tool_light_max));
        column.addView(stats);
        unitRow = DialogHelper.createRow(activity);
        column.addView(unitRow);
        graph = new GraphView(activity, this);
        column.addView(graph, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(160)));
        // The note says whether a sensor was found, reading sensor after registerSensor has run.
        column.addView(ViewFactory2.createNote(activity, activity.getString(
                sensor == null ? R.string.tl_baro_no_sensor : R.string.tl_baro_note)));
        // This fills the texts and the unit row before any reading arrives.
        update();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float hpa = event.values[0];
        currentHpa = hpa;
        minHpa = Math.min(minHpa, hpa);
        maxHpa = Math.max(maxHpa, hpa);
        // When the history is full, it shifts left one place to drop the oldest reading, so 120
        // readings become 119 and the new one goes into slot 119.
        if (historyCount == HISTORY) {
            System.arraycopy(history, 1, history, 0, HISTORY - 1);
            historyCount--;
        }
        history[historyCount++] = hpa;
        update();
    }

    public final void setUnit(int index) {
        unit = index;
        // The unit is saved so that it is still chosen the next time the tool opens.
        prefs.edit().putInt("unit", index).apply();
        update();
    }

    /** The pressure in the unit, e.g. "1013.3 hPa" or "29.92 inHg". */
    public static String format(Context context, float hpa, int unit) {
        // The pressure is divided by the hPa in one unit: 1013.25 hPa / 33.8639 gives 29.92 inHg,
        // shown with two decimals; hPa and mmHg get one decimal, for example 760.0 mmHg.
        float value = hpa / UNIT_FACTORS[unit];
        return String.format(Locale.getDefault(), unit == 1 ? "%.2f %s" : "%.1f %s", value,
                context.getString(UNIT_LABELS[unit]));
    }

    public final void update() {
        Context context = getContext();
        // The segments are rebuilt each time, so the highlighted one always follows unit.
        unitRow.removeAllViews();
        for (int i = 0; i < UNIT_LABELS.length; i++) {
            // The copy of i gives the lambda the effectively final value it needs.
            final int index = i;
            unitRow.addView(DialogHelper.createSegment(context, context.getString(UNIT_LABELS[i]), i == unit,
                    view -> setUnit(index)), DialogHelper.segmentParams(context));
        }
        if (Float.isNaN(currentHpa)) {
            pressureText.setText("\u2013");
            altitudeText.setText(sensor == null ? R.string.tl_baro_no_sensor : R.string.tl_level_waiting);
            minText.setText("\u2013");
            maxText.setText("\u2013");
        } else {
            pressureText.setText(format(context, currentHpa, unit));
            // The altitude is measured against the standard sea-level pressure of 1013.25 hPa; a
            // reading of 900 hPa gives about 988 m.
            float altitude = SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, currentHpa);
            altitudeText.setText(context.getString(R.string.tl_baro_altitude, Math.round(altitude)));
            minText.setText(format(context, minHpa, unit));
            maxText.setText(format(context, maxHpa, unit));
        }
        graph.invalidate();
    }

    /** The readings since the tool opened, scaled to their own range. */
    public static final class GraphView extends View {
        public final ListPanel barometer;
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Path path = new Path();

        public GraphView(Context context, ListPanel barometer) {
            super(context);
            this.barometer = barometer;
            paint.setStyle(Paint.Style.STROKE);
        }

        @Override
        public void onDraw(Canvas canvas) {
            Context context = getContext();
            float width = getWidth();
            float height = getHeight();
            paint.setStrokeWidth(ViewFactory2.dpToPx(1f, context));
            paint.setColor(context.getColor(R.color.tg_sheet_divider));
            canvas.drawRect(0, 0, width, height, paint);
            int count = barometer.historyCount;
            // A line needs at least two points; the frame is drawn first, so even an empty graph
            // shows its border.
            if (count < 2) return;
            float low = Float.MAX_VALUE;
            float high = -Float.MAX_VALUE;
            for (int i = 0; i < count; i++) {
                low = Math.min(low, barometer.history[i]);
                high = Math.max(high, barometer.history[i]);
            }
            // At least 1 hPa of range, so the noise of a steady reading stays flat.
            float range = Math.max(1f, high - low);
            // Around the middle of the range, the readings span at most 80% of the height.
            float mid = (high + low) / 2f;
            path.reset();
            for (int i = 0; i < count; i++) {
                // x is spaced for all 120 slots, so a short history fills only the left part and
                // grows to the right.
                float x = width * i / (HISTORY - 1f);
                // For example, with low 1000 and high 1004, the range is 4 and the mid is 1002, so
                // a reading of 1004 sits 0.4 of the height above the centre line.
                float y = height / 2f - (barometer.history[i] - mid) / range * height * 0.8f;
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            paint.setStrokeWidth(ViewFactory2.dpToPx(2f, context));
            paint.setColor(context.getColor(R.color.tg_accent));
            canvas.drawPath(path, paint);
        }
    }
}
