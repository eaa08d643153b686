package unnamed;

/**
 * Something that scrolls at a speed (pixels per second). Its scrolls run one at a time: a scroll
 * waits while another runs, whatever its priority.
 */
public class ScrollingTarget {
    /** Pixels scrolled so far. */
    public long position;
    /** The speed a scroll moves at, in pixels per second. */
    public float speed;
    /** How long the last scroll ran, in milliseconds. */
    public long lastDurationMs;

    public synchronized void runWithPriority(InputPriority priority, Runnable task) {
        task.run();
    }

    /** The speed that covering distance pixels in the last scroll's time gives, in pixels per second. */
    public float toVelocity(long distance) {
        return lastDurationMs <= 0 ? 0f : distance * 1000f / lastDurationMs;
    }
}
