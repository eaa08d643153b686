package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.Locale;

/**
 * The vibration meter: the accelerometer's reading less gravity, as a strength in m/s², kept for
 * the last 200 readings in a ring that the graph (a BarcodeView in graph mode) draws from the
 * oldest at position onwards.
 */
public final class SignalBuffer extends SensorToolView {

    public final float[] samples = new float[200];
    /** Where the next reading goes, which is also the oldest one kept. */
    public int position;
    /** The strongest reading among those kept; the graph scales to it. */
    public float peak;
    /** The strongest reading since the tool opened or was reset. */
    public float highest;
    /** Gravity as a slow average of the readings, taken off each one. */
    public final float[] gravity = new float[3];
    public boolean settled;

    public final BarcodeView graph;
    public final TextView nowLabel;
    public final TextView highestLabel;
    public final TextView levelLabel;

    public SignalBuffer(ToolActivity host) {
        super(host);
        registerSensor(Sensor.TYPE_ACCELEROMETER);

        ScrollView scroll = new ScrollView(host);
        LinearLayout body = DialogHelper.createPage(host);
        scroll.addView(body);
        addView(scroll);

        LinearLayout graphCard = ViewFactory2.createCard(host);
        graph = new BarcodeView(this, host);
        graphCard.addView(graph, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp(180)));
        body.addView(graphCard);

        LinearLayout stats = ViewFactory2.createStatRow(host);
        nowLabel = ViewFactory2.addStatLabel(stats, host.getString(R.string.tool_vibration_now));
        highestLabel = ViewFactory2.addStatLabel(stats, host.getString(R.string.tool_vibration_max));
        body.addView(stats);

        levelLabel = ViewFactory2.createText(host, 16, R.color.tg_text_primary, true);
        levelLabel.setGravity(Gravity.CENTER);
        levelLabel.setPadding(0, dp(12), 0, 0);
        body.addView(levelLabel);

        LinearLayout actions = ViewFactory2.createRow(host);
        actions.setGravity(Gravity.CENTER);
        actions.setPadding(0, dp(12), 0, 0);
        actions.addView(ViewFactory2.createButton(host, host.getString(R.string.tool_level_reset),
                v -> reset()));
        body.addView(actions);
        body.addView(ViewFactory2.createNote(host, host.getString(R.string.tool_vibration_note)));
        show(0F);
    }

    @Override
    public void onReset() {
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        } else {
            levelLabel.setText(R.string.tool_vibration_no_sensor);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float strength = 0F;
        for (int i = 0; i < 3; i++) {
            // The first reading starts the gravity average; later ones move it a fifth of the way.
            gravity[i] = settled ? gravity[i] * 0.8F + event.values[i] * 0.2F : event.values[i];
            float moving = event.values[i] - gravity[i];
            strength += moving * moving;
        }
        settled = true;
        add((float) Math.sqrt(strength));
    }

    /** Puts a reading in the ring over the oldest one and updates the peaks and labels. */
    public final void add(float value) {
        samples[position] = value;
        position = (position + 1) % samples.length;
        float max = 0F;
        for (float sample : samples) max = Math.max(max, sample);
        peak = max;
        highest = Math.max(highest, value);
        show(value);
        graph.invalidate();
    }

    public final void reset() {
        java.util.Arrays.fill(samples, 0F);
        position = 0;
        peak = 0F;
        highest = 0F;
        show(0F);
        graph.invalidate();
    }

    public final void show(float value) {
        nowLabel.setText(String.format(Locale.getDefault(), "%.2f m/s²", value));
        highestLabel.setText(String.format(Locale.getDefault(), "%.2f m/s²", highest));
        // Rough bands of felt shaking: still below 0.1, slight below 0.5, noticeable below 2.
        levelLabel.setText(value < 0.1F ? R.string.tool_vibration_still
                : value < 0.5F ? R.string.tool_vibration_slight
                : value < 2F ? R.string.tool_vibration_noticeable : R.string.tool_vibration_strong);
    }
}
