/*
 * Flow slot that holds -1 while free. accept claims the slot only when it is free, records flow.M
 * and lowers flow.N to that offset when needed. drain frees the slot, clears pending, and returns
 * flow.v for the recorded offset.
 */
package unnamed;

public final class PendingTracker extends AbstractSharedFlowSlot {
    public ToolPresenter pending;
    public long pendingOffset = -1L;

    @Override
    public final boolean accept(AbstractSharedFlow tracker) {
        SharedFlowImpl flow = (SharedFlowImpl) tracker;
        // A slot that is already claimed refuses, so it never records a second offset.
        if (pendingOffset >= 0L) {
            return false;
        }
        long offset = flow.M;
        if (offset < flow.N) {
            flow.N = offset;
        }
        pendingOffset = offset;
        return true;
    }

    @Override
    public final ResumeWithContinuation[] drain(AbstractSharedFlow tracker) {
        SharedFlowImpl flow = (SharedFlowImpl) tracker;
        long offset = pendingOffset;
        pendingOffset = -1L;
        pending = null;
        return flow.v(offset);
    }
}
