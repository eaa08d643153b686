package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.Locale;

/** The desktop weather widget (id 10004): the last fetched temperature, or a dash before any fetch. */
public final class WeatherBlockWidget {
    public final LinearLayout rootView;

    public WeatherBlockWidget(Context context) {
        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.CENTER);
        TextView title = new TextView(context);
        title.setText(R.string.weather);
        title.setTextColor(Color.WHITE);
        TextView temperature = new TextView(context);
        temperature.setTextColor(Color.WHITE);
        temperature.setTextSize(32f);
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("depth_weather", 0);
        temperature.setText(prefs.contains("celsius")
                ? String.format(Locale.getDefault(), "%.0f°", prefs.getFloat("celsius", 0f)) : "–");
        rootView.addView(title);
        rootView.addView(temperature);
    }
}
