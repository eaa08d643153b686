package unnamed;

/** Which way a run of laid-out text reads. */
public enum TextDirectionKind {
    Ltr,
    Rtl
}
