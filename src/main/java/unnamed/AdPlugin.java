package unnamed;

/**
 * A plug-in that an ad web view carries.
 */
public class AdPlugin {
}
