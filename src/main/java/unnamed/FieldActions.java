package unnamed;

/** What a text field's keyboard actions do; DEFAULT does nothing beyond the keyboard's own. */
public final class FieldActions {
    public static final FieldActions DEFAULT = new FieldActions();
}
