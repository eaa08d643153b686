/*
 * Holds a config wrapper, an item list, a closed flag and a count. getLock exposes the lock object
 * that callers synchronize on.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemBuffer implements LockableConfigHolder {
    public final ConfigWrapper delegate;

    public final ArrayList items;

    public boolean closed;
    public final Object lock;

    public int count;

    public ItemBuffer(ConfigSource source, boolean copyArgs) {
        delegate = new ConfigWrapper(source, copyArgs);
        items = new ArrayList();
        lock = new Object();
    }

    @Override
    public final Object getLock() {
        return lock;
    }

    @Override
    public final ConfigData getConfig() {
        return delegate.config;
    }
}
