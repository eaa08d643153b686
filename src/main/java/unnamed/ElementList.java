package unnamed;

/** A read-only list of elements by index. */
public interface ElementList {
    int size();

    Object get(int index);
}
