package unnamed;

import android.os.Bundle;

import java.util.Map;

/**
 * Shows the in-app prompt dialogs: the dialog on screen now, the tracker told when one is
 * dismissed, and the events of a dialog, which go to the log (no messaging service runs).
 */
public final class PromptDialogHost {
    /** Told which dialog the user dismissed. */
    public interface Tracker {
        void onDismiss(Object dialog);
    }

    public Object currentDialog;
    public Tracker dialogTracker;

    public PromptDialogHost(Tracker dialogTracker) {
        this.dialogTracker = dialogTracker;
    }

    public void logDialogEvent(Object dialog, String event, Map params) {
        Bundle bundle = new Bundle();
        if (params != null) {
            for (Object entry : params.entrySet()) {
                Map.Entry pair = (Map.Entry) entry;
                bundle.putString(String.valueOf(pair.getKey()), String.valueOf(pair.getValue()));
            }
        }
        Analytics2.logEvent(event, bundle);
    }
}
