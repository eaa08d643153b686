/*
 * Lock object with a volatile long value and a volatile byte state starting at 1.
 */
package unnamed;

public final class SyncState {
	public final Object lock = new Object();
	public volatile long value = 0L;
	public volatile byte state = 1;
}
