package unnamed;

/** The axis a scroll or an edge effect runs along. */
public enum ScrollAxis {
    Vertical,
    Horizontal
}
