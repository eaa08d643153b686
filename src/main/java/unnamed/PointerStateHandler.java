package unnamed;

/** Handles the pointer events of a PointerGestureHandler, kept in its three pointer states. */
public final class PointerStateHandler {
    public final PointerState first;
    public final PointerState second;
    public final PointerState third;

    public PointerStateHandler(PointerState first, PointerState second, PointerState third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
