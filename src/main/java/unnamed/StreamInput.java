package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * The input an extractor reads a stream from: the reader, where in the stream it is (position)
 * and its length (-1 when unknown). Peeking reads ahead of position without consuming; peekOffset
 * is how far, and bytes peeked are kept so that the next read gets them first.
 */
public final class StreamInput {
    public final DataReader reader;
    public long position;
    public final long length;
    public int peekOffset;
    private byte[] peekBuffer = new byte[0];
    private int peekLength;

    public StreamInput(DataReader reader, long position, long length) {
        this.reader = reader;
        this.position = position;
        this.length = length;
    }

    /** Peeks length bytes into target at offset; false if the stream ends first. */
    public boolean peekFully(byte[] target, int offset, int count) throws IOException {
        int end = peekOffset + count;
        if (end > peekBuffer.length) {
            peekBuffer = java.util.Arrays.copyOf(peekBuffer, Math.max(end, peekBuffer.length * 2));
        }
        while (peekLength < end) {
            int read = reader.read(peekBuffer, peekLength, end - peekLength);
            if (read == -1) {
                return false;
            }
            peekLength += read;
        }
        System.arraycopy(peekBuffer, peekOffset, target, offset, count);
        peekOffset = end;
        return true;
    }

    /** Reads count bytes into target at offset, peeked bytes first. */
    public void readFully(byte[] target, int offset, int count) throws IOException {
        int fromPeek = Math.min(count, peekLength);
        System.arraycopy(peekBuffer, 0, target, offset, fromPeek);
        System.arraycopy(peekBuffer, fromPeek, peekBuffer, 0, peekLength - fromPeek);
        peekLength -= fromPeek;
        peekOffset = Math.max(0, peekOffset - fromPeek);
        int done = fromPeek;
        while (done < count) {
            int read = reader.read(target, offset + done, count - done);
            if (read == -1) {
                throw new EOFException();
            }
            done += read;
        }
        position += count;
    }
}
