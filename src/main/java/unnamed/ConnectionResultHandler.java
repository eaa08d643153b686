package unnamed;

import java.util.Set;

/**
 * Receives the result of connecting an API client: the manager and client it is for, the
 * client's key, and once connected the account and scopes to ask the service for.
 */
public final class ConnectionResultHandler {
    public final Object manager;
    public final Object client;
    public final Object key;
    public Object accountSource;
    public Set scopes;
    public boolean connected;

    public ConnectionResultHandler(ApiManager manager, Object client, ClientKey key) {
        this.manager = manager;
        this.client = client;
        this.key = key;
    }
}
