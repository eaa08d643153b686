/*
 * Keeps a newest-first chain of text entries, linked from head through each node's primary field,
 * with each node's secondary holding the entry. append skips exact repeats and replaces the head
 * entry when its primary text is unchanged. Otherwise it pushes a new node and adds the text
 * length to totalLength.
 */
package unnamed;

public final class TextHistory {
    public HomeCallback head;
    public HomeCallback tail;
    public Long lastStamp;
    public int totalLength;
    public boolean trimmed;

    public final void append(PreferenceHolder entry_) {
        TextBuffer frame_ = entry_.text;
        trimmed = false;

        HomeCallback frameNode = head;
        boolean duplicateFrame = entry_.equals(frameNode != null ? (PreferenceHolder) frameNode.secondary : null);
        if (duplicateFrame) {
            return;
        }

        String prevPrimary = (head != null) ? ((PreferenceHolder) head.secondary).text.primary : null;
        // When the primary text matches the newest entry, that entry is replaced in place, so
        // totalLength is not increased.
        boolean samePrimary = ComparisonUtils.equalsSafe(frame_.primary, prevPrimary);
        if (samePrimary) {
            if (head != null) {
                head.secondary = entry_;
            }
            return;
        }

        HomeCallback prevHead = head;
        head = new HomeCallback(prevHead, entry_, (byte) 14);
        tail = null;

        int newLength = totalLength + frame_.primary.length();
        totalLength = newLength;
        boolean shouldTrim = newLength > 100000;
        // Past 100000 characters one oldest node is cut; for head A, then B, then C, the walk
        // stops at B and drops C, and a single-node chain is left as it is.
        if (shouldTrim) {
            HomeCallback scanCur = head;
            if (scanCur != null && scanCur.primary != null) {
                // walk to the second-to-last node and drop the oldest entry
                boolean advanced = false;
                HomeCallback keepTail = head;
                while (keepTail != null) {
                    HomeCallback nxt = (HomeCallback) keepTail.primary;
                    HomeCallback nxtNxt = (nxt != null) ? (HomeCallback) nxt.primary : null;
                    if (nxtNxt == null) {
                        advanced = true;
                        break;
                    }
                    keepTail = (HomeCallback) keepTail.primary;
                    advanced = false;
                }
                if (keepTail != null && advanced) {
                    keepTail.primary = null;
                }
                return;
            }
        }
    }
}
