package unnamed;

/** Receives the samples of a track: their data, then the time, flags and size of each. */
public interface SampleOutput {
    void writeData(int length, SampleBuffer2 data);

    void writeMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
