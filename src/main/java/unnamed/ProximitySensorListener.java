/*
 * Waits for an object to come near the proximity sensor, with a ten-second limit. The constructor
 * posts the timeout task on the host at once, so the limit counts from construction. The first
 * reading below the sensor's maximum range unregisters this listener, cancels the timeout and
 * shows the status as true.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.TextView;

public final class ProximitySensorListener implements SensorEventListener {
    public final SensorHost host;
    public final Sensor proximitySensor;
    public final SensorManager sensorManager;
    public final TextView statusText;

    public final DispatchRunnable3 timeoutTask;

    public ProximitySensorListener(final SensorHost host,
                                   final Sensor proximitySensor,
                                   final SensorManager sensorManager,
                                   final TextView statusText) {
        this.host = host;
        this.proximitySensor = proximitySensor;
        this.sensorManager = sensorManager;
        this.statusText = statusText;

        timeoutTask = new DispatchRunnable3(this, sensorManager, statusText, (byte) 21);
        host.postDelayed(timeoutTask, 10_000L);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float distance = event.values[0];
        float maxRange = proximitySensor.getMaximumRange();
        // A reading equal to the maximum range means nothing is near; e.g. with a 5 cm range, 0
        // triggers and 5 does not.
        if (distance < maxRange) {
            sensorManager.unregisterListener(this);
            host.removeCallbacks(timeoutTask);
            host.showStatus(statusText, true);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) { }
}
