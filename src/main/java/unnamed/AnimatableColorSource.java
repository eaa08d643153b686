package unnamed;

import java.util.List;

/** The keyframes of an animated colour (or other int value), made into an animation. */
public final class AnimatableColorSource implements Position {
    public final List keyframes;

    public AnimatableColorSource(List keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public ColorAnimation createAnimation() {
        return new ColorAnimation(keyframes, true);
    }
}
