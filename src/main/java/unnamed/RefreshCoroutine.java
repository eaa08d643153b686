/*
 * Three-argument suspending lambda: each invoke builds a new instance bound to the third argument
 * as continuation and runs its body at once. The body rethrows a failed incoming result and then
 * calls the owner's refresher.
 */
package unnamed;

public final class RefreshCoroutine extends FlowState implements CoroutineDispatcher2 {
    public final RefreshOwner owner;

    public RefreshCoroutine(RefreshOwner owner, Continuation continuation) {
        super(3, continuation);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        return new RefreshCoroutine(owner, (Continuation)obj3).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        owner.refresher.refresh();
        return Unit.INSTANCE;
    }
}
