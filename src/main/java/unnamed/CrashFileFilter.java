package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/** Picks the crash reporter's cached crash files: those that start with ".ae". */
public final class CrashFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(".ae");
    }
}
