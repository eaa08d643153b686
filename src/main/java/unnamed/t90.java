package unnamed;

/** The content of a native ad slot: the loader's ad view. */
public final class t90 {
    public final NativeAdLoader loader;
    public final byte kind;

    public t90(NativeAdLoader loader, byte kind) {
        this.loader = loader;
        this.kind = kind;
    }
}
