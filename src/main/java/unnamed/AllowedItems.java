/*
 * Accepts an element only if it reports itself inline and is one of four fixed metadata instances.
 */
package unnamed;

import java.util.Set;

public abstract class AllowedItems {
    public static final Set allowedItems = ArrayUtil.toSet(new ElementMetadata[]{CompactItem.INSTANCE, ULongDescriptor.b, ListItem.INSTANCE, GridItem.INSTANCE});

    public static final boolean isAllowed(ElementMetadata element) {
        // A null element throws NullPointerException here, before any other check.
        element.getClass();
        return element.isInline() && allowedItems.contains(element);
    }
}
