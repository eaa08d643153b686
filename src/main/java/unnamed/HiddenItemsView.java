package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.FrameLayout;

/** A view whose hidden items show only while "hidden" is on; reload applies the setting. */
public class HiddenItemsView extends FrameLayout {
    public final SharedPreferences prefs;
    /** The items that show only while "hidden" is on. */
    public View hiddenItems;

    public HiddenItemsView(Context context, SharedPreferences prefs) {
        super(context);
        this.prefs = prefs;
    }

    public void reload() {
        if (hiddenItems != null) {
            hiddenItems.setVisibility(prefs.getBoolean("hidden", false) ? View.VISIBLE : View.GONE);
        }
    }
}
