package unnamed;

/**
 * A shared flow's collector indexes: M is where a new collector starts (the oldest replayed
 * value) and N the lowest index that any collector still needs. v frees an index and gives the
 * emitters waiting on it; this flow keeps no suspended emitters, so there are none.
 */
public class SharedFlowImpl extends AbstractSharedFlow {
    private static final ResumeWithContinuation[] NONE = new ResumeWithContinuation[0];

    public long M;
    public long N;

    public ResumeWithContinuation[] v(long oldIndex) {
        if (oldIndex <= N) {
            N = M;
        }
        return NONE;
    }
}
