/*
 * Implements a selection toolbar bound to one view. It creates three CallbackWrapper instances
 * that point back to this helper and differ only in the byte tag passed in (0, 1, 2). The first of
 * them is handed to a LazyHelper. collectSelection runs a suspendable block inside the helper's
 * own SelectionBuffer scope.
 */
package unnamed;

import android.view.ActionMode;
import android.view.View;

public final class ActionModeCallbackHelper implements SelectionToolbar {
    public final View view;
    public final CollectionPredicate textToolbar;
    public final ValueSupplier2 callbackHost;
    public final SelectionBuffer scope;
    public final LazyHelper contentHelper;
    public final CallbackWrapper startCallback;
    public final CallbackWrapper stopCallback;
    public Runnable hideActionModeRunnable;
    public DispatchRunnable3 actionModeState;
    public ActionMode actionMode;

    public ActionModeCallbackHelper(View view, CollectionPredicate textToolbar, ValueSupplier2 callbackHost) {
        this.view = view;
        this.textToolbar = textToolbar;
        this.callbackHost = callbackHost;
        this.scope = new SelectionBuffer();
        this.contentHelper = new LazyHelper(new CallbackWrapper(this, (byte) 0));
        this.startCallback = new CallbackWrapper(this, (byte) 1);
        this.stopCallback = new CallbackWrapper(this, (byte) 2);
    }

    @Override
    public final Object collectSelection(ToolbarRequest request, FlowState state) {
        // The block receives this helper and the request. It is launched with LaunchMode.Default
        // in the scope stored in the field, so every call shares the same SelectionBuffer.
        SuspendBlock action = new SuspendBlock(this, request, null, (byte) 1);
        SelectionBuffer scope = this.scope;
        Object obj;
        LaunchMode mode = LaunchMode.Default;
        LaunchBlock block = new LaunchBlock(mode, scope, action, null, (byte) 1);
        obj = SuspendRunner.run(block, state);
        // The suspension marker is passed back unchanged so the caller suspends as well. Any other
        // result is reported as KotlinUnit.VALUE, which drops whatever value the block produced.
        return obj == SuspendSignal.COROUTINE_SUSPENDED ? obj : KotlinUnit.VALUE;
    }
}
