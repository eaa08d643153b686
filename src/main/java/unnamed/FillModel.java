package unnamed;

import android.graphics.Path;

/** A shape's fill as an animation file describes it: colour, opacity, fill rule and visibility. */
public final class FillModel {
    public final String name;
    public final Path.FillType fillType;
    public final ColorAnimatableValue color;
    public final ColorAnimatableValue opacity;
    public final boolean hidden;

    public FillModel(String name, Path.FillType fillType, ColorAnimatableValue color,
                     ColorAnimatableValue opacity, boolean hidden) {
        this.name = name;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.hidden = hidden;
    }
}
