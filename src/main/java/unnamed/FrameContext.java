package unnamed;

/** The arguments of one step of a change list, by position. */
public class FrameContext {
    public final Object[] arguments;

    public FrameContext(Object... arguments) {
        this.arguments = arguments;
    }

    /** The argument at index, or null past the end. */
    public Object getArgument(int index) {
        return index < arguments.length ? arguments[index] : null;
    }
}
