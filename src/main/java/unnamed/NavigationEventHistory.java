/*
 * Immutable value holding a list of navigation entries and the index of the current one, validated
 * when built. An empty history is an empty list with index -1, which the no-argument constructor
 * produces. equals, hashCode and toString all cover both fields.
 */
package unnamed;

import java.util.List;

public final class NavigationEventHistory {
    public final int currentIndex;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || NavigationEventHistory.class != obj.getClass()) {
            return false;
        }
        NavigationEventHistory history = (NavigationEventHistory) obj;
        if (this.currentIndex != history.currentIndex) {
            return false;
        }
        if (!ComparisonUtils.areEqual(this.mergedHistory, history.mergedHistory)) {
            return false;
        }
        return true;
    }

    public final List mergedHistory;

    public NavigationEventHistory(int currentIndex, List mergedHistory) {
        this.mergedHistory = mergedHistory;
        this.currentIndex = currentIndex;
        // Either the list is empty with index -1, or the index lies in [0, size). With three
        // entries, 0 to 2 pass; (0, empty) and (-1, one entry) both fail. The message includes the
        // index and the list's index range.
        if (!mergedHistory.isEmpty() || currentIndex != -1) {
            if (mergedHistory.isEmpty() || currentIndex < 0 || currentIndex >= mergedHistory.size()) {
                ThrowHelper.throwIllegalArgumentAppended(StringFormatter.concat("Invalid 'NavigationEventHistory' state:  'currentIndex' must be within the bounds of 'mergedHistory' (or -1 if empty). Received: currentIndex = '", currentIndex, "', bounds = '"), CollectionUtils.indices(mergedHistory), "'.");
                throw null;
            }
        }
    }

    public NavigationEventHistory() {
        this(-1, EmptyList.INSTANCE);
    }

    @Override
    public final String toString() {
        return "NavigationEventHistory(currentIndex=" + this.currentIndex + ", mergedHistory=" + this.mergedHistory + ")";
    }

    @Override
    public final int hashCode() {
        // Combines the list hash with 31 times the index, matching the two fields equals compares.
        return this.mergedHistory.hashCode() + (this.currentIndex * 31);
    }
}
