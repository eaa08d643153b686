package unnamed;

/**
 * Stand-in for kotlinx.serialization's InlineClassDescriptor file functions: a makes the descriptor
 * of an inline class named name that wraps a value described by valueDescriptor.
 */
public final class InlineClassDescriptorKt {
    private InlineClassDescriptorKt() {
    }

    public static InlineClassDescriptor a(ElementsDescriptor valueDescriptor, String name) {
        return new InlineClassDescriptor(name, valueDescriptor);
    }
}
