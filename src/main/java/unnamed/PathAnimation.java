package unnamed;

import java.util.ArrayList;

/** A point animation that moves along its keyframes' path. */
public final class PathAnimation extends KeyframeAnimation {
    public PathAnimation(ArrayList keyframes) {
        super(keyframes);
    }
}
