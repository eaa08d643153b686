/*
 * Drawing steps and shadow steps are kept in separate lists: lineTo records both, turnTo adds only
 * arc shadows at corners, and applyToPath replays only the drawing list. The current angle and end
 * point carry over from one step to the next, and reset clears both lists.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

/**
 * Records line and arc steps, together with their shadow steps, and replays them onto a {@link Path}.
 */
public final class PathBuilder {

  public float startY;

  public float endX;

  public float endY;

  public float currentAngle;

  public float endAngle;

  public Object operations;

  public Object shadowOperations;

  // Values that ComputeHolder.configure stores on the builder it holds.
  public float adRequesterId;

  public float requestId;

  public Object callToken;

  public Object requestUuid;

  public float permissions;

  public float apiVersion;

  public float signalCount;

  public PathBuilder() {
    this.operations = new ArrayList();
    this.shadowOperations = new ArrayList();
    reset(0.0f, 270.0f, 0.0f);
  }

  public final void turnTo(float angle) {
    float current = this.currentAngle;
    if (current != angle) {
      // Sweep is the positive turn wrapped to 0..360. From 350 to 10 it is 20, so an arc shadow is
      // added. From 10 to 350 it is 340, which is above 180, so nothing is recorded and
      // currentAngle is left unchanged.
      float sweep = ((angle - current) + 360.0f) % 360.0f;
      if (!(sweep > 180.0f)) {
        float x = this.endX;
        float y = this.endY;
        ArcPathSegment arc = new ArcPathSegment(x, y, x, y);
        arc.startAngle = this.currentAngle;
        arc.sweepAngle = sweep;
        ((ArrayList) this.shadowOperations).add(new ArcShadow(arc));
        this.currentAngle = angle;
      }
    }
  }

  public final void applyToPath(Matrix matrix, Path path) {
    ArrayList list = (ArrayList) this.operations;
    int size = list.size();
    for (int i = 0; i < size; i++) {
      ((PathOperation) list.get(i)).a(matrix, path);
    }
  }

  public final void lineTo(float x, float y) {
    LineStep line = new LineStep();
    line.x = x;
    line.y = y;
    ((ArrayList) this.operations).add(line);
    LineShadow shadow = new LineShadow(line, this.endX, this.endY);
    // The new heading is the line's shadow angle plus 270; turnTo adds any corner arc from the
    // previous heading before the line's own shadow is recorded.
    float angle = shadow.angle() + 270.0f;
    float nextAngle = shadow.angle() + 270.0f;
    turnTo(angle);
    ((ArrayList) this.shadowOperations).add(shadow);
    this.currentAngle = nextAngle;
    this.endX = x;
    this.endY = y;
  }

  public final void reset(float startY, float startAngle, float sweep) {
    this.startY = startY;
    this.endX = 0.0f;
    this.endY = startY;
    this.currentAngle = startAngle;
    // endAngle wraps the sum: a start of 270 with a sweep of 180 gives 90. The end point restarts
    // at x 0, y startY.
    this.endAngle = (startAngle + sweep) % 360.0f;
    ((ArrayList) this.operations).clear();
    ((ArrayList) this.shadowOperations).clear();
  }

  /**
   * Allocates no operation lists and skips reset, unlike the no-argument constructor.
   */
  public PathBuilder(int i) {
  }
}
