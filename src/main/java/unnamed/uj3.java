package unnamed;

/** How a lazy value may be made when several threads ask at once. */
public enum uj3 {
    SYNCHRONIZED, PUBLICATION, NONE
}
