package unnamed;

/** Receives the samples of one track. */
public interface TrackSink {
    /** Told the format of the track's samples before they come. */
    void setFormat(TrackFormat format);
}
