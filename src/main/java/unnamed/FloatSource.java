package unnamed;

import java.util.List;

/** The keyframes of an animated number (a trim, a radius, an opacity, a blur), made into animations. */
public final class FloatSource implements Position {
    public final List keyframes;

    public FloatSource(List keyframes) {
        this.keyframes = keyframes;
    }

    public FloatKeyframes createAnimation() {
        return new FloatKeyframes(keyframes);
    }

    public Animation2 createFloatAnimation() {
        return createAnimation();
    }
}
