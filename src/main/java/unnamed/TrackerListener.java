package unnamed;

/** Told by a network state tracker when the connection state changes. */
public interface TrackerListener {
    void onConnectionStateChanged(ConnectionState state);
}
