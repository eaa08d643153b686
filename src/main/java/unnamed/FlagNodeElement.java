/*
 * Describes a boolean-setting modifier node. createNode builds a BooleanSettingsItem from the
 * element's values, and updateNode pushes the same values into an existing item. An update
 * invalidates only when enabled changes. equals and hashCode cover all five fields, with mode
 * compared by identity.
 */
package unnamed;

final class FlagNodeElement extends ModifierNodeElement2 {
    public final boolean enabled;
    public final EventEmitter state;
    public final SettingsStore config;
    public final boolean focusable;
    public final ValueSupplier2 mode;

    public FlagNodeElement(boolean enabled, EventEmitter state, SettingsStore config, boolean focusable, ValueSupplier2 mode) {
        this.enabled = enabled;
        this.state = state;
        this.config = config;
        this.focusable = focusable;
        this.mode = mode;
    }

    @Override
    public final ModifierNode createNode() {
        // The false and the two nulls are fixed arguments; enabled is assigned separately after
        // construction.
        BooleanSettingsItem node = new BooleanSettingsItem(this.state, this.config, false, this.focusable, null, null, this.mode);
        node.enabled = this.enabled;
        return node;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o == null || this.getClass() != o.getClass()) {
                return false;
            }
            FlagNodeElement that = (FlagNodeElement) o;
            return this.enabled == that.enabled &&
                    ComparisonUtils.areEqual(this.state, that.state) &&
                    ComparisonUtils.areEqual(this.config, that.config) &&
                    this.focusable == that.focusable &&
                    this.mode == that.mode;
        }
        return true;
    }

    @Override
    public final void updateNode(ModifierNode node) {
        BooleanSettingsItem ou = (BooleanSettingsItem) node;
        // Invalidates only when enabled actually changes, so repeated updates with the same value
        // skip the invalidation.
        if (ou.enabled != this.enabled) {
            ou.enabled = this.enabled;
            ColorPalette.invalidate(ou);
        }
        ou.update(this.state, this.config, false, this.focusable, null, null, this.mode);
    }

    @Override
    public final int hashCode() {
        int result = Boolean.hashCode(this.enabled);
        result = 31 * result + (this.state != null ? this.state.hashCode() : 0);
        result = 31 * result + (this.config != null ? this.config.hashCode() : 0);
        // focusable is folded in through FileNames.combine with multipliers 31 and 961, and mode's
        // hash is added last.
        result = FileNames.combine(FileNames.combine(31 * result, 31, false), 961, this.focusable);
        return this.mode.hashCode() + result;
    }
}
