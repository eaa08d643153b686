package unnamed;

/** A provider and the holder (an EventHolder) of the service that refreshes it. */
public final class ProviderFactory {
    public final Object holder;

    public ProviderFactory(Object holder) {
        this.holder = holder;
    }
}
