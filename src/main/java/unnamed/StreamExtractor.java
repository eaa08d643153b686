package unnamed;

import android.util.SparseArray;

/** Splits a transport stream into its programs' streams: the section reader of each PID. */
public final class StreamExtractor {
    public final SparseArray readers = new SparseArray<>();
}
