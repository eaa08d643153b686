package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A config value registered under key. While active, its loaded state is kept until it is invalid,
 * failed or expired; each drop of the state raises the counter.
 */
public final class ConfigEntry {
    /** Every registered entry by key (a CacheEntry each). */
    public static final ConfigMap registry = new ConfigMap();

    /** How many times the entry's state was dropped (value is an AtomicInteger). */
    public static final class Counter {
        public final Object value = new AtomicInteger();
    }

    /** When the loaded state stops being good, in System.currentTimeMillis time; 0 never. */
    public static final class Expiry {
        public long expiresAtMillis;

        public boolean isExpired() {
            return expiresAtMillis != 0 && System.currentTimeMillis() >= expiresAtMillis;
        }
    }

    public final String key;
    public final Counter counter = new Counter();
    public final Expiry expiry = new Expiry();
    public boolean active;
    public PrimeFactorState state;

    public ConfigEntry(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
