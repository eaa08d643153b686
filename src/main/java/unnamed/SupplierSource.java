package unnamed;

/**
 * The values a SwitchingSupplier hands out: the primary one, or the fallback's current value while
 * the toggle is on (mode 0), and the secondary one (other modes).
 */
public final class SupplierSource {
    public final DrawingSpec toggle;
    public final TokenSupplier fallback;
    public final ValueSupplier2 primary;
    public final ValueSupplier2 secondary;

    public SupplierSource(DrawingSpec toggle, TokenSupplier fallback, ValueSupplier2 primary, ValueSupplier2 secondary) {
        this.toggle = toggle;
        this.fallback = fallback;
        this.primary = primary;
        this.secondary = secondary;
    }

    public Object primaryValue() {
        return primary.get();
    }

    public Object secondaryValue() {
        return secondary.get();
    }
}
