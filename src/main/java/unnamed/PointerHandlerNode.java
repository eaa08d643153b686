package unnamed;

/**
 * A modifier node that handles pointer events: dispatch gives it the pointers in each pass, with
 * the node's size (width high, height low), and reset cancels the gesture it was following.
 */
public interface PointerHandlerNode extends Listener {
    void dispatch(PointerState state, DispatchPass pass, long size);

    void reset();
}
