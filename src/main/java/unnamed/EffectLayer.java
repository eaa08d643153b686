/*
 * Draws a layer by handing the LayerEffect in frame argument 0 the sink, timer and stats. When
 * argument 1 holds a positive IntRef, the sink is first wrapped in an OffsetSink carrying that
 * amount.
 */
package unnamed;

public final class EffectLayer extends TimedStep {
    public static final EffectLayer DEFAULT;

    static {
        DEFAULT = new EffectLayer(0, 2, 1);
    }

    @Override
    public final void drawLayer(FrameContext frame, FrameSink sink, FrameTimer timer, FrameStats stats, FrameOptions options) {
        Object bleedRef = frame.getArgument(1);
        // A missing argument 1 counts as 0, and a zero or negative amount leaves the sink
        // unwrapped.
        int bleed = (bleedRef == null) ? 0 : ((IntRef) bleedRef).element;
        LayerEffect effect = (LayerEffect) frame.getArgument(0);

        FrameSink effectSink = sink;
        if (bleed > 0) {
            OffsetSink clipped = new OffsetSink();
            clipped.delegate = sink;
            clipped.offset = bleed;
            effectSink = clipped;
        }

        // The effect receives a Pair3 only when options is non-null, otherwise null.
        effect.apply(effectSink, timer, stats, (options != null) ? new Pair3(options, timer) : null);
    }

    public EffectLayer(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}
