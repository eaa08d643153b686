/*
 * Holds a crash event's session id, timestamp and extra custom keys, with equality and hashing
 * based on all three values.
 */
package unnamed;

import java.util.Map;

public final class EventMetadata {

  public final String sessionId;
  public final long timestamp;
  public final Map additionalCustomKeys;

  public EventMetadata(String sessionId, long timestamp, Map additionalCustomKeys) {
    this.sessionId = sessionId;
    this.timestamp = timestamp;
    this.additionalCustomKeys = additionalCustomKeys;
  }

  @Override
  public final boolean equals(Object obj) {
    // Two instances are equal when their session ids, timestamps and custom key maps all match;
    // sessionId must be non-null, because equals is called on it.
    if (this != obj) {
      if (obj instanceof EventMetadata) {
        EventMetadata eventMetadata = (EventMetadata) obj;
        if (this.sessionId.equals(eventMetadata.sessionId)
            && this.timestamp == eventMetadata.timestamp
            && ComparisonUtils.areEqual(this.additionalCustomKeys, eventMetadata.additionalCustomKeys)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Uses the same three fields as equals, so equal instances hash alike; additionalCustomKeys
    // must be non-null here.
    return this.additionalCustomKeys.hashCode()
        + LayoutFactory.combineHash(this.sessionId.hashCode() * 31, 31, this.timestamp);
  }

  @Override
  public final String toString() {
    return "EventMetadata(sessionId="
        + this.sessionId
        + ", timestamp="
        + this.timestamp
        + ", additionalCustomKeys="
        + this.additionalCustomKeys
        + ')';
  }
}
