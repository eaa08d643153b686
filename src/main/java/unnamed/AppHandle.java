package unnamed;

import android.content.Context;

/** An initialised app of the messaging and sessions libraries: its context, until it is deleted. */
public class AppHandle {

    public final Context context;
    public boolean deleted;
    public boolean dataCollectionDefaultEnabled = true;

    public AppHandle(Context context) {
        this.context = context;
    }

    public void checkNotDeleted() {
        if (this.deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public void ensureAlive() {
        checkNotDeleted();
    }

    public boolean isDataCollectionDefaultEnabled() {
        return this.dataCollectionDefaultEnabled;
    }
}
