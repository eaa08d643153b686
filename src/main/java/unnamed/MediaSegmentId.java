package unnamed;

/** Names one segment of a media period, as events about it report. */
public final class MediaSegmentId {
    public final Object periodUid;
    public final long windowSequenceNumber;

    public MediaSegmentId(Object periodUid, long windowSequenceNumber) {
        this.periodUid = periodUid;
        this.windowSequenceNumber = windowSequenceNumber;
    }
}
