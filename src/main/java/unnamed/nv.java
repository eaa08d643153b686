package unnamed;

/** Where stored events go: the backend, and the events' priority ({@code c}). */
public final class nv {
    public final String a;
    public final b55 c;

    public nv(String backendName, b55 priority) {
        this.a = backendName;
        this.c = priority;
    }

    /** The same destination with another priority. */
    public nv b(b55 priority) {
        return new nv(a, priority);
    }
}
