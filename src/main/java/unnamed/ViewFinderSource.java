package unnamed;

import android.view.View;

/** A fragment, as its views are looked up: whether it has a view, and the child view with an id. */
public interface ViewFinderSource {
    boolean hasChildView();

    View findChildView(int id);
}
