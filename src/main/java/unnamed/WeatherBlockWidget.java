package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.activity.MainActivity;

/**
 * The desktop weather widget (id 10004): the last fetched temperature in the unit chosen in the
 * weather settings, or a dash before any fetch. A shown widget keeps the stored weather fresh.
 */
public final class WeatherBlockWidget {
    public final LinearLayout rootView;
    public final TextView temperature;

    public WeatherBlockWidget(Context context) {
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.CENTER);
        TextView title = new TextView(context);
        title.setText(R.string.weather);
        title.setTextColor(Color.WHITE);
        temperature = new TextView(context);
        temperature.setTextColor(Color.WHITE);
        temperature.setTextSize(32f);
        update(context);
        rootView.addView(title);
        rootView.addView(temperature);
        // MainActivity.refreshWidgets updates it when new weather is stored.
        if (context instanceof MainActivity) {
            ((MainActivity) context).widgetRegistry.register(rootView, this);
        }
        WeatherScheduler.refresh(context);
    }

    /** Shows the stored weather. */
    public void update(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("depth_weather", 0);
        String unit = "F".equals(AppPrefs.getWeatherUnit(context)) ? "\u00b0F" : "\u00b0C";
        temperature.setText(prefs.contains("celsius")
                ? LauncherUtil.formatTemperature(unit, prefs.getFloat("celsius", 0f) + 273.15f) : "–");
    }
}
