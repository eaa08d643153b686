package unnamed;

/** What a full flow buffer does with a new value: wait, drop the oldest, or drop the new one. */
public enum BufferOverflow {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST
}
