/*
 * Passes start to whichever OperationBase the shared AtomicReference holds at call time, so the
 * target can be set after construction. An empty reference only logs a warning.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredOperation extends OperationBase {

    public final AtomicReference fragmentRef;

    public DeferredOperation(AtomicReference fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    @Override
    public final void start(Object input, StringCaseUtils options) {
        OperationBase fragment = (OperationBase) fragmentRef.get();

        if (fragment != null) {
            fragment.start(input, options);
        } else {
            AdLogger.logWarning("Operation cannot be started before fragment is in created state");
        }
    }

}
