/*
 * Function object whose behavior is picked by the type byte. With 0, the argument is a
 * LayoutBuilder and each LayoutNode in items is attached to it in list order, returning Unit. With
 * any other byte, the argument is an index into items and null is returned.
 */
package unnamed;

import java.util.ArrayList;

public final class ListActionFunction implements CollectionPredicate {
    public final byte type;
    public final ArrayList items;

    public ListActionFunction(ArrayList list, byte b) {
        this.type = b;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.type;
        ArrayList list = this.items;
        switch (b) {
            case 0:
                LayoutBuilder builder = (LayoutBuilder) obj;
                // An empty list gives lastIndex -1, so nothing is attached.
                int lastIndex = list.size() - 1;
                if (lastIndex >= 0) {
                    int i = 0;
                    while (true) {
                        LayoutNode node = (LayoutNode) list.get(i);
                        LayoutBuilder.attachNode(builder, node, 0, 0);
                        if (i == lastIndex) {
                            break;
                        }
                        i++;
                    }
                }
                Unit unit = Unit.INSTANCE;
                return unit;
            case 1:
                // An index outside 0 to size - 1 throws IndexOutOfBoundsException from
                // ArrayList.get.
                list.get(((Number) obj).intValue());
                return null;
            default:
                list.get(((Number) obj).intValue());
                return null;
        }
    }
}
