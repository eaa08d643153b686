/*
 * Keeps a set of ints in one open-addressed table: slots holds the keys and control holds one
 * status byte per slot, packed eight to a long. Each key is hashed by a multiply and a shifted
 * xor; the bits above the low seven pick the starting slot, and the low seven become a tag.
 * contains, remove and insertSlot walk the same probe sequence, test an eight-byte window of
 * control bytes against the tag in one step, confirm each candidate by comparing keys, and stop at
 * a window holding an empty byte. add goes through insertSlot, which spends growthLeft and, when
 * it hits zero, grows through allocate or clears tombstones in place; remove goes through
 * eraseSlot. Code that changes a control byte also copies its word to the mirror after the
 * sentinel, so windows that wrap past the end read current bytes.
 */
package unnamed;

import java.util.Arrays;

// Swiss Tables-style open-addressing set of primitive ints. Every slot has one
// control byte: 0x80 while empty, 0xFE once deleted, the low 7 bits of the key's
// hash otherwise. Control bytes are examined eight at a time as one
// little-endian 64-bit word. A 0xFF sentinel byte follows the last slot, and the
// first bytes are mirrored after it so probe windows that run off the end still
// read valid control bytes.
public final class IntHashSet
{
    /**
     * Starts as the shared empty array; allocate replaces it with (mask + 15 & ~7) / 8 words,
     * enough for the slot bytes, the sentinel and the mirrored bytes, rounded up to whole longs.
     */
    public long[] control = TableUtil.EMPTY_LONGS;
    /**
     * A value here only counts where its control byte is below 0x80; eraseSlot and clear leave old
     * keys in place.
     */
    public int[] slots = ZipUtils.EMPTY_INTS;
    /**
     * Both the slot count and the mask that wraps probe positions; byte position mask is the
     * sentinel, so slot indices run 0 to mask - 1, matching the length of slots.
     */
    public int mask;
    /**
     * Count of never-used empty slots that may still be claimed before insertSlot must grow or
     * rehash; reusing a deleted slot does not spend it.
     */
    public int growthLeft;
    public int size;

    public IntHashSet()
    {
        this(6);
    }

    public IntHashSet(int capacity)
    {
        if (capacity < 0)
        {
            // If the helper returns, throw null raises a NullPointerException, so construction
            // never goes on with a negative capacity.
            AdLogger.throwIllegalArgumentException("Capacity must be a positive value.");
            throw null;
        }
        allocate(TableUtil.capacityFor(capacity));
    }

    public final boolean add(int key)
    {
        // The key is written even when already present, which rewrites the same value; only a
        // change in size tells a new insertion from a hit.
        int size_before_insert = this.size;
        int index = insertSlot(key);
        slots[index] = key;
        return this.size != size_before_insert;
    }

    public final void clear()
    {
        size = 0;
        long[] control = this.control;
        if (control != TableUtil.EMPTY_LONGS)
        {
            // Every byte, mirror included, becomes empty; the keys in slots stay but can no longer
            // be reached.
            ArrayUtil.fill(control, 0x8080808080808080L);
            // Put the sentinel byte back after the last slot.
            int index = mask >> 3;
            // The sentinel is at byte position mask: word mask >> 3, bit offset (mask & 7) * 8,
            // e.g. the top byte of word 1 for mask 15.
            long sentinel = 0xFFL << ((mask & 7) << 3);
            control[index] = control[index] & ~sentinel | sentinel;
        }
        // size is already 0, so the full growth budget comes back.
        growthLeft = TableUtil.growthLimit(mask) - size;
    }

    public final boolean contains(int key)
    {
        // The multiply scrambles the key and the xor with its value shifted left by 16 pushes low
        // bits upward; hash & 0x7F is the tag and hash >>> 7 the start.
        int hash = Integer.hashCode(key) * -862048943;
        hash ^= hash << 16;
        // Each step jumps 8 slots further than the one before (8, 16, 24 ...), wrapped with &
        // mask.
        for (int seq = 0, slot = hash >>> 7 & mask; ; slot = (slot + (seq += 8)) & mask)
        {
            // Reads the eight control bytes starting at slot as one little-endian word: the
            // current long shifted down, joined with the low bytes of the next long; the final
            // mask -(slot & 7) >> 63 is zero for an aligned slot, since a shift by -0 would
            // otherwise OR in the whole next word.
            long word = control[slot >> 3] >>> ((slot & 7) << 3)
                | control[(slot >> 3) + 1] << -((slot & 7) << 3) & -(slot & 7) >> 63;
            // XOR with the tag repeated in all eight bytes zeroes each byte holding that tag, e.g.
            // tag 0x25 against control byte 0x25 gives 0x00.
            long matches = word ^ (hash & 0x7F) * 0x0101010101010101L;
            // The zero-byte test sets bit 7 in each zeroed byte; a borrow can flag an extra byte,
            // which is harmless because every candidate is compared with slots.
            for (matches = ~matches & matches - 0x0101010101010101L & 0x8080808080808080L;
                 matches != 0;
                 matches &= matches - 1)
            {
                // The lowest set bit divided by 8 is the byte offset within the window, added to
                // slot and wrapped.
                int index = Long.numberOfTrailingZeros(matches) >> 3;
                index = index + slot & mask;
                if (slots[index] == key)
                    return true;
            }
            // Bit 7 set with bit 1 clear matches 0x80 alone: deleted 0xFE and sentinel 0xFF have
            // bit 1 set, and full bytes lack bit 7. An empty byte means the key was never placed
            // further along, so the search ends.
            if ((word & ~(word << 6) & 0x8080808080808080L) != 0)
                return false;
        }
    }

    // Returns the slot holding the key, or claims an empty or deleted slot for it,
    // first growing the table or clearing out tombstones when no room is left.
    public final int insertSlot(int key)
    {
        int hash = Integer.hashCode(key) * -862048943;
        hash ^= hash << 16;
        // Kept unmasked so findEmptySlot can mask it again against a resized table.
        int start = hash >>> 7;
        for (int seq = 0, slot = start & mask; ; slot = (slot + (seq += 8)) & mask)
        {
            long word = control[slot >> 3] >>> ((slot & 7) << 3)
                | control[(slot >> 3) + 1] << -((slot & 7) << 3) & -(slot & 7) >> 63;
            long matches = word ^ (hash & 0x7F) * 0x0101010101010101L;
            for (matches = ~matches & matches - 0x0101010101010101L & 0x8080808080808080L;
                 matches != 0;
                 matches &= matches - 1)
            {
                int index = Long.numberOfTrailingZeros(matches) >> 3;
                index = index + slot & mask;
                if (slots[index] == key)
                    return index;
            }
            // No empty byte in this window, so the key may still lie further on; a slot for it is
            // chosen only once it is known absent.
            if ((~word << 6 & word & 0x8080808080808080L) == 0)
                continue;

            // Restarts from start and may return an earlier deleted slot rather than the empty one
            // just seen.
            int index = findEmptySlot(start);
            // Reusing a deleted slot costs no budget, so only claiming an empty slot with
            // growthLeft at 0 forces a grow or rehash.
            if (growthLeft == 0 && (control[index >> 3] >> ((index & 7) << 3) & 0xFF) != 0xFE)
            {
                // Grows when the table is tiny or more than 25/32 full of live keys; e.g. with
                // mask 63, size * 32 > 1575 holds from 50 keys, while 49 or fewer means tombstones
                // used up the budget and a rehash in place frees it.
                if (mask <= 8 || Long.compareUnsigned(size * 32L, mask * 25L) > 0)
                {
                    // Grow, then move every full slot into the new table.
                    int new_capacity = TableUtil.grownCapacity(mask);
                    int primary_slots = mask;
                    long[] old_control = control;
                    int[] old_slots = slots;
                    // allocate subtracts the current size from the new budget, so the keys moved
                    // below are already paid for.
                    allocate(new_capacity);
                    for (int old = 0; old != primary_slots; old++)
                    {
                        // Empty, deleted and sentinel bytes are all 0x80 or above and are skipped.
                        if (((old_control[old >> 3] >>> ((old & 7) << 3)) & 0xFFL) >= 0x80L) continue;
                        int element = old_slots[old];
                        int element_hash = Integer.hashCode(element) * -862048943;
                        element_hash ^= element_hash << 16;
                        // The new table has no deleted slots and no duplicates, so the first
                        // available slot is taken without comparing keys.
                        int s = findEmptySlot(element_hash >>> 7);
                        int s_shift = (s & 7) << 3;
                        // The inner assignment runs first and its word is then copied to the
                        // mirror index; for slots past the first seven that index is the word
                        // itself.
                        control[(s - 7 & mask) + (mask & 7) >> 3] = control[s >> 3] =
                            control[s >> 3] & ~(0xFFL << s_shift) | (long) (element_hash & 0x7F) << s_shift;
                        slots[s] = element;
                    }
                }
                else
                {
                    // Few live keys: mark deleted slots empty and full slots deleted,
                    // then put each of those keys back where its probe finds room.
                    int group_count = mask + 7 >> 3;
                    // (mask + 7) >> 3 covers every word holding a slot byte, including the one
                    // with the sentinel.
                    for (int group = 0; group < group_count; group++)
                    {
                        long full = control[group] & 0x8080808080808080L;
                        // Per byte, a set flag gives 0x7F + 0x01 = 0x80 and a clear flag gives
                        // 0xFF, which & 0xFE turns into 0xFE; no byte carries into the next.
                        control[group] = 0xFEFEFEFEFEFEFEFEL & ~full + (full >>> 7);
                    }
                    int last_index = ArrayUtil.lastIndex(control);
                    // The conversion also turned the sentinel into 0x80, so the top byte of the
                    // second-to-last word goes back to 0xFF and word 0 is copied to the last word
                    // as the mirror.
                    control[last_index - 1] = control[last_index - 1] & 0xFFFFFFFFFFFFFFL | 0xFF00000000000000L;
                    control[last_index] = control[0];
                    for (int i = 0; i != mask; i++)
                    {
                        int shift = (i & 7) << 3;
                        long state = control[i >> 3] >> shift & 0xFFL;
                        // Only 0xFE bytes, keys still waiting to be placed, are processed.
                        if (state == 0x80L || state != 0xFEL)
                            continue;
                        int rehash = Integer.hashCode(slots[i]) * -862048943;
                        rehash ^= rehash << 16;
                        int home = rehash >>> 7;
                        int target = findEmptySlot(home);
                        int probe = home & mask;
                        // If the best slot falls in the same eight-slot step of the key's probe
                        // sequence as where it sits now, lookups reach it equally fast, so it is
                        // only marked full again; e.g. probe 10, i 12, target 11 give offsets 2
                        // and 1, both 0 after / 8.
                        if ((target - probe & mask) / 8 == (i - probe & mask) / 8)
                        {
                            control[i >> 3] = (long) (rehash & 0x7F) << shift | ~(0xFFL << shift) & control[i >> 3];
                            // Refreshes the mirror of word 0, with its top byte set to empty.
                            control[control.length - 1] = control[0] & 0xFFFFFFFFFFFFFFL | 0x8000000000000000L;
                            continue;
                        }
                        int target_shift = (target & 7) << 3;
                        long target_word = control[target >> 3];
                        // Target is empty: move the key there and free slot i.
                        if ((target_word >> target_shift & 0xFFL) == 0x80L)
                        {
                            control[target >> 3] = ~(0xFFL << target_shift) & target_word | (long) (rehash & 0x7F) << target_shift;
                            control[i >> 3] = control[i >> 3] & ~(0xFFL << shift) | 0x80L << shift;
                            slots[target] = slots[i];
                            slots[i] = 0;
                        }
                        else
                        {
                            // Target still holds a key waiting to be placed: swap it into slot i,
                            // and i-- makes the next pass place that displaced key.
                            control[target >> 3] = (long) (rehash & 0x7F) << target_shift | ~(0xFFL << target_shift) & target_word;
                            int swap = slots[target];
                            slots[target] = slots[i];
                            slots[i] = swap;
                            i--;
                        }
                        control[control.length - 1] = control[0] & 0xFFFFFFFFFFFFFFL | 0x8000000000000000L;
                    }
                    // Tombstones are gone, so the budget is recomputed from live keys alone.
                    growthLeft = TableUtil.growthLimit(mask) - size;
                }
                // The layout has changed, so the slot is searched again from start.
                index = findEmptySlot(start);
            }
            size += 1;
            // Only an empty slot spends budget.
            growthLeft -= ((control[index >> 3] >> ((index & 7) << 3)) & 0xFF) == 0x80 ? 1 : 0;
            control[index >> 3] = control[index >> 3] & ~(0xFFL << ((index & 7) << 3)) | (long) (hash & 0x7F) << ((index & 7) << 3);
            // E.g. mask 15: index 3 gives (3 - 7 & 15) + 7 = 19, word 2, the copy after the
            // sentinel; index 10 gives 3 + 7 = 10, word 1 itself.
            control[(((index - 7) & mask) + (mask & 7)) >> 3] = control[index >> 3];
            return index;
        }
    }

    // First empty or deleted slot on the probe sequence that starts at the given hash.
    public final int findEmptySlot(int hash)
    {
        for (int seq = 0, slot = hash & mask; ; slot = (slot + (seq += 8)) & mask)
        {
            long word = control[slot >> 3] >>> ((slot & 7) << 3)
                | control[(slot >> 3) + 1] << -((slot & 7) << 3) & -(slot & 7) >> 63;
            // Bit 7 set with bit 0 clear matches empty 0x80 and deleted 0xFE but not the sentinel
            // 0xFF or full bytes.
            long available = word & ~word << 7 & 0x8080808080808080L;
            if (available != 0)
                return slot + (Long.numberOfTrailingZeros(available) >> 3) & mask;
        }
    }

    public final void allocate(int capacity)
    {
        // Any positive capacity gives at least 7 slots, so a table spans at least one slot word
        // plus the mirror word.
        this.mask = capacity > 0 ? Math.max(7, TableUtil.tableSize(capacity)) : 0;
        long[] control;
        if (mask == 0)
        {
            control = TableUtil.EMPTY_LONGS;
        }
        else
        {
            // E.g. mask 7: 22 & ~7 = 16 bytes, two longs, holding seven slots, the sentinel and
            // the mirror word.
            int length = (mask + 15 & ~7) >> 3;
            control = new long[length];
            Arrays.fill(control, 0, length, 0x8080808080808080L);
        }
        this.control = control;
        // Sentinel byte right after the last slot.
        int index = mask >> 3;
        long sentinel = 0xFFL << ((mask & 7) << 3);
        control[index] = control[index] & ~sentinel | sentinel;
        // size is subtracted because, when growing, the current keys are re-inserted without
        // spending budget.
        growthLeft = TableUtil.growthLimit(mask) - size;
        this.slots = new int[mask];
    }

    public final boolean remove(int key)
    {
        int hash = Integer.hashCode(key) * -862048943;
        hash ^= hash << 16;
        // Stays -1 when the key is not found; the labelled break leaves both loops on a match.
        int index = -1;
        search:
        for (int seq = 0, slot = hash >>> 7 & mask; ; slot = (slot + (seq += 8)) & mask)
        {
            long word = control[slot >> 3] >>> ((slot & 7) << 3)
                | control[(slot >> 3) + 1] << -((slot & 7) << 3) & -(slot & 7) >> 63;
            long matches = word ^ (hash & 0x7F) * 0x0101010101010101L;
            for (matches = ~matches & matches - 0x0101010101010101L & 0x8080808080808080L;
                 matches != 0;
                 matches &= matches - 1)
            {
                int probed_index = Long.numberOfTrailingZeros(matches) >> 3;
                probed_index = probed_index + slot & mask;
                if (slots[probed_index] == key) {
                    index = probed_index;
                    break search;
                }
            }
            // An empty byte in the window ends the search with the key absent.
            if ((word & ~(word << 6) & 0x8080808080808080L) != 0)
                break;
        }
        if (index < 0)
            return false;
        eraseSlot(index);
        return true;
    }

    public final void eraseSlot(int index)
    {
        size -= 1;
        // Marked deleted (0xFE), not empty, so probes passing through keep going to keys stored
        // beyond it; growthLeft is not given back.
        control[index >> 3] = control[index >> 3] & ~(0xFFL << ((index & 7) << 3)) | 0xFEL << ((index & 7) << 3);
        // Long.BYTES - 1 is 7, the same mirror rule as in insertSlot.
        control[(((index - Long.BYTES + 1) & mask) + (mask & 7)) >> 3] = control[index >> 3];
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj == this)
            return true;
        // Equal sizes plus every key of this set being found in other mean both hold the same
        // keys.
        if (!(obj instanceof IntHashSet other) || other.size != size)
            return false;
        int[] slots = this.slots;
        long[] control = this.control;
        // Words past length - 2 only mirror word 0, so the scan stops before them.
        int last_group = control.length - 2;
        for (int group = 0; group <= last_group; group++)
        {
            long word = control[group];
            // Skips words whose bytes are all empty or deleted.
            if ((~word << 7 & word & 0x8080808080808080L) == 0x8080808080808080L)
                continue;
            // Gives 8 before last_group and 7 at it, whose top byte is the sentinel: with
            // last_group 1, group 0 gives ~(-1) >>> 31 = 0 and group 1 gives ~0 >>> 31 = 1.
            int length = Long.BYTES - (~(group - last_group) >>> 31);
            for (int j = 0; j < length; j++)
            {
                // A byte below 0x80 is full; shifting the word right each step keeps the low byte
                // in line with j.
                if ((word & 0xFFL) < 0x80 && !other.contains(slots[(group << 3) + j])) return false;
                word >>= 8;
            }
            // The shortened word is the last one that holds slots.
            if (length != Long.BYTES) break;
        }
        return true;
    }

    @Override
    public final String toString()
    {
        // Keys come out in slot order, formatted like [3, 7, 1].
        StringBuilder builder = new StringBuilder().append('[');
        int[] slots = this.slots;
        long[] control = this.control;
        int last_group = control.length - 2;
        // Counts the keys already appended, to place the separators.
        int size = 0;
        for (int group = 0; group <= last_group; group++)
        {
            long word = control[group];
            if ((~word << 7 & word & 0x8080808080808080L) == 0x8080808080808080L)
                continue;
            int length = Long.BYTES - (~(group - last_group) >>> 31);
            for (int j = 0; j < length; j++)
            {
                if ((word & 0xFFL) < 0x80)
                {
                    int key = slots[(group << 3) + j];
                    if (size == -1)
                    {
                        builder.append("...");
                        return builder.toString();
                    }
                    if (size != 0) builder.append(',').append(' ');
                    builder.append(key);
                    size += 1;
                }
                word >>= 8;
            }
            if (length != Long.BYTES) break;
        }
        builder.append(']');
        return builder.toString();
    }

    @Override
    public final int hashCode()
    {
        // Sums Integer.hashCode of each key, which is the key itself, so slot order does not
        // matter and sets with the same keys get the same value.
        int hash = 0;
        int[] slots = this.slots;
        long[] control = this.control;
        int last_group = control.length - 2;
        for (int group = 0; group <= last_group; group++)
        {
            long word = control[group];
            if ((~word << 7 & word & 0x8080808080808080L) == 0x8080808080808080L)
                continue;
            int length = Long.BYTES - (~(group - last_group) >>> 31);
            for (int j = 0; j < length; j++)
            {
                if ((word & 0xFFL) < 0x80) hash += Integer.hashCode(slots[(group << 3) + j]);
                word >>= 8;
            }
            if (length != Long.BYTES) break;
        }
        return hash;
    }
}
