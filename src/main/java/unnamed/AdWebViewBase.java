package unnamed;

/**
 * The part of an ad web view that is a view.
 */
public interface AdWebViewBase {
}
