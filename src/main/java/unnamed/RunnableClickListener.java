/*
 * A click listener that runs its stored action on each click; a null action makes clicks do
 * nothing.
 */
package unnamed;

import android.view.View;

/** A click that runs the given action. */
public final class RunnableClickListener implements View.OnClickListener {
    public final Runnable action;
    public final byte kind;

    public RunnableClickListener(Runnable action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (action != null) {
            action.run();
        }
    }
}
