package unnamed;

import java.util.ArrayList;

/** The errors a generated serializer throws while reading a value. */
public final class SerializationErrors {
    private SerializationErrors() {
    }

    /** A required element (a bit of goldenMask) was not read (its bit in seen is clear). */
    public static void throwMissingField(int seen, int goldenMask, Object descriptor) {
        ArrayList<String> missing = new ArrayList<>();
        int missingBits = goldenMask & ~seen;
        for (int i = 0; i < 32; i++) {
            if ((missingBits & (1 << i)) != 0) {
                missing.add(nameAt(descriptor, i));
            }
        }
        String serialName = descriptor instanceof SerialDescriptor ? ((SerialDescriptor) descriptor).getTypeName()
                : descriptor instanceof ElementMetadata ? ((ElementMetadata) descriptor).getTypeName()
                : String.valueOf(descriptor);
        if (missing.size() == 1) {
            throw new IllegalArgumentException("Field '" + missing.get(0) + "' is required for type with serial name '"
                    + serialName + "', but it was missing");
        }
        throw new IllegalArgumentException("Fields " + missing + " are required for type with serial name '"
                + serialName + "', but they were missing");
    }

    private static String nameAt(Object descriptor, int index) {
        if (descriptor instanceof SerialDescriptor && index < ((SerialDescriptor) descriptor).getSize()) {
            return ((SerialDescriptor) descriptor).getNameAt(index);
        }
        if (descriptor instanceof ElementMetadata && index < ((ElementMetadata) descriptor).getSize()) {
            return ((ElementMetadata) descriptor).getNameAt(index);
        }
        return String.valueOf(index);
    }

    /** The decoder gave an element index that the type does not have. */
    public static void unknownIndex(int index) {
        throw new IllegalArgumentException("An unknown field for index " + index);
    }
}
