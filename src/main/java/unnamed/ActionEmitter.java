/*
 * Passes every trigger() call on to listeners by dispatching ReceiverEvent.DEFAULT through the
 * inherited ListenerSet dispatch.
 */
package unnamed;

import java.util.Set;

public final class ActionEmitter extends ListenerSet implements ActionTrigger {

    public ActionEmitter(Set set) {
        super(set);
    }

    @Override
    public final void trigger() {
        dispatch(ReceiverEvent.DEFAULT);
    }
}
