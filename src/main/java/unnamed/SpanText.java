package unnamed;

/**
 * The text that spans are resolved in.
 */
public class SpanText {

    /** The laid-out content. */
    public static final class Content {
        public final CharSequence text;

        public Content(CharSequence text) {
            this.text = text;
        }
    }

    public final Content content;

    public SpanText(CharSequence text) {
        this.content = new Content(text);
    }
}
