package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/** Redraws the app icons when the theme changes. */
public interface IconRefresher {

    void refresh(MainActivity activity);
}
