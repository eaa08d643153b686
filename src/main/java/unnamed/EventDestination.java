package unnamed;

/** Where stored events go: the backend, and the events' priority ({@code c}). */
public final class EventDestination {
    public final String a;
    public final b55 c;

    public EventDestination(String backendName, b55 priority) {
        this.a = backendName;
        this.c = priority;
    }

    /** The same destination with another priority. */
    public EventDestination b(b55 priority) {
        return new EventDestination(a, priority);
    }
}
