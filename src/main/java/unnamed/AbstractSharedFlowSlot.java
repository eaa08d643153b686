package unnamed;

/**
 * A collector's slot in a shared flow: accept takes the slot for the flow (false when it is
 * taken), drain frees it and gives the continuations to resume.
 */
public abstract class AbstractSharedFlowSlot {
    public abstract boolean accept(AbstractSharedFlow flow);

    public abstract ResumeWithContinuation[] drain(AbstractSharedFlow flow);
}
