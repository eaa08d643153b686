package unnamed;

/** Takes the SEI messages of a video stream, with their time: a SampleConsumer under its own name. */
public interface SeiConsumer extends SampleConsumer {
    void consume(long timeUs, SampleBuffer2 data);

    @Override
    default void logEvent(long timeUs, SampleBuffer2 buffer) {
        consume(timeUs, buffer);
    }
}
