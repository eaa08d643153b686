package unnamed;

import android.os.Bundle;

/** A request to the messaging service: its id, what it asks and its data. */
public final class TaskRequest {
    public final int id;
    public final int what;
    public final Bundle data;
    public final byte kind;

    public TaskRequest(int id, int what, Bundle data, byte kind) {
        this.id = id;
        this.what = what;
        this.data = data;
        this.kind = kind;
    }
}
