package unnamed;

/**
 * Told when the consent information is updated. Part of the consent stand-in, which never asks
 * for consent. VERIFIER accepts every value of its protobuf field.
 */
public final class ConsentCallback {

    public static final Object VERIFIER = new Object();

    public final byte kind;

    public ConsentCallback(byte kind) {
        this.kind = kind;
    }

    public void onConsentInfoUpdated() {
    }
}
