package unnamed;

import java.util.concurrent.Callable;

/** Stand-in for a renamed ads SDK callable: its call gives the signal source it was made with. */
public final class c6a implements Callable<Object> {
    public final Object target;
    public final byte kind;

    public c6a(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return target;
    }
}
