package unnamed;

import android.graphics.drawable.Drawable;

/** A drawable made again from a WrappedConstantState: it draws the state's drawable, if it holds one. */
public final class ConstantStateDrawable extends DelegatingDrawable {
    public final WrappedConstantState constantState;

    public ConstantStateDrawable(WrappedConstantState constantState) {
        super(null);
        this.constantState = constantState;
        if (constantState.state instanceof Drawable) {
            drawable = (Drawable) constantState.state;
            drawable.setCallback(callback);
        }
    }

    @Override
    public Drawable.ConstantState getConstantState() {
        return constantState;
    }
}
