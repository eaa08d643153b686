package unnamed;

/** Fires one action of a media notification (ViewTask kind 20). */
public final class NotificationActionTask {
    public final Object state;
    public final Object notification;
    public final int index;

    public NotificationActionTask(Object state, Object notification, int index) {
        this.state = state;
        this.notification = notification;
        this.index = index;
    }
}
