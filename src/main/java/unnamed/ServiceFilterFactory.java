/*
 * Creates ServiceFilter instances for FilterBase, passing variant 0 when kind is 0 and variant 1
 * for any other kind.
 */
package unnamed;

public final class ServiceFilterFactory extends FilterBase {
    public final byte kind;

    public ServiceFilterFactory(byte[] data, byte kind) {
        super(data);
        this.kind = kind;
    }

    @Override
    public final Filter createFilter(int index, byte[] data) {
        switch (this.kind) {
            case 0:
                return new ServiceFilter(data, index, (byte) 0);
            default:
                return new ServiceFilter(data, index, (byte) 1);
        }
    }
}
