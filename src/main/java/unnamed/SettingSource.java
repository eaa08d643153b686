package unnamed;

/** A setting read as state. */
public interface SettingSource extends SettingsStore3 {
}
