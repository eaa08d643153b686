package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

/** A panel whose content follows a chosen template; the choice is kept under "template". */
public abstract class TemplatePicker extends LinearLayout {
    public int templateIndex;
    public SharedPreferences prefs;
    public View preview;

    public TemplatePicker(Context context) {
        super(context);
    }

    /** Rebuilds the content for templateIndex. */
    public abstract void applyTemplate();
}
