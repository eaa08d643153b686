package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

/**
 * A gallery that slides up over a backdrop: panel holds the pager of pictures (list), container
 * a strip of page dots (one child per page), and open tells whether it is showing. setCurrent
 * moves to a page.
 */
public class GalleryController {
    public final View backdrop;
    public final View panel;
    public final ViewPager2 list;
    public final ViewGroup container;
    public boolean open;
    public int current;

    public GalleryController(View backdrop, View panel, ViewPager2 list, ViewGroup container) {
        this.backdrop = backdrop;
        this.panel = panel;
        this.list = list;
        this.container = container;
    }

    /** Moves to page index; smooth scrolls the pager there, else jumps. */
    public void setCurrent(int index, boolean smooth) {
        current = index;
        if (list.getCurrentItem() != index) {
            list.setCurrentItem(index, smooth);
        }
    }
}
