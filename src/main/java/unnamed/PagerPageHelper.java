/*
 * Holds a ViewPager2 and builds page views with the inherited PageHelper logic.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerPageHelper extends PageHelper {
    public final ViewPager2 pager;

    public PagerPageHelper(ViewPager2 pager) {
        this.pager = pager;
    }

    @Override
    public final View createPageView(RecyclerView2 cacheColorHint) {
        Object value = pager.R.F;
        // The returned view comes entirely from the superclass.
        return super.createPageView(cacheColorHint);
    }
}
