/*
 * Predicate over ApplicationExitInfo records. Kind 0 accepts reason 6, the platform's REASON_ANR.
 * Any other kind accepts low-memory exits (reason 3) whose description contains "OOM", and
 * signalled exits (reason 2) whose status is SIGKILL.
 */
package unnamed;

import android.app.ApplicationExitInfo;
import android.system.OsConstants;

import java.util.function.Predicate;

public final class ExitReasonFilter implements Predicate {
    public final byte kind;

    public ExitReasonFilter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        // An object that is not an ApplicationExitInfo throws ClassCastException in either branch.
        switch (this.kind) {
            case 0:
                int reason = ((ApplicationExitInfo) obj).getReason();
                if (reason == 6) {
                    return true;
                }
                return false;
            default:
                boolean matched = true;
                // A null description makes this test false instead of throwing, because the null
                // check runs before contains.
                boolean outOfMemory = ((ApplicationExitInfo) obj).getReason() == 3 && ((ApplicationExitInfo) obj).getDescription() != null && ((ApplicationExitInfo) obj).getDescription().contains("OOM");
                boolean killed = ((ApplicationExitInfo) obj).getReason() == 2 && ((ApplicationExitInfo) obj).getStatus() == OsConstants.SIGKILL;
                if (!outOfMemory && !killed) {
                    matched = false;
                }
                return matched;
        }
    }
}
