package unnamed;

/**
 * One step of a change list, applied in order of priority, then of its order within the priority;
 * ordering says how it sorts against steps of the same place. The step's work is written as
 * execute, process, apply or drawLayer: each default hands on to the next, so a step writes one.
 */
public abstract class TimedStep {
    public final int priority;
    public final int orderInPriority;
    public final int ordering;

    public TimedStep(int priority, int orderInPriority, int ordering) {
        this.priority = priority;
        this.orderInPriority = orderInPriority;
        this.ordering = ordering;
    }

    public void execute(FrameContext context, FrameSink sink, FrameTimer timer, FrameStats stats, FrameOptions options) {
        process(context, sink, timer, stats, options);
    }

    public void process(FrameContext context, FrameSink sink, FrameTimer timer, FrameStats stats, FrameOptions options) {
        apply(context, sink, timer, stats, options);
    }

    public void apply(FrameContext context, FrameSink sink, FrameTimer timer, FrameStats stats, FrameOptions options) {
        drawLayer(context, sink, timer, stats, options);
    }

    public void drawLayer(FrameContext context, FrameSink sink, FrameTimer timer, FrameStats stats, FrameOptions options) {
        execute(context, sink, timer, stats, options);
    }
}
