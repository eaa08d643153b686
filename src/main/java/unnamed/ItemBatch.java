/*
 * An immutable batch of items together with the first and last ids it covers.
 */
package unnamed;

import java.util.List;

public final class ItemBatch {
    public final long firstId;
    public final FixedList items;
    public final long lastId;

    public ItemBatch(List list, long j, long j2) {
        // The list is copied into a FixedList, so later changes to the caller's list do not reach
        // the batch.
        this.items = FixedList.copyOf(list.toArray());
        this.firstId = j;
        this.lastId = j2;
    }
}
