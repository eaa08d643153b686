package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Bytes in memory, held in a circular list of segments of up to 8192 bytes from head: head.prev
 * is the tail that writes go to. size is the number of bytes held. The short names are the
 * writes: G moves bytes in from another buffer, V writes a byte, Y a big-endian int, W a long as
 * decimal text and Z a string as UTF-8.
 */
public final class Buffer {
    public static final int SEGMENT_SIZE = 8192;
    public Segment head;
    public long size;

    /** A tail segment with room for at least minimum more bytes. */
    private Segment writableSegment(int minimum) {
        if (head == null) {
            Segment segment = newSegment();
            segment.next = segment;
            segment.prev = segment;
            head = segment;
            return segment;
        }
        Segment tail = head.prev;
        if (tail.limit + minimum > SEGMENT_SIZE || !tail.owner) {
            Segment segment = newSegment();
            segment.prev = tail;
            segment.next = head;
            tail.next = segment;
            head.prev = segment;
            tail = segment;
        }
        return tail;
    }

    private static Segment newSegment() {
        return new Segment();
    }

    /** Takes the first count bytes out of this buffer into target. */
    private void readFully(byte[] target, int offset, int count) {
        while (count > 0) {
            Segment segment = head;
            int toCopy = Math.min(count, segment.limit - segment.pos);
            System.arraycopy(segment.data, segment.pos, target, offset, toCopy);
            segment.pos += toCopy;
            offset += toCopy;
            count -= toCopy;
            size -= toCopy;
            if (segment.pos == segment.limit) {
                if (segment.next == segment) {
                    head = null;
                } else {
                    head = segment.next;
                    segment.prev.next = segment.next;
                    segment.next.prev = segment.prev;
                }
            }
        }
    }

    public Buffer write(byte[] source, int offset, int count) {
        while (count > 0) {
            Segment tail = writableSegment(1);
            int toCopy = Math.min(count, SEGMENT_SIZE - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, toCopy);
            tail.limit += toCopy;
            offset += toCopy;
            count -= toCopy;
            size += toCopy;
        }
        return this;
    }

    /** Moves byteCount bytes from the front of source to the end of this buffer. */
    public void G(long byteCount, Buffer source) {
        if (byteCount < 0 || byteCount > source.size) {
            throw new IllegalArgumentException("size=" + source.size + " byteCount=" + byteCount);
        }
        byte[] chunk = new byte[SEGMENT_SIZE];
        while (byteCount > 0) {
            int count = (int) Math.min(byteCount, SEGMENT_SIZE);
            source.readFully(chunk, 0, count);
            write(chunk, 0, count);
            byteCount -= count;
        }
    }

    public Buffer V(int value) {
        Segment tail = writableSegment(1);
        tail.data[tail.limit++] = (byte) value;
        size++;
        return this;
    }

    public Buffer Y(int value) {
        Segment tail = writableSegment(4);
        byte[] data = tail.data;
        int limit = tail.limit;
        data[limit++] = (byte) (value >>> 24);
        data[limit++] = (byte) (value >>> 16);
        data[limit++] = (byte) (value >>> 8);
        data[limit++] = (byte) value;
        tail.limit = limit;
        size += 4;
        return this;
    }

    public Buffer W(long value) {
        return Z(Long.toString(value));
    }

    public Buffer Z(String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        return write(bytes, 0, bytes.length);
    }

    /** Writes what remains of source; the number of bytes written. */
    public int write(ByteBuffer source) {
        int count = source.remaining();
        int remaining = count;
        while (remaining > 0) {
            Segment tail = writableSegment(1);
            int toCopy = Math.min(remaining, SEGMENT_SIZE - tail.limit);
            source.get(tail.data, tail.limit, toCopy);
            tail.limit += toCopy;
            remaining -= toCopy;
            size += toCopy;
        }
        return count;
    }
}
