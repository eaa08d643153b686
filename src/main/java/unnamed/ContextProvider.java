/*
 * Supplies the Context stored in a ContextHolder after passing it through
 * ViewTreeSavedState.checkNotNull. Both getContext and the ToolListener get() read the holder when
 * they are called, not at construction.
 */
package unnamed;

import android.content.Context;

public final class ContextProvider implements ToolListener {
    public final ContextHolder holder;

    public ContextProvider(ContextHolder context) {
        this.holder = context;
    }

    public final Context getContext() {
        Context context = this.holder.context;
        ViewTreeSavedState.checkNotNull(context);
        return context;
    }

    @Override
    public final Object get() {
        Context context = this.holder.context;
        ViewTreeSavedState.checkNotNull(context);
        return context;
    }
}
