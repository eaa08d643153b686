package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.Locale;

/**
 * The spirit level: from the accelerometer it shows how far the phone tilts forwards and
 * sideways, as a bubble in a round vial and as angles. Lying on a surface it is a surface level;
 * held upright, the sideways angle reads against the vertical edge. Calibrating takes the present
 * tilt as level; it is kept in the "tool_level" preferences.
 */
public final class FractionPanel extends SensorToolView {

    /** Angles past this fill the vial to its edge. */
    public static final float FULL_SCALE = 30f;
    /** Within this many degrees the bubble counts as level. */
    public static final float LEVEL_TOLERANCE = 1f;
    private static final float SMOOTHING = 0.15f;

    public final SharedPreferences prefs;
    public final BubbleView bubble;
    public final TextView angleText;
    public final TextView stateText;
    /** Smoothed gravity, in m/s². */
    public final float[] gravity = new float[3];
    public boolean hasReading;
    /** The tilt angles (degrees) shown: forwards/backwards and sideways, less the calibration. */
    public float pitch;
    public float roll;

    public FractionPanel(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("tool_level", Context.MODE_PRIVATE);
        registerSensor(Sensor.TYPE_ACCELEROMETER);

        LinearLayout column = DialogHelper.createPage(activity);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        bubble = new BubbleView(activity, this);
        column.addView(bubble, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        angleText = ViewFactory2.createText(activity, 34f, R.color.tg_text_primary, true);
        angleText.setGravity(Gravity.CENTER);
        column.addView(angleText);
        stateText = ViewFactory2.createText(activity, 15f, R.color.tg_text_secondary, false);
        stateText.setGravity(Gravity.CENTER);
        column.addView(stateText);
        LinearLayout buttons = DialogHelper.createRow(activity);
        buttons.setGravity(Gravity.CENTER);
        buttons.setPadding(0, dp(12), 0, 0);
        buttons.addView(ViewFactory2.createButton(activity, activity.getString(R.string.tl_level_calibrate),
                view -> calibrate()), ToolViews.itemParams(activity));
        buttons.addView(ViewFactory2.createTextButton(activity, activity.getString(R.string.tool_level_reset),
                view -> resetCalibration()), ToolViews.itemParams(activity));
        column.addView(buttons);
        column.addView(ViewFactory2.createNote(activity, activity.getString(
                sensor == null ? R.string.tl_level_no_sensor : R.string.tl_level_note)));
        addView(column);
        update();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        for (int i = 0; i < 3; i++) {
            gravity[i] = hasReading ? gravity[i] + SMOOTHING * (event.values[i] - gravity[i]) : event.values[i];
        }
        hasReading = true;
        float[] angles = tiltAngles(gravity[0], gravity[1], gravity[2]);
        pitch = angles[0] - prefs.getFloat("pitch0", 0f);
        roll = angles[1] - prefs.getFloat("roll0", 0f);
        update();
    }

    /**
     * The tilt of the phone in degrees from its gravity reading: index 0 forwards/backwards and 1
     * sideways. Lying flat both are 0; held upright the sideways angle is measured from the vertical
     * long edge, so a phone standing straight also reads 0 sideways.
     */
    public static float[] tiltAngles(float x, float y, float z) {
        double flat = Math.sqrt(x * x + y * y + z * z);
        if (flat == 0) return new float[]{0f, 0f};
        boolean upright = Math.abs(z) < Math.abs(y);
        if (upright) {
            // Upright: sideways is the lean of the long edge, forwards the lean of the screen.
            return new float[]{(float) Math.toDegrees(Math.atan2(z, Math.abs(y))),
                    (float) Math.toDegrees(Math.atan2(x, Math.abs(y)))};
        }
        return new float[]{(float) Math.toDegrees(Math.atan2(y, Math.abs(z))),
                (float) Math.toDegrees(Math.atan2(x, Math.abs(z)))};
    }

    /** Takes the present tilt as level. */
    public final void calibrate() {
        if (!hasReading) return;
        float[] angles = tiltAngles(gravity[0], gravity[1], gravity[2]);
        prefs.edit().putFloat("pitch0", angles[0]).putFloat("roll0", angles[1]).apply();
        pitch = 0f;
        roll = 0f;
        update();
    }

    public final void resetCalibration() {
        prefs.edit().remove("pitch0").remove("roll0").apply();
        if (hasReading) {
            float[] angles = tiltAngles(gravity[0], gravity[1], gravity[2]);
            pitch = angles[0];
            roll = angles[1];
        }
        update();
    }

    public final void update() {
        if (!hasReading) {
            angleText.setText("\u2013");
            stateText.setText(sensor == null ? R.string.tl_level_no_sensor : R.string.tl_level_waiting);
            bubble.invalidate();
            return;
        }
        angleText.setText(String.format(Locale.getDefault(), "%.1f\u00b0  %.1f\u00b0", roll, pitch));
        stateText.setText(isLevel(pitch, roll) ? R.string.tl_level_level : R.string.tl_level_tilted);
        bubble.invalidate();
    }

    public static boolean isLevel(float pitch, float roll) {
        return Math.abs(pitch) <= LEVEL_TOLERANCE && Math.abs(roll) <= LEVEL_TOLERANCE;
    }

    /** The round vial: the bubble moves to the raised side, as in a real level. */
    public static final class BubbleView extends View {
        public final FractionPanel level;
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public BubbleView(Context context, FractionPanel level) {
            super(context);
            this.level = level;
        }

        @Override
        public void onDraw(Canvas canvas) {
            Context context = getContext();
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float radius = Math.min(cx, cy) * 0.9f;
            if (radius <= 0) return;
            boolean isLevel = level.hasReading && isLevel(level.pitch, level.roll);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(context.getColor(R.color.tg_sheet_group));
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ViewFactory2.dpToPx(2f, context));
            paint.setColor(context.getColor(R.color.tg_sheet_divider));
            canvas.drawCircle(cx, cy, radius * 0.5f, paint);
            canvas.drawLine(cx - radius, cy, cx + radius, cy, paint);
            canvas.drawLine(cx, cy - radius, cx, cy + radius, paint);
            float bubbleRadius = radius * 0.16f;
            float travel = radius - bubbleRadius;
            // The bubble rises to the raised side: x grows as the right edge is lifted, y as the top.
            float bx = cx + clamp(level.roll / FULL_SCALE) * travel;
            float by = cy - clamp(level.pitch / FULL_SCALE) * travel;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(context.getColor(isLevel ? R.color.tg_tool_good : R.color.tg_accent));
            canvas.drawCircle(bx, by, bubbleRadius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(context.getColor(R.color.tg_text_primary));
            canvas.drawCircle(cx, cy, bubbleRadius * 1.15f, paint);
        }

        private static float clamp(float value) {
            return Math.max(-1f, Math.min(1f, value));
        }
    }
}
