package unnamed;

/** The six colour roles that a LayoutConfig takes from a theme palette, in order. */
public enum LayoutTokens {
    FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH
}
