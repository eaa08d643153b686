package unnamed;

/**
 * The pages an ad web view has shown.
 */
public class NavigationHistory {
}
