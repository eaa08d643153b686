package unnamed;

import android.content.SharedPreferences;

/**
 * The water tracker's settings: the daily goal (always in ml), whether amounts show in ounces,
 * and the preferences they are kept in (with the weight the goal may be worked out from).
 */
public final class CategoryViewModel {

    public final SharedPreferences prefs;
    public int goal;
    public boolean imperial;

    public CategoryViewModel(SharedPreferences prefs) {
        this.prefs = prefs;
        goal = prefs.getInt("goal", 2000);
        imperial = prefs.getBoolean("imperial", false);
    }

    public final void setGoal(int millilitres) {
        goal = millilitres;
        prefs.edit().putInt("goal", millilitres).apply();
    }
}
