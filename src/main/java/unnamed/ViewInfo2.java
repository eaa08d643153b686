package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

/** A view, held weakly so that keeping its info does not keep the view alive. */
public final class ViewInfo2 {
    public final WeakReference<View> view;

    public ViewInfo2(View view) {
        this.view = new WeakReference<>(view);
    }
}
