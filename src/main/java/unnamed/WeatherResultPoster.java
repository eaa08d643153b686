package unnamed;

import android.app.Activity;

import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;

/**
 * Back on the main thread after a weather fetch: the next refresh may fetch again, and when new
 * weather was stored, the home screen's widgets (the weather widgets on show) take it.
 */
public final class WeatherResultPoster implements Runnable {
    public final WeatherFetchTask task;
    public final boolean updated;

    public WeatherResultPoster(WeatherFetchTask task, boolean updated) {
        this.task = task;
        this.updated = updated;
    }

    @Override
    public void run() {
        WeatherScheduler.fetching = false;
        if (!updated) {
            return;
        }
        for (Object page : HomeScreenView.INSTANCES) {
            Activity activity = ((HomeScreenView) page).getActivity();
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).refreshWidgets();
            }
        }
    }
}
