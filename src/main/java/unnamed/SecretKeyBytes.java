package unnamed;

/** Secret key material, kept as bytes. */
public final class SecretKeyBytes {

    public final Object bytes;

    public SecretKeyBytes(byte[] bytes) {
        this.bytes = new CallbackSource(bytes);
    }
}
