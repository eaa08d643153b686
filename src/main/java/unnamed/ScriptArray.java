/*
 * Holds a script array as a list of element values and converts it the way script arrays convert.
 * As a boolean it is always true. As a number it is 0 when empty, the only element's number when
 * it has one element, and NaN for two or more. As a string its elements are joined with commas.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A script array built from a list: k is its length and m sets one element, growing the array
 * as needed.
 */
public final class ScriptArray implements RequestSpec {
    public final ArrayList<RequestSpec> elements = new ArrayList<>();

    public final int k() {
        return elements.size();
    }

    public final void m(int index, RequestSpec value) {
        // Pads with undefined up to index, so m(3, v) on an empty array gives [undefined,
        // undefined, undefined, v] and k() is 4.
        while (elements.size() <= index) {
            elements.add(RequestSpec.UNDEFINED);
        }
        elements.set(index, value);
    }

    @Override
    public final RequestSpec copy() {
        ScriptArray copy = new ScriptArray();
        // The new list holds the same element objects, so only the list itself is separate.
        copy.elements.addAll(elements);
        return copy;
    }

    @Override
    public final Boolean asBoolean() {
        return true;
    }

    @Override
    public final Double asDouble() {
        return elements.isEmpty() ? 0.0 : elements.size() == 1 ? elements.get(0).asDouble() : Double.NaN;
    }

    @Override
    public final String asString() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < elements.size(); i++) {
            if (i > 0) {
                text.append(',');
            }
            text.append(elements.get(i).asString());
        }
        return text.toString();
    }

    @Override
    public final Iterator keyIterator() {
        // Keys are the indices as strings, "0" up to k()-1, not the element values.
        ArrayList<RequestSpec> keys = new ArrayList<>();
        for (int i = 0; i < elements.size(); i++) {
            keys.add(new StringWrapper(String.valueOf(i)));
        }
        return keys.iterator();
    }

    @Override
    public final RequestSpec callMethod(String name, FormatBuilder interpreter, ArrayList args) {
        return "toString".equals(name) ? new StringWrapper(asString()) : RequestSpec.UNDEFINED;
    }
}
