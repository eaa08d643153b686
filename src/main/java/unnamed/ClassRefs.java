package unnamed;

/** A reference to a class that can be named in a message and compared. */
public final class ClassRefs {

    private ClassRefs() {
    }

    public static Class<?> of(Class<?> type) {
        return type;
    }
}
