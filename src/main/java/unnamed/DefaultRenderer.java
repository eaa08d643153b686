/*
 * A frame step that only prepares the timer through ThreadGuard and advances it; DEFAULT is a
 * shared instance built with 0, 0 and 3.
 */
package unnamed;

public final class DefaultRenderer extends TimedStep {
    public static final DefaultRenderer DEFAULT = new DefaultRenderer(0, 0, 3);

    public DefaultRenderer(int first, int second, int third) {
        super(first, second, third);
    }

    @Override
    public final void apply(FrameContext context, FrameSink sink, FrameTimer timer, FrameStats stats, FrameOptions options) {
        ThreadGuard.prepare(timer, sink, 0);
        timer.advance();
    }
}
