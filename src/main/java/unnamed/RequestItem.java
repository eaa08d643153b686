package unnamed;

import java.util.Arrays;

/** The ids of snapshots that a snapshot must not see, sorted; EMPTY hides none. */
public final class RequestItem {
    public static final RequestItem EMPTY = new RequestItem(new long[0]);

    public final long[] ids;

    public RequestItem(long[] ids) {
        this.ids = ids;
    }

    public boolean get(long id) {
        return Arrays.binarySearch(ids, id) >= 0;
    }
}
