package unnamed;

import java.util.Arrays;

/**
 * A growable array of nodes: content (also items) holds the first size of them. It grows by
 * doubling and keeps the element type of the array it started with.
 */
public final class NodeVector {
    public Object[] content;
    public Object[] items;
    public int size;

    public NodeVector(Object[] content) {
        this.content = content;
        this.items = content;
    }

    public boolean add(Object element) {
        if (size == content.length) {
            content = Arrays.copyOf(content, Math.max(1, size * 2));
            items = content;
        }
        content[size++] = element;
        return true;
    }

    public Object removeAt(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        Object removed = content[index];
        System.arraycopy(content, index + 1, content, index, size - index - 1);
        content[--size] = null;
        return removed;
    }

    public void clear() {
        Arrays.fill(content, 0, size, null);
        size = 0;
    }
}
