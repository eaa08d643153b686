package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** A touch on an overlay switches its setting off; the touch goes on to the click handler. */
public final class BooleanTouchListener implements View.OnTouchListener {
    public final BooleanSetting setting;
    public final byte kind;

    public BooleanTouchListener(BooleanSetting setting, byte kind) {
        this.setting = setting;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && setting != null) {
            setting.setValue(false);
        }
        return false;
    }
}
