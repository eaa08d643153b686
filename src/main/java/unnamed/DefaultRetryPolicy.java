package unnamed;

/**
 * The listener an ad web view reports its ad view to.
 */
public class DefaultRetryPolicy {
}
