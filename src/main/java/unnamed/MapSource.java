package unnamed;

/** Gives a value it holds: a map, or the service that a caller asks for. */
public interface MapSource {
    Object getMap();

    default Object get() {
        return getMap();
    }
}
