package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

/** A check's dialog closed before the check was done: it counts as failed. */
public final class ProbeCancelListener implements DialogInterface.OnCancelListener {
    public final SensorHost host;
    public final TextView caption;

    public ProbeCancelListener(SensorHost host, TextView caption) {
        this.host = host;
        this.caption = caption;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        host.setLoading(caption, false);
    }
}
