/*
 * Walks the font's table directory to the meta table, then that table's data maps to the Emji
 * entry, and throws IOException when either one is absent.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Finds the emoji metadata in an OpenType font: the "Emji" entry of its "meta" table, returned
 * as a buffer over those bytes.
 */
public final class MetadataReader {
    private static final int META_TAG = 0x6D657461;  // "meta"
    private static final int EMJI_TAG = 0x456D6A69;  // "Emji"

    private MetadataReader() {
    }

    public static ByteBuffer read(ByteBuffer font) throws IOException {
        // A big-endian duplicate leaves the caller's position and byte order as they were.
        ByteBuffer buffer = font.duplicate().order(ByteOrder.BIG_ENDIAN);
        buffer.position(4);
        int tableCount = buffer.getShort() & 0xFFFF;
        // Table records start at byte 12 and take 16 bytes each: tag, checksum, offset and length.
        buffer.position(12);
        long metaOffset = -1;
        for (int i = 0; i < tableCount; i++) {
            int tag = buffer.getInt();
            buffer.getInt();
            long offset = buffer.getInt() & 0xFFFFFFFFL;
            buffer.getInt();
            if (tag == META_TAG) {
                metaOffset = offset;
                break;
            }
        }
        if (metaOffset < 0) {
            throw new IOException("Cannot read metadata.");
        }
        // The meta table's map count sits 12 bytes in, and each map then gives its tag, its offset
        // from the meta table's start, and its length.
        buffer.position((int) metaOffset + 12);
        long mapCount = buffer.getInt() & 0xFFFFFFFFL;
        for (long i = 0; i < mapCount; i++) {
            int tag = buffer.getInt();
            long offset = buffer.getInt() & 0xFFFFFFFFL;
            long length = buffer.getInt() & 0xFFFFFFFFL;
            if (tag == EMJI_TAG) {
                ByteBuffer data = buffer.duplicate();
                data.position((int) (metaOffset + offset));
                data.limit((int) (metaOffset + offset + length));
                // slice makes the Emji data start at position 0, so metaOffset 100 and offset 40
                // give bytes starting at 140.
                return data.slice();
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
