package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.calroro.computerlauncher2.home.HomeScreenView;

import java.util.HashMap;

/** The views of a home screen's items, one per item, and the default sizes of item kinds. */
public final class HomeItemViews {

    public final HomeScreenView homeScreen;
    public final Context context;
    /** HomeItem to its view. */
    public final HashMap views = new HashMap();
    /** Item kind to its default {width, height}, for kinds that have one. */
    public final SparseArray defaultSizes = new SparseArray();

    public HomeItemViews(HomeScreenView homeScreen) {
        this.homeScreen = homeScreen;
        this.context = homeScreen.getContext();
    }

    /** The item's view, or null when the item has none. */
    public View getView(HomeItem item) {
        return (View) this.views.get(item);
    }

    /** Binds the view to the item's changed size and place, then lays the screen out again. */
    public void updateView(HomeItem item, View view, boolean changed) {
        if (view instanceof DesktopItemView) {
            ((DesktopItemView) view).bindItem(item, this.homeScreen.grid, item.isFolder());
        }
        this.homeScreen.requestLayout();
    }
}
