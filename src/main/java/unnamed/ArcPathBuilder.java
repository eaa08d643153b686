package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

/** Builds a path from an arc of a circle around the origin and the lines that follow it. */
public final class ArcPathBuilder {
    public final Path path = new Path();

    /** Starts again with the arc of the circle of the radius, from startAngle over sweepAngle degrees. */
    public void reset(float radius, float startAngle, float sweepAngle) {
        path.reset();
        path.arcTo(new RectF(-radius, -radius, radius, radius), startAngle, sweepAngle, true);
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
    }
}
