package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/** An item hidden from the start menu's recommendations, and the activity that lists it. */
public final class HiddenItemRef {
    public final MainActivity activity;
    public final Object item;

    public HiddenItemRef(MainActivity activity, Object item) {
        this.activity = activity;
        this.item = item;
    }
}
