package unnamed;

import java.nio.ByteBuffer;

/**
 * A byte buffer that can grow: bytes is the buffer itself, autoExpand lets writes grow it, and
 * expandAllowed is false for a buffer derived from another (which may not grow). markPosition is
 * the marked position, -1 for none.
 */
public final class ExpandableBuffer {
    public ByteBuffer bytes;
    public boolean autoExpand;
    public boolean expandAllowed = true;
    public int markPosition = -1;

    public ExpandableBuffer(ByteBuffer bytes) {
        this.bytes = bytes;
    }

    public static ExpandableBuffer allocate(int capacity, boolean direct) {
        return new ExpandableBuffer(direct ? ByteBuffer.allocateDirect(capacity) : ByteBuffer.allocate(capacity));
    }

    public int remaining() {
        return bytes.remaining();
    }

    public void setPosition(int position) {
        bytes.position(position);
        if (markPosition > position) {
            markPosition = -1;
        }
    }

    /**
     * Makes room for length bytes from position: the limit moves past them, and the buffer grows
     * (doubling) when its capacity is too small and it may.
     */
    public void expand(int position, int length, boolean autoExpand) {
        int end = position + length;
        if (end > bytes.capacity() && expandAllowed) {
            int capacity = Math.max(bytes.capacity(), 1);
            while (capacity < end) {
                capacity <<= 1;
            }
            ByteBuffer grown = bytes.isDirect() ? ByteBuffer.allocateDirect(capacity) : ByteBuffer.allocate(capacity);
            int oldPosition = bytes.position();
            int oldLimit = bytes.limit();
            bytes.clear();
            grown.put(bytes);
            grown.position(oldPosition);
            grown.limit(oldLimit);
            bytes = grown;
        }
        if (end > bytes.limit()) {
            bytes.limit(end);
        }
    }
}
