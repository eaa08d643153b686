package unnamed;

/** Controls a shown ad's session (impressions, clicks) for its web view. */
public interface AdController {
}
