package unnamed;

/** Changes how a text field's text is shown (a visual transformation). */
public interface TextTransformer {
}
