/*
 * Serves the media framework's reads from an in-memory buffer without moving the buffer's own
 * position.
 */
package unnamed;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

/** Media held in memory, read by a MediaExtractor or MediaMetadataRetriever. */
public final class ByteBufferDataSource extends MediaDataSource {
    private final ByteBuffer buffer;

    public ByteBufferDataSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int readAt(long position, byte[] destination, int offset, int size) {
        // At or past the limit, -1 tells the reader the data has ended.
        if (position >= buffer.limit()) {
            return -1;
        }
        // The duplicate has its own position, so with limit 100, position 90 and size 32, 10 bytes
        // are copied.
        ByteBuffer view = buffer.duplicate();
        view.position((int) position);
        int count = Math.min(size, view.remaining());
        view.get(destination, offset, count);
        return count;
    }

    @Override
    public long getSize() {
        return buffer.limit();
    }

    @Override
    public void close() {
    }
}
