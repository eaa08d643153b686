package unnamed;

/** Takes a sample to hand on at its time, in microseconds. */
public interface TickScheduler {
    void schedule(long time, SampleBuffer2 sample);
}
