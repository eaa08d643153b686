/*
 * Accumulates incoming byte chunks for a LineDecoder into one auto-expanding buffer, capped at
 * source.maxLength bytes. When a chunk would push the collected length past that cap, the
 * collected bytes are discarded and overflow starts counting the total length. While overflow is
 * nonzero, every later write only consumes its input and adds to that count.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharsetDecoder;

public final class ByteBufferWriter {
    public final LineDecoder source;
    public int position;
    public int overflow;
    public final CharsetDecoder decoder;
    public final ExpandableBuffer buffer;

    public ByteBufferWriter(LineDecoder source, int capacity) {
        this.source = source;
        this.position = 0;
        this.overflow = 0;
        this.decoder = source.charset.newDecoder();
        ExpandableBuffer buf = ExpandableBuffer.allocate(capacity, false);
        // The buffer has to be growable because write relies on autoExpand to make room before
        // each put.
        if (!buf.expandAllowed) {
            Logger2.failState("Derived buffers and their parent can't be expanded.");
            throw null;
        }
        buf.autoExpand = true;
        this.buffer = buf;
    }

    public final void write(ExpandableBuffer input) {
        if (overflow != 0) {
            expandLimit(input);
            return;
        }
        ExpandableBuffer buf = this.buffer;
        // Once the maximum length would be exceeded, the collected data is dropped and further input skipped.
        if (buf.bytes.position() > source.maxLength - input.remaining()) {
            // Example: with maxLength 100, 90 bytes held and 20 arriving, 90 > 100 - 20, so
            // overflow becomes 90 and then 110 after expandLimit.
            overflow = buf.bytes.position();
            ((Buffer) buf.bytes).clear();
            buf.markPosition = -1;
            expandLimit(input);
            return;
        }
        ByteBuffer src = input.bytes;
        int inputLen = src.remaining();
        // The buffer grows to fit the whole chunk before put copies it.
        if (buf.autoExpand && buf.expandAllowed) {
            buf.expand(buf.bytes.position(), inputLen, true);
        }
        buf.bytes.put(src);
    }

    public final void expandLimit(ExpandableBuffer input) {
        // The count saturates at Integer.MAX_VALUE instead of wrapping to a negative value.
        if (Integer.MAX_VALUE - input.remaining() < overflow) {
            overflow = Integer.MAX_VALUE;
        } else {
            overflow += input.remaining();
        }
        // Moving the input's position to its limit marks the skipped chunk as fully consumed.
        input.setPosition(input.bytes.limit());
    }
}
