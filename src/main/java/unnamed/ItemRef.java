package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;
import com.calroro.computerlauncher2.model.AppDetail;

/** An app and the activity that acts on it; ActivityActionTask2 hands itself on as one. */
public class ItemRef {
    public final MainActivity activity;
    public final AppDetail item;

    public ItemRef(MainActivity activity, AppDetail item) {
        this.activity = activity;
        this.item = item;
    }
}
