package unnamed;

import androidx.work.impl.WorkDatabase;

/** Writes the progress that running workers report into the work database. */
public final class WorkSpecUpdater {
    public static final String TAG = "WorkProgressUpdater";

    public final WorkDatabase database;

    public WorkSpecUpdater(WorkDatabase database) {
        this.database = database;
    }
}
