/*
 * Opens the app-private preferences file named by the package name with "_preferences" appended,
 * e.g. a.b gives a.b_preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's default shared preferences. */
public final class SharedPrefs {
    private SharedPrefs() {
    }

    public static SharedPreferences of(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
