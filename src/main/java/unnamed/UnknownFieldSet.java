/*
 * Stores protobuf fields by raw tag (fieldNumber << 3 | wireType) in parallel tags and values
 * arrays, of which only the first count slots are used. Mutable instances grow through storeField,
 * and immutable ones such as DEFAULT_INSTANCE reject it. getSerializedSize and writeTo walk the
 * same slots in insertion order, and the wire type fixes the value's type. The types are Long for
 * wire types 0 and 1, ByteSequence for 2, a nested set for group 3, and Integer for 5.
 */
package unnamed;

import java.util.Arrays;

public final class UnknownFieldSet {
    /**
     * Empty and immutable, so one instance can be shared.
     */
    public static final UnknownFieldSet DEFAULT_INSTANCE = new UnknownFieldSet(0, new int[0], new Object[0], false);
    public int count;
    public int[] tags;
    public Object[] values;
    /**
     * -1 marks the size as not yet computed; once set, the cached value is returned as it is.
     */
    public int memoizedSerializedSize = -1;
    public boolean mutable;

    public UnknownFieldSet(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    public static UnknownFieldSet newInstance() {
        // Mutable, with room for eight fields to start.
        return new UnknownFieldSet(0, new int[8], new Object[8], true);
    }

    /**
     * Grows both arrays together to the larger of minCapacity and 1.5 × count, but never below 8.
     * Example: count 8, length 8 and minCapacity 9 give grown 12, so both arrays become 12 long.
     */
    public final void ensureCapacity(int minCapacity) {
        int[] currentTags = this.tags;
        if (minCapacity > currentTags.length) {
            int size = this.count;
            int grown = (size / 2) + size;
            if (grown >= minCapacity) {
                minCapacity = grown;
            }
            if (minCapacity < 8) {
                minCapacity = 8;
            }
            this.tags = Arrays.copyOf(currentTags, minCapacity);
            this.values = Arrays.copyOf(this.values, minCapacity);
        }
    }

    public final int getSerializedSize() {
        int tagSize;
        int valueSize;
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int total = 0;
        for (int i = 0; i < this.count; i++) {
            int tag = this.tags[i];
            // The tag's varint size is computed from fieldNumber << 3 alone, which has the same
            // length as the full tag because the low three bits never add a byte.
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            if (wireType == 0) {
                long longValue = ((Long) this.values[i]).longValue();
                tagSize = BitmapResult.computeVarint32Size(fieldNumber << 3);
                // Example: field 1 holding 150 costs 1 byte of tag and 2 bytes of varint, 3 in
                // all.
                valueSize = BitmapResult.computeVarint64Size(longValue);
            } else if (wireType == 1) {
                ((Long) this.values[i]).getClass();
                tagSize = BitmapResult.computeVarint32Size(fieldNumber << 3);
                // The line above fails on a null or non-Long value, while the size itself is a
                // fixed 8 bytes.
                valueSize = 8;
            } else if (wireType == 2) {
                ByteSequence byteSequence = (ByteSequence) this.values[i];
                int headerSize = BitmapResult.computeVarint32Size(fieldNumber << 3);
                int length = byteSequence.size();
                // A length-delimited field adds to total through the shared helper, so the common
                // addition at the end of the loop is skipped.
                total = ProtoRegistry.sizeWithLength(length, length, headerSize, total);
                continue;
            } else if (wireType == 3) {
                int groupTagSize = BitmapResult.computeVarint32Size(fieldNumber << 3);
                // A group costs its start and end tags, which are the same size, plus the nested
                // set's own size.
                tagSize = groupTagSize + groupTagSize;
                valueSize = ((UnknownFieldSet) this.values[i]).getSerializedSize();
            } else if (wireType == 5) {
                ((Integer) this.values[i]).getClass();
                tagSize = BitmapResult.computeVarint32Size(fieldNumber << 3);
                valueSize = 4;
            } else {
                ProtoErrors.report(new WireTypeException());
                // Unknown wire types (4, 6 or 7) are reported and give 0, and nothing is cached.
                return 0;
            }
            total = tagSize + valueSize + total;
        }
        // Cached from here on; storeField leaves the cache as it is.
        this.memoizedSerializedSize = total;
        return total;
    }

    public final void storeField(int tag, Object value) {
        // Appends in insertion order, while immutable sets go to the throw helper instead.
        if (this.mutable) {
            ensureCapacity(this.count + 1);
            int[] currentTags = this.tags;
            int size = this.count;
            currentTags[size] = tag;
            this.values[size] = value;
            this.count = size + 1;
            return;
        }
        ThrowHelper.throwUnsupportedOperation();
    }

    /**
     * Writes the fields in stored order through the writer's output stream.
     */
    public final void writeTo(ProtoWriter writer) throws ProtoWriteException {
        BitmapResult output = writer.stream;
        if (count != 0) {
            for (int i = 0; i < count; i++) {
                int tag = tags[i];
                Object value = values[i];
                int fieldNumber = tag >>> 3;
                int wireType = tag & 7;
                if (wireType == 0) {
                    output.writeUInt64(fieldNumber, (Long) value);
                } else if (wireType == 1) {
                    output.writeFixed64(fieldNumber, (Long) value);
                } else if (wireType == 2) {
                    ByteSequence byteSequence = (ByteSequence) value;
                    // A length-delimited field writes its tag, then its byte length, then the
                    // bytes.
                    output.writeVarint32(fieldNumber << 3 | 2);
                    output.writeVarint32(byteSequence.size());
                    byteSequence.writeTo(output);
                } else if (wireType == 3) {
                    // A group writes start tag 3, then the nested fields through the same writer,
                    // then end tag 4.
                    output.writeTag(fieldNumber, 3);
                    ((UnknownFieldSet) value).writeTo(writer);
                    output.writeTag(fieldNumber, 4);
                } else if (wireType == 5) {
                    output.writeFixed32(fieldNumber, (Integer) value);
                } else {
                    // An unknown wire type raises a WireTypeException as an unchecked exception.
                    Failures.throwUnchecked(new WireTypeException());
                    return;
                }
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two sets are equal when their counts, tags and values match slot by slot up to count;
        // spare capacity, mutability and the cached size are ignored.
        if (obj != null && (obj instanceof UnknownFieldSet)) {
            UnknownFieldSet other = (UnknownFieldSet) obj;
            int size = this.count;
            if (size == other.count) {
                int[] ownTags = this.tags;
                int[] otherTags = other.tags;
                for (int i = 0; i < size; i++) {
                    if (ownTags[i] != otherTags[i]) {
                        return false;
                    }
                }
                Object[] ownValues = this.values;
                Object[] otherValues = other.values;
                int valueCount = this.count;
                for (int i = 0; i < valueCount; i++) {
                    if (!ownValues[i].equals(otherValues[i])) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int size = this.count;
        // 527 is 17 × 31, so this is (17·31 + count)·31. An empty set hashes to (16337 + 17)·31 +
        // 17 = 506991.
        int countHash = (size + 527) * 31;
        int[] ownTags = this.tags;
        int tagsHash = 17;
        for (int i = 0; i < size; i++) {
            tagsHash = (tagsHash * 31) + ownTags[i];
        }
        // Covers the same slots as equals, so equal sets hash equally.
        int combined = (countHash + tagsHash) * 31;
        Object[] ownValues = this.values;
        int valueCount = this.count;
        int valuesHash = 17;
        for (int i = 0; i < valueCount; i++) {
            valuesHash = (valuesHash * 31) + ownValues[i].hashCode();
        }
        return combined + valuesHash;
    }
}
