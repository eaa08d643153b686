package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/** Redraws the home screen widgets when the theme changes. */
public interface WidgetRefresher {

    void refresh(MainActivity activity);
}
