package unnamed;

import java.util.ArrayList;

/** Writes runs of consecutive values; count is how many each run has (-1: not set, two). */
public final class BatchWriter {
    public int count = -1;
    public final ArrayList<Integer> written = new ArrayList<>();

    public void write(int value) {
        written.add(value);
    }
}
