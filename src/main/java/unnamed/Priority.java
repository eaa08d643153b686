package unnamed;

/** The priority of stored events, lowest last. */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
