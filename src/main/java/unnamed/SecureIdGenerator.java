/*
 * Keeps one process-wide random UUID and a 48-bit generator state; nextLong2() advances the state
 * two steps at once and packs both into one 64-bit value.
 */
package unnamed;

import android.os.StrictMode;

import java.security.SecureRandom;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class SecureIdGenerator {
    public static final SecureIdGenerator instance;
    public final UUID uuid;
    // 48-bit state advanced with the same linear congruential step as java.util.Random
    public final AtomicLong seed;

    static {
        // UUID and SecureRandom creation run with disk reads allowed, and the previous thread
        // policy is restored even if creation fails.
        StrictMode.ThreadPolicy _policy = StrictMode.allowThreadDiskReads();
        try {
            instance = new SecureIdGenerator(UUID.randomUUID(), new SecureRandom().nextLong());
        } finally {
            StrictMode.setThreadPolicy(_policy);
        }
    }

    public SecureIdGenerator(final UUID uuid, final long seed) {
        this.uuid = uuid;
        this.seed = new AtomicLong((seed ^ 0x5DEECE66DL) & 0x0000FFFFFFFFFFFFL);
    }

    public final long nextLong2() {
        AtomicLong seed;
        long expect;
        long first;
        long second;
        do {
            seed = this.seed;
            expect = seed.get();
            first = expect * 25214903917L + 11L & 0x0000FFFFFFFFFFFFL;
            second = 25214903917L * first + 11L & 0x0000FFFFFFFFFFFFL;
        } while (!seed.compareAndSet(expect, second));

        // High 32 bits from the first step, low 32 bits from the second
        return ((long) (int) (first >>> 16) << 32) + (int) (second >>> 16);
    }
}
