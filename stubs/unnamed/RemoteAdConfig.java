package unnamed;

/** An ad to preload, as the remote config describes it. Part of the ads stand-in. */
public class RemoteAdConfig {
}
