package unnamed;

import androidx.viewpager.widget.PagerAdapter;

import com.calroro.computerlauncher2.activity.MainActivity;

import java.util.HashMap;

/**
 * The pages of the launcher's desktop: each page's home screen view by page index (pages, also
 * reached as screens and screenViews), the state the screens show, and the host told when a drag
 * between pages ends. The desktop's pager adapter extends it.
 */
public abstract class HomeState extends PagerAdapter {

    /** Told when an item dragged across pages has been dropped. */
    public interface DragHost {
        void onDragEnded();
    }

    public final MainActivity activity;
    public final HashMap pages = new HashMap();
    public final HashMap screens = pages;
    public final HashMap screenViews = pages;
    public Object currentState;
    public DragHost host;

    protected HomeState(MainActivity activity) {
        this.activity = activity;
    }
}
