package unnamed;

import android.view.View;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

/** A page's view (content) and the pager that shows it, found among its ancestors. */
public final class PagerHost {
    public final View content;

    public PagerHost(View content) {
        this.content = content;
    }

    /** The nearest pager above the page, or null while the page is not in one. */
    public ViewPager getViewPager() {
        ViewParent parent = content.getParent();
        while (parent != null && !(parent instanceof ViewPager)) {
            parent = parent.getParent();
        }
        return (ViewPager) parent;
    }
}
