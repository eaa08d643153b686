/*
 * Each range callback (changed, inserted, removed) ignores its positions and calls runAction,
 * which switches on kind: 0 treats target as a ViewPager2 and sets two flags on it, and any other
 * value treats target as a TableBuilder and refreshes it.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

// Data observer that marks a pager dirty or refreshes a table on any change.
public final class PagerCallbackAdapter extends ItemObserver {

    public final byte kind;
    public final Object target;

    /**
     * kind must agree with the target's type, or the cast in runAction throws ClassCastException.
     */
    public PagerCallbackAdapter(Object target, byte kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemRangeChanged(int i, int i2) {
        runAction();
    }

    @Override
    public final void onItemRangeInserted(int i, int i2) {
        runAction();
    }

    @Override
    public final void onItemRangeRemoved(int i, int i2) {
        runAction();
    }

    @Override
    public final void runAction() {
        switch (this.kind) {
            case 0:
                ViewPager2 viewPager2 = (ViewPager2) this.target;
                viewPager2.I = true;
                viewPager2.P.l = true;
                return;
            default:
                ((TableBuilder) this.target).refresh();
                return;
        }
    }
}
