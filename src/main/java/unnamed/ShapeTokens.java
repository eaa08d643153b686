package unnamed;

/** The shape roles of the theme: FIELD is a text field's (its top corners rounded by 4 dp). */
public enum ShapeTokens {
    FIELD
}
