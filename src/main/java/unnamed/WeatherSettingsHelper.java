package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Saves the weather settings. */
public final class WeatherSettingsHelper {
    private WeatherSettingsHelper() {
    }

    /** Stores the chosen unit ("C" or "F"), closes the keyboard and finishes the screen with RESULT_OK. */
    public static void saveAndFinish(SharedPreferences prefs, View root, String unit, Activity screen) {
        prefs.edit().putString("weather_unit", "F".equals(unit) ? "F" : "C").apply();
        InputMethodManager input = (InputMethodManager) root.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (input != null) {
            input.hideSoftInputFromWindow(root.getWindowToken(), 0);
        }
        screen.setResult(Activity.RESULT_OK);
        screen.finish();
    }
}
