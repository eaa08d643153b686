/*
 * Builds and caches one ProtoSchema per message class in a process-wide map, so repeated lookups
 * for the same class give back the same object. schemaFor checks the map first. On a miss it
 * rejects classes that are not LiteMessage subclasses and do not extend
 * RuntimeSupport.fullMessageClass when that class is set. It then asks infoFactory's delegate for
 * the class's MessageLayout and builds either an InstanceSchema or a FieldSchema, paired with the
 * lite or the full runtime helpers depending on whether the class is a LiteMessage. The new schema
 * is published with putIfAbsent, which lets concurrent callers race without a lock.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaCache {
    /**
     * Shared instance, so every caller that goes through it sees one cache.
     */
    public static final SchemaCache instance = new SchemaCache();
    /**
     * Map from message Class to its ProtoSchema; this class adds entries with putIfAbsent and
     * never removes them.
     */
    public final ConcurrentHashMap schemaMap = new ConcurrentHashMap();
    /**
     * Its delegate supplies the MessageLayout read in schemaFor for each uncached class.
     */
    public final TypefaceTarget infoFactory = new TypefaceTarget((byte) 1);

    public final ProtoSchema schemaFor(Class messageType) {
        // A null class is stopped here before it reaches the map, since ConcurrentHashMap rejects
        // null keys.
        NullChecks.requireNonNull(messageType, "messageType");
        ConcurrentHashMap concurrentHashMap = this.schemaMap;
        ProtoSchema schema = (ProtoSchema) concurrentHashMap.get(messageType);
        // Cache miss: build a schema; a hit skips straight to the final return with no further
        // work.
        if (schema == null) {
            Class rawMessageInfoClass = RuntimeSupport.fullMessageClass;
            boolean isGenericMessage = LiteMessage.class.isAssignableFrom(messageType);
            ExtensionSupport extensionRegistryLite = null;
            // Non-lite classes are checked against the full message base class; when
            // RuntimeSupport.fullMessageClass is null the check is skipped and the class is
            // accepted.
            if (!isGenericMessage) {
                Class liteProtoRuntime = RuntimeSupport.fullMessageClass;
                if (liteProtoRuntime != null && !liteProtoRuntime.isAssignableFrom(messageType)) {
                    // If argumentError returns instead of throwing, the caller gets null and
                    // nothing is cached for this class.
                    Logger2.argumentError("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                    return null;
                }
            }
            MessageLayout messageInfo = this.infoFactory.delegate.layoutFor(messageType);
            // When bit value 2 of the layout flags is set, an InstanceSchema built from the
            // layout's default instance is used instead of a field-by-field FieldSchema.
            boolean isProto2 = (messageInfo.flags & 2) == 2;
            if (isProto2) {
                if (LiteMessage.class.isAssignableFrom(messageType)) {
                    MessageRuntime messageInfoFactory = RuntimeSupport.liteRuntime;
                    ExtensionSupport extensionRegistryLite2 = ExtensionSupports.lite;
                    BaseMessage defaultInstance = messageInfo.defaultInstance;
                    schema = new InstanceSchema(messageInfoFactory, extensionRegistryLite2, defaultInstance);
                } else {
                    MessageRuntime messageInfoFactory2 = RuntimeSupport.fullRuntime;
                    ExtensionSupport extensionRegistryLite3 = ExtensionSupports.full;
                    // The full extension support can be null; the error is reported and null is
                    // returned, so no schema lacking it is ever stored.
                    if (extensionRegistryLite3 == null) {
                        Logger2.stateError("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                    BaseMessage defaultInstance2 = messageInfo.defaultInstance;
                    schema = new InstanceSchema(messageInfoFactory2, extensionRegistryLite3, defaultInstance2);
                }
            } else if (LiteMessage.class.isAssignableFrom(messageType)) {
                FieldHelper fieldHelper = FieldHelpers.lite;
                ListSupport schemaFactory = ListSupports.lite;
                MessageRuntime messageInfoFactory3 = RuntimeSupport.liteRuntime;
                // Extension support is passed only when the syntax type code is not 1; for code 1
                // FieldSchema receives null instead.
                if (LayoutFactory.typeCode(messageInfo.syntax()) != 1) {
                    extensionRegistryLite = ExtensionSupports.lite;
                }
                schema = FieldSchema.create(messageInfo, fieldHelper, schemaFactory, messageInfoFactory3, extensionRegistryLite, MapSupports.lite);
            } else {
                FieldHelper fieldHelper2 = FieldHelpers.full;
                ListSupport schemaFactory2 = ListSupports.full;
                MessageRuntime messageInfoFactory4 = RuntimeSupport.fullRuntime;
                ExtensionSupport extensionRegistryLite4 = null;
                // Same rule as the lite branch, with an extra null check on the full extension
                // support before it is used.
                if (LayoutFactory.typeCode(messageInfo.syntax()) != 1) {
                    extensionRegistryLite4 = ExtensionSupports.full;
                    if (extensionRegistryLite4 == null) {
                        Logger2.stateError("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                }
                schema = FieldSchema.create(messageInfo, fieldHelper2, schemaFactory2, messageInfoFactory4, extensionRegistryLite4, MapSupports.full);
            }
            // If another thread stored a schema for this class first, putIfAbsent returns that one
            // and the freshly built schema is dropped, so all callers share one schema per class.
            ProtoSchema existing = (ProtoSchema) concurrentHashMap.putIfAbsent(messageType, schema);
            return existing == null ? schema : existing;
        }
        return schema;
    }
}
