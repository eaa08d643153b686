package unnamed;

/** The layout direction: left to right or right to left. */
public enum dd3 {
    Ltr,
    Rtl
}
