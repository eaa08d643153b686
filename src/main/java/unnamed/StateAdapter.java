package unnamed;

/** Compose stand-in: adapts an item provider to the state of a lazy layout. */
public final class StateAdapter {
    public final byte kind;
    public final ItemProviderSupplier supplier;

    public StateAdapter(ItemProviderSupplier supplier, byte kind) {
        this.kind = kind;
        this.supplier = supplier;
    }
}
