package unnamed;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * A progress spinner's animation: each cycle grows the ring's arc then shrinks it while it turns
 * (applyTransformation, at a time from 0 to 1 of the cycle). rotationCount counts the cycles done;
 * finishing makes the current cycle close the arc instead.
 */
public class SpinnerOwner {
    private static final Interpolator MATERIAL = new PathInterpolator(0.4f, 0f, 0.2f, 1f);
    private static final float MAX_ARC = 0.8f;
    private static final float MIN_ARC = 0.01f;
    private static final float RING_ROTATION = 1f - (MAX_ARC - MIN_ARC);
    private static final float GROUP_FULL_ROTATION = 1080f / 5f;

    public float rotationCount;
    public boolean finishing;
    /** The rotation of the whole spinner, in degrees. */
    public float groupRotation;

    public void applyTransformation(float time, SpinnerState ring, boolean lastFrame) {
        if (finishing) {
            float targetRotation = (float) (Math.floor(ring.startingRotation / MAX_ARC) + 1f);
            ring.startTrim = ring.startingStartTrim + (ring.startingEndTrim - MIN_ARC - ring.startingStartTrim) * time;
            ring.endTrim = ring.startingEndTrim;
            ring.rotation = ring.startingRotation + (targetRotation - ring.startingRotation) * time;
            return;
        }
        if (time == 1f && !lastFrame) {
            return;
        }
        float startTrim;
        float endTrim;
        if (time < 0.5f) {
            startTrim = ring.startingStartTrim;
            endTrim = startTrim + (MAX_ARC - MIN_ARC) * MATERIAL.getInterpolation(time / 0.5f) + MIN_ARC;
        } else {
            endTrim = ring.startingStartTrim + (MAX_ARC - MIN_ARC);
            startTrim = endTrim - ((MAX_ARC - MIN_ARC) * (1f - MATERIAL.getInterpolation((time - 0.5f) / 0.5f)) + MIN_ARC);
        }
        ring.startTrim = startTrim;
        ring.endTrim = endTrim;
        ring.rotation = ring.startingRotation + RING_ROTATION * time;
        groupRotation = GROUP_FULL_ROTATION * (time + rotationCount);
    }
}
