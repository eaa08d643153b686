/*
 * Walks a progression's ints one at a time, working out in advance the last value that the step
 * actually lands on.
 */
package unnamed;

/** Walks the ints of a {@link IntProgression}; {@link #secondary} tells whether one is left. */
public final class IntProgressionIterator {
    public final int step;
    public final int finalElement;
    public boolean secondary;
    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.secondary = step > 0 ? first <= last : first >= last;
        // With first 1, last 10 and step 4: 10 - 9 % 4 = 9, so the values run 1, 5, 9; long
        // arithmetic avoids overflow.
        this.finalElement = !secondary || step == 0 ? last
                : step > 0 ? last - (int) (((long) last - first) % step)
                : last + (int) (((long) first - last) % -(long) step);
        this.next = secondary ? first : last;
    }

    public int nextInt() {
        int value = next;
        // Reaching finalElement clears secondary, so the next call throws.
        if (value == finalElement) {
            if (!secondary) {
                throw new java.util.NoSuchElementException();
            }
            secondary = false;
        } else {
            next += step;
        }
        return value;
    }
}
