package unnamed;

/** What a scheduled upload job needs of the device. */
public enum JobFlag {
    NETWORK_UNMETERED,
    DEVICE_CHARGING,
    DEVICE_IDLE
}
