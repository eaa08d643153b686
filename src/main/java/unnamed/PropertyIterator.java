package unnamed;

import java.util.Iterator;

/** Iterates a script object's property names, each as a text script value. */
public final class PropertyIterator implements Iterator<RequestSpec> {
    public final Iterator keys;

    public PropertyIterator(Iterator keys) {
        this.keys = keys;
    }

    @Override
    public boolean hasNext() {
        return keys.hasNext();
    }

    @Override
    public RequestSpec next() {
        return new StringWrapper(String.valueOf(keys.next()));
    }
}
