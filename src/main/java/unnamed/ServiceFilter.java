package unnamed;

/** A filter made by a ServiceFilterFactory, of variant 0 or 1 as the factory's kind says. */
public final class ServiceFilter extends Filter {
    public final byte variant;

    public ServiceFilter(byte[] data, int index, byte variant) {
        super(data, index);
        this.variant = variant;
    }
}
