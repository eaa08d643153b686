package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.HashMap;

import desktop.CustomViews.DesktopView;

/**
 * The desktop pager's pages, one DesktopView each, as many as the page-count setting holds. A
 * page is built when the pager first shows it and is kept afterwards, so views maps every page
 * made so far to its number; pages not made yet are missing from it.
 */
public final class DesktopPageAdapter extends PagerAdapter {
    public final HashMap<Integer, DesktopView> views = new HashMap<>();
    private final Context context;

    public DesktopPageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return DesktopPrefs.getPageCount(context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        DesktopView page = views.get(position);
        if (page == null) {
            page = new DesktopView(context);
            views.put(position, page);
            container.addView(page);
            page.refreshAppGrid(null);
        } else if (page.getParent() == null) {
            container.addView(page);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
