/*
 * Immutable bundle of keyboard settings (single line, capitalization, autocorrect, keyboard type,
 * IME action and hint locales) with field-by-field equality, a combined hash and a readable
 * string. Default is a shared preset instance.
 */
package unnamed;

public final class ImeOptions {
    public static final ImeOptions Default;
    public final boolean autoCorrect;
    public final int capitalization;
    public final int imeAction;
    public final KeyboardOptionsDefault hintLocales;
    public final int keyboardType;
    public final boolean singleLine;

    static {
        // Arguments follow the constructor order: not single line, capitalization 0, autocorrect
        // on, keyboard type 1, IME action 1 and empty hint locales.
        Default = new ImeOptions(false, 0, true, 1, 1, KeyboardOptionsDefault.EMPTY);
    }

    public ImeOptions(boolean singleLine, int capitalization, boolean autoCorrect, int keyboardType, int imeAction, KeyboardOptionsDefault hintLocales) {
        this.singleLine = singleLine;
        this.capitalization = capitalization;
        this.autoCorrect = autoCorrect;
        this.keyboardType = keyboardType;
        this.imeAction = imeAction;
        this.hintLocales = hintLocales;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImeOptions)) {
            return false;
        }
        ImeOptions imeOptions = (ImeOptions) obj;
        return this.singleLine == imeOptions.singleLine && this.capitalization == imeOptions.capitalization && this.autoCorrect == imeOptions.autoCorrect && this.keyboardType == imeOptions.keyboardType && this.imeAction == imeOptions.imeAction && ComparisonUtils.areEqual(this.hintLocales, imeOptions.hintLocales);
    }

    public final int hashCode() {
        int result = Boolean.hashCode(this.singleLine) * 31;
        // Fields are folded in the same order that equals compares them. hintLocales contributes
        // only the hash of its values field.
        int withAutoCorrect = FileNames.combine(HashHelper.combine(this.capitalization, result, 31), 31, this.autoCorrect);
        int withKeyboardType = HashHelper.combine(this.keyboardType, withAutoCorrect, 31);
        int withImeAction = HashHelper.combine(this.imeAction, withKeyboardType, 961);
        return this.hintLocales.values.hashCode() + withImeAction;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ImeOptions(singleLine=");
        sb.append(this.singleLine);
        sb.append(", capitalization=");
        // Capitalization, keyboard type and IME action are printed through their describe helpers
        // rather than as raw ints.
        sb.append((Object) CapitalizationNames.describe(this.capitalization));
        sb.append(", autoCorrect=");
        sb.append(this.autoCorrect);
        sb.append(", keyboardType=");
        sb.append((Object) KeyboardTypeNames.describe(this.keyboardType));
        sb.append(", imeAction=");
        sb.append((Object) ImeActionNames.describe(this.imeAction));
        sb.append(", platformImeOptions=");
        // This class has no platform options field, so that entry always prints as null.
        sb.append((Object) null);
        sb.append(", hintLocales=");
        sb.append(this.hintLocales);
        sb.append(')');
        return sb.toString();
    }
}
