package unnamed;

import com.calroro.computerlauncher2.home.HomeScreenView;

/** The item listener of a home screen page: it leads long presses to the page's menu controller. */
public final class HomeItemListenerImpl implements HomeItemListener {
    public final Object homeScreen;

    public HomeItemListenerImpl(HomeScreenView homeScreen) {
        this.homeScreen = homeScreen;
    }
}
