/*
 * Reads an input stream to its end into one byte array: readAllBytes fills a queue of ever larger
 * chunks, and concatChunks joins them, trimmed to the bytes actually read. Input longer than
 * MAX_ARRAY_SIZE bytes ends in an OutOfMemoryError.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

public abstract class ByteStreams {

    private static final int BUFFER_SIZE = 8192;
    private static final int MAX_ARRAY_SIZE = 2147483639;
    public static final int DEFAULT_ZERO;

    static {
        DEFAULT_ZERO = 0;
        new StreamDefaults();
    }

    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        inputStream.getClass(); // throws on null
        ArrayDeque<byte[]> chunks = new ArrayDeque<>(20);

        int totalBytesRead = DEFAULT_ZERO;
        // With DEFAULT_ZERO at 0 this gives min(8192, max(128, 0)), so the first chunk holds 128
        // bytes.
        int bufSize = Math.min(BUFFER_SIZE, Math.max(128, Integer.highestOneBit(DEFAULT_ZERO) * 2));
        while (totalBytesRead < MAX_ARRAY_SIZE) {
            int bytesToRead = Math.min(bufSize, MAX_ARRAY_SIZE - totalBytesRead);
            byte[] chunk = new byte[bytesToRead];
            chunks.add(chunk);
            int chunkBytesRead = 0;
            // A single read may return fewer bytes than asked, so the loop keeps reading until the
            // chunk is full or the stream ends.
            while (chunkBytesRead < bytesToRead) {
                int numBytesRead = inputStream.read(chunk, chunkBytesRead, bytesToRead - chunkBytesRead);
                if (numBytesRead == -1) {
                    return concatChunks(chunks, totalBytesRead);
                }
                chunkBytesRead += numBytesRead;
                totalBytesRead += numBytesRead;
            }
            long doubled = ((long) bufSize) << 1;
            // Chunks below 4096 bytes grow fourfold, larger ones twofold: 128, 512, 2048, 8192,
            // 16384 and so on.
            if (bufSize < 4096) doubled <<= 1;
            bufSize = Checks.clampToInt(doubled);
        }
        // The limit was reached exactly; one more byte means the input cannot fit in an array.
        if (inputStream.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return concatChunks(chunks, MAX_ARRAY_SIZE);
    }

    public static byte[] concatChunks(ArrayDeque<byte[]> chunks, int totalLen) {
        if (chunks.isEmpty()) {
            return new byte[0];
        }
        byte[] first = chunks.remove();
        // When everything fit in the first chunk, it is returned as it is, without copying.
        if (first.length == totalLen) {
            return first;
        }
        byte[] result = Arrays.copyOf(first, totalLen);
        int totalBytesRead = first.length;

        while (totalBytesRead < totalLen) {
            byte[] chunk = chunks.remove();
            // The last chunk is usually only partly filled, so only the remaining count is copied
            // from it.
            int bytesToCopy = Math.min(totalLen - totalBytesRead, chunk.length);
            System.arraycopy(chunk, DEFAULT_ZERO, result, totalBytesRead, bytesToCopy);
            totalBytesRead += bytesToCopy;
        }

        return result;
    }
}
