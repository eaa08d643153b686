package unnamed;

/**
 * A collector's slot in a shared flow: accept takes the slot for the flow (false when it is
 * taken), drain frees it and gives the continuations to resume.
 */
public abstract class n2 {
    public abstract boolean accept(m2 flow);

    public abstract ResumeWithContinuation[] drain(m2 flow);
}
