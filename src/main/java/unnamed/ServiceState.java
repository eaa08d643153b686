/*
 * Process-wide service state: an atomic started flag and a component name.
 */
package unnamed;

import android.content.ComponentName;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ServiceState {

    public static final AtomicBoolean started = new AtomicBoolean(false);
    public static ComponentName componentName;
}
