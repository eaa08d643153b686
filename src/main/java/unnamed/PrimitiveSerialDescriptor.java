/*
 * Describes a primitive serial type that has a name and a kind but no elements: getSize reports
 * zero and the annotations list is empty. Every lookup by index or by name throws an
 * IllegalStateException that names the type, instead of returning a value.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/** The description of a primitive serial type: its name (such as "kotlin.Byte") and its kind; it has no elements. */
public final class PrimitiveSerialDescriptor implements SerialDescriptor {
    public final String serialName;
    public final PrimitiveKind kind;

    public PrimitiveSerialDescriptor(String serialName, PrimitiveKind kind) {
        this.serialName = serialName;
        this.kind = kind;
    }

    /**
     * A new exception is built for each failing lookup, so its message carries this descriptor's
     * serial name.
     */
    private IllegalStateException noElements() {
        return new IllegalStateException("Primitive descriptor " + serialName + " does not have elements");
    }

    @Override
    public String getTypeName() {
        return serialName;
    }

    @Override
    public SerialKind getValueType() {
        return kind;
    }

    @Override
    public int getSize() {
        return 0;
    }

    @Override
    public String getNameAt(int index) {
        throw noElements();
    }

    @Override
    public int indexOfName(String name) {
        // Even a name lookup throws rather than reporting that the name is absent, since there are
        // no element names to search.
        throw noElements();
    }

    @Override
    public List getAnnotations() {
        return Collections.emptyList();
    }

    @Override
    public List getElementsAt(int index) {
        throw noElements();
    }

    @Override
    public SerialDescriptor getChildAt(int index) {
        throw noElements();
    }

    @Override
    public boolean isFlagSet(int index) {
        throw noElements();
    }

    @Override
    public String toString() {
        return "PrimitiveDescriptor(" + serialName + ")";
    }
}
