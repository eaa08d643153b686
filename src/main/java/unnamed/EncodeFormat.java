package unnamed;

/** How an encoded resource is written. */
public enum EncodeFormat {
    SOURCE,
    TRANSFORMED,
    NONE
}
