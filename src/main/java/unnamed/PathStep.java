package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/** One recorded step of a {@link PathBuilder}, replayed onto a path in the builder's coordinates. */
public abstract class PathStep {
    public final Matrix matrix = new Matrix();

    /** Adds the step to path, which is in the space that transform maps the builder's coordinates to. */
    public abstract void apply(Matrix transform, Path path);
}
