package unnamed;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Gives the tools the notification manager in its compat form, so "are notifications on" can be
 * asked on every release.
 */
public final class NotificationHelper {

    public final NotificationManagerCompat notificationManager;

    public NotificationHelper(Context context) {
        notificationManager = NotificationManagerCompat.from(context);
    }
}
