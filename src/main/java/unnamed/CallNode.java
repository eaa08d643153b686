/*
 * A command call node of the tag script, used as a script value. It is always truthy, its number
 * is NaN, and its text is the command name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/** A command call of the tag script: the command's name and its arguments. */
public final class CallNode implements RequestSpec {
    public final String name;
    public final ArrayList arguments;

    public CallNode(String name, ArrayList arguments) {
        this.name = name;
        this.arguments = arguments;
    }

    @Override
    public RequestSpec copy() {
        // The node is handed back itself rather than copied, so any copy shares the same arguments
        // list.
        return this;
    }

    @Override
    public Boolean asBoolean() {
        return true;
    }

    @Override
    public Double asDouble() {
        return Double.NaN;
    }

    @Override
    public String asString() {
        return name;
    }

    /**
     * A call node has no keys to iterate over.
     */
    @Override
    public Iterator keyIterator() {
        return Collections.emptyIterator();
    }

    @Override
    public RequestSpec callMethod(String method, FormatBuilder interpreter, ArrayList args) {
        // A call node has no methods of its own, so every method call on it yields UNDEFINED,
        // whatever the method name or arguments.
        return RequestSpec.UNDEFINED;
    }
}
