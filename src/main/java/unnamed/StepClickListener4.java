/*
 * Forwards a click to ImportManager.shift with the stored step. Kind 0 passes -1 as the second
 * argument, and any other kind passes 1.
 */
package unnamed;

import android.view.View;

public final class StepClickListener4 implements View.OnClickListener {
    public final ImportManager owner;
    public final byte kind;
    public final int step;

    public StepClickListener4(ImportManager manager, int delta, byte kind) {
        this.kind = kind;
        owner = manager;
        step = delta;
    }


    @Override
    public final void onClick(View v) {
        switch (kind) {
            default:
                owner.shift(step, 1);
                return;
            case 0:
                owner.shift(step, -1);
                return;
        }
    }

}
