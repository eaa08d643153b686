/*
 * Serves as a callback whose behavior depends on kind. Kind 0 places every LayoutNode in items at
 * (0, 0) through LayoutBuilder.place, kind 3 through placeRelative, and any value above 3 through
 * placeWithLayer. Kind 2 places each MeasuredItem's nodes at their stored offsets, and kind 1
 * looks up a string by index. The placing kinds return UnitValue.INSTANCE.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ColumnVisitor implements CollectionPredicate
{
    public final byte kind;
    public final ArrayList items;

    public ColumnVisitor(ArrayList arrayList, byte kind1)
    {
        kind = kind1;
        items = arrayList;
    }

    @Override
    public final Object invoke(Object obj)
    {
        byte mode = kind;
        UnitValue unit = UnitValue.INSTANCE;
        ArrayList arraylist = items;
        switch (mode)
        {
        default:
            obj = (LayoutBuilder)obj;
            for(int i = 0; i < arraylist.size(); i++)
            {
                LayoutBuilder.placeWithLayer(((LayoutBuilder) (obj)), (LayoutNode)arraylist.get(i), 0, 0);
            }

            break;

        case 2: // '\002'
            obj = (LayoutBuilder)obj;
            for(int j = 0; j < arraylist.size(); j++)
            {
                int i = 0;
                MeasuredItem item = (MeasuredItem)arraylist.get(j);
                List list = item.placeables;
                boolean flag = item.mirrored;
                // 0x80000000, which is Integer.MIN_VALUE, marks an item that has not been
                // positioned; Preconditions4.fail is called in that case.
                if (item.positionedAt == 0x80000000)
                {
                    Preconditions4.fail("position() should be called first");
                }
                for(int k = list.size(); i < k; i++)
                {
                    LayoutNode layoutnode = (LayoutNode)list.get(i);
                    // offsets hold packed (x, y) pairs
                    int l = item.offsets[i * 2];
                    long c = item.offsets[(i * 2) + 1];
                    // Node i takes x from offsets[2i] and y from offsets[2i+1], packed with x in
                    // the high 32 bits and y in the low 32; for example, x = 10 and y = -1 give
                    // 0x0000000AFFFFFFFF. The mask stops a negative y from sign-extending over x.
                    c = ((long)l << 32) | (c & 0xffffffffL);
                    long l1 = item.visualOffset;
                    c = OffsetMath.add(c, l1);
                    // Mirrored items are placed with placeRelativeAt and the others with placeAt,
                    // both at the offset after visualOffset is added.
                    if (flag)
                    {
                        LayoutBuilder.placeRelativeAt(((LayoutBuilder) (obj)), layoutnode, c);
                    } else
                    {
                        LayoutBuilder.placeAt(((LayoutBuilder) (obj)), layoutnode, c);
                    }
                }

            }

            break;

        case 1: // '\001'
            obj = (String)StringJoiner.getOrNull((Integer)obj, arraylist);
            // An index with no string yields "" instead of null.
            if (obj == null)
            {
                return "";
            }
            return obj;

        case 0: // '\0'
            obj = (LayoutBuilder)obj;
            for(int j = 0; j < arraylist.size(); j++)
            {
                LayoutBuilder.place(((LayoutBuilder) (obj)), (LayoutNode)arraylist.get(j), 0, 0);
            }

            break;

        case 3: // '\003'
            obj = (LayoutBuilder)obj;
            for(int j = 0; j < arraylist.size(); j++)
            {
                LayoutBuilder.placeRelative(((LayoutBuilder) (obj)), (LayoutNode)arraylist.get(j), 0, 0);
            }

            break;
        }
        return unit;
    }
}
