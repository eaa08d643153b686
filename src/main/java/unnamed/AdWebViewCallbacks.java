package unnamed;

/**
 * The part of an ad web view that takes its client callbacks.
 */
public interface AdWebViewCallbacks {
}
