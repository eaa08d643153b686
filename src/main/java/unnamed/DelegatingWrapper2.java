/*
 * Holds one Converter as a PendingChange and declares no methods.
 */
package unnamed;

public final class DelegatingWrapper2 implements PendingChange {
    public final Converter delegate;

    public DelegatingWrapper2(Converter brAccounts) {
        this.delegate = brAccounts;
    }
}
