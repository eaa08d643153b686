package unnamed;

/** The ad states of connection: READY once the ad can be shown. */
public enum ConnectEvent {
    READY
}
