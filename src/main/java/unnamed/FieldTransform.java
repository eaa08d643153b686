package unnamed;

/** Changes how a text field's text is shown, such as masking a password. */
public interface FieldTransform {
    CharSequence transform(CharSequence text);
}
