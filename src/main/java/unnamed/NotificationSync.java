package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Whether the notification listener has already sent every showing notification to the action
 * center once (ServiceTask kind 3); the first notification that arrives starts that sync.
 */
public final class NotificationSync {
    public static final AtomicBoolean started = new AtomicBoolean();

    private NotificationSync() {
    }
}
