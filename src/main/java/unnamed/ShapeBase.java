package unnamed;

import android.graphics.drawable.Drawable;

/** The constant state of a shape drawable: its look, shared by the drawables made from it. */
public abstract class ShapeBase extends Drawable.ConstantState {
    public final ShapeParams params;

    public ShapeBase(ShapeParams params) {
        this.params = params;
    }

    public ShapeBase(ShapeBase source) {
        this.params = source.params;
    }

    @Override
    public int getChangingConfigurations() {
        return 0;
    }
}
