/*
 * Listener contract with three notifications: a start, each MediaInfo event, and completion with
 * an EventType.
 */
package unnamed;

public interface Callbacks {
    public void onStart();
    public void onEvent(MediaInfo mediaInfo);
    public void onComplete(EventType adNetworkEventType);
}
