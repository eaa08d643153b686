package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

/**
 * Background work on a text for the main screen: kind 2 stores the app-status JSON, any other
 * kind handles a config response.
 */
public final class ActivityStringTask implements Runnable {
    public final MainActivity activity;
    public final String text;
    public final byte kind;

    public ActivityStringTask(MainActivity activity, String text, byte kind) {
        this.activity = activity;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            AppPrefs.setAppStatusJson(activity, text);
        } else {
            activity.handleConfigResponse(text);
        }
    }
}
