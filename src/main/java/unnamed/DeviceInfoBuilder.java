package unnamed;

/** Builds a DeviceInfo message, starting from a copy of the given instance. */
public final class DeviceInfoBuilder {
    public final DeviceInfo defaultInstance;
    public DeviceInfo instance;

    public DeviceInfoBuilder(DeviceInfo defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = defaultInstance;
    }
}
