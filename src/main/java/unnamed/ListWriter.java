/*
 * Places list items during layout. invoke takes a LayoutBuilder and goes through items in order.
 * For each PositionedItem it refreshes the layout host, then places each of the item's placeables
 * at the item's offset plus this writer's shared offset. Items must already be positioned, which
 * is checked through positionedSize. The return value is UnitValue.INSTANCE.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListWriter implements ObjectCallback {
    public final ArrayList items;
    public final long offset;
    public final ListLayout layout;

    public ListWriter(ArrayList list, long j, ListLayout listLayout) {
        this.items = list;
        this.offset = j;
        this.layout = listLayout;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a LayoutBuilder; any other type makes the cast throw
        // ClassCastException.
        LayoutBuilder layoutBuilder = (LayoutBuilder) obj;
        ArrayList objects = this.items;
        int count = objects.size();
        int index = 0;
        while (index < count) {
            PositionedItem item = (PositionedItem) objects.get(index);
            this.layout.host.refresh();
            boolean vertical = item.vertical;
            // A positionedSize of Integer.MIN_VALUE marks an item whose position has not been
            // computed yet.
            if (item.positionedSize == Integer.MIN_VALUE) {
                Checks.fail("position() should be called first");
            }
            List list = item.placeables;
            int size = list.size();
            int placeableIndex = 0;
            while (placeableIndex < size) {
                SizeHolder placeable = (SizeHolder) list.get(placeableIndex);
                int axisSize = vertical ? placeable.height : placeable.width;
                long itemOffset = item.offset;
                // The animator receives the placeable index and the item key before that placeable
                // is placed.
                item.animator.update(placeableIndex, item.key);
                // Every placeable of one item goes to the same spot: the item's offset combined
                // with the writer's offset.
                LayoutBuilder.place(layoutBuilder, placeable, OffsetMath.plus(itemOffset, this.offset));
                placeableIndex++;
            }
            index++;
        }
        return UnitValue.INSTANCE;
    }
}
