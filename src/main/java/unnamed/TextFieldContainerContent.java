/*
 * Holds a text field container's modifier, colours, value, change callback, style, transform,
 * actions, line limits, options, interaction state, label and shape in one immutable object. Its
 * only code is a constructor that copies each argument into a final field, so every value is fixed
 * once built.
 */
package unnamed;

/** The content of a text field container: the field with its resolved style and options. */
public final class TextFieldContainerContent {
    public final Config modifier;
    public final TextFieldColors colors;
    public final String value;
    public final CollectionPredicate onValueChange;
    public final boolean enabled;
    public final Owner2 textStyle;
    public final FieldTransform transform;
    public final FieldActions actions;
    public final boolean singleLine;
    public final int maxLines;
    public final int minLines;
    public final FieldOptions options;
    public final InteractionState interactionState;
    public final BinaryFunction label;
    public final Shape shape;

    /**
     * Stores each argument as given, with no null or range checks: maxLines below minLines is kept
     * as is. The parameter order differs from TextFieldContainerRestart's (modifier and colors
     * come first here), so positional calls must follow this signature.
     */
    public TextFieldContainerContent(Config modifier, TextFieldColors colors, String value, CollectionPredicate onValueChange, boolean enabled, Owner2 textStyle, FieldTransform transform, FieldActions actions, boolean singleLine, int maxLines, int minLines, FieldOptions options, InteractionState interactionState, BinaryFunction label, Shape shape) {
        this.modifier = modifier;
        this.colors = colors;
        this.value = value;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.transform = transform;
        this.actions = actions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.options = options;
        this.interactionState = interactionState;
        this.label = label;
        this.shape = shape;
    }
}
