/*
 * Builds two process-wide executors when the class loads. One is a pool that keeps two threads and
 * adds more on demand. The other runs tasks one at a time.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class AppExecutors {
	/**
	 * A SynchronousQueue holds no tasks, so each execute call either reuses an idle thread or
	 * starts a new one, up to Integer.MAX_VALUE threads. Threads beyond the two core ones end
	 * after 10 idle seconds.
	 */
	public static final ThreadPoolExecutor CLIENT_POOL = new ThreadPoolExecutor(2, Integer.MAX_VALUE, 10L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new NamedThreadFactory("ClientDefault",(byte)0));
	/** The general pool, for work that needs no thread of its own. */
	public static final ThreadPoolExecutor executor = CLIENT_POOL;
	/**
	 * Runs submitted tasks one after another on a single thread, in the order they were submitted.
	 */
	public static final ExecutorService CLIENT_SINGLE = Executors.newSingleThreadExecutor(new NamedThreadFactory("ClientSingle",(byte)0));
}
