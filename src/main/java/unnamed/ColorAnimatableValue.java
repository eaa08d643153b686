package unnamed;

import java.util.List;

/** The keyframes of an animated colour or opacity, from which its animation is made. */
public final class ColorAnimatableValue {
    public final List keyframes;
    public final boolean color;

    public ColorAnimatableValue(List keyframes, boolean color) {
        this.keyframes = keyframes;
        this.color = color;
    }

    public Animation2 createAnimation() {
        return new ColorAnimation(keyframes, color);
    }
}
