package unnamed;

import android.util.SparseArray;
import android.util.SparseIntArray;

/** The state of reading one program map table: its PID, bit buffer, stream readers and counts. */
public final class PmtReaderState {
    public StreamExtractor extractor;
    public BitReader bits;
    public SparseArray readers;
    public SparseIntArray counts;
    public int pid;
}
