package unnamed;

import android.service.notification.StatusBarNotification;

import com.calroro.computerlauncher2.notifications.NotificationService;

/**
 * A job of the notification listener (kind 3, run once when it starts handling notifications):
 * every notification already showing is sent to the action center.
 */
public final class ServiceTask implements Runnable {
    public final NotificationService service;
    public final byte kind;

    public ServiceTask(NotificationService service, byte kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            StatusBarNotification[] active = service.getActiveNotifications();
            if (active != null) {
                for (StatusBarNotification sbn : active) {
                    NotificationService.worker.execute(new DeferredAction3((byte) 2, service, sbn, true));
                }
            }
        } catch (RuntimeException e) {
            Logger3.d("NotificationService", e);
        }
    }
}
