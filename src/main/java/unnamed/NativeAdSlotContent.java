package unnamed;

/** The content of a native ad slot: the loader's ad view. */
public final class NativeAdSlotContent {
    public final NativeAdLoader loader;
    public final byte kind;

    public NativeAdSlotContent(NativeAdLoader loader, byte kind) {
        this.loader = loader;
        this.kind = kind;
    }
}
