package unnamed;

/** The axis a scroll or an edge effect runs along. */
public enum fo4 {
    Vertical,
    Horizontal
}
