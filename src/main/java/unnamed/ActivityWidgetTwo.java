package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

/** Battery mix two (id 100015): the battery gauge beside the storage gauge. */
public final class ActivityWidgetTwo {
    public final LinearLayout rootView;

    public ActivityWidgetTwo(Activity activity) {
        rootView = new LinearLayout(activity);
        rootView.addView(new BatteryWidget(activity).rootView);
        rootView.addView(new PhotoWidget(activity).rootView);
    }
}
