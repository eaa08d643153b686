package unnamed;

/** A font provider found on the device, and the holder that loads from it. */
public final class FontProviderResult {
    public final FontProviderHolder holder;

    public FontProviderResult(FontProviderHolder holder) {
        this.holder = holder;
    }
}
