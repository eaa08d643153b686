/*
 * Shows a metal detector built on the magnetometer. The magnitude of each reading is stored in
 * field, and show refreshes the number, the bar, the baseline and the state. calibrate replaces
 * the baseline with the current field and saves it, and detects compares the two. The constructor
 * registers the sensor and builds the layout, then calls show once so the labels are filled before
 * any reading arrives.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.Locale;

/**
 * The metal detector tool: the strength of the magnetic field in µT from the magnetometer, on a
 * bar up to 200 µT, against a baseline taken away from metal (Calibrate, kept in the
 * "tool_metal" preferences); a rise of 15 µT or more over it reads as metal nearby.
 */
public final class PaletteTool extends SensorToolView {

    /**
     * The bar's maximum; show caps the field at this value before setting the progress.
     */
    public static final float MAX_FIELD = 200F;
    /**
     * How far above the baseline the field must rise to count as metal.
     */
    public static final float DETECT_RISE = 15F;

    public final SharedPreferences prefs;
    public final TextView valueLabel;
    public final TextView stateLabel;
    public final TextView baselineLabel;
    public final ProgressBar bar;
    /** The field away from metal; the earth's own lies between 25 and 65 µT. */
    public float baseline;
    public float field;

    public PaletteTool(ToolActivity host) {
        super(host);
        registerSensor(Sensor.TYPE_MAGNETIC_FIELD);
        prefs = host.getSharedPreferences("tool_metal", Context.MODE_PRIVATE);
        // Used until the first calibration is saved.
        baseline = prefs.getFloat("baseline", 50F);

        ScrollView scroll = new ScrollView(host);
        LinearLayout body = DialogHelper.createPage(host);
        scroll.addView(body);
        addView(scroll);
        valueLabel = ViewFactory2.createText(host, 48, R.color.tg_text_primary, true);
        valueLabel.setGravity(Gravity.CENTER);
        body.addView(valueLabel, DialogHelper.matchWidthParams());
        bar = new ProgressBar(host, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax((int) MAX_FIELD);
        body.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(24)));
        stateLabel = ViewFactory2.createText(host, 20, R.color.tg_text_primary, true);
        stateLabel.setGravity(Gravity.CENTER);
        stateLabel.setPadding(0, dp(16), 0, dp(4));
        body.addView(stateLabel, DialogHelper.matchWidthParams());
        baselineLabel = ViewFactory2.createText(host, 14, R.color.tg_text_secondary, false);
        baselineLabel.setGravity(Gravity.CENTER);
        body.addView(baselineLabel, DialogHelper.matchWidthParams());
        LinearLayout actions = ViewFactory2.createRow(host);
        actions.setGravity(Gravity.CENTER);
        actions.setPadding(0, dp(12), 0, 0);
        actions.addView(ViewFactory2.createButton(host, host.getString(R.string.tool_metal_calibrate), v -> calibrate()));
        body.addView(actions);
        body.addView(ViewFactory2.createNote(host, host.getString(R.string.tool_metal_note)));
        // With no sensor this message stays, because show returns before it would set the state
        // label.
        if (sensor == null) {
            stateLabel.setText(R.string.tool_metal_no_sensor);
        }
        show();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Vector magnitude. Example: a reading of (30, 40, 0) gives 50 µT.
        field = (float) Math.sqrt(x * x + y * y + z * z);
        show();
    }

    /** Takes the field now as the one away from metal. */
    public final void calibrate() {
        // A field of 0 means no reading has arrived yet, so the baseline is not set to zero.
        if (field <= 0F) return;
        baseline = field;
        // apply writes the preference in the background; the value in memory is already updated.
        prefs.edit().putFloat("baseline", baseline).apply();
        show();
    }

    public final boolean detects() {
        // Example: baseline 50 and field 65 give a rise of 15, which counts as metal. A field
        // below the baseline never does.
        return field - baseline >= DETECT_RISE;
    }

    public final void show() {
        valueLabel.setText(String.format(Locale.getDefault(), "%.0f µT", field));
        bar.setProgress((int) Math.min(MAX_FIELD, field));
        baselineLabel.setText(getContext().getString(R.string.tool_metal_baseline,
                String.format(Locale.getDefault(), "%.0f µT", baseline)));
        if (sensor == null) return;
        boolean near = detects();
        stateLabel.setText(near ? R.string.tool_metal_found : R.string.tool_metal_none);
        stateLabel.setTextColor(getContext().getColor(near ? R.color.tg_tool_warn : R.color.tg_tool_good));
    }
}
