/*
 * A frame step whose execute only clears the given FrameSink; DEFAULT is a shared instance with
 * priority 0, order 0 and ordering 3.
 */
package unnamed;

public final class ClearStep extends TimedStep {
    public static final ClearStep DEFAULT = new ClearStep(0, 0, 3);

    public ClearStep(int priority, int orderInPriority, int ordering) {
        super(priority, orderInPriority, ordering);
    }

    @Override
    public final void execute(FrameContext context, FrameSink host, FrameTimer frameTimer, FrameStats frameStats, FrameOptions options) {
        host.clear();
    }
}
