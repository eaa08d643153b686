package unnamed;

/** The builder of DeviceEvent messages. */
public final class DeviceEventBuilder extends GeneratedBuilder {
    public DeviceEventBuilder(DeviceEvent defaultInstance) {
        super(defaultInstance);
    }
}
