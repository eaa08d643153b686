/*
 * Copies an open-addressed int-keyed table into a snapshot. Each filled slot adds its key to a
 * list and maps that key to a SnapshotEntry holding the converter's lookup of the stored ratio
 * together with its source. Then key 0 and `source.extra` are made sure to be in the list, the
 * keys are sorted, and everything is wrapped with `SnapshotDefaults.DEFAULT`.
 */
package unnamed;

import java.util.Arrays;

public final class IntSetSnapshotBuilder implements SnapshotBuilder {
   public final IntSetSource source;

   public IntSetSnapshotBuilder(IntSetSource source) {
      this.source = source;
   }

   @Override
   public final IntSetSnapshot build(TwoWayConverter converter) {
      IntSetSource source = this.source;
      IntSetTable table = source.table;
      // The extra 2 of capacity leaves room for key 0 and `source.extra`, which may be added after
      // the scan.
      MutableIntList keyList = new MutableIntList(table.capacity + 2);
      MutableIntObjectMap entries = new MutableIntObjectMap(table.capacity);
      int[] keys = table.keys;
      Object[] values = table.values;
      long[] control = table.control;
      // Groups 0 through `lastGroup` are scanned. A control array of fewer than two words skips
      // the scan altogether.
      int lastGroup = control.length - 2;
      if (lastGroup >= 0) {
         int group = 0;

         // Walk the table's control words; a byte below 0x80 marks a filled slot.
         while (true) {
            long word = control[group];
            // A group whose control word passes this test as having no filled slot is skipped
            // without looking at its slots.
            if ((~word << 7 & word & -9187201950435737472L) != -9187201950435737472L) {
               // `~(group - lastGroup) >>> 31` is 1 only when `group == lastGroup`. So every group
               // but the last checks 8 slots and the last checks 7, and the loop then ends through
               // the break below.
               int slotCount = 8 - (~(group - lastGroup) >>> 31);

               for (int slot = 0; slot < slotCount; slot++) {
                  if ((255L & word) < 128L) {
                     // Each group covers 8 slots, so group 2, slot 3 reads index 19.
                     int index = (group << 3) + slot;
                     int key = keys[index];
                     PairKey pair = (PairKey)values[index];
                     keyList.a(key);
                     entries.i(key, new SnapshotEntry((AnimationVector)converter.a.lookup(pair.ratio), pair.source));
                  }

                  // Shifts the next slot's control byte into the low byte that the test above
                  // reads.
                  word >>= 8;
               }

               if (slotCount != 8) {
                  break;
               }
            }

            if (group == lastGroup) {
               break;
            }

            group++;
         }
      }

      // If the table has no 0 key, the list grows by one, every key moves up one place, and 0 is
      // written at the front.
      if (!table.contains(0)) {
         int size = keyList.b;
         if (size < 0) {
            Preconditions2.checkArgument("Index must be between 0 and size");
            return null;
         }

         keyList.b(size + 1);
         int[] content = keyList.a;
         int currentSize = keyList.b;
         if (currentSize != 0) {
            ArrayUtil.copyWithOffset(1, 0, currentSize, content, content);
         }

         content[0] = 0;
         keyList.b++;
      }

      if (!table.contains(source.extra)) {
         keyList.a(source.extra);
      }

      int size = keyList.b;
      if (size != 0) {
         int[] content = keyList.a;
         content.getClass();
         // Sorts only the first `size` entries, because the backing array can be longer than the
         // list.
         Arrays.sort(content, 0, size);
      }

      return new IntSetSnapshot(keyList, entries, source.extra, SnapshotDefaults.DEFAULT);
   }
}
