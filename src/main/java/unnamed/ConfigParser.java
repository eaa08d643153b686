/*
 * Reads a protocol-buffer payload by hand, pulling out the strings of field 1 as changed keys.
 * parseFrom walks tag after tag, using readVarint for tags and lengths and skipping the other
 * fields by wire type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The keys named by a config change payload: a protocol-buffer message whose field 1 repeats
 * the changed keys as strings. Other fields are skipped.
 */
public final class ConfigParser {
    public final ArrayList<String> keys = new ArrayList<>();

    public static ConfigParser parseFrom(byte[] bytes, InstanceHolder2 extensions) throws PayloadParseException {
        ConfigParser parser = new ConfigParser();
        // A one-element array lets readVarint advance the shared read position.
        int[] position = {0};
        while (position[0] < bytes.length) {
            long tag = readVarint(bytes, position);
            // The low three bits are the wire type and the rest the field number; tag byte 0x0A
            // gives field 1, wire type 2.
            int field = (int) (tag >>> 3);
            int wireType = (int) (tag & 7);
            switch (wireType) {
                case 0:
                    readVarint(bytes, position);
                    break;
                case 1:
                    // Fixed-width skips may run past the end; the loop then stops and the check
                    // after it throws.
                    position[0] += 8;
                    break;
                case 2: {
                    // A huge varint cast to int can turn negative, which the check below rejects
                    // as truncated.
                    int length = (int) readVarint(bytes, position);
                    if (length < 0 || length > bytes.length - position[0]) {
                        throw new PayloadParseException("Truncated field " + field);
                    }
                    if (field == 1) {
                        parser.keys.add(new String(bytes, position[0], length, ProtoDefaults.CHARSET));
                    }
                    position[0] += length;
                    break;
                }
                case 5:
                    position[0] += 4;
                    break;
                default:
                    throw new PayloadParseException("Unsupported wire type " + wireType);
            }
        }
        // Catches an 8- or 4-byte skip that ran past the end of the payload.
        if (position[0] > bytes.length) {
            throw new PayloadParseException("Truncated payload");
        }
        return parser;
    }

    private static long readVarint(byte[] bytes, int[] position) throws PayloadParseException {
        long value = 0;
        // Seven bits per byte, low group first; bytes 0xAC 0x02 give 44 + (2 << 7) = 300. A tenth
        // byte that still has its high bit set gives "Malformed varint".
        for (int shift = 0; shift < 64; shift += 7) {
            if (position[0] >= bytes.length) {
                throw new PayloadParseException("Truncated varint");
            }
            int b = bytes[position[0]++];
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new PayloadParseException("Malformed varint");
    }

    public Collection<String> getKeys() {
        return keys;
    }
}
