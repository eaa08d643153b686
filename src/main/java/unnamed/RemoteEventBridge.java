package unnamed;

/**
 * The other side of a mediated ad: it is asked to load an ad, and told of the ad's events,
 * successes and failures. Ads are not rebuilt here; the events are handed on as they come
 * (wrapEvent and wrapFailure give the event itself).
 */
public interface RemoteEventBridge {
    void addCallback(RemoteCallback callback, String tag);

    void loadAd(AdRequestParcel request, String adUnitId);

    void sendEvent(Object event);

    void reportSuccess(ResultPayload payload, String tag);

    void reportFailure(Object failure);

    static Object wrapEvent(RewardEvent event) {
        return event;
    }

    static Object wrapFailure(RewardEvent event) {
        return event;
    }
}
