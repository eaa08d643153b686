package unnamed;

import android.graphics.Insets;

/** Inset values: NONE is zero on every side. */
public final class InsetValues {
    public static final Insets NONE = Insets.NONE;

    private InsetValues() {
    }
}
