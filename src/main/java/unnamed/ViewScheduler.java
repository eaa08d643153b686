package unnamed;

import android.view.View;

/** Compose stand-in: runs prefetch work on a view's frames; kept on the view as its scheduler. */
public final class ViewScheduler implements ClickListener {
    public final View view;

    public ViewScheduler(View view) {
        this.view = view;
    }

    @Override
    public void onClick(ClickEvent event) {
    }
}
