package unnamed;

/** The log tag of the network constraint's tracking. */
public final class NetworkTags {
    public static final String TAG = "WM-NetworkStateTracker";

    private NetworkTags() {
    }
}
