package unnamed;

import android.content.Context;
import android.widget.Switch;

/** An on/off switch styled by a theme attribute. */
public final class ToggleSwitch extends Switch {
    public ToggleSwitch(Context context, int defStyleAttr) {
        super(context, null, defStyleAttr);
    }
}
