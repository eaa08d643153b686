package unnamed;

/** A client bound to a remote service; getService gives the bound service. */
public interface BaseClient {

    Object getService();

    void getRemoteService(Object account, java.util.Set scopes);

    void disconnect(String reason);
}
