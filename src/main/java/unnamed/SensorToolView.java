package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.calroro.computerlauncher2.tools.ToolActivity;

/**
 * Base of a tool panel that reads one sensor: the sensor named by registerSensor is listened to
 * while the panel is shown (from onReset) and let go when it is hidden (onRelease).
 */
public abstract class SensorToolView extends ToolPanel implements SensorEventListener {

    public final SensorManager sensorManager;
    public Sensor sensor;

    public SensorToolView(ToolActivity host) {
        super(host);
        sensorManager = (SensorManager) host.getSystemService(Context.SENSOR_SERVICE);
    }

    /** Picks the device's default sensor of the type; a device without one leaves it null. */
    public final void registerSensor(int type) {
        sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(type);
    }

    public final int dp(int dp) {
        return dpToPx(dp);
    }

    @Override
    public void onReset() {
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onRelease() {
        if (sensorManager != null) sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
