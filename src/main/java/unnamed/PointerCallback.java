package unnamed;

/** Told of the pointer gestures that a PointerCallbackHandler detects. */
public interface PointerCallback {
}
