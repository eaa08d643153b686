/*
 * Works as a sensor listener between two calls: onReset registers the sensors and onRelease drops
 * them all. Each sensor event becomes a rotation matrix and then an azimuth, which is blended into
 * the stored sine and cosine. update then rewrites the heading and hint texts and asks the dial to
 * redraw. DialView keeps no heading of its own and reads the panel's hasHeading and heading() on
 * every draw, so it follows the panel only because each update that has sensors ends by
 * invalidating it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.Locale;

/**
 * The compass: a dial that turns with the phone so that its N points to magnetic north, and the
 * heading in degrees with its direction. The heading comes from the rotation vector sensor, or
 * from the accelerometer and the magnetometer together where there is none; a poorly calibrated
 * magnetometer brings up a hint.
 */
public final class LoanPanel extends ToolPanel implements SensorEventListener {

    /**
     * On each event the stored sine and cosine move 20% of the way to the new reading, so after
     * ten readings of a steady new value about 89% of the gap is closed (1 − 0.8¹⁰).
     */
    private static final double SMOOTHING = 0.2;
    /**
     * Eight points clockwise from north, 45° apart; directionRes indexes it by heading / 45, and
     * the dial uses only the even entries.
     */
    private static final int[] DIRECTIONS = {R.string.tl_compass_n, R.string.tl_compass_ne,
            R.string.tl_compass_e, R.string.tl_compass_se, R.string.tl_compass_s,
            R.string.tl_compass_sw, R.string.tl_compass_w, R.string.tl_compass_nw};

    public final SensorManager sensorManager;
    public final Sensor rotationSensor;
    public final Sensor accelerometer;
    public final Sensor magnetometer;
    /**
     * Scratch buffers reused on every event: a 3×3 matrix as 9 values, and azimuth, pitch and roll
     * in radians.
     */
    public final float[] rotationMatrix = new float[9];
    public final float[] orientation = new float[3];
    public final float[] gravity = new float[3];
    public final float[] geomagnetic = new float[3];
    /**
     * Each is set once its sensor's first reading has been copied; the fallback needs both before
     * it can compute a matrix.
     */
    public boolean hasGravity;
    public boolean hasGeomagnetic;
    /** The heading kept as sine and cosine, so that smoothing passes 359° to 0° without a jump. */
    public double headingSin;
    /**
     * Heading 0 (sin 0, cos 1) to start with; it is neither shown nor used by the dial until
     * hasHeading is set.
     */
    public double headingCos = 1.0;
    public boolean hasHeading;
    /**
     * Starts high so no calibration hint appears until the magnetometer reports a lower accuracy.
     */
    public int accuracy = SensorManager.SENSOR_STATUS_ACCURACY_HIGH;

    public final DialView dial;
    public final TextView headingText;
    public final TextView hintText;

    public LoanPanel(ToolActivity activity) {
        super(activity);
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Without a sensor manager all three sensors stay null, which update reports as no sensor.
        rotationSensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        LinearLayout column = DialogHelper.createPage(activity);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        dial = new DialView(activity, this);
        column.addView(dial, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        headingText = ViewFactory2.createText(activity, 34f, R.color.tg_text_primary, true);
        headingText.setGravity(Gravity.CENTER);
        column.addView(headingText);
        hintText = ViewFactory2.createText(activity, 14f, R.color.tg_text_secondary, false);
        hintText.setGravity(Gravity.CENTER);
        column.addView(hintText);
        column.addView(ViewFactory2.createNote(activity, activity.getString(R.string.tl_compass_note)));
        addView(column);
        // Fills the texts before any event arrives, with either the no-sensor or the waiting
        // message.
        update();
    }

    @Override
    public void onReset() {
        if (sensorManager == null) return;
        // The rotation vector is preferred; the accelerometer is registered only without it,
        // because only the fallback uses it.
        if (rotationSensor != null) {
            sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_UI);
        } else if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
        // The magnetometer also reports how well it is calibrated.
        if (magnetometer != null) {
            sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onRelease() {
        if (sensorManager != null) sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int type = event.sensor.getType();
        if (type == Sensor.TYPE_ROTATION_VECTOR) {
            // A rotation vector event gives the matrix directly and goes straight on to the
            // heading step.
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        } else {
            if (type == Sensor.TYPE_ACCELEROMETER) {
                // Copied so the latest reading of each sensor is kept while the other one's event
                // is awaited.
                System.arraycopy(event.values, 0, gravity, 0, 3);
                hasGravity = true;
            } else if (type == Sensor.TYPE_MAGNETIC_FIELD) {
                System.arraycopy(event.values, 0, geomagnetic, 0, 3);
                hasGeomagnetic = true;
            }
            // With a rotation vector sensor the magnetometer only tells the accuracy.
            if (rotationSensor != null || !hasGravity || !hasGeomagnetic
                    || !SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)) {
                return;
            }
        }
        // The azimuth comes out in radians, from −π to π.
        SensorManager.getOrientation(rotationMatrix, orientation);
        double azimuth = orientation[0];
        // The first azimuth is taken as it is, so the display does not glide in from the starting
        // 0°.
        if (!hasHeading) {
            headingSin = Math.sin(azimuth);
            headingCos = Math.cos(azimuth);
            hasHeading = true;
        } else {
            // From 350° to a reading of 10°, sin moves from −0.17 toward 0.17 while cos stays at
            // 0.98, so the heading passes through 0° and not back through 180°.
            headingSin += SMOOTHING * (Math.sin(azimuth) - headingSin);
            headingCos += SMOOTHING * (Math.cos(azimuth) - headingCos);
        }
        update();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int value) {
        // Only the magnetometer's accuracy drives the calibration hint.
        if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            accuracy = value;
            update();
        }
    }

    /** The smoothed heading in degrees, 0 to 360 clockwise from magnetic north. */
    public final float heading() {
        // atan2 of the smoothed pair lies in −180° to 180°, which normalise maps to 0 to 360.
        return normalise((float) Math.toDegrees(Math.atan2(headingSin, headingCos)));
    }

    public static float normalise(float degrees) {
        // Java's % keeps the sign of the dividend: −30 % 360 is −30, and adding 360 gives 330; 725
        // gives 5.
        float value = degrees % 360f;
        return value < 0 ? value + 360f : value;
    }

    /** The string of the compass point nearest the heading: N, NE, E ... NW. */
    public static int directionRes(float heading) {
        // Rounds to the nearest 45° sector: 22° gives 0.49 → 0 (N), 23° gives 0.51 → 1 (NE), and
        // 350° gives 7.78 → 8, which % 8 brings back to N.
        return DIRECTIONS[Math.round(normalise(heading) / 45f) % 8];
    }

    public final void update() {
        // The fallback needs both the accelerometer and the magnetometer; with no route to a
        // heading the panel shows the no-sensor message and does not redraw the dial.
        if (rotationSensor == null && (accelerometer == null || magnetometer == null)) {
            headingText.setText("\u2013");
            hintText.setText(R.string.tl_compass_no_sensor);
            return;
        }
        if (!hasHeading) {
            headingText.setText("\u2013");
            hintText.setText(R.string.tl_level_waiting);
        } else {
            float heading = heading();
            // Rounding can reach 360 (359.6° → 360), which % 360 shows as 0°; the direction word
            // still comes from the unrounded heading.
            headingText.setText(String.format(Locale.getDefault(), "%d\u00b0 %s",
                    Math.round(heading) % 360, getContext().getString(directionRes(heading))));
            // A low or unreliable accuracy shows the calibration hint; any better value clears it.
            hintText.setText(accuracy <= SensorManager.SENSOR_STATUS_ACCURACY_LOW
                    ? getContext().getString(R.string.tl_compass_calibrate) : "");
        }
        dial.invalidate();
    }

    /** The dial, turned so that its N lies towards north; the mark at the top is the heading. */
    public static final class DialView extends View {
        public final LoanPanel compass;
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Path needle = new Path();

        public DialView(Context context, LoanPanel compass) {
            super(context);
            this.compass = compass;
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void onDraw(Canvas canvas) {
            Context context = getContext();
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            // At 88% of the half size, the top mark, which reaches 1.1 × radius, ends at about
            // 0.97 of the half size and so stays inside the view.
            float radius = Math.min(cx, cy) * 0.88f;
            // The radius is zero before layout, and then nothing is drawn.
            if (radius <= 0) return;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(context.getColor(R.color.tg_sheet_group));
            canvas.drawCircle(cx, cy, radius, paint);
            // The fixed mark at the top: where the phone points.
            paint.setColor(context.getColor(R.color.tg_accent));
            needle.reset();
            // The mark is drawn before the canvas turns, so it stays at the top; its tip is 2 dp
            // above the circle.
            needle.moveTo(cx, cy - radius - ViewFactory2.dpToPx(2f, context));
            needle.lineTo(cx - radius * 0.06f, cy - radius * 1.1f);
            needle.lineTo(cx + radius * 0.06f, cy - radius * 1.1f);
            needle.close();
            canvas.drawPath(needle, paint);
            canvas.save();
            // Turning by minus the heading puts N toward north: facing east (90°), the dial turns
            // 90° anticlockwise and N moves to the left.
            canvas.rotate(compass.hasHeading ? -compass.heading() : 0f, cx, cy);
            paint.setStrokeWidth(ViewFactory2.dpToPx(1.5f, context));
            // 36 ticks, each drawn at the top before the canvas turns 10°; the full turn of 360°
            // brings the canvas back for the labels, and ticks at multiples of 90° are longer.
            for (int degree = 0; degree < 360; degree += 10) {
                boolean major = degree % 90 == 0;
                paint.setColor(context.getColor(major ? R.color.tg_text_primary : R.color.tg_text_secondary));
                float inner = radius * (major ? 0.84f : 0.9f);
                canvas.drawLine(cx, cy - radius * 0.97f, cx, cy - inner, paint);
                canvas.rotate(10f, cx, cy);
            }
            paint.setTextSize(radius * 0.14f);
            // Entries 0, 2, 4 and 6 give N, E, S and W; each is drawn at the top before a
            // clockwise turn of 90°, so E lands on the right.
            for (int i = 0; i < 4; i++) {
                paint.setColor(context.getColor(i == 0 ? R.color.tg_compass_north : R.color.tg_text_primary));
                canvas.drawText(context.getString(DIRECTIONS[i * 2]), cx, cy - radius * 0.62f, paint);
                canvas.rotate(90f, cx, cy);
            }
            // The needle: red half to north.
            paint.setColor(context.getColor(R.color.tg_compass_north));
            needle.reset();
            needle.moveTo(cx, cy - radius * 0.5f);
            needle.lineTo(cx - radius * 0.07f, cy);
            needle.lineTo(cx + radius * 0.07f, cy);
            needle.close();
            canvas.drawPath(needle, paint);
            paint.setColor(context.getColor(R.color.tg_text_secondary));
            needle.reset();
            needle.moveTo(cx, cy + radius * 0.5f);
            needle.lineTo(cx - radius * 0.07f, cy);
            needle.lineTo(cx + radius * 0.07f, cy);
            needle.close();
            canvas.drawPath(needle, paint);
            // Undoes every rotation made since save, leaving the canvas as it was.
            canvas.restore();
        }
    }
}
