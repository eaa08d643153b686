package unnamed;

/** Places a child of a height within a space: the child's top offset. */
public interface VerticalAlign {
    int align(int size, int space);
}
