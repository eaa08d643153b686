/*
 * Each invoke builds a fresh task that holds the given scope as its receiver and runs it at once,
 * so one StartedTask can serve repeated drags.
 */
package unnamed;

/** The suspend block that runs a draggable node's start handler, with the point the drag started at. */
public final class StartedTask extends FlowState implements BinaryFunction {
    public final CoroutineSubscriber subscriber;
    public final long startPoint;
    public Object receiver;

    public StartedTask(CoroutineSubscriber subscriber, long startPoint, ResumeWithContinuation completion) {
        super(2, completion);
        this.subscriber = subscriber;
        this.startPoint = startPoint;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        StartedTask task = new StartedTask(subscriber, startPoint, (ResumeWithContinuation) continuation);
        task.receiver = scope;
        return task.invokeSuspend(KotlinUnit.a);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Hands the handler the receiver, the start point and this task as its continuation.
        return subscriber.startState.invoke(receiver, startPoint, this);
    }
}
