/*
 * Holds one remote service's IBinder in a final field.
 */
package unnamed;

import android.os.IBinder;

/** A remote service's binder. */
public final class ServiceBinder {
    public final IBinder binder;

    public ServiceBinder(IBinder binder) {
        this.binder = binder;
    }
}
