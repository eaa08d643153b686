/*
 * As a script value, the list reads as its name in string form and is always truthy. It is not a
 * number, and iteration walks its items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A named list of script values, as an entity of list type is read: its name and its items.
 */
public final class NamedListWrapper implements RequestSpec {
    public final String name;
    public final ArrayList<RequestSpec> items;

    public NamedListWrapper(String name, ArrayList<RequestSpec> items) {
        this.name = name;
        this.items = items;
    }

    @Override
    public final RequestSpec copy() {
        // The copy gets its own list, but the item values in it are shared with this one.
        return new NamedListWrapper(name, new ArrayList<>(items));
    }

    @Override
    public final Boolean asBoolean() {
        return true;
    }

    @Override
    public final Double asDouble() {
        return Double.NaN;
    }

    @Override
    public final String asString() {
        return name;
    }

    @Override
    public final Iterator keyIterator() {
        return items.iterator();
    }

    @Override
    public final RequestSpec callMethod(String methodName, FormatBuilder interpreter, ArrayList args) {
        // Only toString is answered; any other method yields UNDEFINED.
        return "toString".equals(methodName) ? new StringWrapper(name) : RequestSpec.UNDEFINED;
    }
}
