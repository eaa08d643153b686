package unnamed;

/** What a press does: it reports to state and emitter, in the scope its work is started in. */
public final class PressHandler {
    public final TaskScope scope;
    public final StateValue state;
    public final EventEmitter emitter;
    public final Object continuation;

    public PressHandler(TaskScope scope, StateValue state, EventEmitter emitter, Object continuation) {
        this.scope = scope;
        this.state = state;
        this.emitter = emitter;
        this.continuation = continuation;
    }
}
