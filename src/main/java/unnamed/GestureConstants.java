package unnamed;

/** Gesture detection constants. */
public final class GestureConstants {
    private GestureConstants() {
    }

    /** How far, in dp, a pointer moves before a drag starts (the platform's touch slop). */
    public static final float threshold = 8f;
}
