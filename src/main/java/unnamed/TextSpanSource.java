package unnamed;

/**
 * Text that a styler turns into styled text.
 */
public interface TextSpanSource {
}
