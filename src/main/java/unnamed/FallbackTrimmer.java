package unnamed;

/** Keeps the first and the last 512 frames of a stack trace, for traces the other trimmers left too long. */
public final class FallbackTrimmer implements StackTraceTrimmer {

    public final int maxFrames;

    public FallbackTrimmer(int maxFrames) {
        this.maxFrames = maxFrames;
    }

    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] trace) {
        if (trace.length <= this.maxFrames) {
            return trace;
        }
        int half = this.maxFrames / 2;
        StackTraceElement[] trimmed = new StackTraceElement[this.maxFrames];
        System.arraycopy(trace, 0, trimmed, 0, half);
        System.arraycopy(trace, trace.length - (this.maxFrames - half), trimmed, half, this.maxFrames - half);
        return trimmed;
    }
}
