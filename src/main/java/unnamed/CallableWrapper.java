package unnamed;

import java.util.concurrent.Callable;

/** Runs the callable it wraps and gives back its result (kind 15: inside a database transaction). */
public final class CallableWrapper implements Callable {
    public final Callable body;
    public final byte kind;

    public CallableWrapper(Callable body, byte kind) {
        this.body = body;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        return body.call();
    }
}
