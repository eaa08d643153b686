/*
 * Produces one of a datastore's backing files when create() runs, chosen by kind. Kind 0 loads the
 * native library, prepares the counter file, truncates and maps it through native calls, and wraps
 * the returned address in a SharedCounter. Any other kind prepares and returns the data file.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

/**
 * Creates one of the datastore's backing files. `kind` 0 opens the shared
 * counter file and returns a SharedCounter; anything else returns the data file.
 */
public final class CounterFileFactory extends AbstractFunction implements Computation {
    public final FileHolder store;
    public final byte kind;

    public CounterFileFactory(FileHolder store, byte kind) {
        super(0);
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Object create() {
        try {
            switch (this.kind) {
                case (byte) 0: {
                    // The library must be loaded before the nativeCounter calls below can run.
                    System.loadLibrary("datastore_shared_counter");
                    File counterFile =
                            new File(this.store.baseFile.getAbsolutePath() + this.store.counterSuffix);
                    FileHolder.prepareFile(counterFile);
                    ParcelFileDescriptor counterFd = null;
                    SharedCounter sharedCounter;
                    try {
                        // Read-write, created if missing.
                        counterFd = ParcelFileDescriptor.open(counterFile,
                                939524096);
                        int fd = counterFd.getFd();
                        if (SharedCounter.nativeCounter.nativeTruncateFile(fd) != 0) {
                            throw new IOException("Failed to truncate counter file");
                        }
                        long addr = SharedCounter.nativeCounter.nativeCreateSharedCounter(fd);
                        if (addr < 0L) {
                            throw new IOException("Failed to mmap counter file");
                        }
                        sharedCounter = new SharedCounter(addr);
                    } catch (Throwable error) {
                        if (counterFd != null) {
                            counterFd.close();
                        }
                        throw error;
                    }
                    counterFd.close();
                    return sharedCounter;
                }
                default: {
                    File settingsFile = new File(this.store.baseFile.getAbsolutePath() + this.store.dataSuffix);
                    FileHolder.prepareFile(settingsFile);
                    return settingsFile;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets checked exceptions such as IOException leave create()
        // without a throws clause; the method never returns normally, so writing "throw
        // rethrow(...)" satisfies the compiler.
        throw (T) thrown;
    }
}
