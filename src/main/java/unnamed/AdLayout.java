package unnamed;

/**
 * The layout that holds an ad web view.
 */
public class AdLayout {
}
