package unnamed;

/** Takes a buffer of sample data read at a time (microseconds). */
public interface SampleConsumer {
    void logEvent(long timeUs, SampleBuffer2 buffer);
}
