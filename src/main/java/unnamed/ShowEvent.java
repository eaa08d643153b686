package unnamed;

/** The event of a full-screen ad being shown. */
public final class ShowEvent {
    public static final ShowEvent INSTANCE = new ShowEvent();

    private ShowEvent() {
    }

    @Override
    public String toString() {
        return "Shown";
    }
}
