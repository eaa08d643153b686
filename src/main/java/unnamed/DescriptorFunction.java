package unnamed;

import java.util.function.Function;

/** Describes one element of a serial descriptor by its index, as "name: type". */
public final class DescriptorFunction implements Function<Object, Object> {

    public final SerialDescriptor descriptor;
    public final byte kind;

    public DescriptorFunction(SerialDescriptor descriptor, byte kind) {
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public Object apply(Object index) {
        int i = ((Number) index).intValue();
        return this.descriptor.getNameAt(i) + ": " + this.descriptor.getChildAt(i).getTypeName();
    }
}
