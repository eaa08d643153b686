/*
 * Immutable descriptor of a serializable type built from a DescriptorBuilder. The constructor
 * copies the builder's parallel element lists (names, child descriptors, annotations and optional
 * flags) into arrays indexed by element position. It also builds a name-to-index map for lookups.
 * Equality compares the serial name, the type parameter descriptors, the element count and each
 * child's name and kind. The hash code is computed lazily on first use.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GeneratedSerialDescriptor implements SerialDescriptor {
    public final String serialName;
    public final SerialKind kind;
    public final int elementCount;
    public final HashSet elementNameSet;
    public final String[] elementNames;
    public final SerialDescriptor[] elementDescriptors;
    public final List[] elementAnnotations;
    public final boolean[] elementOptional;
    public final Map elementIndexMap;
    public final SerialDescriptor[] typeParameterDescriptors;
    public final LazyValue hashCodeLazy;

    public GeneratedSerialDescriptor(String serialName, SerialKind kind, int elementCount, List list, DescriptorBuilder descriptorBuilder) {
        this.serialName = serialName;
        this.kind = kind;
        this.elementCount = elementCount;
        ArrayList names = descriptorBuilder.elementNames;
        // The set is presized from the name count. Duplicate names collapse in the set but stay in
        // the elementNames array.
        HashSet nameSet = new HashSet(MapUtils.mapCapacity(CollectionUtils.sizeOrDefault(names, 12)));
        StringJoiner.toCollection(names, nameSet);
        this.elementNameSet = nameSet;
        String[] strArr = (String[])names.toArray(new String[0]);
        this.elementNames = strArr;
        this.elementDescriptors = DescriptorUtils.toDescriptorArray(descriptorBuilder.elementDescriptors);
        this.elementAnnotations = descriptorBuilder.elementAnnotations.toArray(new List[0]);
        ArrayList arrayList = descriptorBuilder.elementOptionality;
        int size = arrayList.size();
        // Flags are unboxed in order, so elementOptional[i] lines up with elementNames[i] because
        // both come from the builder's lists in the same order.
        boolean[] optional = new boolean[size];
        int size2 = arrayList.size();
        int index = 0;
        while (index < size2) {
            Object obj = arrayList.get(index);
            optional[index] = ((Boolean)obj).booleanValue();
            index++;
        }
        this.elementOptional = optional;
        // map each element name to its position
        IndexedIterable indexed = new IndexedIterable(new ArrayIterable(this.elementNames, (byte) 5), (byte) 0);
        ArrayList pairs = new ArrayList(CollectionUtils.sizeOrDefault(indexed, 10));
        IndexingIterator iterator = (IndexingIterator) indexed.iterator();
        while (iterator.source.hasNext()) {
            IndexedValue item = (IndexedValue) iterator.next();
            // Each pair is a name with its position, so names [a, b] give a->0 and b->1.
            pairs.add(new Pair3(item.value, item.index));
        }
        this.elementIndexMap = MapUtils.toMapFromPairs(pairs);
        this.typeParameterDescriptors = DescriptorUtils.toDescriptorArray(list);
        // Nothing is hashed here. hashCodeLazy runs the bound function on the first hashCode()
        // call.
        this.hashCodeLazy = new LazyValue(new BoundFunction(this, (byte) 23));
    }

    @Override
    public final String getTypeName() {
        return this.serialName;
    }

    public final Set getElementNameSet() {
        return this.elementNameSet;
    }

    @Override
    public final int indexOfName(String str) {
        Integer n = (Integer)this.elementIndexMap.get(str);
        // An unknown name returns -3 instead of throwing, so callers must check for that value.
        return n == null ? -3 : n.intValue();
    }

    @Override
    public final SerialKind getValueType() {
        return this.kind;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof GeneratedSerialDescriptor)) {
            return false;
        }
        SerialDescriptor other = (SerialDescriptor) object;
        if (!this.serialName.equals(other.getTypeName())) {
            return false;
        }
        // The cast back to this class is covered by the instanceof check above. The counts must
        // match before the loop reads getChildAt for each index.
        if (!Arrays.equals(this.typeParameterDescriptors, ((GeneratedSerialDescriptor)object).typeParameterDescriptors) || other.getSize() != this.elementCount) {
            return false;
        }
        int n = 0;
        while (n < this.elementCount) {
            // Children are compared only by serial name and kind, not by their own elements, so
            // the comparison stays one level deep.
            if (!ComparisonUtils.areEqual(this.elementDescriptors[n].getTypeName(), other.getChildAt(n).getTypeName()) || !ComparisonUtils.areEqual(this.elementDescriptors[n].getValueType(), other.getChildAt(n).getValueType())) return false;
            ++n;
        }
        return true;
    }

    @Override
    public final int getSize() {
        return this.elementCount;
    }

    @Override
    public final String getNameAt(int n) {
        return this.elementNames[n];
    }

    @Override
    public final List getAnnotations() {
        // Type-level annotations are always empty here. Per-element annotations come from
        // getElementsAt.
        return EmptyList.INSTANCE;
    }

    @Override
    public final int hashCode() {
        // The first call runs the lazy computation, and later calls reuse the cached Number.
        return ((Number)this.hashCodeLazy.getValue()).intValue();
    }

    @Override
    public final List getElementsAt(int n) {
        return this.elementAnnotations[n];
    }

    @Override
    public final SerialDescriptor getChildAt(int n) {
        return this.elementDescriptors[n];
    }

    @Override
    public final boolean isFlagSet(int n) {
        // An index outside the flags array throws ArrayIndexOutOfBoundsException.
        return this.elementOptional[n];
    }

    @Override
    public final String toString() {
        return ItemLayoutUtils.formatSignature(this);
    }
}
