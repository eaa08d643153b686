package unnamed;

/** Writes encoded subtitle cues as samples: the buffer they are put in, their format, the output. */
public final class CueSampleWriter {
    public final SampleBuffer2 buffer;
    public final TrackFormat format;
    public final SampleOutput output;

    public CueSampleWriter(SampleBuffer2 buffer, TrackFormat format, SampleOutput output) {
        this.buffer = buffer;
        this.format = format;
        this.output = output;
    }
}
