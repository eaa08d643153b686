package unnamed;

/** Passes a config load's outcome to the holder that started it. */
public final class LoadListenerAdapter {
    public final ObjectHolder holder;

    public LoadListenerAdapter(ObjectHolder holder) {
        this.holder = holder;
    }
}
