/*
 * Keeps a set of long values in an open-addressed table that pairs a value array with one control
 * byte per slot, packed eight to a long. A control byte with its high bit clear marks a full slot
 * and carries seven hash bits as a tag. Lookups compare eight control bytes at once with bit
 * tricks, then check the value only in flagged slots. equals, hashCode and toString walk the
 * control words the same way, visiting full slots in table order.
 */
package unnamed;

import java.util.Arrays;

public final class LongHashSet {
    public int size;
    /**
     * Values, indexed like the control bytes; its length equals mask.
     */
    public long[] slots;
    /**
     * Both the slot count and the bit mask applied to probe positions; 0 for an empty table.
     */
    public int mask;
    public int growthLeft;
    /**
     * Control bytes, eight per long; every byte starts as 0x80, and initCapacity sets the byte at
     * index mask to 0xFF.
     */
    public long[] control;

    public LongHashSet(int capacity) {
        this.control = TableUtil.EMPTY_CONTROL;
        this.slots = EmptySlots.EMPTY_SLOTS;
        // Zero is accepted; only negative capacities are rejected.
        if (capacity < 0) {
            Logger2.fail("Capacity must be a positive value.");
            throw null;
        } else {
            int initial = TableUtil.capacityFor(capacity);
            this.initCapacity(initial);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LongHashSet)) {
            return false;
        }
        LongHashSet set = (LongHashSet) other;
        // With equal sizes, finding each of this set's values in the other is enough to prove
        // equality.
        if (set.size != this.size) {
            return false;
        }
        long[] slots = this.slots;
        long[] control = this.control;
        int last = control.length - 2;
        if (last >= 0) {
            int group = 0;

            while (true) {
                long word = control[group];
                // Skip groups that hold no full slot
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    // Every word scans 8 bytes except the last, which scans 7 because its final
                    // byte is the sentinel; with mask 7 there are two control words, last is 0,
                    // and word 0 covers slots 0 to 6.
                    int count = 8 - (~(group - last) >>> 31);
                    for (int slot = 0; slot < count; slot++) {
                        if ((0xffL & word) < 128L && !set.contains(slots[(group << 3) + slot])) {
                            return false;
                        }

                        word >>= 8;
                    }

                    if (count != 8) {
                        return true;
                    }
                }

                if (group == last) {
                    return true;
                }

                group++;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Sums the hash of each value, so the result does not depend on slot order and equal sets
        // hash alike.
        long[] slots = this.slots;
        long[] control = this.control;
        int last = control.length - 2;
        if (last >= 0) {
            int group = 0;
            int hash = 0;

            while (true) {
                long word = control[group];
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    int count = 8 - (~(group - last) >>> 31);
                    for (int slot = 0; slot < count; slot++) {
                        if ((0xffL & word) < 128L) {
                            hash = Long.hashCode(slots[(group << 3) + slot]) + hash;
                        }

                        word >>= 8;
                    }

                    if (count != 8) {
                        return hash;
                    }
                }

                if (group == last) {
                    return hash;
                }

                group++;
            }
        }

        return 0;
    }

    @Override
    public final String toString() {
        // Lists values comma-separated in table order, inside square brackets.
        StringBuilder builder = new StringBuilder("[");
        long[] slots = this.slots;
        long[] control = this.control;
        int last = control.length - 2;
        if (last >= 0) {
            int group = 0;
            int written = 0;

            while (true) {
                long word = control[group];
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    int count = 8 - (~(group - last) >>> 31);
                    for (int slot = 0; slot < count; slot++) {
                        if ((0xffL & word) < 128L) {
                            long value = slots[(group << 3) + slot];
                            if (written == -1) {
                                builder.append((CharSequence) "...");
                                return builder.toString();
                            }

                            if (written != 0) {
                                builder.append((CharSequence) ", ");
                            }

                            builder.append(value);
                            written++;
                        }

                        word >>= 8;
                    }

                    if (count != 8) {
                        break;
                    }
                }

                if (group == last) {
                    break;
                }

                group++;
            }
        }

        builder.append((CharSequence) "]");
        return builder.toString();
    }

    public final boolean contains(long value) {
        // Multiplies, then folds the low half into the high half; the low 7 bits become the tag
        // and the bits above them choose the first probe position.
        int hash = Long.hashCode(value) * -862048943;
        int spread = hash ^ hash << 16;
        int tag = spread & 0x7f;
        int mask = this.mask;
        int probe = spread >>> 7 & mask;
        int step = 0;

        while (true) {
            long[] control = this.control;
            int word = probe >> 3;
            int shift = (probe & 7) << 3;
            // When shift is 0, the mask -(long)shift >> 63 is zero, since Java reduces a shift of
            // 64 to 0 and would otherwise merge in the whole next word; the spare control word
            // after the sentinel keeps word + 1 in range.
            long low = control[word] >>> shift;
            // Eight control bytes starting at the probe position
            long group = control[word + 1] << 64 - shift & -(long) shift >> 63 | low;
            long matches = tag * 72340172838076673L ^ group;
            // Repeating the tag in every byte and XORing turns matching bytes to zero, and this
            // expression flags zero bytes. A false flag is possible, so each candidate is
            // confirmed against slots; for tag 0x25, a control byte 0x25 becomes 0 and is flagged.
            long candidates = ~matches & matches - 72340172838076673L & 0x8080808080808080L;

            while (true) {
                int index;
                if (candidates != 0L) {
                    index = (Long.numberOfTrailingZeros(candidates) >> 3) + probe & mask;
                    if (this.slots[index] != value) {
                        // Clears the lowest flag so the next candidate is tried.
                        candidates &= candidates - 1L;
                        continue;
                    }
                } else {
                    // No empty slot in this group: keep probing
                    if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                        // Each round advances 8 more than the last (8, 16, 24 ...), wrapping with
                        // mask.
                        step += 8;
                        probe = probe + step & mask;
                        break;
                    }

                    // An empty byte in the group ends the probe chain, so the value is absent.
                    index = -1;
                }

                return index >= 0;
            }
        }
    }

    /**
     * Unlike contains, this applies mask to hash directly, so callers must pass the position bits,
     * which contains takes as spread >>> 7. The loop exits only on a byte with its high bit set
     * and its low bit clear, such as the empty marker; sentinel and full bytes never qualify.
     */
    public final int findInsertSlot(int hash) {
        int mask = this.mask;
        int probe = hash & mask;
        int step = 0;

        while (true) {
            long[] control = this.control;
            int word = probe >> 3;
            int shift = (probe & 7) << 3;
            long low = control[word] >>> shift;
            long group = control[word + 1] << 64 - shift & -(long) shift >> 63 | low;
            long free = group & ~group << 7 & 0x8080808080808080L;
            if (free != 0L) {
                return probe + (Long.numberOfTrailingZeros(free) >> 3) & mask;
            }

            step += 8;
            probe = probe + step & mask;
        }
    }

    public final void initCapacity(int capacity) {
        int mask;
        if (capacity > 0) {
            mask = Math.max(7, TableUtil.slotsFor(capacity));
        } else {
            mask = 0;
        }

        this.mask = mask;
        long[] control;
        if (mask == 0) {
            control = TableUtil.EMPTY_CONTROL;
        } else {
            // One byte per slot plus the sentinel and a spare word, rounded to whole words: mask 7
            // gives 2 words, mask 15 gives 3.
            int length = (mask + 15 & ~7) >> 3;
            control = new long[length];
            Arrays.fill(control, 0, length, -9187201950435737472L);
        }

        this.control = control;
        // Write the sentinel byte after the last slot
        int word = mask >> 3;
        long current = control[word];
        // For mask 7 the sentinel is byte 7, the top byte of word 0 (shift 56).
        long sentinel = 255L << ((mask & 7) << 3);
        control[word] = current & ~sentinel | sentinel;
        // Both arrays are replaced without moving any old values, and the remaining growth
        // allowance subtracts the current size.
        this.growthLeft = TableUtil.growthLeftFor(this.mask) - this.size;
        this.slots = new long[mask];
    }
}
