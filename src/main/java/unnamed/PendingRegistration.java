package unnamed;

import java.net.SocketAddress;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * A request queued for a selector loop (to bind or unbind the addresses, or to shut down): it
 * completes once, done (complete, also signal) or failed with an error, and await waits for that.
 */
public final class PendingRegistration {
    public final List<SocketAddress> addresses;
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile Exception error;

    public PendingRegistration(List<SocketAddress> addresses) {
        this.addresses = addresses;
    }

    public void complete() {
        done.countDown();
    }

    public void signal() {
        complete();
    }

    public void fail(Exception e) {
        error = e;
        done.countDown();
    }

    public Exception getError() {
        return error;
    }

    public boolean isDone() {
        return done.getCount() == 0;
    }

    public void await() throws InterruptedException {
        done.await();
    }
}
