/*
 * Stores a ViewInfo2 for a view and its canonical class name, which is null for anonymous classes.
 */
package unnamed;

import android.view.View;

public final class ViewClassInfo {
    public final ViewInfo2 info;
    public final String viewClassName;

    public ViewClassInfo(View view) {
        this.info = new ViewInfo2(view);
        this.viewClassName = view.getClass().getCanonicalName();
    }
}
