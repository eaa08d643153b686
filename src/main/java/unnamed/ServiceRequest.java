package unnamed;

import android.os.Bundle;

/** A request to a service, with its extras. */
public final class ServiceRequest {
    public final Bundle extras;

    public ServiceRequest(Bundle extras) {
        this.extras = extras;
    }
}
