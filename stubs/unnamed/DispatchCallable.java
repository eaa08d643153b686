package unnamed;

import java.util.concurrent.Callable;

/** Stand-in: the ads SDK's work of a signal (kind 21: the value its SignalsProvider's store holds). */
public final class DispatchCallable implements Callable<Object> {
    public final SignalsProvider provider;
    public final byte kind;

    public DispatchCallable(SignalsProvider provider, byte kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public Object call() {
        return provider.store.value;
    }
}
