package unnamed;

import java.util.Set;

// we implement the clearSelection() method here.
public final class ClearableSetHolder extends SetHolderBase implements SelectionClearable {

    // Constructor
    public ClearableSetHolder(final Set set) {
        super(set);
    }

    // Implement the clearSelection() method declared in the interface
    @Override
    public final void clearSelection() {
        // Clearing is signalled as a CLEAR event; this method does not touch the set directly.
        sendEvent(ReceiverEvent.CLEAR);
    }
}
