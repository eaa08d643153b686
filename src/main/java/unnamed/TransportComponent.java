package unnamed;

import android.content.Context;

/**
 * Stand-in: the event transport that sends usage events to the logging backend of Google's
 * services. That service is not rebuilt, so the component holds no transport runtime:
 * runtimeProvider gives null.
 */
public final class TransportComponent {
    public final Context context;
    public final ValueSupplier2 runtimeProvider = new ValueSupplier2() {
        @Override
        public Object get() {
            return null;
        }
    };

    public TransportComponent(Context context) {
        this.context = context;
    }
}
