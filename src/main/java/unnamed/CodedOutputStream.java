package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes protobuf's wire format to a stream: tags (d), varints (q signed, r unsigned 32-bit,
 * t 64-bit), little-endian fixed values (s 32-bit, u 64-bit), single bytes (p), and
 * length-delimited strings, bytes and messages (v, n, m, o).
 */
public final class CodedOutputStream {
    public final OutputStream out;

    public CodedOutputStream(OutputStream out) {
        this.out = out;
    }

    /** A field's tag: its number and wire type. */
    public void d(int fieldNumber, int wireType) throws IOException {
        r((fieldNumber << 3) | wireType);
    }

    public void p(byte value) throws IOException {
        out.write(value);
    }

    /** An int32: a negative value is sign-extended to ten bytes. */
    public void q(int value) throws IOException {
        if (value >= 0) {
            r(value);
        } else {
            t(value);
        }
    }

    /** An unsigned 32-bit varint. */
    public void r(int value) throws IOException {
        while ((value & ~0x7F) != 0) {
            out.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }

    /** An unsigned 64-bit varint. */
    public void t(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    public void s(int value) throws IOException {
        out.write(value);
        out.write(value >> 8);
        out.write(value >> 16);
        out.write(value >> 24);
    }

    public void u(long value) throws IOException {
        s((int) value);
        s((int) (value >> 32));
    }

    public void n(int length, byte[] bytes) throws IOException {
        r(length);
        out.write(bytes, 0, length);
    }

    public void m(ImmutableBytes bytes) throws IOException {
        n(bytes.size(), bytes.bytes);
    }

    public void v(String value) throws IOException {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        n(bytes.length, bytes);
    }

    /** A message, length first: it is written to a buffer to learn its length. */
    public void o(MessageFieldValue message) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        ((GeneratedLiteMessage) message).d(new CodedOutputStream(buffer));
        byte[] bytes = buffer.toByteArray();
        n(bytes.length, bytes);
    }
}
