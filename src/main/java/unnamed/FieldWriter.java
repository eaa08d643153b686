/*
 * Encodes protobuf values without tags onto the stream held by the base class. Each single byte
 * goes through write, which turns an IOException into an UncheckedIOException, so callers need no
 * throws clause. A length-delimited value is a varint length followed by the raw bytes. For a
 * nested message, a second writer first encodes it into a memory buffer to learn that length.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes protobuf values onto a stream, without their tags: varints (negative int32 values take
 * ten bytes, as int64 ones do), little-endian fixed widths, and length-prefixed bytes, strings and
 * messages.
 */
public final class FieldWriter extends BitmapResult {
    public FieldWriter(OutputStream out) {
        super(out);
    }

    public void writeRawByte(byte value) {
        write(value & 0xFF);
    }

    public void writeUInt32NoTag(int value) {
        writeVarint32(value);
    }

    public void writeInt32NoTag(int value) {
        if (value >= 0) {
            writeVarint32(value);
        } else {
            // Sign-extends to 64 bits, so -1 becomes nine 0xFF bytes and then 0x01, ten bytes in
            // all.
            writeUInt64NoTag(value);
        }
    }

    public void writeUInt64NoTag(long value) {
        // Writes seven bits per byte, low group first, with the high bit set while more bytes
        // follow; 300 gives 0xAC then 0x02.
        while ((value & ~0x7FL) != 0) {
            write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        write((int) value);
    }

    public void writeFixed32NoTag(int value) {
        // Writes the least significant byte first, so 0x01020304 gives 04 03 02 01.
        for (int i = 0; i < 4; i++) {
            write((value >> (8 * i)) & 0xFF);
        }
    }

    public void writeFixed64NoTag(long value) {
        for (int i = 0; i < 8; i++) {
            write((int) ((value >> (8 * i)) & 0xFF));
        }
    }

    public void writeByteArrayNoTag(int length, byte[] value) {
        writeVarint32(length);
        try {
            // Writes only the first length bytes of value, matching the prefix.
            out.write(value, 0, length);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void writeBytesNoTag(ByteString value) {
        byte[] bytes = new byte[value.size()];
        value.copyTo(bytes.length, bytes);
        writeByteArrayNoTag(bytes.length, bytes);
    }

    public void writeStringNoTag(String value) {
        // The prefix counts UTF-8 bytes, not chars, so "é" is written with length 2.
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeByteArrayNoTag(bytes.length, bytes);
    }

    /** A message with its length first; the message is written to a buffer to learn it. */
    public void writeMessageNoTag(MessageSource value) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        ((MessageLite) value).writeTo(new FieldWriter(buffer));
        byte[] bytes = buffer.toByteArray();
        writeByteArrayNoTag(bytes.length, bytes);
    }

    private void write(int b) {
        try {
            out.write(b);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
