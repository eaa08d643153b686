/*
 * Holds one pointer's state for an input event: current and previous time, position and press
 * state. Positions, scroll delta and pan offset are kept as packed longs. Consumption is shared
 * along the previousChange chain: consume and isConsumed follow it to the first change with no
 * previous one and set or read the flags there. Historical samples are optional and are read
 * through getHistorical.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PointerInputChange {

    public final long pointerId;
    public final long uptimeMillis;
    public final long position;
    public final boolean pressed;
    public final float pressure;
    public final long previousUptimeMillis;
    public final long previousPosition;
    public final boolean previousPressed;
    public final int type;
    public final long scrollDelta;
    public final float scaleFactor;
    public final long panOffset;

    /**
     * When set, this change defers all of its consumption state to that earlier change.
     */
    public PointerInputChange previousChange;
    public ArrayList historicalChanges;
    public long historicalCount;
    public boolean consumedByChild;
    public boolean consumed;

    public PointerInputChange(long pointerId, long uptimeMillis, long position, boolean pressed, float pressure, long previousUptimeMillis, long previousPosition, boolean previousPressed, int type, ArrayList historicalChanges, long scrollDelta, float scaleFactor, long panOffset, long historicalCount) {
        // Delegates with consumedByChild false, so a change built this way starts unconsumed.
        this(pointerId, uptimeMillis, position, pressed, pressure, previousUptimeMillis, previousPosition, previousPressed, false, type, scrollDelta, scaleFactor, panOffset);
        this.historicalChanges = historicalChanges;
        this.historicalCount = historicalCount;
    }

    public PointerInputChange(long pointerId, long uptimeMillis, long position, boolean pressed, float pressure, long previousUptimeMillis, long previousPosition, boolean previousPressed, boolean consumedByChild, int type, long scrollDelta, float scaleFactor, long panOffset) {
        this.pointerId = pointerId;
        this.uptimeMillis = uptimeMillis;
        this.position = position;
        this.pressed = pressed;
        this.pressure = pressure;
        this.previousUptimeMillis = previousUptimeMillis;
        this.previousPosition = previousPosition;
        this.previousPressed = previousPressed;
        this.type = type;
        this.scrollDelta = scrollDelta;
        this.scaleFactor = scaleFactor;
        this.panOffset = panOffset;

        // Zero here; the historical constructor overwrites it afterwards.
        this.historicalCount = 0L;
        this.consumedByChild = consumedByChild;
        // Both flags start from the same argument, so a change created as consumed by a child also
        // reads as consumed.
        this.consumed = consumedByChild;
    }

    public final void consume() {
        PointerInputChange previousChange = this.previousChange;
        // Only the end of the chain holds the flags. For c3 -> c2 -> c1, consuming c3 marks c1,
        // and isConsumed on any of the three then returns true.
        if (previousChange == null) {
            this.consumedByChild = true;
            this.consumed = true;
            return;
        }

        if (previousChange != null) {
            previousChange.consume();
        }
    }

    public final List getHistorical() {
        List historical = this.historicalChanges;
        // A null list reads as EmptyList.INSTANCE, so callers never receive null.
        return historical == null ? EmptyList.INSTANCE : historical;
    }

    public final boolean isConsumed() {
        PointerInputChange previousChange = this.previousChange;
        if (previousChange != null) {
            // Follows the chain the same way as consume, so this change's own flags are ignored
            // while it has a previous change.
            return previousChange.isConsumed();
        } else {
            return this.consumedByChild || this.consumed;
        }
    }

    @Override
    public final String toString() {
        String pointerIdStr = PointerId.toDisplayString(this.pointerId);
        String current = OffsetUtils.format(this.position);
        String currentPosStr = OffsetUtils.format(this.previousPosition);
        // Consumption is reported through isConsumed, so it reflects the chain rather than this
        // object's own flags.
        boolean isConsumed = this.isConsumed();
        String typeStr = PointerTypes.toDisplayString(this.type);
        List historicalList = this.getHistorical();
        String historicalDeltaStr = OffsetUtils.format(this.scrollDelta);
        String historicalCentroidStr = OffsetUtils.format(this.panOffset);

        // The panOffset label, its value and the closing parenthesis are passed to
        // CollectionUtil.joinParts separately, together with the builder.
        return CollectionUtil.joinParts(
                new StringBuilder()
                        .append("PointerInputChange(id=").append(pointerIdStr)
                        .append(", uptimeMillis=").append(this.uptimeMillis)
                        .append(", position=").append(current)
                        .append(", pressed=").append(this.pressed)
                        .append(", pressure=").append(this.pressure)
                        .append(", previousUptimeMillis=").append(this.previousUptimeMillis)
                        .append(", previousPosition=").append(currentPosStr)
                        .append(", previousPressed=").append(this.previousPressed)
                        .append(", isConsumed=").append(isConsumed)
                        .append(", type=").append(typeStr)
                        .append(", historical=").append(historicalList)
                        .append(", scrollDelta=").append(historicalDeltaStr)
                        .append(", scaleFactor=").append(this.scaleFactor),
                ", panOffset=", historicalCentroidStr, ")");
    }
}
