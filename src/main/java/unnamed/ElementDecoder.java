package unnamed;

/**
 * The decoder of a structure's elements: f gives the index of the next element (-1 at the end),
 * t reads an element that may be null with its serializer (previous is the value read before
 * for the same index), and l closes the structure.
 */
public interface ElementDecoder {
    int f(Object descriptor);

    Object t(Object descriptor, int index, Object serializer, Object previous);

    void l(Object descriptor);
}
