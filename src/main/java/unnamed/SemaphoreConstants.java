/*
 * Tuning values and state markers for a semaphore: spin count and segment size come from system
 * properties with defaults 100 and 16, and four named markers share one constructor form.
 */
package unnamed;

public abstract class SemaphoreConstants {

    public static final int MAX_SPIN_CYCLES = SystemProps.getInt("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 12);

    public static final StreamSpec PERMIT = new StreamSpec("PERMIT", (byte)2);

    public static final StreamSpec TAKEN = new StreamSpec("TAKEN", (byte)2);

    public static final StreamSpec BROKEN = new StreamSpec("BROKEN", (byte)2);

    public static final StreamSpec CANCELLED = new StreamSpec("CANCELLED", (byte)2);

    public static final int SEGMENT_SIZE = SystemProps.getInt("kotlinx.coroutines.semaphore.segmentSize", 16, 12);
}
