/*
 * Creates a ContextBoundWorker from the shared default executor and the context of the
 * ContextProvider passed in. The cast in create holds because the constructor accepts only a
 * ContextProvider.
 */
package unnamed;

import android.content.Context;

public final class ContextAwareFactory implements ToolListener {
    public final ToolCallback contextProvider;

    public ContextAwareFactory(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override // unnamed.ToolListener
    public final ContextBoundWorker create() {
        SafeExecutor e = ThreadPools.defaultExecutor;
        ViewTreeSavedState.checkNotNull(e);
        Context context = ((ContextProvider) this.contextProvider).getContext();
        return new ContextBoundWorker(e, context, (byte) 1);
    }
}
