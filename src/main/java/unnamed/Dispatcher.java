package unnamed;

/**
 * A watch face design as the catalog lists it: its name and info. Its dispatch hands an event of
 * a type to the design's handler.
 */
public class Dispatcher {
    public static final DispatcherCompanion Companion = new DispatcherCompanion();

    public String name;
    public DesignInfo info;

    public void dispatch(byte type, Object payload) {
    }

    /** An event that carries its own kind, handed on as type 0. */
    public void dispatch(Object event) {
        dispatch((byte) 0, event);
    }
}
