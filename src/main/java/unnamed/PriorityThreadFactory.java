/*
 * Makes daemon threads named "image-loader-1", "image-loader-2" and so on, and each one lowers
 * itself to background priority before it runs its task.
 */
package unnamed;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Makes the image loader's threads: background priority, named in order. */
public final class PriorityThreadFactory implements ThreadFactory {

    public final byte kind;
    private final AtomicInteger count = new AtomicInteger();

    public PriorityThreadFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(() -> {
            // This is set inside the new thread because setThreadPriority acts on the calling
            // thread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        }, "image-loader-" + this.count.incrementAndGet());
        // Daemon threads do not keep the JVM from exiting.
        thread.setDaemon(true);
        return thread;
    }
}
