/*
 * Holds every argument of one PixelArtComposables.PixelArtCanvas call plus its changed flags, and
 * replays that call when invoked with a composer. invoke returns KotlinUnit.a after the call.
 */
package unnamed;

/** Runs PixelArtCanvas again with the same arguments, when its group is recomposed. */
public final class PixelArtCanvasRestart implements BinaryFunction {
    public final String text;
    public final UnaryFunction onValueChange;
    public final TextFieldStyle textStyle;
    public final boolean enabled;
    public final ComposeTextStyle keyboardOptions;
    public final KeyboardOptions keyboardActions;
    public final KeyboardActionHandler keyboardActionScope;
    public final boolean singleLine;
    public final int maxLines;
    public final int minLines;
    public final VisualTransformation textTransform;
    public final UnaryFunction onTextLayout;
    public final MutableInteractionSource interactionSource;
    public final FocusRequester focusRequester;
    public final ComposableLambdaImpl decoration;
    /**
     * The changed flags of the original call, stored as given; invoke sets the lowest bit on the
     * copy it passes.
     */
    public final int changed;

    public PixelArtCanvasRestart(String text, UnaryFunction onValueChange, TextFieldStyle textStyle, boolean enabled, ComposeTextStyle keyboardOptions,
            KeyboardOptions keyboardActions, KeyboardActionHandler keyboardActionScope, boolean singleLine, int maxLines, int minLines,
            VisualTransformation textTransform, UnaryFunction onTextLayout, MutableInteractionSource interactionSource, FocusRequester focusRequester, ComposableLambdaImpl decoration,
            int changed) {
        this.text = text;
        this.onValueChange = onValueChange;
        this.textStyle = textStyle;
        this.enabled = enabled;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.keyboardActionScope = keyboardActionScope;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.textTransform = textTransform;
        this.onTextLayout = onTextLayout;
        this.interactionSource = interactionSource;
        this.focusRequester = focusRequester;
        this.decoration = decoration;
        this.changed = changed;
    }

    /**
     * The first argument must be a TextFieldComposer or the cast throws; the second argument is
     * not read.
     */
    @Override
    public final Object invoke(Object composer, Object force) {
        // Each field goes back in the slot it came from, whatever its name says (keyboardOptions
        // holds a ComposeTextStyle and fills the fifth slot), so a new PixelArtCanvas parameter
        // must be added here and in the constructor at the same position.
        PixelArtComposables.PixelArtCanvas(text, onValueChange, textStyle, enabled, keyboardOptions, keyboardActions,
                keyboardActionScope, singleLine, maxLines, minLines, textTransform, onTextLayout, interactionSource,
                focusRequester, decoration, (TextFieldComposer) composer, changed | 1);
        return KotlinUnit.a;
    }
}
