package unnamed;

/**
 * Stand-in for a renamed crypto library's output-prefix variant, by the short names its users
 * read: b its name; h is the variant with no prefix, whose keys need no id.
 */
public final class rxa {
    public static final rxa h = new rxa("NO_PREFIX");
    public final String b;

    private rxa(String b) {
        this.b = b;
    }

    @Override
    public String toString() {
        return b;
    }
}
