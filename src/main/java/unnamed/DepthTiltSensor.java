/*
 * Turns accelerometer events into a smoothed two-axis tilt for a depth wallpaper view. Each event
 * is scaled to units of g and remapped by the rotation field. It then updates a slow baseline
 * (smoothX, smoothY) and a faster tilt offset from that baseline (tiltX, tiltY), kept within -1 to
 * 1. The view is asked to redraw only when the tilt has moved past a small threshold. Events are
 * ignored while running is false; stopListening clears that flag and zeroes the tilt.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;

import com.calroro.computerlauncher2.depth.DepthWallpaperView;

public final class DepthTiltSensor
        implements SensorEventListener {

    public final DepthWallpaperView wallpaperView;

    public SensorManager sensorManager;
    public Sensor sensor;
    public PowerManager powerManager;

    public float rawX;
    public float rawY;
    public float smoothX;
    public float smoothY;
    public boolean initialized;
    public float tiltY;
    public float tiltX;
    public long lastTimestamp;
    public int rotation;
    public float lastDrawY;
    public float lastDrawX;
    public boolean running;
    public int mode;

    public static Handler sharedHandler;

    /**
     * One handler on a single daemon thread is created lazily and shared by every instance; the
     * class lock makes concurrent first calls build only one thread.
     */
    public static synchronized Handler getHandler() {
        Handler h = sharedHandler;
        if (h == null) {
            HandlerThread t = new HandlerThread("DepthTilt");
            t.setDaemon(true);
            t.start();
            h = sharedHandler = new Handler(t.getLooper());
        }
        return h;
    }
    public final Handler handler = new Handler(Looper.getMainLooper());

    public DepthTiltSensor(DepthWallpaperView wallpaperView) {
        this.wallpaperView = wallpaperView;
        this.rawY = 1.0F;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public final void stopListening() {
        if (!this.running) {
            return;
        }
        SensorManager sensorManager = this.sensorManager;
        // The sensor manager is handed to a task on the shared background thread; running is
        // cleared right after posting, so later events return early even before that task has run.
        DepthTiltSensor.getHandler().post(new BackgroundTask2(this, sensorManager, (byte) 27));
        this.running = false;
        this.tiltY = 0.0F;
        this.tiltX = 0.0F;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (!this.running) {
            return;
        }
        PowerManager powerManager = this.powerManager;
        // Once the screen is no longer interactive the listener stops itself instead of processing
        // the event.
        if (powerManager != null && !powerManager.isInteractive()) {
            this.stopListening();
            return;
        }
        float[] values = event.values;
        float x = values[0] / 9.80665F;
        float y = values[1] / 9.80665F;
        // Map device axes to screen axes for the current rotation.
        switch (this.rotation) {
            case 1: {
                float swap = -x;
                x = -y;
                y = swap;
                break;
            }
            case 2: {
                y = -y;
                break;
            }
            case 3: {
                float swap = x;
                x = y;
                y = swap;
                break;
            }
            default: {
                x = -x;
            }
        }

        this.rawX = x;
        this.rawY = y;
        long last = this.lastTimestamp;
        // Event timestamps are in nanoseconds, so dividing the difference by 1e9 gives seconds,
        // capped at 0.2; the first event gets 0. Events 20 ms apart give dt = 0.02.
        float dt = last == 0L ? 0.0F : Math.min(0.2F, (event.timestamp - last) / 1E09F);
        this.lastTimestamp = event.timestamp;
        float baseX;
        if (!this.initialized) {
            this.smoothX = x;
            this.smoothY = y;
            this.initialized = true;
            baseX = x;
        } else {
            // The baseline weight grows with dt: dt = 0.02 gives 0.02 / 2.52 ≈ 0.008, and the 0.2
            // cap limits it to about 0.074.
            float alpha = dt / (2.5F + dt);
            float previousX = this.smoothX;
            baseX = LayoutFactory.blend(x, previousX, alpha, previousX);
            this.smoothX = baseX;
            float previousY = this.smoothY;
            this.smoothY = LayoutFactory.blend(y, previousY, alpha, previousY);
        }
        float factor = 1.0F;
        // The offset from the baseline is scaled so 0.3 g maps to full tilt, then clamped: 0.15
        // gives 0.5 and 0.45 gives 1. On the first event the baseline equals the reading, so the
        // target is 0.
        float targetX = Math.max(-1.0F, Math.min(1.0F, (x - baseX) / 0.3F));
        float targetY = Math.max(-1.0F, Math.min(1.0F, (y - this.smoothY) / 0.3F));
        // The tilt uses a faster weight: dt = 0.02 gives 0.02 / 0.09 ≈ 0.22. When dt is 0, as on
        // the first event, factor stays 1.
        if (!(dt <= 0.0F)) {
            factor = dt / (0.07F + dt);
        }
        float previousTiltX = this.tiltX;
        float newTiltX = this.tiltX = LayoutFactory.blend(targetX, previousTiltX, factor, previousTiltX);
        float previousTiltY = this.tiltY;
        this.tiltY = LayoutFactory.blend(targetY, previousTiltY, factor, previousTiltY);
        // A redraw on the next animation frame is scheduled only when either axis differs from the
        // last drawn value by more than 0.004.
        if (Math.abs(newTiltX - this.lastDrawX) > 0.004F || Math.abs(this.tiltY - this.lastDrawY) > 0.004F) {
            SystemClock.uptimeMillis();
            this.wallpaperView.postInvalidateOnAnimation();
        }
    }
}
