package unnamed;

/**
 * A component that hands out a value (get), takes one to release (accept), or waits for a
 * provider that becomes available later (onProvided, which passes it on to forwardTo). Each
 * implementation gives the roles it has; the others are unsupported.
 */
public interface Consumer2 {

    default Object get() {
        throw new UnsupportedOperationException("get");
    }

    default void accept(Object value) {
        throw new UnsupportedOperationException("accept");
    }

    default void onProvided(Future2 provider) {
        forwardTo(provider);
    }

    default void forwardTo(Future2 provider) {
        throw new UnsupportedOperationException("forwardTo");
    }
}
