package unnamed;

/**
 * Makes lists: newBuilder gives a builder of a list that can't be changed, and convert turns a
 * number stored in a repeated enum field into the value that a view of the field shows. The
 * enums are not part of the program, so a number shows as itself.
 */
public class ListFactory {
    public static final ListFactory INSTANCE = new ListFactory();

    public ListBuilder newBuilder() {
        return new ListBuilder();
    }

    public Object convert(int number) {
        return number;
    }
}
