/*
 * Creates a new, unconfigured GetTopicsRequest.Builder from the Android ad services topics API on
 * each call.
 */
package unnamed;

import android.adservices.topics.GetTopicsRequest;

public abstract class TopicsRequestFactory {
    public static GetTopicsRequest.Builder createBuilder() {
        return new GetTopicsRequest.Builder();
    }
}
