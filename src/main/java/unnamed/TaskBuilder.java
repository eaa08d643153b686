package unnamed;

import android.app.Activity;

/**
 * Stand-in for the Play services code scanner client: the scanner module ships with Google Play
 * services, which this build has not got, so every scan task it builds fails at once with an
 * exception saying so. The tools hub reports the failure to the user.
 */
public final class TaskBuilder {

    public final Activity activity;
    /** Scanner options; the key names the barcode formats to accept (0: all). */
    public final IntKey formats;

    public TaskBuilder(Activity activity, IntKey formats) {
        this.activity = activity;
        this.formats = formats;
    }

    public final Task2 build() {
        TaskSource source = new TaskSource();
        source.setException(new UnsupportedOperationException(
                "Barcode scanning needs Google Play services"));
        return source.task;
    }
}
