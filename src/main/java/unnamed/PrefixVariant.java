package unnamed;

/** How a key's outputs are prefixed. */
public enum PrefixVariant {
    RAW,
    LEGACY,
    STANDARD
}
