package unnamed;

/** A queue of requests waiting to be served; primary holds them, oldest first. */
public class RequestQueue {
    public Object primary;

    public RequestQueue(Object requests) {
        this.primary = requests;
    }
}
