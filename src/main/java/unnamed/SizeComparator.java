package unnamed;

import java.io.File;
import java.util.Comparator;

/** Orders files oldest first, by when they were last changed (kind 0). */
public final class SizeComparator implements Comparator<Object> {
    public final byte kind;

    public SizeComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Long.compare(((File) a).lastModified(), ((File) b).lastModified());
    }
}
