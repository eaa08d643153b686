package unnamed;

/** Makes the ad settings whose counters a watcher updates. */
public interface SettingsSupplier extends ToolCallback {
    @Override
    Settings2 create();
}
