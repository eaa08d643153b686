package unnamed;

/** How a key's output is prefixed, as key records store it; label names it in messages. */
public enum PrefixType {
    UNKNOWN_PREFIX("UNKNOWN_PREFIX"),
    TINK("TINK"),
    LEGACY("LEGACY"),
    RAW("RAW"),
    CRUNCHY("CRUNCHY");

    public final String label;

    PrefixType(String label) {
        this.label = label;
    }
}
