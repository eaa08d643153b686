package unnamed;

/** Readies an adapter for its load: the adapter is prepared, full-screen or not. */
public final class WrapperCallback implements Runnable {
    public final AdapterWrapper wrapper;
    public final byte kind;

    public WrapperCallback(AdapterWrapper wrapper, byte kind) {
        this.wrapper = wrapper;
        this.kind = kind;
    }

    @Override
    public void run() {
        wrapper.prepare(wrapper.immersive);
    }
}
