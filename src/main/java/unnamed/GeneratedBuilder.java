/*
 * Builds messages copy-on-write: the builder keeps an immutable default instance and a working
 * instance that edits go into. Every change first calls ensureMutable, which replaces a frozen
 * working instance with a fresh copy. build and clone both freeze the working instance, so it can
 * be shared; the next edit then copies it rather than changing what was handed out. build also
 * rejects messages that are not fully initialized.
 */
package unnamed;

public abstract class GeneratedBuilder implements Cloneable {
    public final GeneratedMessage2 defaultInstance;

    public GeneratedMessage2 instance;

    public GeneratedBuilder(GeneratedMessage2 defaultInstance) {
        this.defaultInstance = defaultInstance;
        // A mutable default would be shared by every builder created from it, so it is refused.
        if (defaultInstance.isMutable()) {
            AdLogger.fail("Default instance must be immutable.");
            throw null;
        }
        // 4 asks the message for a fresh mutable instance, 5 for a new builder
        this.instance = (GeneratedMessage2) defaultInstance.dynamicMethod(4);
    }

    /** Merges the message's fields into the working instance. */
    public final GeneratedBuilder mergeFrom(GeneratedMessage2 message) {
        ensureMutable();
        SchemaCache.instance.schemaFor(instance.getClass()).mergeFrom(instance, message);
        return this;
    }

    /** Adds each value to a message's repeated field, which holds no nulls. */
    public static void addAllTo(Iterable values, java.util.List list) {
        int index = 0;
        // Stops at the first null with its position. Elements before it stay in the list, so a
        // failed call can leave a partial add.
        for (Object value : values) {
            if (value == null) {
                throw new NullPointerException("Element at index " + index + " is null.");
            }
            list.add(value);
            index++;
        }
    }

    public final void ensureMutable() {
        // For example, after build froze the instance, the next merge copies its fields into a
        // fresh instance, so the built message stays unchanged.
        if (instance.isMutable()) {
            return;
        }
        GeneratedMessage2 newInstance = (GeneratedMessage2) defaultInstance
                .dynamicMethod(4);
        SchemaCache.instance.schemaFor(newInstance.getClass()).mergeFrom(newInstance, instance);
        instance = newInstance;
    }

    public final GeneratedMessage2 build() {
        if (instance.isMutable()) {
            GeneratedMessage2 result = instance;
            result.getClass();
            // Freezes in place and then reuses the same object, so build makes no copy.
            SchemaCache.instance.schemaFor(result.getClass()).makeImmutable(result);
            result.markImmutable();
            instance = result;
        }
        GeneratedMessage2 result = instance;
        result.getClass();
        // Throws MissingFieldsException when required fields are unset; the frozen instance stays
        // in the builder.
        boolean isInitialized = GeneratedMessage2.isInitialized(result, true);
        if (isInitialized) {
            return instance;
        }
        throw new MissingFieldsException();
    }

    @Override
    public final Object clone() {
        // The new builder shares the frozen instance, and each copies it on its next edit, so
        // changes through one never reach the other.
        GeneratedBuilder newBuilder = (GeneratedBuilder) defaultInstance.dynamicMethod(5);

        GeneratedMessage2 result = instance;
        GeneratedMessage2 newInstance;
        if (result.isMutable()) {
            result.getClass();
            SchemaCache.instance.schemaFor(result.getClass()).makeImmutable(result);
            result.markImmutable();
            newInstance = instance;
        } else {
            newInstance = result;
        }
        newBuilder.instance = newInstance;

        return newBuilder;
    }

}
