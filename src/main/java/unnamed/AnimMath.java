package unnamed;

/** Small animation curves for the quick games. */
public final class AnimMath {

    private AnimMath() {
    }

    public static float easeOut(float t) {
        return Easing.ease(t);
    }

    /** A pop-in: rises quickly from 0 to 1 and stays there. */
    public static float wave(float t) {
        return (float) Math.sin(Easing.clamp(t) * Math.PI / 2);
    }

    public static int withAlpha(float alpha, int color) {
        return Easing.withAlpha(alpha, color);
    }
}
