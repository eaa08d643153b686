package unnamed;

/**
 * Names a media period of a timeline: the period's uid, the ad it plays (ad group and ad index,
 * both -1 for content), and the window sequence it belongs to. Two ids are equal when all of these
 * are.
 */
public final class PeriodId {
    public final Object periodUid;
    public final int adGroupIndex;
    public final int adIndexInAdGroup;
    public final long windowSequenceNumber;

    public PeriodId(Object periodUid, int adGroupIndex, int adIndexInAdGroup, long windowSequenceNumber) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
        this.windowSequenceNumber = windowSequenceNumber;
    }

    public PeriodId(Object periodUid, long windowSequenceNumber) {
        this(periodUid, -1, -1, windowSequenceNumber);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PeriodId)) {
            return false;
        }
        PeriodId that = (PeriodId) other;
        return java.util.Objects.equals(periodUid, that.periodUid) && adGroupIndex == that.adGroupIndex
                && adIndexInAdGroup == that.adIndexInAdGroup && windowSequenceNumber == that.windowSequenceNumber;
    }

    @Override
    public int hashCode() {
        int result = 527 + (periodUid == null ? 0 : periodUid.hashCode());
        result = result * 31 + adGroupIndex;
        result = result * 31 + adIndexInAdGroup;
        return result * 31 + (int) windowSequenceNumber;
    }
}
