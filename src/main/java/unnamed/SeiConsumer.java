package unnamed;

/** Takes the SEI messages of a video stream, with their time. */
public interface SeiConsumer {
    void consume(long timeUs, SampleBuffer2 data);
}
