package unnamed;

/** The priority of stored events, lowest last. */
public enum b55 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
