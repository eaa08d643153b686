package unnamed;

import android.os.Build;

/** The app and device that a session report comes from. */
public final class SessionReport {
    public final String appId;
    public final String deviceModel = Build.MODEL;
    public final String osVersion = Build.VERSION.RELEASE;
    public final AndroidApplicationInfo application;

    public SessionReport(String appId, AndroidApplicationInfo application) {
        this.appId = appId;
        this.application = application;
    }
}
