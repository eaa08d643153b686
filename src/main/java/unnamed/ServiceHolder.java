package unnamed;

/**
 * A Play services client and its remote service (not part of this build): refresh drops the
 * service, so it is fetched again when next needed.
 */
public final class ServiceHolder {
    public ClientApi client;
    public Object service;

    public void refresh() {
        service = null;
    }
}
