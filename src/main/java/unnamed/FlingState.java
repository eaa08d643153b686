package unnamed;

/**
 * The timing of an auto-scroll: progress ramps up over rampUp ms from the start and back down over
 * duration ms after endMillis, and scale is the speed at full progress.
 */
public final class FlingState {
    public long startMillis;
    public long endMillis = -1L;
    public long lastMillis;
    public float progress;
    public int duration = 500;
    public int rampUp = 500;
    public float scale = 1f;

    /** Progress in 0..1 at {@code now}. */
    public float interpolate(long now) {
        if (now < startMillis) {
            return 0f;
        }
        if (endMillis < 0 || now < endMillis) {
            float t = Math.min(1f, Math.max(0f, (now - startMillis) / (float) rampUp));
            return t * 0.5f;
        }
        float t = Math.min(1f, Math.max(0f, (now - endMillis) / (float) duration));
        return 1f - progress + progress * t;
    }
}
