/*
 * Turns PagerAdapter's ViewGroup callbacks into abstract ViewPager ones. The final overrides cast
 * the container and forward to them, so subclasses implement only the ViewPager forms, and a
 * container that is not a ViewPager makes the cast throw ClassCastException.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/** A pager adapter whose pages are added to and removed from a ViewPager. */
public abstract class PageAdapter extends PagerAdapter {

    public abstract Object instantiateItem(ViewPager pager, int position);

    public abstract void destroyItem(ViewPager pager, int position, Object page);

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return instantiateItem((ViewPager) container, position);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object page) {
        destroyItem((ViewPager) container, position, page);
    }
}
