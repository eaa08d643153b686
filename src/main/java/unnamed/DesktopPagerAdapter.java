package unnamed;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.home.HomeScreenView;

/**
 * The desktop pager's adapter: one home screen view per stored page, kept in pages by index so
 * that a page scrolled away and back is the same view.
 */
public final class DesktopPagerAdapter extends HomeState {
    /** Observers of page-count changes other than the pager itself. */
    public final DataSetObservable observable = new DataSetObservable();
    /** Tells the pager that the page count changed. */
    public DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            DesktopPagerAdapter.super.notifyDataSetChanged();
        }
    };

    public DesktopPagerAdapter(MainActivity activity) {
        super(activity);
    }

    @Override
    public int getCount() {
        return Math.max(1, activity.pageCount);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        HomeScreenView page = (HomeScreenView) pages.get(position);
        if (page == null) {
            page = new HomeScreenView(activity, position);
            pages.put(position, page);
        }
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    /** The page shown is the activity's desktop view (homeScreen), which a maximized explorer window hides. */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        activity.desktopView = activity.homeScreen = (HomeScreenView) object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** Pages past the current count are dropped; the rest keep their place. */
    @Override
    public int getItemPosition(Object object) {
        return ((HomeScreenView) object).getPage() < getCount() ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        synchronized (this) {
            dataSetObserver.onChanged();
        }
        observable.notifyChanged();
    }
}
