package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

/**
 * Watches the system settings that the taskbar's status icons show (airplane mode, Wi-Fi,
 * Bluetooth) and reports a change to the listener in configSource, if it is a Runnable.
 */
public final class StatusObserver extends ContentObserver {
    public final Context context;
    public final Object configSource;
    public final Object eventMode;

    public StatusObserver(Context context, Handler handler, Object configSource, Object eventMode) {
        super(handler);
        this.context = context;
        this.configSource = configSource;
        this.eventMode = eventMode;
        context.getContentResolver().registerContentObserver(Settings.Global.CONTENT_URI, true, this);
    }

    @Override
    public void onChange(boolean selfChange) {
        if (configSource instanceof Runnable) {
            ((Runnable) configSource).run();
        }
    }

    public void stop() {
        context.getContentResolver().unregisterContentObserver(this);
    }
}
