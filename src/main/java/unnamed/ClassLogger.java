package unnamed;

import java.util.logging.Logger;

/** The java.util.logging logger of a class, looked up when first used. */
public final class ClassLogger {
    public final Class<?> owner;
    public final byte kind;
    private volatile Logger logger;

    public ClassLogger(Class<?> owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public Logger get() {
        Logger result = logger;
        if (result == null) {
            result = Logger.getLogger(owner.getName());
            logger = result;
        }
        return result;
    }
}
