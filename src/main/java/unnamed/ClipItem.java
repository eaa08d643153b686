package unnamed;

/**
 * A value the constants tool copies: its label, its digits as text and a power of ten (0 for
 * none), so 6.022 with exp 23 is 6.022e23.
 */
public final class ClipItem {
    public final String label;
    public final String text;
    public final int exp;

    public ClipItem(String label, String text, int exp) {
        this.label = label;
        this.text = text;
        this.exp = exp;
    }
}
