package unnamed;

/** A call over a binder: the client that gives the binder, and where the answer goes. */
public interface BinderCall {
    void accept(Object client, Object answer);
}
