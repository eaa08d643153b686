/*
 * Registers for the light sensor and builds a scrolling body: a gauge, a min/max row, a reset
 * button and a note. Each reading then refreshes the gauge and both labels.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.util.Locale;

/**
 * Light-Sensor tool: reads lux from the ambient light sensor,
 * shows the current level on a logarithmic meter along with a brightness
 * label, and tracks min/max across the session. The meter uses a log scale
 * so it covers dark rooms (~1 lx) up to direct sunlight (~100k lx) usefully.
 */
public final class LightSensorTool extends SensorToolView {

    private static final float MAX_LOG_LUX = 5f; // log10(100000)

    public final BatteryGauge luxGraph;
    public final TextView minLabel;
    public final TextView maxLabel;

    /**
     * Starting at Float.MAX_VALUE makes the first reading the minimum. maxLux starts at 0, so the
     * first non-negative reading becomes the maximum.
     */
    public float minLux = Float.MAX_VALUE;
    public float maxLux;

    public LightSensorTool(ToolActivity host) {
        super(host);
        registerSensor(Sensor.TYPE_LIGHT);

        ScrollView bodyScroll = new ScrollView(host);
        LinearLayout body = LayoutFactory.createLinearLayout(host, 1);
        body.setPadding(dp(16), dp(8), dp(16), dp(24));
        bodyScroll.addView(body);
        addView(bodyScroll);

        luxGraph = new BatteryGauge(host);
        body.addView(luxGraph);

        LinearLayout minMaxRow = ViewFactory2.createStatRow(host);
        body.addView(minMaxRow);
        minLabel = ViewFactory2.addStatLabel(minMaxRow, host.getString(R.string.tool_light_min));
        maxLabel = ViewFactory2.addStatLabel(minMaxRow, host.getString(R.string.tool_light_max));

        LinearLayout actions = GridMath.createGravityLayout(host, Gravity.CENTER);
        actions.setPadding(0, dp(12), 0, 0);
        actions.addView(ViewFactory2.createButton(host, host.getString(R.string.tool_level_reset),
            new ClickDispatcher(this, (byte) 17)));
        body.addView(actions);

        body.addView(ViewFactory2.createNote(host, host.getString(R.string.tool_light_note)));
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float lux = event.values[0];
        minLux = Math.min(minLux, lux);
        maxLux = Math.max(maxLux, lux);
        // Example: 1000 lx gives log10 3, so fraction 3 / 5 = 0.6. Readings below 1 lx are raised
        // to 1, giving 0. Above 100000 lx the fraction passes 1 unclamped, for example 1,000,000
        // lx gives 1.2.
        float fraction = (float) (Math.log10(Math.max(1f, lux)) / MAX_LOG_LUX);

        String roomCondition;
        // Comparisons are strict: 150 lx is dim, 200 lx is indoor, and exactly 10000 lx falls into
        // the sun bucket.
        if (lux < 10f) roomCondition = getContext().getString(R.string.tool_light_dark);
        else if (lux < 200f) roomCondition = getContext().getString(R.string.tool_light_dim);
        else if (lux < 1000f) roomCondition = getContext().getString(R.string.tool_light_indoor);
        else if (lux < 10000f) roomCondition = getContext().getString(R.string.tool_light_bright);
        else roomCondition = getContext().getString(R.string.tool_light_sun);

        String label = getContext().getString(R.string.tool_light_unit, roomCondition);
        int color = getContext().getColor(R.color.tg_tool_light);
        // The gauge shows lux rounded to a whole number in the default locale's format, such as
        // 1234.6 shown as 1235.
        luxGraph.setValue(fraction, String.format(Locale.getDefault(), "%.0f", lux), label, color);
        minLabel.setText(String.format(Locale.getDefault(), "%.0f lx", minLux));
        maxLabel.setText(String.format(Locale.getDefault(), "%.0f lx", maxLux));
    }
}
