/*
 * Sink for a media track. setFormat declares the track format, appendSamples and readInputRaw
 * supply sample bytes from a buffer or from an input, and outputSample records a sample's time,
 * flags, size, offset and metadata. The two default methods only forward to these, with
 * appendBuffer using mode 0.
 */
package unnamed;

import java.io.IOException;

public interface TrackOutput {
    default void appendBuffer(int length, SampleBuffer2 buffer) {
        this.appendSamples(buffer, length, 0);
    }
    void outputSample(long time, int flags, int size, int offset, SampleMetadata metadata);
    void appendSamples(SampleBuffer2 buffer, int length, int mode);
    /**
     * Forwards unchanged, including allowEndOfInput, so each implementation decides how end of
     * input is handled.
     */
    default int readInput(Input2 input, int length, boolean allowEndOfInput) throws IOException {
        return this.readInputRaw(input, length, allowEndOfInput);
    }
    int readInputRaw(Input2 input, int length, boolean allowEndOfInput) throws IOException;
    void setFormat(Format format);

}
