package unnamed;

import android.view.View;
import android.widget.FrameLayout;

/** Kind 0 removes a faded-out tip from the screen; kind 1 closes the tip when its time is up. */
public final class TipAction implements Runnable {

    public final Holder tip;
    public final byte kind;

    public TipAction(Holder tip, byte kind) {
        this.tip = tip;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 0) {
            ((FrameLayout) this.tip.data).removeView((View) this.tip.source);
        } else {
            this.tip.dismiss(true);
        }
    }
}
