/*
 * A two-argument fold step that gives the smaller of two numbers as an int.
 */
package unnamed;

public final class IntMinOperation extends FunctionReferenceBase implements FoldOperation {

    public static final IntMinOperation MIN = new IntMinOperation(2, NumberUtil.class, "min", "min(II)I", 1);

    public IntMinOperation(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object fold(Object left, Object right) {
        // Both are narrowed with intValue first, so fold(3.9, 2L) gives 2.
        return Math.min(((Number)left).intValue(), ((Number)right).intValue());
    }
}
