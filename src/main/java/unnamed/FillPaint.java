package unnamed;

import android.graphics.Paint;

/** The paint an animation's fill draws with. */
public final class FillPaint extends Paint {
    public FillPaint(int flags, byte kind) {
        super(flags);
    }
}
