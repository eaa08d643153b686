package unnamed;

/** Takes a loaded ad and keeps it until it is shown. */
public interface AdLoadHandler {
    void register(PendingAd ad);
}
