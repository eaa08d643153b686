package unnamed;

/**
 * The chrome client an ad web view is given beside its web client.
 */
public class AdChromeClient {
}
