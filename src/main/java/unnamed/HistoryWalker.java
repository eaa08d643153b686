package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Collects the entries of a history. */
public final class HistoryWalker {
    private HistoryWalker() {
    }

    /** The entries from the first up to and including the one at end; start and filter are unused. */
    public static List collect(FrameTimer history, Object start, int end, Object filter) {
        int count = Math.max(0, Math.min(end + 1, history.entries.size()));
        return new ArrayList<>(history.entries.subList(0, count));
    }
}
