package unnamed;

/** A refresh to run for a provider's task. */
public interface RefreshRequest {
    void refresh(ProviderTask task);
}
