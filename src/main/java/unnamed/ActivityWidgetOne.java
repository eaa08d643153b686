package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

/** Battery mix one (id 100014): the battery gauge beside the RAM gauge. */
public final class ActivityWidgetOne {
    public final LinearLayout rootView;

    public ActivityWidgetOne(Activity activity) {
        rootView = new LinearLayout(activity);
        rootView.addView(new BatteryWidget(activity).rootView);
        rootView.addView(new RamWidget(activity).rootView);
    }
}
