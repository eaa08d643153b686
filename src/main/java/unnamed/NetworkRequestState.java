package unnamed;

/** A flag that a registration keeps: whether its callback is registered (or its layer changed). */
public final class NetworkRequestState {
    public boolean flag;
}
