/*
 * Channel that, besides logging and endpoint duties, adds and removes data callbacks for each
 * target id.
 */
package unnamed;

public interface SubscriptionChannel extends EventLogger, ChannelEndpoint {

  void subscribe(String targetId, DataCallback callback);

  void unsubscribe(String targetId, DataCallback callback);
}
