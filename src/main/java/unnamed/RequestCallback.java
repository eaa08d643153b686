package unnamed;

import java.util.Map;

/**
 * Hears how a request ends: its data, or its status (such as TimeUtils.CANCELLED) when it is
 * cancelled and when it finishes. A callback writes the ones it cares about.
 */
public interface RequestCallback {
    default void onDataReceived(Object data, Map headers) {
    }

    default void onCancelled(int status) {
    }

    default void onFinished(int status) {
    }
}
