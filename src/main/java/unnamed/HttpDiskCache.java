/*
 * Keeps response bodies as one file per URL in a single directory, each file named from the URL's
 * hashCode. put writes the file and then calls trim, which deletes files from least recently
 * modified onward until the directory's total size no longer exceeds maxSize. get reads a file
 * back whole.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/** Downloaded bodies kept as files in one directory, oldest deleted past maxSize bytes. */
public final class HttpDiskCache {
    public final File directory;
    public final long maxSize;

    public HttpDiskCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    public File fileFor(String url) {
        // toHexString reads the hash as unsigned, so a hashCode of 255 names the file "ff" and a
        // negative hashCode gives eight hex digits.
        return new File(directory, Integer.toHexString(url.hashCode()));
    }

    /** The cached body, or null. */
    public byte[] get(String url) {
        File file = fileFor(url);
        if (!file.isFile()) {
            return null;
        }
        // The buffer is sized from the file length up front; if the stream ends before it is full,
        // the result is null rather than a partial body.
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    return null;
                }
                read += n;
            }
            return data;
        } catch (IOException e) {
            return null;
        }
    }

    public void put(String url, byte[] body) {
        // Creates the directory on the first put; its result is not checked, so a directory that
        // can't be made surfaces as an IOException when the file is opened.
        directory.mkdirs();
        try (FileOutputStream out = new FileOutputStream(fileFor(url))) {
            out.write(body);
        } catch (IOException e) {
            // A failed write removes the partly written file and skips trimming.
            fileFor(url).delete();
            return;
        }
        trim();
    }

    public void trim() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        // Sorted oldest first. Example: sizes 40, 30 and 50 bytes in that order, with maxSize 100:
        // the total of 120 drops to 80 after the first delete, and the loop stops.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        for (int i = 0; i < files.length && total > maxSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
