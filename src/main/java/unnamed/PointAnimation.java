package unnamed;

import java.util.ArrayList;

/** A point animation that steps between its keyframes' values. */
public final class PointAnimation extends KeyframeAnimation {
    public final byte kind;

    public PointAnimation(ArrayList keyframes, byte kind) {
        super(keyframes);
        this.kind = kind;
    }
}
