package unnamed;

/**
 * The node that animates an element in and out: its enter and exit transitions, and the offset
 * that the element keeps after it exited (packed x and y).
 */
public final class EnterExitNode {
    /** An enter or exit transition, with what it does. */
    public static final class Transition {
        public final TransitionSpecData data;

        public Transition(TransitionSpecData data) {
            this.data = data;
        }
    }

    /** A packed offset that can change. */
    public static final class OffsetHolder {
        public long value;
    }

    public Transition enter;
    public Transition exit;
    public final OffsetHolder offsetHolder = new OffsetHolder();

    public EnterExitNode(Transition enter, Transition exit) {
        this.enter = enter;
        this.exit = exit;
    }
}
