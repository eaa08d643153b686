package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/** {@link Iterator} adapter that delegates hasNext/remove and maps each element via {@link #extractValue}. */
public abstract class ValueIterator implements Iterator {
    public final byte kind;
    public final Iterator delegate;

    /**
     * Both branches reject a null delegate. Only the message of the NullPointerException differs.
     */
    public ValueIterator(Iterator delegate, byte kind) {
        this.kind = kind;
        if (kind == 1) {
            Objects.requireNonNull(delegate);
            this.delegate = delegate;
        } else {
            this.delegate = Objects.requireNonNull(delegate, "iterator");
        }
    }

    /** Projects the backing element to the iterator's value; by default the map entry's value. */
    public Object extractValue(Object element) {
        // Assumes the delegate yields Map.Entry elements. Other types throw ClassCastException
        // unless a subclass overrides this.
        return ((Map.Entry) element).getValue();
    }

    @Override public final boolean hasNext() {
        return delegate.hasNext();
    }

    @Override public Object next() {
        return extractValue(delegate.next());
    }

    @Override public void remove() {
        delegate.remove();
    }
}
