package unnamed;

/**
 * Reports the outcome of background work: a finished sync of game plays, and the metadata that a
 * component resolves from the service locator.
 */
public interface EventReporter {
    void clearPlaysPreference(ApiResult result);

    Object resolveMetadata(ServiceLocator locator);
}
