/*
 * Turns a match mode number into its display name; any other value gives its number in an Invalid
 * form.
 */
package unnamed;

/** Names an emoji support match mode (0 Default, 1 None, 2 All). */
public final class EmojiMatchFormat {
    private EmojiMatchFormat() {
    }

    public static String format(int value) {
        switch (value) {
            case 0:
                return "EmojiSupportMatch.Default";
            case 1:
                return "EmojiSupportMatch.None";
            case 2:
                return "EmojiSupportMatch.All";
            default:
                // e.g. 5 gives "Invalid(value=5)".
                return "Invalid(value=" + value + ')';
        }
    }
}
