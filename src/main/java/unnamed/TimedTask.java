/*
 * Runnable base holding a mutable millisecond time and an active flag, both set at construction.
 */
package unnamed;

public abstract class TimedTask implements Runnable {

    public long timeMillis;
    public boolean active;

    public TimedTask(boolean active, long timeMillis) {
        this.timeMillis = timeMillis;
        this.active = active;
    }
}
