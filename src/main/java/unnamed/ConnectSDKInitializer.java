package unnamed;

/** Ad SDK stand-in: sets up the SDK that ad responses are handed to; there is none here. */
public class ConnectSDKInitializer {
}
