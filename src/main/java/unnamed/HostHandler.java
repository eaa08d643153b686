package unnamed;

import java.util.concurrent.CountDownLatch;

/** Releases the waiting thread once the task it listens to completes, whatever the outcome. */
public final class HostHandler implements Runnable {
    public final CountDownLatch latch;

    public HostHandler(CountDownLatch latch) {
        this.latch = latch;
    }

    public void onComplete(Object task) {
        latch.countDown();
    }

    @Override
    public void run() {
        latch.countDown();
    }
}
