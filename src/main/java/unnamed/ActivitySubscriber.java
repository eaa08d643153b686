package unnamed;

import com.calroro.computerlauncher2.activity.MainActivity;

import org.greenrobot.eventbus.ThreadMode;

/** Receives the launcher's bus events for the main screen: a text event is shown as a message. */
public final class ActivitySubscriber {
    public final MainActivity activity;

    public ActivitySubscriber(MainActivity activity) {
        this.activity = activity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(String message) {
        new MessageTask(activity, message, (byte) 18).run();
    }
}
