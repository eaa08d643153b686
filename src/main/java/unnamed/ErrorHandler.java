package unnamed;

/**
 * Takes two values: an error and what it concerns, or a value and the writer it is encoded to.
 * The code writes and calls it as accept, handle, apply, a or encode: each default hands on to
 * the next, so a handler writes one of them.
 */
public interface ErrorHandler {
    default void accept(Object first, Object second) {
        handle(first, second);
    }

    default void handle(Object first, Object second) {
        apply(first, second);
    }

    default void apply(Object first, Object second) {
        a(first, second);
    }

    default void a(Object first, Object second) {
        encode(first, second);
    }

    default void encode(Object first, Object second) {
        accept(first, second);
    }
}
