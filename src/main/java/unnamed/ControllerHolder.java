package unnamed;

import android.widget.EditText;

/**
 * A holder picked by constructor: an owner (target, payload) for deferred work, a text field
 * (feature), a game link (operationTask), a LAN scanner (controller), or a page to delete.
 */
public final class ControllerHolder implements Runnable, TableEntry {
    public final byte kind;
    public Object target;
    public Object payload;
    public Object feature;
    public Object activityHolder;
    public OperationTask operationTask;
    public LanScanner controller;

    public ControllerHolder(Object owner, byte kind) {
        this.kind = kind;
        this.target = owner;
        this.payload = owner;
        this.activityHolder = owner;
    }

    public ControllerHolder(EditText editText) {
        this.kind = 0;
        this.feature = editText;
    }

    @Override
    public void run() {
        if (target instanceof Runnable) {
            ((Runnable) target).run();
        }
    }

    /** Deletes the page that the owner's prompt confirmed. */
    public void deletePage() {
        run();
    }
}
