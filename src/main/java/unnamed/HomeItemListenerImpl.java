package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;

/**
 * The item listener of a home screen page: it leads long presses to the page's menu controller,
 * and, as the page's HomeCallback (primary the page, secondary the pager's state), taps on items.
 */
public final class HomeItemListenerImpl extends HomeCallback implements HomeItemListener {
    public final Object homeScreen;

    public HomeItemListenerImpl(HomeScreenView homeScreen) {
        super(homeScreen, homeScreen.getContext() instanceof MainActivity
                ? ((MainActivity) homeScreen.getContext()).homeState : null, (byte) 0);
        this.homeScreen = homeScreen;
    }
}
