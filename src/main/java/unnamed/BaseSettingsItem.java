package unnamed;

/**
 * A clickable settings node: its interaction source, indication, enabled and focusable flags,
 * click label, role and click action, which update replaces. applyTo adds what the item is (its
 * state) to its semantics.
 */
public abstract class BaseSettingsItem extends ModifierNode implements ToggleSource {
    public EventEmitter interactionSource;
    public SettingsStore indication;
    public boolean clickEnabled;
    public boolean focusable;
    public String clickLabel;
    public Binding role;
    public ValueSupplier2 onClick;

    public BaseSettingsItem(EventEmitter interactionSource, SettingsStore indication, boolean clickEnabled,
            boolean focusable, String clickLabel, Binding role, ValueSupplier2 onClick) {
        update(interactionSource, indication, clickEnabled, focusable, clickLabel, role, onClick);
    }

    public final void update(EventEmitter interactionSource, SettingsStore indication, boolean clickEnabled,
            boolean focusable, String clickLabel, Binding role, ValueSupplier2 onClick) {
        this.interactionSource = interactionSource;
        this.indication = indication;
        this.clickEnabled = clickEnabled;
        this.focusable = focusable;
        this.clickLabel = clickLabel;
        this.role = role;
        this.onClick = onClick;
    }

    public abstract void applyTo(ConfigHolder2 config);

    @Override
    public void forward(ConfigHolder2 config) {
        if (clickLabel != null) {
            ConfigKeys.putLabel(config, clickLabel);
        }
        applyTo(config);
    }
}
