package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

/** Battery mix three (id 100016): the battery, RAM and storage gauges in a row. */
public final class ActivityWidgetThree {
    public final LinearLayout rootView;

    public ActivityWidgetThree(Activity activity) {
        rootView = new LinearLayout(activity);
        rootView.addView(new BatteryWidget(activity).rootView);
        rootView.addView(new RamWidget(activity).rootView);
        rootView.addView(new PhotoWidget(activity).rootView);
    }
}
