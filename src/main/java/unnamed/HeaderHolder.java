package unnamed;

import android.view.View;

/** The header of a panel: its title view. */
public final class HeaderHolder {
    public final View titleView;

    public HeaderHolder(View titleView) {
        this.titleView = titleView;
    }
}
