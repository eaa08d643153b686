package unnamed;

import android.graphics.Color;

/**
 * The conversion of an animated colour into the values its animation moves: TO_VECTOR gives a
 * ColorLong's Oklab components and alpha (SwitchFunction kind 1 turns them back); where the
 * platform has no Oklab, the colour's own components.
 */
public final class ColorVectorFunctions {
    public static final CollectionPredicate TO_VECTOR = value -> {
        long color = ((ColorLong) value).value;
        long lab = ColorLong.convert(color, ColorSpace.of(ColorSpaceInfo.OKLAB.id));
        return new ColorInput(Color.red(lab), Color.green(lab), Color.blue(lab), Color.alpha(lab));
    };

    private ColorVectorFunctions() {
    }
}
