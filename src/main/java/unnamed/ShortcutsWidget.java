package unnamed;

import android.content.Context;
import android.widget.AnalogClock;

/** The desktop analog clock widget (id 10008). */
public final class ShortcutsWidget {
    public final AnalogClock rootView;

    public ShortcutsWidget(Context context) {
        rootView = new AnalogClock(context);
    }
}
