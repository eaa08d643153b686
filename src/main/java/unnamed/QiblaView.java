package unnamed;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.Surface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.Locale;

/**
 * Qibla finder: a compass dial plus readouts that tell which way, and how far,
 * to turn to face the Kaaba in Makkah.
 *
 * <p>The bearing is the great-circle initial bearing from the saved location to
 * the Kaaba. The live heading comes from the rotation vector sensor, is corrected
 * for magnetic declination via {@link GeomagneticField} and smoothed in sin/cos
 * space. When the magnetometer reports low accuracy a calibration hint is shown.</p>
 */
public final class QiblaView extends ScalableFrameLayout implements SensorEventListener {

    /** Latitude/longitude degrees of the Kaaba in Makkah. */
    private static final double KAABA_LAT = 21.4225;
    private static final double KAABA_LON = 39.8262;

    /** Smoothing factor for the sin/cos compass average -- higher = snappier, lower = steadier. */
    private static final double HEADING_SMOOTHING = 0.15;

    /**
     * Any of the three may be null; every use checks first.
     */
    public final SensorManager sensorManager;
    public final Sensor rotationSensor;
    public final Sensor magneticSensor;

    /**
     * Reused on every event. The matrix is 3x3 row-major, so index 8 is the z-z element.
     */
    public final float[] rotationMatrix = new float[9];
    public final float[] remapped = new float[9];
    public final float[] orientation = new float[3];

    public float qiblaBearing;   // degrees clockwise from true north
    public float declination;    // degrees, magnetic north -> true north

    /**
     * Smoothed absolute azimuth on the unit circle; kept as sin/cos so the
     * 360°→0° wrap never produces a visual jump.
     */
    public double smoothedSin, smoothedCos = 1.0;

    /**
     * True between onReset and onRelease; buildLayout uses it to register again after a rebuild.
     */
    public boolean registered;

    /**
     * Starts HIGH so no calibration hint shows before the first accuracy report.
     */
    public int hardwareAccuracy = SensorManager.SENSOR_STATUS_ACCURACY_HIGH;

    /**
     * true while the phone lies roughly flat, screen up
     * ({@code rotationMatrix[8] > 0.82}).
     */
    public boolean held = true;

    /** Compass dial view; its azimuth follows the smoothed heading. */
    public QiblaDial dial;
    /** Turn readout ("facing", "turn left", "turn right"). */
    public TextView bearingLabel;
    /** Hint line under the turn readout (hold flat, calibrate, tip). */
    public TextView distanceLabel;

    /**
     * Last facing state, so the haptic fires only on entering the ±4° window, not on every event.
     */
    public boolean wasFacing;

    public QiblaView(ToolActivity tool) {
        super(tool);

        /* Lock the screen to its current orientation while the compass is open. */
        ((ToolActivity) getContext()).setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        sensorManager = (SensorManager) tool.getSystemService(Context.SENSOR_SERVICE);
        Sensor rotation = sensorManager == null ? null :
                sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        // Falls back to the geomagnetic rotation vector when there is no plain rotation vector.
        if (rotation == null && sensorManager != null) {
            rotation = sensorManager.getDefaultSensor(
                    Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR);
        }
        rotationSensor = rotation;
        magneticSensor = sensorManager == null ? null :
                sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        buildLayout();
    }

    /**
     * Unregisters this listener from every sensor it was registered for.
     */
    @Override
    public final void onRelease() {
        registered = false;
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public final void onReset() {
        registered = true;
        // dial is null when no location is saved, so nothing is registered then.
        if (sensorManager != null && rotationSensor != null && dial != null) {
            sensorManager.registerListener(this, rotationSensor,
                    SensorManager.SENSOR_DELAY_UI);
            /* The magnetometer only feeds the accuracy hint, so a slower
             * rate is enough. */
            if (magneticSensor != null) {
                sensorManager.registerListener(this, magneticSensor,
                        SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    // ----- layout -----

    public final void buildLayout() {
        // May run more than once; earlier views are dropped first.
        removeAllViews();
        Context c = getContext();

        ViewGroup col = NumberPickerDialog.createContent(this);
        /* Header row; in landscape it is moved into the readouts column. */
        LinearLayout header = AppMetrics.createLayout(this,
                new TaskRunner3(this, (byte) 26));
        col.addView(header);

        PrayerLocation location = AppMetrics.getLocation(c);
        // Without a saved location only the message is shown. dial stays null, which makes sensor
        // events return early.
        if (location == null) {
            dial = null;
            TextView empty = ViewFactory.createMessage(
                    c, c.getString(R.string.ap_qibla_empty));
            empty.setGravity(Gravity.CENTER);
            empty.setPadding(dpToPx(16), dpToPx(32), dpToPx(16), dpToPx(32));
            col.addView(empty);
            return;
        }

        double uLat = location.latitude;
        double uLon = location.longitude;

        /* Great-circle initial bearing from the user to the Kaaba:
         *   bearing = atan2( sin Δλ · cos kaabaLat,
         *                    cos userLat · sin kaabaLat − sin userLat · cos kaabaLat · cos Δλ ) */
        double uLatRad = Math.toRadians(uLat);
        double kaabaLatRad = Math.toRadians(KAABA_LAT);
        double dLon = Math.toRadians(KAABA_LON - uLon);
        double y = Math.sin(dLon) * Math.cos(kaabaLatRad);
        double x = Math.cos(uLatRad) * Math.sin(kaabaLatRad)
                - Math.sin(uLatRad) * Math.cos(kaabaLatRad) * Math.cos(dLon);
        // atan2 gives -180..180; adding 360 and taking % 360 maps it to 0..360, e.g. -45 becomes
        // 315.
        qiblaBearing = (float) ((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);

        /* Magnetic declination at the user's latitude/longitude at sea level,
         * so the compass reads true north rather than magnetic north. */
        GeomagneticField field = new GeomagneticField(
                (float) uLat, (float) uLon, 0f, System.currentTimeMillis());
        // Positive means magnetic north lies east of true north; it is added to the magnetic
        // azimuth.
        declination = field.getDeclination();

        /* Haversine great-circle distance from the user to the Kaaba in kilometres. */
        double hLat = (kaabaLatRad - uLatRad) / 2;
        double hLon = Math.toRadians(KAABA_LON - uLon) / 2;
        double hA = Math.sin(hLat) * Math.sin(hLat)
                + Math.sin(hLon) * (Math.sin(hLon)
                * (Math.cos(uLatRad) * Math.cos(kaabaLatRad)));
        // 6371 km is the mean Earth radius; hA = 1 would give the antipode, about 20015 km.
        double distanceKm = 2 * 6371 * Math.atan2(Math.sqrt(hA), Math.sqrt(1 - hA));

        boolean landscape = ToolViews.isLandscape(c);
        LinearLayout body = new LinearLayout(c);
        body.setOrientation(landscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER);

        dial = new QiblaDial(this, c);
        int dm = c.getResources().getDisplayMetrics().heightPixels;
        int dw = c.getResources().getDisplayMetrics().widthPixels;
        // Example at 3 px per dp in portrait with a width of 1080 px: min(1080 − 144, 1200) = 936,
        // and the floor is 540.
        int dialSize = landscape ? Math.min(dm - dpToPx(130), dpToPx(420))
                                  : Math.min(dw - dpToPx(48), dpToPx(400));
        dialSize = Math.max(dialSize, dpToPx(180));
        body.addView(dial, new LinearLayout.LayoutParams(dialSize, dialSize));

        /* Readouts column: beside the dial in landscape, below it otherwise. */
        LinearLayout readouts = new LinearLayout(c);
        readouts.setOrientation(LinearLayout.VERTICAL);
        readouts.setGravity(Gravity.CENTER_HORIZONTAL);
        readouts.setPadding(dpToPx(8), dpToPx(8), dpToPx(8), 0);

        TextView big = ViewFactory.createTextView(c, 30, R.color.tg_text_primary, true);
        big.setGravity(Gravity.CENTER);
        big.setText(String.format(Locale.getDefault(), "%.0f°", qiblaBearing));
        readouts.addView(big);

        TextView distance = ViewFactory.createTextView(c, 14, R.color.tg_text_secondary, false);
        distance.setGravity(Gravity.CENTER);
        distance.setText(c.getString(R.string.ap_qibla_bearing,
                String.format(Locale.getDefault(), "%,.0f", distanceKm)));
        readouts.addView(distance);

        bearingLabel = ViewFactory.createTextView(c, 17, R.color.tg_text_primary, true);
        bearingLabel.setGravity(Gravity.CENTER);
        bearingLabel.setPadding(0, dpToPx(14), 0, dpToPx(4));
        readouts.addView(bearingLabel);

        distanceLabel = ViewFactory.createTextView(c, 14, R.color.tg_text_secondary, false);
        distanceLabel.setGravity(Gravity.CENTER);
        readouts.addView(distanceLabel);

        body.addView(readouts,
                landscape ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                           : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                   LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView note = ViewFactory.createMessage(
                c, c.getString(R.string.ap_qibla_note));

        if (landscape) {
            /* In landscape the header and the note go into the readouts
             * column beside the dial. */
            col.removeView(header);
            readouts.addView(header, 0);
            readouts.addView(note);
            col.addView(body);
        } else {
            col.addView(body);
            col.addView(note);
        }

        if (rotationSensor == null) {
            bearingLabel.setText(R.string.ap_qibla_no_sensor);
            distanceLabel.setText(c.getString(R.string.ap_qibla_no_sensor_hint));
            // With no rotation sensor the dial stays fixed at north.
            dial.azimuth = 0f;
        } else {
            updateDirection();
        }

        /* When rebuilt while active, register the listeners for the new dial. */
        if (registered && sensorManager != null && rotationSensor != null && dial != null) {
            sensorManager.registerListener(this, rotationSensor,
                    SensorManager.SENSOR_DELAY_UI);
            if (magneticSensor != null) {
                sensorManager.registerListener(this, magneticSensor,
                        SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    public final void updateDirection() {
        if (bearingLabel == null || dial == null || rotationSensor == null) return;

        /* Signed shortest turn from the current heading to the Qibla bearing,
         * in the -180..180 range. */
        float diff = ((((qiblaBearing - dial.azimuth) % 360) + 540) % 360 - 180);
        // Within ±4° counts as facing.
        boolean facing = Math.abs(diff) <= 4.0f;
        if (facing && !wasFacing) {
            dial.performHapticFeedback(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    ? HapticFeedbackConstants.CONFIRM
                    : HapticFeedbackConstants.VIRTUAL_KEY);
        }
        wasFacing = facing;
        dial.facing = facing;

        Context c = getContext();
        if (facing) {
            bearingLabel.setText(R.string.ap_qibla_facing);        }
        else {
            /* Bearing is clockwise from north, so a positive difference means
             * the Qibla is to the right; a negative difference means it's to
             * the left. The user has to physically turn the phone in that direction. */
            bearingLabel.setText(c.getString(diff > 0 ? R.string.ap_qibla_turn_right : R.string.ap_qibla_turn_left,
                                                    String.format(Locale.getDefault(), "%.0f", Math.abs(diff))));
        }
        // Flatness wins over accuracy, and accuracy over the general tip.
        if (!held) {
            distanceLabel.setText(R.string.ap_qibla_hold_flat);
        } else if (hardwareAccuracy <= SensorManager.SENSOR_STATUS_ACCURACY_LOW) {
            distanceLabel.setText(R.string.ap_qibla_calibrate);
        } else {
            distanceLabel.setText(R.string.ap_qibla_tip);
        }
    }

    // ----- sensor -----

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Only magnetometer accuracy drives the calibration hint; rotation sensor accuracy is
        // ignored.
        if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            hardwareAccuracy = accuracy;
            updateDirection();
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Magnetometer events feed only onAccuracyChanged; they never move the dial.
        if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) return;
        if (dial == null) return;
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);

        // With no display attached this falls back to ROTATION_0.
        int rotation = getDisplay() == null ? 0 : getDisplay().getRotation();
        int axisX = SensorManager.AXIS_X, axisY = SensorManager.AXIS_Y;
        // Remaps axes so the azimuth follows the top of the screen in each display rotation.
        switch (rotation) {
            case Surface.ROTATION_90:  axisX = SensorManager.AXIS_Y;         axisY = SensorManager.AXIS_MINUS_X; break;
            case Surface.ROTATION_180: axisX = SensorManager.AXIS_MINUS_X;   axisY = SensorManager.AXIS_MINUS_Y; break;
            case Surface.ROTATION_270: axisX = SensorManager.AXIS_MINUS_Y;   axisY = SensorManager.AXIS_X;       break;
        }
        SensorManager.remapCoordinateSystem(rotationMatrix, axisX, axisY, remapped);
        SensorManager.getOrientation(remapped, orientation);
        // Magnetic azimuth plus declination gives true heading, e.g. 10° + 3° = 13°.
        double rawRad = Math.toRadians(Math.toDegrees(orientation[0]) + declination);
        /* Exponential moving average in sin/cos space that already accounts
         * for user declination -- avoids 360°→0° jumps. */
        smoothedSin = (1 - HEADING_SMOOTHING) * smoothedSin + HEADING_SMOOTHING * Math.sin(rawRad);
        smoothedCos = (1 - HEADING_SMOOTHING) * smoothedCos + HEADING_SMOOTHING * Math.cos(rawRad);
        // Back to degrees in 0..360; the vector length does not affect the angle.
        float direction = (float) ((Math.toDegrees(Math.atan2(smoothedSin, smoothedCos)) + 360) % 360);

        /* rotationMatrix[8] is the cosine of the angle between the screen normal
         * and world up: near 1 when the phone lies flat, near 0 when upright.
         * 0.82 allows about 35° of tilt. */
        held = rotationMatrix[8] > 0.82f;

        dial.azimuth = direction;
        dial.invalidate();
        updateDirection();
    }
}
