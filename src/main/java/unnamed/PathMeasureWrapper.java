package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;

/** Measures a path: its length, and the stretch between two distances along it. */
public final class PathMeasureWrapper {
    public final PathMeasure measure;

    public PathMeasureWrapper(PathMeasure measure) {
        this.measure = measure;
    }

    public void setPath(Path path, boolean forceClosed) {
        measure.setPath(path, forceClosed);
    }

    public float getLength() {
        return measure.getLength();
    }

    public boolean getSegment(float start, float stop, Path destination) {
        return measure.getSegment(start, stop, destination, true);
    }
}
