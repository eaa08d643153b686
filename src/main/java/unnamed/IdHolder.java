/*
 * Exposes a constant default of zero, assigned in the static initializer.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class IdHolder {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new AtomicInteger(1);
    }
}
