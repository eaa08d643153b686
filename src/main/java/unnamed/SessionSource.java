package unnamed;

/**
 * A source of an ad session and its delegate (a button row's), or a flow whose values are
 * collected. Each form implements what it is.
 */
public interface SessionSource {
    default Session getSession() {
        throw new UnsupportedOperationException("getSession");
    }

    default Delegate getDelegate() {
        throw new UnsupportedOperationException("getDelegate");
    }

    default Object collect(SuspendBlock collector, ResumeWithContinuation continuation) {
        throw new UnsupportedOperationException("collect");
    }
}
