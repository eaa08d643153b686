/*
 * Builds SharedEventFlow instances, checking their sizes first.
 */
package unnamed;

/** Makes shared event flows. */
public final class SharedEventFlows {
    private SharedEventFlows() {
    }

    public static SharedEventFlow create(int replay, int extraBufferCapacity, OverflowPolicy onBufferOverflow) {
        // Negative sizes are rejected before construction; zero is allowed, and a replay of 0
        // makes tryEmit keep nothing.
        if (replay < 0 || extraBufferCapacity < 0) {
            throw new IllegalArgumentException("replay and extraBufferCapacity cannot be negative");
        }
        return new SharedEventFlow(replay, extraBufferCapacity, onBufferOverflow);
    }
}
