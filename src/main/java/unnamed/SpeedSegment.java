/*
 * Immutable time span in milliseconds with a speed divisor, where the start must be strictly
 * before the end. equals, hashCode and toString all cover the same three fields.
 */
package unnamed;

import java.util.Objects;

public final class SpeedSegment {
    public final long startTimeMs;

    public final long endTimeMs;

    public final int speedDivisor;

    public SpeedSegment(int speedDivisor, long startTimeMs, long endTimeMs) {
        // Rejects empty or reversed spans: a start of 100 with an end of 100 fails, while 100 with
        // 200 passes. The divisor is not checked, so zero and negative values are accepted.
        Assertions.checkArgument(startTimeMs < endTimeMs);
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.speedDivisor = speedDivisor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class rather than using instanceof; because the class is final, the
        // two tests give the same result.
        if (obj != null && SpeedSegment.class == obj.getClass()) {
            SpeedSegment speedSegment = (SpeedSegment) obj;
            if (this.startTimeMs == speedSegment.startTimeMs && this.endTimeMs == speedSegment.endTimeMs && this.speedDivisor == speedSegment.speedDivisor) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{Long.valueOf(this.startTimeMs), Long.valueOf(this.endTimeMs), Integer.valueOf(this.speedDivisor)});
    }

    @Override
    public final String toString() {
        // For a start of 0, an end of 500 and a divisor of 2, the output is Segment:
        // startTimeMs=0, endTimeMs=500, speedDivisor=2.
        Object[] objArr = {Long.valueOf(this.startTimeMs), Long.valueOf(this.endTimeMs), Integer.valueOf(this.speedDivisor)};
        StringBuilder sb = new StringBuilder("Segment: startTimeMs=");
        sb.append(objArr[0]);
        sb.append(", endTimeMs=");
        sb.append(objArr[1]);
        sb.append(", speedDivisor=");
        sb.append(objArr[2]);
        return sb.toString();
    }
}
