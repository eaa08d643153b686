/*
 * Describes an inline type with one element through ElementMetadata. That element, index 0 named
 * "data", has no annotations, no child descriptor and no optional flag. Every index-based accessor
 * goes through checkIndex, so any index other than 0 throws IndexOutOfBoundsException. Equality
 * and the hash code depend on the type name alone.
 */
package unnamed;

import java.util.List;

/**
 * The descriptor of an unsigned number type, which is serialized as an inline class around its
 * signed counterpart (one element, "data"). INSTANCE describes kotlin.UInt.
 */
public final class CompactItem implements ElementMetadata {
    public static final CompactItem INSTANCE = new CompactItem("kotlin.UInt");

    public final String typeName;

    public CompactItem(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String getTypeName() {
        return typeName;
    }

    @Override
    public SerialKind getValueType() {
        return DescriptorKind.CLASS;
    }

    @Override
    public boolean isInline() {
        return true;
    }

    @Override
    public boolean isFlagSet(int index) {
        checkIndex(index);
        return false;
    }

    /** The index of the element named name; -3 when there is none. */
    @Override
    public int indexOf(String name) {
        // Lookup by name never throws: any name other than "data" gives -3.
        return "data".equals(name) ? 0 : -3;
    }

    @Override
    public int getSize() {
        return 1;
    }

    @Override
    public String getNameAt(int index) {
        checkIndex(index);
        return "data";
    }

    @Override
    public List getElementsAt(int index) {
        checkIndex(index);
        return EmptyList.INSTANCE;
    }

    @Override
    public ElementMetadata getChildAt(int index) {
        checkIndex(index);
        return null;
    }

    private void checkIndex(int index) {
        if (index != 0) {
            // For index 2 on INSTANCE, the message reads "Illegal index 2, kotlin.UInt expects
            // only 1 element".
            throw new IndexOutOfBoundsException("Illegal index " + index + ", " + typeName + " expects only 1 element");
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompactItem && ((CompactItem) other).typeName.equals(typeName);
    }

    @Override
    public int hashCode() {
        return typeName.hashCode();
    }

    @Override
    public String toString() {
        return typeName + "(data)";
    }
}
