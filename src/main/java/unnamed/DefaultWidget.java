package unnamed;

import android.content.Context;
import android.view.View;

/** The desktop clock widget (id 10001), also shown for unknown widget ids: the time over the date. */
public final class DefaultWidget {
    public final View rootView;

    public DefaultWidget(Context context) {
        rootView = new ClockWidget(context).rootView;
    }
}
