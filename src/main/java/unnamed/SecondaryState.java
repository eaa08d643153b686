package unnamed;

/** A state that StatusHolder tracks; every one starts UNKNOWN. */
public enum SecondaryState {
    UNKNOWN
}
