package unnamed;

/** Hands a payload to the component of a holder, on the thread the holder posted it to. */
public final class PostRunnable implements Runnable {
    public final byte kind;
    public final ComputeHolder holder;
    public final Payload payload;

    public PostRunnable(ComputeHolder holder, Payload payload, byte kind) {
        this.kind = kind;
        this.holder = holder;
        this.payload = payload;
    }

    @Override
    public void run() {
        ((ComponentHolder) holder.second).appState = payload;
    }
}
