package unnamed;

/** Where stored events go: the backend, and the events' priority ({@code c}). */
public final class EventDestination {
    public final String a;
    public final Priority c;

    public EventDestination(String backendName, Priority priority) {
        this.a = backendName;
        this.c = priority;
    }

    /** The same destination with another priority. */
    public EventDestination b(Priority priority) {
        return new EventDestination(a, priority);
    }
}
