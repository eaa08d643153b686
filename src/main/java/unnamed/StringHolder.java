package unnamed;

/**
 * Holds a single string.
 */
public final class StringHolder {
    /**
     * Set once. A null string is accepted.
     */
    public final String value;
    public StringHolder(String str) {
        this.value = str;
    }
}
