/*
 * Holds a FieldSet of fields and writes single field values in protocol-buffer wire form.
 * writeField writes a tag and then encodes the value according to the field type. makeImmutable
 * freezes nested messages in both the entry array and the overflow map of the FieldSet through
 * their cached schemas. It then wraps the overflow maps as unmodifiable and sets the immutable
 * flags. Equality and hashing rely on the FieldSet alone. A static initializer builds one
 * already-frozen instance when the class loads.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class LiteMessage {

    public static final int DEFAULT_TAG = 0;
    /**
     * Set only at the end of makeImmutable; once true, later calls return at once.
     */
    public boolean isImmutable;
    /**
     * The only state compared by equals and hashCode.
     */
    public final FieldSet fields;

    static {
        new LiteMessage(0);
    }

    public LiteMessage() {
        this.fields = new FieldSet();
    }

    /**
     * Writes one field, tag and value together; value2 must already have the Java type the switch
     * case casts it to, or the cast throws.
     */
    public static void writeField(FieldWriter fieldWriter, ProtoFieldType type, int fieldNumber, Object value2) {
        // Groups have no length prefix: the body sits between a start tag of wire type 3 and an
        // end tag of wire type 4 with the same field number.
        if (type == ProtoFieldType.GROUP) {
            MessageSource message = (MessageSource) value2;
            fieldWriter.writeTag(fieldNumber, 3);
            ((MessageLite) message).writeTo(fieldWriter);
            fieldWriter.writeTag(fieldNumber, 4);
            return;
        }
        // For every non-group type the tag carries the wire type stored on the enum constant.
        fieldWriter.writeTag(fieldNumber, type.wireType);
        // The cases follow the declaration order of ProtoFieldType, so reordering its constants
        // changes which encoding each type gets.
        switch (type.ordinal()) {
            case 0:
                // Doubles go out as their raw 64-bit IEEE pattern.
                fieldWriter.writeFixed64NoTag(Double.doubleToRawLongBits(((Double) value2).doubleValue()));
                return;
            case 1:
                fieldWriter.writeFixed32NoTag(Float.floatToRawIntBits(((Float) value2).floatValue()));
                return;
            case 2:
                // Cases 2 and 3 share the same varint encoding.
                fieldWriter.writeUInt64NoTag(((Long) value2).longValue());
                return;
            case 3:
                fieldWriter.writeUInt64NoTag(((Long) value2).longValue());
                return;
            case 4:
                fieldWriter.writeInt32NoTag(((Integer) value2).intValue());
                return;
            case 5:
                fieldWriter.writeFixed64NoTag(((Long) value2).longValue());
                return;
            case 6:
                fieldWriter.writeFixed32NoTag(((Integer) value2).intValue());
                return;
            case 7:
                // A boolean takes exactly one byte, 1 or 0.
                fieldWriter.writeRawByte(((Boolean) value2).booleanValue() ? (byte) 1 : (byte) 0);
                return;
            case 8:
                // String-typed values may arrive already encoded as a ByteString, which is written
                // as bytes.
                if (value2 instanceof ByteString) {
                    fieldWriter.writeBytesNoTag((ByteString) value2);
                    return;
                } else {
                    fieldWriter.writeStringNoTag((String) value2);
                    return;
                }
            case 9:
                ((MessageLite) (MessageSource) value2).writeTo(fieldWriter);
                return;
            case 10:
                // Embedded messages go through writeMessageNoTag rather than being written inline.
                fieldWriter.writeMessageNoTag((MessageSource) value2);
                return;
            case 11:
                // Bytes may be a ByteString or a raw byte[]; an array is passed along with its
                // length.
                if (value2 instanceof ByteString) {
                    fieldWriter.writeBytesNoTag((ByteString) value2);
                    return;
                }

                byte[] value = (byte[]) value2;
                fieldWriter.writeByteArrayNoTag(value.length, value);
                return;
            case 12:
                fieldWriter.writeUInt32NoTag(((Integer) value2).intValue());
                return;
            case 13:
                // This case takes either an object that reports its own int number or a plain
                // Integer.
                if (value2 instanceof ValueProvider) {
                    fieldWriter.writeInt32NoTag(((ValueProvider) value2).getValue());
                    return;
                } else {
                    fieldWriter.writeInt32NoTag(((Integer) value2).intValue());
                    return;
                }
            case 14:
                fieldWriter.writeFixed32NoTag(((Integer) value2).intValue());
                return;
            case 15:
                fieldWriter.writeFixed64NoTag(((Long) value2).longValue());
                return;
            case 16:
                // ZigZag encoding
                int value3 = ((Integer) value2).intValue();
                // Example: -1 gives (-1) ^ (-2) = 1, and 1 gives 0 ^ 2 = 2, so values of small
                // magnitude stay small whatever their sign.
                fieldWriter.writeUInt32NoTag((value3 >> 31) ^ (value3 + value3));
                return;
            case 17:
                // ZigZag encoding
                long value4 = ((Long) value2).longValue();
                // Example: -3 gives (-1) ^ (-6) = 5, and 3 gives 0 ^ 6 = 6.
                fieldWriter.writeUInt64NoTag((value4 >> 63) ^ (value4 + value4));
                return;
            default:
                // Other ordinals write nothing after the tag.
                return;
        }
    }

    @Override
    public final int hashCode() {
        return this.fields.hashCode();
    }

    public final void makeImmutable() {
        // Makes repeated calls cheap; the constructor below relies on this when it calls the
        // method twice.
        if (this.isImmutable) {
            return;
        }
        FieldSet fieldSet = this.fields;
        int i = fieldSet.entryCount;
        // Array-held entries are visited first; each nested MessageLite is frozen by its schema
        // and then flagged.
        for (int i2 = 0; i2 < i; i2++) {
            Object obj = fieldSet.entryAt(i2).value;
            if (obj instanceof MessageLite) {
                MessageLite messageLite = (MessageLite) obj;
                SchemaCache schemaRegistry = SchemaCache.instance;
                schemaRegistry.schemaFor(messageLite.getClass()).makeImmutable(messageLite);
                messageLite.markImmutable();
            }
        }
        // Overflow entries are handled the same way as the array entries above.
        Iterator iterator = fieldSet.overflowEntries().iterator();
        while (iterator.hasNext()) {
            Object value = ((Map.Entry) iterator.next()).getValue();
            if (value instanceof MessageLite) {
                MessageLite messageLite2 = (MessageLite) value;
                SchemaCache schemaRegistry2 = SchemaCache.instance;
                schemaRegistry2.schemaFor(messageLite2.getClass()).makeImmutable(messageLite2);
                messageLite2.markImmutable();
            }
        }
        if (!fieldSet.immutable) {
            if (fieldSet.entryCount > 0) {
                FieldItem item = fieldSet.entryAt(0);
                item.getClass();
                throw null;
            }
            Iterator keyIterator = fieldSet.overflowEntries().iterator();
            if (keyIterator.hasNext()) {
                ((Map.Entry) keyIterator.next()).getKey().getClass();
                ThrowUtils.fail();
                return;
            }
        }
        // Empty maps are replaced by the shared empty map, and the rest are wrapped as
        // unmodifiable views; the FieldSet flag stops a second pass from wrapping them again.
        if (!fieldSet.immutable) {
            Map fieldMap = fieldSet.overflow;
            fieldSet.overflow = fieldMap.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(fieldMap);
            Map repeatedFieldMap = fieldSet.descendingOverflow;
            fieldSet.descendingOverflow = repeatedFieldMap.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(repeatedFieldMap);
            fieldSet.immutable = true;
        }
        this.isImmutable = true;
    }

    @Override
    public final Object clone() {
        LiteMessage newInstance = new LiteMessage();
        FieldSet fieldSet = this.fields;
        if (fieldSet.entryCount > 0) {
            fieldSet.entryAt(0).getClass();
            throw null;
        }
        Iterator iterator = fieldSet.overflowEntries().iterator();
        // With no array entries and no overflow entries, the copy is a fresh, empty, still mutable
        // LiteMessage.
        if (!iterator.hasNext()) {
            return newInstance;
        }
        Map.Entry entry = (Map.Entry) iterator.next();
        if (entry.getKey() == null) {
            entry.getValue();
            throw null;
        }
        ThrowUtils.fail();
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || ((other instanceof LiteMessage) && this.fields.equals(((LiteMessage) other).fields));
    }

    /**
     * The int argument is not read; the constructor builds an empty FieldSet and freezes it, and
     * the second makeImmutable call returns early.
     */
    public LiteMessage(int i) {
        FieldSet fieldSet = new FieldSet();
        this.fields = fieldSet;
        makeImmutable();
        makeImmutable();
    }
}
