package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

/** One value slot per key, made on first use; a caller fills and reads its slot itself. */
public final class KeyedCache {
    public final byte kind;
    public final ConcurrentHashMap<String, AtomicReference> slots = new ConcurrentHashMap<>();

    public KeyedCache(byte kind) {
        this.kind = kind;
    }

    public AtomicReference slotFor(String key) {
        return slots.computeIfAbsent(key, k -> new AtomicReference());
    }
}
