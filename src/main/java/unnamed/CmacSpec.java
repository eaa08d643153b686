package unnamed;

/** An AES-CMAC key: its holder keeps the key bytes (a {@link KeyBytes}) as its value. */
public final class CmacSpec {
    public final KeyHolder callback;

    public CmacSpec(KeyHolder callback) {
        this.callback = callback;
    }
}
