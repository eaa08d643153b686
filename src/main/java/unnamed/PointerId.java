package unnamed;

/** Names a pointer's id. */
public final class PointerId {
    private PointerId() {
    }

    public static String toDisplayString(long id) {
        return "PointerId(value=" + id + ')';
    }
}
