package unnamed;

import java.io.InterruptedIOException;

/**
 * How long an I/O operation may take: an optional deadline (nanoTime). f, checked before each
 * read, fails when the thread is interrupted or the deadline has passed.
 */
public class IoTimeout {
    public boolean hasDeadline;
    public long deadlineNanoTime;

    public void f() throws InterruptedIOException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("interrupted");
        }
        if (hasDeadline && deadlineNanoTime - System.nanoTime() <= 0) {
            throw new InterruptedIOException("deadline reached");
        }
    }
}
