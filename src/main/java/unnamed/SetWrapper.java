package unnamed;

import java.util.Set;

/** A set of listeners; dispatchAction runs an action on each of them. */
public class SetWrapper {
    public final Set listeners;

    public SetWrapper(Set listeners) {
        this.listeners = listeners;
    }

    public final void dispatchAction(CollectionPredicate action) {
        for (Object listener : listeners) {
            action.invoke(listener);
        }
    }
}
