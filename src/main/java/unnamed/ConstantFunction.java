/*
 * Function that ignores its argument and always returns the same boxed integer given to the
 * constructor.
 */
package unnamed;

public final class ConstantFunction implements java.util.function.Function {
    public final int value;

    public ConstantFunction(int i) {
        this.value = i;
    }

    @Override
    public final Object apply(Object obj) {
        return Integer.valueOf(this.value);
    }
}
