/*
 * Captures every argument of one AppUtils.TextFieldLayout call, including its two change masks, so
 * the call can be repeated. invoke hands the stored values back in their original order with the
 * composer it is given.
 */
package unnamed;

/** Composes AppUtils.TextFieldLayout again with the arguments it last had. */
public final class TextFieldLayoutRestart {
    public final BinaryFunction textField;
    public final BinaryFunction label;
    public final ModifierContent placeholder;
    public final BinaryFunction leading;
    public final BinaryFunction trailing;
    public final BinaryFunction prefix;
    public final BinaryFunction suffix;
    public final boolean enabled;
    public final LabelPosition labelPosition;
    public final ProgressProvider labelProgress;
    public final Callback3 container;
    public final BinaryFunction supporting;
    public final FloatProvider paddingValues;
    /**
     * Only this first mask has its lowest bit set on replay; changed1 is passed exactly as stored.
     */
    public final int changed;
    public final int changed1;

    public TextFieldLayoutRestart(BinaryFunction textField, BinaryFunction label, ModifierContent placeholder, BinaryFunction leading, BinaryFunction trailing, BinaryFunction prefix, BinaryFunction suffix, boolean enabled, LabelPosition labelPosition, ProgressProvider labelProgress, Callback3 container, BinaryFunction supporting, FloatProvider paddingValues, int changed, int changed1) {
        this.textField = textField;
        this.label = label;
        this.placeholder = placeholder;
        this.leading = leading;
        this.trailing = trailing;
        this.prefix = prefix;
        this.suffix = suffix;
        this.enabled = enabled;
        this.labelPosition = labelPosition;
        this.labelProgress = labelProgress;
        this.container = container;
        this.supporting = supporting;
        this.paddingValues = paddingValues;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * The force argument is not read. changed is sent as changed | 1, so a stored 4 becomes 5 and
     * a stored 7 stays 7, while changed1 goes through untouched: with changed1 at 2 the call still
     * gets 2. Because every other argument comes from the stored fields, replacing a field after
     * construction is impossible, as all of them are final.
     */
    public void invoke(ComposerImpl composer, int force) {
        AppUtils.TextFieldLayout(textField, label, placeholder, leading, trailing, prefix, suffix, enabled, labelPosition, labelProgress, container, supporting, paddingValues, composer, changed | 1, changed1);
    }
}
