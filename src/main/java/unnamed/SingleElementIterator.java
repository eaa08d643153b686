/*
 * Iterator over exactly one element. hasNext is true until the first next call returns element and
 * sets consumed; after that, next calls ThrowHelper.throwNoSuchElement.
 */
package unnamed;

public final class SingleElementIterator extends ListIteratorBase {
    public boolean consumed;
    public final Object element;

    public SingleElementIterator(Object obj) {
        super((byte) 5);
        this.element = obj;
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (this.consumed) {
            ThrowHelper.throwNoSuchElement();
            return null;
        }
        this.consumed = true;
        return this.element;
    }
}
