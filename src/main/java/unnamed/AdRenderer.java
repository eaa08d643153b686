package unnamed;

/**
 * The renderer an ad web view draws its ad with.
 */
public class AdRenderer {
}
