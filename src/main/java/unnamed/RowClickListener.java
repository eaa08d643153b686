package unnamed;

import android.view.View;
import android.widget.ToggleButton;

/** A tap anywhere on a dialog row clicks the row's toggle. */
public final class RowClickListener implements View.OnClickListener {
    public final byte kind;
    public final ToggleButton toggle;

    public RowClickListener(ToggleButton toggle, byte kind) {
        this.kind = kind;
        this.toggle = toggle;
    }

    @Override
    public void onClick(View view) {
        toggle.performClick();
    }
}
