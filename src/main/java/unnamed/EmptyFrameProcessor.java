/*
 * Frame step that does no real work: it only resets the timer. One shared instance, EMPTY, is
 * built with the arguments 0, 0, 3.
 */
package unnamed;

public final class EmptyFrameProcessor extends TimedStep {

    public static final EmptyFrameProcessor EMPTY = new EmptyFrameProcessor(0, 0, 3);


    /* Constructor */
    public EmptyFrameProcessor(int a, int b, int c) {
        super(a, b, c);
    }


    @Override
    public final void process(FrameContext context, FrameSink sink, FrameTimer timer, FrameStats stats, FrameOptions format) {
        // Each call sets the timer to zero and ignores the context, sink, stats and format.
        timer.setValue(0);
    }
}
