package unnamed;

/** The kind of a serialized value: primitive, class, list, map, enum and so on. */
public abstract class SerialKind {

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
