/*
 * Fixed-capacity buffer tied to a CoroutineElement. elements and slotContinuations are parallel
 * arrays sized by number, and elementsUsed starts at zero.
 */
package unnamed;

public final class SlotBuffer {
    public final CoroutineElement context;
    public final Object[] elements;
    public int elementsUsed;
    public final SlotContinuation[] slotContinuations;

    public SlotBuffer(int number, CoroutineElement context) {
        this.context = context;
        this.elements = new Object[number];
        this.slotContinuations = new SlotContinuation[number];
    }
}
