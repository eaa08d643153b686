package unnamed;

/** Holds the state of one track, with a TrueHD parser when the track carries TrueHD audio. */
public final class TrueHdTrackState {

  public final TrackFormat format;
  public final SampleReader sampleReader;
  public final TrackSampleOutput bitrateEstimator;
    public MediaFormat decoderState;

    public int sampleIndex;
  public final TrueHdParser trueHdParser;

  public TrueHdTrackState(TrackFormat format, SampleReader sampleReader, TrackSampleOutput output) {
    this.format = format;
    this.sampleReader = sampleReader;
    this.bitrateEstimator = output;
    trueHdParser =
        "audio/true-hd".equals(format.formatInfo.sampleMimeType)
            ? new TrueHdParser()
            : null;
  }
}
