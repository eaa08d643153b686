/*
 * Sends UiEvent values into one shared flow created with 0, 16 and DROP_OLDEST overflow; tryEmit
 * ignores its result, while emit passes COROUTINE_SUSPENDED through and otherwise returns
 * KotlinUnit.a.
 */
package unnamed;

public final class EventEmitter {
    public final SharedEventFlow sharedFlow;
    {
        SharedEventFlow createdFlow = SharedEventFlows.create(0, 16, OverflowPolicy.DROP_OLDEST);
        this.sharedFlow = createdFlow;
    }

    public final void tryEmit(UiEvent event) {
        this.sharedFlow.tryEmit(event);
    }

    public final Object emit(UiEvent event, ResumeWithContinuation continuation) {
        Object result = this.sharedFlow.emit(event, continuation);
        if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return KotlinUnit.a;
    }
}
