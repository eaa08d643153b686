/*
 * Thin static wrappers over android.system.Os for closing, duplicating and seeking a file
 * descriptor. close and dup pass ErrnoException on as declared, while seek throws it unchecked.
 */
package unnamed;

import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;

public abstract class FileDescriptorOs {

    public static void close(FileDescriptor fileDescriptor) throws ErrnoException {
        Os.close(fileDescriptor);
    }

    public static FileDescriptor dup(FileDescriptor fileDescriptor) throws ErrnoException {
        return Os.dup(fileDescriptor);
    }

    public static long seek(FileDescriptor fileDescriptor, long j, int i) {
        try {
            return Os.lseek(fileDescriptor, j, i);
        } catch (Throwable e) {
            // rethrow never returns normally; writing throw here tells the compiler the path ends.
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
