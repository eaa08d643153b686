package unnamed;

/**
 * An earlier position of a pointer within one change: when (uptimeMillis), where (position),
 * the pressure, where it was before any coordinates were applied (originalPosition) and the
 * scroll delta. Positions pack x in the high 32 bits and y in the low, as floats.
 */
public final class PointerHistoryEntry {
    public final long uptimeMillis;
    public final long position;
    public final float pressure;
    public final long originalPosition;
    public final long scrollDelta;

    public PointerHistoryEntry(long uptimeMillis, long position, float pressure, long originalPosition, long scrollDelta) {
        this.uptimeMillis = uptimeMillis;
        this.position = position;
        this.pressure = pressure;
        this.originalPosition = originalPosition;
        this.scrollDelta = scrollDelta;
    }
}
