package unnamed;

/** An effect that a layer step applies to the changes it draws into the sink. */
public interface LayerEffect {
    void apply(FrameSink sink, FrameTimer timer, FrameStats stats, Pair3 options);
}
