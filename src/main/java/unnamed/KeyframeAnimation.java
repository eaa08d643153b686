package unnamed;

import java.util.ArrayList;

/** An animation built over a list of keyframes. */
public class KeyframeAnimation {
    public final ArrayList keyframes;

    public KeyframeAnimation(ArrayList keyframes) {
        this.keyframes = keyframes;
    }
}
