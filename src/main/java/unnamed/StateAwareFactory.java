package unnamed;

/** A view model factory that gives its models the saved state of their owner. */
public class StateAwareFactory implements InstanceFactory {

    public final ActionTarget target;
    public final DatabaseHolder holder;

    public StateAwareFactory(ActionTarget target, DatabaseHolder holder) {
        this.target = target;
        this.holder = holder;
    }
}
