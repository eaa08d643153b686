package unnamed;

/** How an ad format is loaded: mode 3 loads it as an alternate ad. */
public final class FormatInfo {
    public final byte mode;

    public FormatInfo(byte mode) {
        this.mode = mode;
    }
}
