package unnamed;

import java.util.function.Function;

/** A value that may be absent: get gives it, transform maps a present value with a function. */
public abstract class Optional {
    public abstract Object get();

    public abstract Optional transform(Function function);
}
