package unnamed;

import android.app.Activity;

/**
 * A consent request for an activity. Part of the consent stand-in: start finishes it at once with
 * no form to show, and tells the callback.
 */
public final class TaskRunnerHelper {

    public final HolderWrapper owner;
    public final Activity activity;
    public final ConsentState state;
    public final ConsentCallback callback;

    public TaskRunnerHelper(HolderWrapper owner, Activity activity, ConsentState state, ConsentCallback callback) {
        this.owner = owner;
        this.activity = activity;
        this.state = state;
        this.callback = callback;
    }

    public static ConsentTask start(TaskRunnerHelper request) {
        if (request.callback != null) {
            request.callback.onConsentInfoUpdated();
        }
        return new ConsentTask(false);
    }
}
