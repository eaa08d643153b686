package unnamed;

/**
 * A two-argument operation that merges or folds values (merge policies, context folds). It is
 * written as invoke or fold and called as apply: each default hands on to the next, so an
 * implementation writes one of them.
 */
public interface FoldOperation extends BinaryFunction {
    @Override
    default Object invoke(Object p1, Object p2) {
        return fold(p1, p2);
    }

    default Object fold(Object p1, Object p2) {
        return apply(p1, p2);
    }
}
