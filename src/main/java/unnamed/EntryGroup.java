package unnamed;

import java.util.List;

/** A group of entries, read in order. */
public final class EntryGroup {
    public final List<GroupEntry> entries;

    public EntryGroup(List<GroupEntry> entries) {
        this.entries = entries;
    }
}
