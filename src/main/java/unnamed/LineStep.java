package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

/** A straight edge to (x, y). */
public final class LineStep extends PathOperation {
    public float x;
    public float y;

    @Override
    public void a(Matrix transform, Path path) {
        // The path is moved back into the builder's space for the step, then out again.
        Matrix inverse = this.a;
        transform.invert(inverse);
        path.transform(inverse);
        path.lineTo(x, y);
        path.transform(transform);
    }
}
