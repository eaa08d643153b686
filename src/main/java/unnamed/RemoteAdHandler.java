package unnamed;

/** A remote ad service and the callback that its results go to. */
public final class RemoteAdHandler {
    public final RemoteService service;
    public final ResultCallback4 callback;

    public RemoteAdHandler(RemoteService service, ResultCallback4 callback) {
        this.service = service;
        this.callback = callback;
    }
}
