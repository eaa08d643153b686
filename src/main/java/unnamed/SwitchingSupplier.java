/*
 * Supplier whose mode byte chooses what get() returns from the SupplierSource. Mode 0 gives the
 * fallback's current value while the toggle is enabled and primaryValue() otherwise, checking the
 * toggle on every call; any other mode gives secondaryValue().
 */
package unnamed;

public final class SwitchingSupplier implements ValueSupplier2 {
    public final byte mode;
    public final SupplierSource source;

    public SwitchingSupplier(SupplierSource source, byte mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override // unnamed.ValueSupplier2
    public final Object get() {
        byte b = this.mode;
        SupplierSource supplierSource = this.source;
        switch (b) {
            case 0:
                return supplierSource.toggle.isEnabled() ? supplierSource.fallback.current() : supplierSource.primaryValue();
            default:
                return supplierSource.secondaryValue();
        }
    }
}
