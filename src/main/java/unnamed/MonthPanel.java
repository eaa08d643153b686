package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;

/**
 * A tool panel that shows either a month or a shorter range. The choice is kept under "month" in
 * its preferences; while monthLocked is set, focus on the range fields does not switch it off.
 */
public abstract class MonthPanel extends ToolPanel {

    public SharedPreferences preferences;
    public boolean showMonth;
    public boolean monthLocked;

    public MonthPanel(Context context) {
        super(context);
    }

    /** Redraws the panel's body into the given container. */
    public abstract void refresh(LinearLayout container);
}
