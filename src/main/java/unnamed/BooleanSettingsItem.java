/*
 * A settings item holding one boolean flag; applying it boxes that flag and stores it in the given
 * config holder under the shared key singleton.
 */
package unnamed;

public final class BooleanSettingsItem extends BaseSettingsItem {

    public boolean enabled;

    @Override
    public final void applyTo(ConfigHolder2 sv) {
        boolean isChecked = this.enabled;
        ConfigProperty[] keys = ConfigKeys.KEYS;
        ConfigKeyHolder key = ConfigKeyHolder.KEY;
        ConfigProperty property = ConfigKeys.KEYS[23];
        Boolean value = isChecked;
        // Fails with a NullPointerException if the shared key is null, before put is reached.
        key.getClass();
        sv.put(key, value);
    }

    public BooleanSettingsItem(EventEmitter di, SettingsStore st, boolean b, boolean n, String nodeId, Binding binding, ValueSupplier2 vs) {
		super(di, st, b, n, nodeId, binding, vs);
	}
}
