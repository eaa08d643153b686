package unnamed;

import android.content.Context;

import desktop.widgets.SafeAnalogClock;

/** The desktop analog clock widget (id 10008), drawn as the clock settings set it. */
public final class ShortcutsWidget {
    public final SafeAnalogClock rootView;

    public ShortcutsWidget(Context context) {
        rootView = new SafeAnalogClock(context);
    }
}
