package unnamed;

/**
 * A function of no arguments that makes a value, as the lazy values call it. It is a
 * ValueSupplier2 that is also written as create or compute: each default hands on to the next,
 * so a computation writes one of invoke, get, execute, call, create and compute.
 */
public interface Computation extends ValueSupplier2 {
    @Override
    default Object call() {
        return create();
    }

    default Object create() {
        return compute();
    }

    default Object compute() {
        return invoke();
    }
}
