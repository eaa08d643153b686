/*
 * A TextRange subtype that adds nothing; the string and both ints go straight to TextRange.
 */
package unnamed;

public final class NamedTextRange extends TextRange {
    public NamedTextRange(String str, int i, int i2) {
        super(str, i, i2);
    }
}
