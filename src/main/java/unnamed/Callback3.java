package unnamed;

/**
 * A composable lambda: block is the composable function, known by its group key. It is called
 * with the composer and the changed flags, after any other arguments of the function.
 */
public final class Callback3 implements BinaryFunction {
    public final int key;
    public final boolean tracked;
    public final Object block;

    public Callback3(int key, boolean tracked, Object block) {
        this.key = key;
        this.tracked = tracked;
        this.block = block;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return block instanceof BinaryFunction ? ((BinaryFunction) block).invoke(composer, changed) : null;
    }

    public Object call(Object composer, int changed) {
        return invoke(composer, changed);
    }

    public Object apply(Object p1, Object p2, Object p3, Object p4, Object p5, Object composer, int changed) {
        return block instanceof Function7 ? ((Function7) block).invoke(p1, p2, p3, p4, p5, composer, changed) : null;
    }
}
