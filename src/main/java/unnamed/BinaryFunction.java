package unnamed;

/**
 * A function of two arguments (composable content, fold operations, suspend blocks). The
 * code calls and writes it both as invoke and as apply: each default hands on to the other, so
 * an implementation writes one of them.
 */
public interface BinaryFunction {
    default Object invoke(Object p1, Object p2) {
        return apply(p1, p2);
    }

    default Object apply(Object p1, Object p2) {
        return invoke(p1, p2);
    }
}
