/*
 * Builds a ProtoSchema from a message layout and the runtime's helpers; create only stores them.
 * makeImmutable walks the message's class chain by reflection and freezes each repeated list and
 * nested message it finds in the instance fields. copyFields walks the other message's chain the
 * same way and copies each field's value into message. It gives each repeated field a mutable copy
 * rather than the other message's list.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * A message type's schema built field by field from its layout. makeImmutable freezes the
 * message's repeated fields and nested messages, as its fields hold them.
 */
public final class FieldSchema implements ProtoSchema {
    public final MessageLayout layout;
    public final FieldHelper unknownFields;
    public final ListSupport lists;
    public final MessageRuntime runtime;
    public final ExtensionSupport extensions;
    public final Object maps;

    private FieldSchema(MessageLayout layout, FieldHelper unknownFields, ListSupport lists, MessageRuntime runtime,
            ExtensionSupport extensions, Object maps) {
        this.layout = layout;
        this.unknownFields = unknownFields;
        this.lists = lists;
        this.runtime = runtime;
        this.extensions = extensions;
        this.maps = maps;
    }

    /**
     * Stores every part as given, with no checks.
     */
    public static FieldSchema create(MessageLayout layout, FieldHelper unknownFields, ListSupport lists,
            MessageRuntime runtime, ExtensionSupport extensions, Object maps) {
        return new FieldSchema(layout, unknownFields, lists, runtime, extensions, maps);
    }

    @Override
    public void makeImmutable(Object message) {
        freezeFields(message);
    }

    /** Copies each instance field of other into message; repeated fields become mutable copies. */
    static void copyFields(Object message, Object other) {
        // Walks from the runtime class up to Object but not into it, so fields declared in
        // superclasses are copied as well.
        for (Class type = other.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // Static fields belong to the class, not to either message.
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(other);
                    if (value instanceof ProtoList) {
                        // The copy has room for at least 10 elements: a list of 3 gets capacity
                        // 10, and a list of 25 gets 25.
                        value = ((ProtoList) value).mutableCopyWithCapacity(Math.max(10, ((ProtoList) value).size()));
                    }
                    field.set(message, value);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Freezes each repeated field and nested message that message's instance fields hold. */
    static void freezeFields(Object message) {
        for (Class type = message.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // A primitive field cannot hold a list or a message, so it is skipped before any
                // reflective read.
                if (Modifier.isStatic(field.getModifiers()) || field.getType().isPrimitive()) {
                    continue;
                }
                Object value;
                try {
                    field.setAccessible(true);
                    value = field.get(message);
                } catch (ReflectiveOperationException | RuntimeException e) {
                    continue;
                }
                // Both list kinds are frozen in place. A nested message other than message itself
                // is marked immutable, and any other value is left alone.
                if (value instanceof ProtoListBase) {
                    ((ProtoListBase) value).makeImmutable();
                } else if (value instanceof AbstractPackedList) {
                    ((AbstractPackedList) value).makeImmutable();
                } else if (value instanceof MessageLite && value != message) {
                    ((MessageLite) value).markImmutable();
                }
            }
        }
    }
}
