package unnamed;

import android.view.View;

/** Kind 21: the view whose window insets are controlled (from API 30 also kept in extra). */
public final class ExtendedHolder {
    public final View view;
    public final byte kind;
    public Object extra;

    public ExtendedHolder(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }
}
