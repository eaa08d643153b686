package unnamed;

import java.util.AbstractList;

/** A list whose elements are fixed when it is made; every change throws. */
public class ReadOnlyList extends AbstractList<Object> {

    private final Object[] elements;

    public ReadOnlyList(Object... elements) {
        this.elements = elements.clone();
    }

    @Override
    public Object get(int index) {
        return this.elements[index];
    }

    @Override
    public int size() {
        return this.elements.length;
    }
}
