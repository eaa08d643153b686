package unnamed;

/** Hash codes of the flag sets. */
public final class HashCodes {
    private HashCodes() {
    }

    public static int of(FlagSetData data) {
        return data.hashCode();
    }
}
