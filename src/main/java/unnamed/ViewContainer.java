package unnamed;

import android.view.View;

/** Where a fragment's views are found: findView looks one up by id, hasView tells if there are any. */
public abstract class ViewContainer {
    public abstract View findView(int id);

    public abstract boolean hasView();
}
