package unnamed;

/** The event of a full-screen ad being dismissed. */
public final class DismissEvent {
    public static final DismissEvent INSTANCE = new DismissEvent();

    private DismissEvent() {
    }

    @Override
    public String toString() {
        return "Dismissed";
    }
}
