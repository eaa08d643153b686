package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** How many posted notifications can be cleared (null when unknown), and who hears of changes. */
public final class NotificationStats {
    public static volatile Integer clearableCount;
    public static final List<ValueSupplier2> listeners = new CopyOnWriteArrayList<>();

    private NotificationStats() {
    }
}
