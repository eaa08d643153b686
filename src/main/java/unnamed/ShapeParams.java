package unnamed;

import com.google.android.material.shape.ShapeAppearanceModel;

/** The look of a shape drawable: the shape of its outline (corners and edges). */
public class ShapeParams {
    public final ShapeAppearanceModel appearance;

    public ShapeParams(ShapeAppearanceModel appearance) {
        this.appearance = appearance;
    }
}
