package unnamed;

import android.app.Activity;

/** A message to show as a toast over an activity, and who is told once it is shown. */
public final class ToastRequest {
    public final Object activity;
    public final Object listener;

    public ToastRequest(Activity activity, DismissListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
