package unnamed;

/**
 * The network state an ad web view reports.
 */
public class NetworkState {
}
