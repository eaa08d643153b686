package unnamed;

/**
 * The data an ad web view loads.
 */
public class AdLoadData {
}
