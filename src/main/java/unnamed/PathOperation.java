package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/** One recorded step of a shape's path, replayed onto a path in the space that a matrix maps to. */
public abstract class PathOperation {
    /** Scratch matrix for the inverse of the transform. */
    public final Matrix a = new Matrix();

    public abstract void a(Matrix transform, Path path);
}
