/*
 * Gives the id of the thread that calls it.
 */
package unnamed;

/** Thread ids. */
public final class ThreadIds {
    private ThreadIds() {
    }

    public static long current() {
        return Thread.currentThread().getId();
    }
}
