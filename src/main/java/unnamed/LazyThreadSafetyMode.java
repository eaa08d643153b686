package unnamed;

/** How a lazy value may be made when several threads ask at once. */
public enum LazyThreadSafetyMode {
    SYNCHRONIZED, PUBLICATION, NONE
}
