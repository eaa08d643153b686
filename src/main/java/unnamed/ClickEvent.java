package unnamed;

import android.view.View;

/** A click on a view, as click listeners receive it. */
public final class ClickEvent {
    public final View view;

    public ClickEvent(View view) {
        this.view = view;
    }
}
