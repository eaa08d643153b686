package unnamed;

import com.google.android.gms.common.api.Status;

/** Hands the answers of Play services' module install calls to the tasks that wait for them. */
public final class ModuleInstallUtil {
    private ModuleInstallUtil() {
    }

    /** A successful status (code 0 or below) gives the task the response; any other fails it with the status. */
    public static void deliver(Status status, Object response, TaskSource source) {
        if (status.E <= 0) {
            source.setResult(response);
        } else {
            source.setException(new StatusException(status));
        }
    }
}
