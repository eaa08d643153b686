package unnamed;

/** One part of a payload. */
public final class PayloadPart {

    public final byte[] data;

    public PayloadPart(byte[] data) {
        this.data = data;
    }
}
