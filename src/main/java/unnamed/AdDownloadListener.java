package unnamed;

/**
 * Handles downloads that an ad web view starts, reporting them to the target it is attached to.
 */
public interface AdDownloadListener {

    void attach(AdEventTarget target);
}
