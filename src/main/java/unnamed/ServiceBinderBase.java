/*
 * Binder base class carrying the service contract and a zero constant.
 */
package unnamed;

import android.os.Binder;

public abstract class ServiceBinderBase extends Binder implements ServiceContract {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
