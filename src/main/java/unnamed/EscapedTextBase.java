package unnamed;

/** A JSON primitive: its text, and whether it is written as a quoted string. */
public abstract class EscapedTextBase extends JsonElementValue {
    public abstract String getText();

    public abstract boolean isEscaped();
}
