package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The connections of the Play services API clients, by client key. */
public final class ApiManager {
    public final Map<ClientKey, ClientConnection> connections = new ConcurrentHashMap<>();
}
