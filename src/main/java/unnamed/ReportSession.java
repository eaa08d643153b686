package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A crash reporting session; isOpen while a crash is being handled.
 */
public class ReportSession {
    public final AtomicBoolean isOpen = new AtomicBoolean(false);
}
