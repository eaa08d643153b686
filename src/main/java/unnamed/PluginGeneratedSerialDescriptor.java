/*
 * Element names and optional flags are filled in element order by addElement, and the index
 * lookups read those lists, so addElement must have run for an index before getNameAt or isFlagSet
 * is asked for it. getSize reports the count given to the constructor, not how many elements were
 * added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The description of a class that the serialization plug-in made a serializer for: its name and
 * its elements in order (addElement), each optional or not; an element's own description comes
 * from the serializer's child serializers.
 */
public final class PluginGeneratedSerialDescriptor implements SerialDescriptor {
    public final String serialName;
    public final GeneratedSerializer generatedSerializer;
    public final int elementsCount;
    private final ArrayList<String> names = new ArrayList<>();
    private final ArrayList<Boolean> optional = new ArrayList<>();

    public PluginGeneratedSerialDescriptor(String serialName, GeneratedSerializer generatedSerializer, int elementsCount) {
        this.serialName = serialName;
        this.generatedSerializer = generatedSerializer;
        this.elementsCount = elementsCount;
    }

    public void addElement(String name, boolean isOptional) {
        names.add(name);
        optional.add(isOptional);
    }

    @Override
    public String getTypeName() {
        return serialName;
    }

    @Override
    public SerialKind getValueType() {
        return DescriptorKind.CLASS;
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
    public int indexOfName(String name) {
        int index = names.indexOf(name);
        // A name that was never added gives -3 rather than indexOf's -1; for example, with
        // elements [a, b], indexOfName("c") returns -3.
        return index >= 0 ? index : -3;
    }

    @Override
    public List getAnnotations() {
        return Collections.emptyList();
    }

    @Override
    public List getElementsAt(int index) {
        return Collections.emptyList();
    }

    @Override
    public SerialDescriptor getChildAt(int index) {
        // Child descriptions aren't stored: each call asks the serializer for its child
        // serializers and takes the one at index.
        return generatedSerializer.childSerializers()[index].getDescriptor();
    }

    @Override
    public boolean isFlagSet(int index) {
        return optional.get(index);
    }

    @Override
    public String toString() {
        // Prints the serial name followed by the list of element names, for example Point[x, y].
        return serialName + names;
    }
}
