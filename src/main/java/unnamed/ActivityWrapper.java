package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/**
 * A desktop page being reloaded: the launcher activity and the page's index.
 */
public class ActivityWrapper {
    public MainActivity activity;
    public int pageIndex;
}
