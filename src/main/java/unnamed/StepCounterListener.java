/*
 * A sensor listener with two modes. Mode 0 turns cumulative step-counter readings into a per-day
 * step count stored in the "watchfacekit_steps" preferences, and any other mode smooths three-axis
 * readings into SensorHub.gravity. The shared instance uses mode 0 and drops events until
 * appContext is set. After each count is stored, a task is posted to SensorHub.mainHandler.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.SystemClock;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public final class StepCounterListener implements SensorEventListener {
    public static final StepCounterListener instance = new StepCounterListener((byte) 0);
    public static Context appContext;
    public static boolean registered;
    public final byte mode;

    public StepCounterListener(byte b) {
        this.mode = b;
    }

    private final void handleAccuracy(Sensor sensor, int i) {
    }

    private final void handleReading(Sensor sensor, int i) {
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
        byte mode = this.mode;
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        float[] copyOf;
        switch (this.mode) {
            case 0:
                Context context = appContext;
                if (context == null) break;
                float[] values = sensorEvent.values;
                Float reading = ArrayUtil.firstOrNull(values);
                if (reading == null) break;
                long j = (long) reading.floatValue();
                SharedPreferences sharedPreferences = context.getSharedPreferences("watchfacekit_steps", 0);
                long epochDay = LocalDate.now().toEpochDay();
                long j2 = sharedPreferences.getLong("last_reading", -1L);
                long day = sharedPreferences.getLong("day", -1L);
                // The running total is kept only if the stored day is today; a new day starts from
                // 0.
                int i = day == epochDay ? sharedPreferences.getInt("today", 0) : 0;
                // Example: with last_reading 1000, a reading of 1250 adds 250, and a reading of 40
                // after a reset adds 40.
                if (j2 >= 0 && day == epochDay) {
                    // A counter lower than the last reading means it was reset (reboot).
                    i += (int) (j >= j2 ? j - j2 : j);
                } else {
                    // Only trust the raw counter as today's count if the device booted after midnight.
                    long currentTimeMillis = System.currentTimeMillis() - SystemClock.elapsedRealtime();
                    Calendar calendar = Calendar.getInstance();
                    // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so the
                    // calendar now holds today's local midnight.
                    calendar.set(11, 0);
                    calendar.set(12, 0);
                    calendar.set(13, 0);
                    calendar.set(14, 0);
                    // Boot time is wall-clock time minus time since boot. If the device booted
                    // before midnight, the count keeps its earlier value and this reading only
                    // becomes the baseline.
                    if (currentTimeMillis >= calendar.getTimeInMillis()) {
                        i = (int) j;
                    }
                }
                // Storing last_reading on every event means the next event adds only the
                // difference.
                sharedPreferences.edit().putLong("day", epochDay).putInt("today", i).putLong("last_reading", j).apply();
                SensorHub.mainHandler.post(new DelayedTask5((byte) 9));
                break;
            default:
                float[] fArr = SensorHub.gravity;
                ArrayList arrayList = SensorHub.listeners;
                // The first reading seeds the filter with its first three values.
                if (fArr == null) {
                    float[] fArr2 = sensorEvent.values;
                    copyOf = Arrays.copyOf(fArr2, 3);
                } else {
                    // Low-pass filter over the previous values.
                    float[] fArr3 = new float[3];
                    for (int i2 = 0; i2 < 3; i2++) {
                        // Each axis keeps 80% of its previous value and takes 20% of the new one:
                        // a previous 9.0 and a new 10.0 give 9.2.
                        fArr3[i2] = (sensorEvent.values[i2] * 0.2f) + (fArr[i2] * 0.8f);
                    }
                    copyOf = fArr3;
                }
                SensorHub.gravity = copyOf;
                break;
        }
    }
}
