/*
 * Captures every argument of one AppUtils.TextFieldContainer call so that the same call can be
 * repeated. The constructor stores them, and invoke passes them back in the same order with a new
 * composer.
 */
package unnamed;

/** Composes AppUtils.TextFieldContainer again with the arguments it last had. */
public final class TextFieldContainerRestart {
    public final String value;
    public final CollectionPredicate onValueChange;
    public final Config modifier;
    public final boolean enabled;
    public final Owner2 textStyle;
    public final BinaryFunction label;
    public final FieldOptions options;
    public final FieldTransform transform;
    public final FieldActions actions;
    public final boolean singleLine;
    public final int maxLines;
    public final int minLines;
    public final Shape shape;
    public final TextFieldColors colors;
    /**
     * Stored unchanged; invoke sets its lowest bit only in the copy it passes on.
     */
    public final int changed;

    public TextFieldContainerRestart(String value, CollectionPredicate onValueChange, Config modifier, boolean enabled, Owner2 textStyle, BinaryFunction label, FieldOptions options, FieldTransform transform, FieldActions actions, boolean singleLine, int maxLines, int minLines, Shape shape, TextFieldColors colors, int changed) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.label = label;
        this.options = options;
        this.transform = transform;
        this.actions = actions;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.shape = shape;
        this.colors = colors;
        this.changed = changed;
    }

    /**
     * The force argument is not read. The call receives the stored changed value with bit 0 set:
     * for example, a stored 0 is passed as 1 and a stored 6 as 7, while an odd value such as 5 is
     * passed unchanged. The composer given here replaces the one used before, and every other
     * argument is the stored one.
     */
    public void invoke(ComposerImpl composer, int force) {
        AppUtils.TextFieldContainer(value, onValueChange, modifier, enabled, textStyle, label, options, transform, actions, singleLine, maxLines, minLines, shape, colors, composer, changed | 1);
    }
}
