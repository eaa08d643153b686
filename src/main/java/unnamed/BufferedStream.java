package unnamed;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * A buffered stream whose buffer comes from a pool and goes back to it on release(); it can be
 * reset to its mark to read an image again.
 */
public final class BufferedStream extends RecyclableBufferedInputStream {
    public BufferedStream(InputStream in, ByteArrayPool pool) {
        super(in, pool);
    }

    /** Back to the mark; a mark that is no longer valid fails. */
    @Override
    public synchronized void reset() {
        try {
            super.reset();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
