package unnamed;

/** A function object that knows how many arguments it takes. */
public abstract class AbstractFunction {
    public final int arity;

    public AbstractFunction(int arity) {
        this.arity = arity;
    }
}
