package unnamed;

/**
 * A suspend block whose work kind picks: 1 shows the text toolbar for a selection request, 4
 * collects a flow producer's source into the producer scope that it runs in, 5 hands each value
 * that a session collects to the session's outer block, 6 runs a subscriber's stop handler with
 * the stop event in its event context. The last argument of each constructor is the
 * continuation.
 */
public final class SuspendBlock extends FlowState implements BinaryFunction {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;
    public Object receiver;

    public SuspendBlock(Object first, Continuation continuation, byte kind) {
        this(first, null, null, continuation, kind);
    }

    public SuspendBlock(Object first, Object second, Continuation continuation, byte kind) {
        this(first, second, null, continuation, kind);
    }

    public SuspendBlock(Object first, Object second, Object third, Continuation continuation, byte kind) {
        super(2, continuation);
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        SuspendBlock block = new SuspendBlock(first, second, third, (Continuation) continuation, kind);
        block.receiver = value;
        return block.invokeSuspend(KotlinUnit.a);
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (kind) {
            case 1:
                return ((ActionModeCallbackHelper) first).textToolbar.invoke(second);
            case 4:
                return ((AbstractFlowProducer) first).source.collect(receiver, this);
            case 5:
                return ((SuspendBlock) first).invoke(receiver, this);
            case 6:
                return ((CoroutineSubscriber) first).stopState.invoke(third, second, this);
            default:
                return KotlinUnit.a;
        }
    }
}
