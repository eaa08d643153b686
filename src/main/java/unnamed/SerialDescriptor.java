package unnamed;

import java.util.List;

/** Describes the shape of a serialized type: its name, kind and elements. */
public interface SerialDescriptor {

    String getTypeName();

    SerialKind getValueType();

    int getSize();

    String getNameAt(int index);

    /** The element index of a name, or -3 when there is none. */
    int indexOfName(String name);

    List getAnnotations();

    List getElementsAt(int index);

    SerialDescriptor getChildAt(int index);

    /** Whether the element at the index is optional. */
    boolean isFlagSet(int index);

    /** Whether the type takes null; a plain type's descriptor does not. */
    default boolean isNullable() {
        return false;
    }
}
