/*
 * Unlinks one element from an ArrayMapStorage by walking its singly linked chain from head. Each
 * slot's long in links keeps the next slot's index in bits 31 to 61, and Integer.MAX_VALUE ends
 * the chain. Removal relinks around the slot, clears it, lowers size and records the element in
 * removed.
 */
package unnamed;

/** A linked map read through its storage; remove drops one element. */
public final class MapSnapshot {

    public final Object storage;
    private final java.util.ArrayList removed = new java.util.ArrayList();

    public MapSnapshot(ArrayMapStorage storage) {
        this.storage = storage;
    }

    /** Drops the element from the storage's linked list. */
    public void remove(Object element) {
        ArrayMapStorage s = (ArrayMapStorage) this.storage;
        int previous = Integer.MAX_VALUE;
        for (int i = s.head; i != Integer.MAX_VALUE; i = (int) ((s.links[i] >> 31) & 2147483647L)) {
            // Matches by identity, not equals. Only the first match is dropped, and an element
            // that is not found leaves the storage as it was.
            if (s.elements[i] == element) {
                long next = s.links[i] >> 31 & 2147483647L;
                if (previous == Integer.MAX_VALUE) {
                    s.head = (int) next;
                } else {
                    s.links[previous] = (s.links[previous] & ~(2147483647L << 31)) | (next << 31);
                }
                s.elements[i] = null;
                s.size--;
                this.removed.add(element);
                return;
            }
            previous = i;
        }
    }
}
