package unnamed;

/**
 * A function of no arguments that gives a value. The code calls and writes it as invoke, get,
 * execute or call: each default hands on to the next, so an implementation writes one of them.
 */
public interface ValueSupplier2 {
    default Object invoke() {
        return get();
    }

    default Object get() {
        return execute();
    }

    default Object execute() {
        return call();
    }

    default Object call() {
        return invoke();
    }
}
