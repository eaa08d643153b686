package unnamed;

import android.os.Bundle;

/** Helpers of the service channel. */
public final class SharedHelpers {
    private SharedHelpers() {
    }

    /** A request ready for the channel: its extras bundle, or an empty one. */
    public static Object wrap(ServiceRequest request) {
        return request.extras != null ? request.extras : new Bundle();
    }
}
