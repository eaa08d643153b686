/*
 * Keeps QueueItems in a backing ArrayList as a stack-like list: size counts the live entries,
 * while the backing list may hold more slots, which add reuses. add, removeLast and resolveIndex
 * each compute their limits or offsets from constant words at call time. Failed bounds checks
 * throw IndexOutOfRange, and a full list throws CapacityExceeded.
 */
package unnamed;

import java.util.ArrayList;

public final class SlotList {
    public int size;

    public final ArrayList items;

    /**
     * size starts at 0 whatever the given list holds, so add overwrites the list's existing
     * entries from index 0 onward.
     */
    public SlotList(final ArrayList items) {
        this.items = items;
    }

    public SlotList() {
        this(new ArrayList());
        this.size = 0;
    }

    public int resolveIndex(final long index) {
        // Offsets are derived at runtime from these constant words
        int[] words = {2001100545, 2130723407, 140753313, -149863858, -2003236720, 202391198, 23353437, 1141616124,
                84353895};
        int mixed = ColorUtils.mix(words[1] & ~words[0] | words[2], words[0] & words[3] | words[4], words[5], words[6]);
        int remainder = words[7] % 84353895;
        long[] longWords = {269441500L, 1994078854L, 158128940L, -158130045L, -1992289935L, 556430036L, 8936987L,
                2147469841L, 438792350L};
        long longMixed = (~longWords[0] & longWords[1] | longWords[2]) + (longWords[0] & longWords[3] | longWords[4])
                - longWords[5] + longWords[6];
        long longRemainder = longWords[7] % 438792350L;
        long absoluteIndex;
        // Non-negative and negative indexes use separate formulas: the first subtracts the index
        // from size plus an int offset, the second adds the index's magnitude to a long offset.
        // Either result outside 0..size-1 throws.
        if (index >= 0L) {
            absoluteIndex = this.size + (mixed ^ remainder) - index;
        } else {
            absoluteIndex = (longMixed ^ longRemainder) + -index;
        }
        if (absoluteIndex < 0L || absoluteIndex >= this.size) {
            throw new IndexOutOfRange();
        }
        return (int)absoluteIndex;
    }

    public void add(final QueueItem s) {
        int[] words = {524133589, 740889625, 408955079, 621796408, 24562149, 1207357565, 297783268, 1066077375,
                937558955};
        int mixed = ColorUtils.mix(words[1] & ~words[0] | words[2], words[0] & words[3] | words[4], words[5], words[6]);
        int remainder = words[7] % 937558955;
        if (this.size >= (remainder ^ mixed)) {
            throw new CapacityExceeded();
        }
        // A slot is appended only when every existing slot is in use; otherwise slot size is
        // overwritten.
        if (this.size == this.items.size()) {
            this.items.add(s);
        }
        else {
            this.items.set(this.size, s);
        }
        ++this.size;
    }

    public QueueItem removeLast() {
        int[] words = {91119157, 1459677288, 586253619, -183145911, -1567288443, 919325394, 146725508, 787086305,
                459541652};
        int mixed = ColorUtils.mix(words[1] & ~words[0] | words[2], words[0] & words[3] | words[4], words[5], words[6]);
        int remainder = words[7] % 459541652;
        if (this.size <= 0) {
            throw new IndexOutOfRange();
        }
        // One offset chooses the slot, clears it and moves size, so size stays in step with the
        // slot just cleared.
        final int offset = remainder ^ mixed;
        final int n = this.size + offset;
        final QueueItem s = (QueueItem) this.items.get(n);
        this.items.set(this.size + offset, null);
        this.size += offset;
        return s;
    }

    public QueueItem getAt(final long i) {
        return (QueueItem) this.items.get(this.resolveIndex(i));
    }
}
