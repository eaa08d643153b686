/*
 * Immutable value pairing a font padding flag with an emoji match int, compared, hashed and
 * printed by both fields.
 */
package unnamed;

public final class PlatformParagraphStyle {
    /**
     * Holds 0 and false, the same values the no-argument constructor sets, so the two compare
     * equal.
     */
    public static final PlatformParagraphStyle DEFAULT = new PlatformParagraphStyle(0, false);
    public final boolean includeFontPadding;
    public final int emojiSupportMatch;

    public PlatformParagraphStyle() {
        this.includeFontPadding = false;
        this.emojiSupportMatch = 0;
    }

    /**
     * The int comes first and the flag second.
     */
    public PlatformParagraphStyle(int i, boolean z) {
        this.includeFontPadding = z;
        this.emojiSupportMatch = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlatformParagraphStyle)) {
            return false;
        }
        PlatformParagraphStyle other = (PlatformParagraphStyle) obj;
        return this.includeFontPadding == other.includeFontPadding && this.emojiSupportMatch == other.emojiSupportMatch;
    }

    public final int hashCode() {
        // Example: padding true and match 1 give 1231 * 31 + 1 = 38162.
        return (Boolean.hashCode(this.includeFontPadding) * 31) + this.emojiSupportMatch;
    }

    public final String toString() {
        // The int is printed as EmojiMatchFormat.format returns it, not as a raw number.
        String a = EmojiMatchFormat.format(this.emojiSupportMatch);
        return "PlatformParagraphStyle(includeFontPadding=" + this.includeFontPadding + ", emojiSupportMatch=" + a + ")";
    }
}
