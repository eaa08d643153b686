/*
 * Resume record for owner.execute: it stores the resumed result, sets the top bit of label, and
 * calls execute again with itself as the continuation.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public final class ResumeState extends ContinuationBase {
    public Iterator iterator;
    public Collection collection;
    public final EventMetadataBuilder owner;
    public Object result;
    public int label;

    public ResumeState(EventMetadataBuilder owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
