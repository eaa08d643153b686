package unnamed;

/** The configuration of one ad slot: its format, how the format loads, and the event target. */
public final class AdConfig2 {
    public AdFormat2 format;
    public FormatInfo formatInfo;
    public AdEventTarget target;
}
