package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The description of a class that the serialization plug-in made a serializer for: its name and
 * its elements in order (addElement), each optional or not. delegate maps each element's name to
 * its index; an element's own description comes from the serializer's child serializers.
 * typeDescriptors holds the descriptions of the class's type parameters: none.
 */
public final class ClassDescriptorBuilder implements ElementMetadata, SerialDescriptor {
    public final String serialName;
    public final GeneratedSerializer2 serializer;
    public final int elementsCount;
    public final SerialKind kind;
    public final LinkedHashMap<String, Integer> delegate = new LinkedHashMap<>();
    public final LazyValue typeDescriptors = new LazyValue(null);
    private final ArrayList<String> names = new ArrayList<>();
    private final ArrayList<Boolean> optional = new ArrayList<>();

    public ClassDescriptorBuilder(String serialName, GeneratedSerializer2 serializer, int elementsCount) {
        this(serialName, serializer, elementsCount, DescriptorKind.CLASS);
    }

    private ClassDescriptorBuilder(String serialName, GeneratedSerializer2 serializer, int elementsCount, SerialKind kind) {
        this.serialName = serialName;
        this.serializer = serializer;
        this.elementsCount = elementsCount;
        this.kind = kind;
    }

    public void addElement(String name, boolean isOptional) {
        delegate.put(name, names.size());
        names.add(name);
        optional.add(isOptional);
    }

    @Override
    public String getTypeName() {
        return serialName;
    }

    @Override
    public SerialKind getValueType() {
        return kind;
    }

    /** A class's description is never of a nullable type. */
    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public int getSize() {
        return elementsCount;
    }

    @Override
    public String getNameAt(int index) {
        return names.get(index);
    }

    @Override
    public int indexOf(String name) {
        Integer index = delegate.get(name);
        return index != null ? index : -3;
    }

    @Override
    public int indexOfName(String name) {
        return indexOf(name);
    }

    @Override
    public List getAnnotations() {
        return Collections.emptyList();
    }

    @Override
    public List getElementsAt(int index) {
        return Collections.emptyList();
    }

    /** The element's description: the name and kind that its serializer describes. */
    @Override
    public ClassDescriptorBuilder getChildAt(int index) {
        SerialDescriptor child = serializer.childSerializers()[index].getDescriptor();
        return new ClassDescriptorBuilder(child.getTypeName(), null, 0, child.getValueType());
    }

    @Override
    public boolean isFlagSet(int index) {
        return optional.get(index);
    }

    @Override
    public String toString() {
        return serialName + names;
    }
}
