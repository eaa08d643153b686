package unnamed;

/** What a full buffer of a flow or channel does with a new value. */
public enum OverflowPolicy {
    /** The sender waits until there is room. */
    SUSPEND,
    /** The oldest value is dropped to make room. */
    DROP_OLDEST,
    /** The new value is dropped. */
    DROP_LATEST
}
