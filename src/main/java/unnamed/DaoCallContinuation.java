/*
 * A continuation object for DaoHelper.perform: the L$ fields and result keep values between
 * suspensions, and label records where to resume. Resuming sends control straight back into
 * perform with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Holds the suspended state of a {@link DaoHelper#perform} call.
 */
public final class DaoCallContinuation extends ContinuationBase {
    
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public CollectionPredicate L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public Object L$7;
    public Object L$8;
    public Object result;
    public int label;
    
    public DaoCallContinuation(Continuation pContinuation) {
        super(pContinuation);
    }
    
    @Override
    public final Object invokeSuspend(Object pObject) {
        // The value the continuation resumes with is saved before re-entry, so perform can read it
        // from this object.
        this.result = pObject;
        // This sets the top bit of label and keeps the lower bits that record the resume point.
        label |= 0x80000000;
        // Only the continuation argument is real; the others are null here.
        return DaoHelper.perform(null, null, null, null, null, this);
    }
}
