/*
 * Holds a file channel together with a read position that starts at 0 and a count of bytes still
 * to read, and rejects a negative count.
 */
package unnamed;

import java.nio.channels.FileChannel;

public class FileChannelReader {
    public final FileChannel mChannel;
    public long mPosition;
    public long mRemainingBytes;

    public FileChannelReader(FileChannel fileChannel, long remainingBytes) {
        // The check runs before any field is assigned, and throw null guarantees that construction
        // never completes even if Logger2.fail returns.
        if (remainingBytes < 0) {
            Logger2.fail("remainingBytes may not be less than 0");
            throw null;
        }
        this.mChannel = fileChannel;
        this.mPosition = 0;
        this.mRemainingBytes = remainingBytes;
    }
}
