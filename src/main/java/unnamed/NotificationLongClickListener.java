package unnamed;

import android.view.View;

/** Long presses on a notification row (kind 1) are taken by the row, so the panel behind it does not act on them. */
public final class NotificationLongClickListener implements View.OnLongClickListener {
    public final byte kind;

    public NotificationLongClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
