/*
 * Drawable constant state with two behaviours chosen by type. With type 0, state is another
 * ConstantState: theme and configuration queries go to it, and each drawable it creates is wrapped
 * in a DelegatingDrawable. Any other type reports no changing configurations. For those types,
 * newDrawable() and newDrawable(Resources) build a ConstantStateDrawable around this object and
 * ignore the Resources argument.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class WrappedConstantState extends Drawable.ConstantState {
    public final byte type;
    public final Object state;

    public WrappedConstantState(Object obj, byte b) {
        this.type = b;
        this.state = obj;
    }

    @Override
    public boolean canApplyTheme() {
        switch (this.type) {
            case 0:
                // When type is 0, state must be a Drawable.ConstantState, or this cast throws
                // ClassCastException.
                return ((Drawable.ConstantState) this.state).canApplyTheme();
            default:
                return super.canApplyTheme();
        }
    }

    @Override
    public final int getChangingConfigurations() {
        switch (this.type) {
            case 0:
                return ((Drawable.ConstantState) this.state).getChangingConfigurations();
            default:
                return 0;
        }
    }

    @Override
    public final Drawable newDrawable() {
        switch (this.type) {
            case 0:
                DelegatingDrawable wrapper = new DelegatingDrawable(null);
                Drawable newDrawable = ((Drawable.ConstantState) this.state).newDrawable();
                wrapper.drawable = newDrawable;
                // Routes the inner drawable's invalidate and schedule requests to the wrapper's
                // callback.
                newDrawable.setCallback(wrapper.callback);
                return wrapper;
            default:
                return new ConstantStateDrawable(this);
        }
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        switch (this.type) {
            case 0:
                DelegatingDrawable wrapper = new DelegatingDrawable(null);
                Drawable newDrawable = ((Drawable.ConstantState) this.state).newDrawable(resources);
                wrapper.drawable = newDrawable;
                newDrawable.setCallback(wrapper.callback);
                return wrapper;
            default:
                return new ConstantStateDrawable(this);
        }
    }

    @Override
    public Drawable newDrawable(Resources resources, Resources.Theme theme) {
        switch (this.type) {
            case 0:
                DelegatingDrawable wrapper = new DelegatingDrawable(null);
                Drawable newDrawable = ((Drawable.ConstantState) this.state).newDrawable(resources, theme);
                wrapper.drawable = newDrawable;
                newDrawable.setCallback(wrapper.callback);
                return wrapper;
            default:
                // The base ConstantState version calls newDrawable(resources), so this also ends
                // in a ConstantStateDrawable and the theme goes unused.
                return super.newDrawable(resources, theme);
        }
    }
}
