package unnamed;

/** A text track whose samples are turned into cues before they reach the real output. */
public final class TranscodingTrackSink implements TrackSink {

    public final TrackSink delegate;
    public final ResultMapper parserFactory;
    public boolean tracksEnded;

    public TranscodingTrackSink(TrackSink delegate, ResultMapper parserFactory) {
        this.delegate = delegate;
        this.parserFactory = parserFactory;
    }

    @Override
    public void setFormat(TrackFormat format) {
        delegate.setFormat(format);
    }
}
