package unnamed;

import android.app.Activity;

import com.calroro.computerlauncher2.home.HomeScreenView;

/**
 * Carries one layout pass of a home screen: when the pass's icons have loaded, the screen's icons
 * are refreshed, unless a newer pass has started meanwhile.
 */
public final class LayoutCallback implements IconLoadListener {

    public final HomeScreenView homeView;
    public final int generation;
    public final Activity activity;

    public LayoutCallback(HomeScreenView homeView, int generation, Activity activity) {
        this.homeView = homeView;
        this.generation = generation;
        this.activity = activity;
    }

    @Override
    public void refreshView() {
        if (this.generation == this.homeView.layoutGeneration) {
            this.homeView.updateIcons();
        }
    }
}
