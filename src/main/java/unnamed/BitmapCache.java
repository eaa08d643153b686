package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloaded files: written whole or not at all (through a temporary file), and when each url
 * last failed, so a failing download is not retried for ten minutes.
 */
public final class BitmapCache {
    public static final long RETRY_AFTER_MILLIS = 10 * 60 * 1000L;
    public static final Map<String, Long> timestamps = new ConcurrentHashMap<>();

    private BitmapCache() {
    }

    public static void write(File target, BodyWriter writer) throws IOException {
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        File temp = new File(target.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            writer.writeTo(out);
        } catch (IOException e) {
            temp.delete();
            throw e;
        }
        if (!temp.renameTo(target)) {
            temp.delete();
            throw new IOException("Cannot move " + temp + " to " + target);
        }
    }

    /** Forgets failures older than the retry delay. */
    public static void evict() {
        long now = System.currentTimeMillis();
        for (Iterator<Long> it = timestamps.values().iterator(); it.hasNext(); ) {
            if (now - it.next() > RETRY_AFTER_MILLIS) {
                it.remove();
            }
        }
    }
}
