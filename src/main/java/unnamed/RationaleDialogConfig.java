package unnamed;

import android.os.Bundle;

/**
 * The explanation dialog of a permission request, read from its arguments: the positive button's
 * text (secondary), the negative one's (H), the message (I), the dialog theme (kind, 0 for the
 * default), the request code and the permissions asked for.
 */
public final class RationaleDialogConfig {
    public final Object secondary;
    public final Object H;
    public final Object I;
    public final int kind;
    public final int requestCode;
    public final String[] permissions;

    public RationaleDialogConfig(Bundle args) {
        this.secondary = args.getString("positiveButton");
        this.H = args.getString("negativeButton");
        this.I = args.getString("rationaleMsg");
        this.kind = args.getInt("theme");
        this.requestCode = args.getInt("requestCode");
        this.permissions = args.getStringArray("permissions");
    }
}
