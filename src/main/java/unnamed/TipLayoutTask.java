package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Runs once the tip bubble is laid out: the pointer is kept inside the bubble's width, and the
 * bubble fades and grows in from the side it points to.
 */
public final class TipLayoutTask implements Runnable {

    public final Holder tip;
    public final View tipView;
    public final LinearLayout.LayoutParams tailParams;
    public final int tailSize;
    public final boolean showAbove;
    public final float density;

    public TipLayoutTask(Holder tip, View tipView, LinearLayout.LayoutParams tailParams, int tailSize, boolean showAbove, float density) {
        this.tip = tip;
        this.tipView = tipView;
        this.tailParams = tailParams;
        this.tailSize = tailSize;
        this.showAbove = showAbove;
        this.density = density;
    }

    @Override
    public void run() {
        if (this.tip.flag) {
            return;
        }
        int maxLeft = Math.max(0, this.tipView.getWidth() - this.tailSize - Math.round(12 * this.density));
        if (this.tailParams.leftMargin > maxLeft) {
            this.tailParams.leftMargin = maxLeft;
            this.tipView.requestLayout();
        }
        this.tipView.setPivotY(this.showAbove ? this.tipView.getHeight() : 0f);
        this.tipView.setScaleX(0.95f);
        this.tipView.setScaleY(0.95f);
        this.tipView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200).start();
    }
}
