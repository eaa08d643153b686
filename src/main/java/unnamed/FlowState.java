package unnamed;

/**
 * A suspend lambda: a continuation whose body is invokeSuspend, and whose create makes a fresh
 * copy bound to a completion. arity is the number of arguments that invoke takes, the last
 * being the continuation. The short names o (create), k (invoke) and q (invokeSuspend) are the
 * same members: each default hands on to its pair, so a lambda writes one of each.
 */
public abstract class FlowState extends ContinuationBase implements Continuation {
    public final int arity;

    public FlowState(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    public FlowState(int arity, ResumeWithContinuation completion) {
        super(completion);
        this.arity = arity;
    }

    public Continuation create(Continuation completion, Object value) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    public ResumeWithContinuation o(ResumeWithContinuation completion, Object value) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    public Object invoke(Object value, Object completion) {
        return k(value, completion);
    }

    public Object k(Object value, Object completion) {
        return invoke(value, completion);
    }

    public Object invokeSuspend(Object result) {
        return q(result);
    }

    public Object q(Object result) {
        return invokeSuspend(result);
    }

}
