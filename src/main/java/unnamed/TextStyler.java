package unnamed;

/**
 * Styles the text of a span source, such as a player's name.
 */
public interface TextStyler {
    CharSequence styleText(TextSpanSource source);
}
