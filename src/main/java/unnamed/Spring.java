package unnamed;

/**
 * A value that follows its target like a damped spring: each step moves it toward the target by
 * the share that the elapsed time gives (about two thirds in 100 ms). The first step jumps to the
 * target unless the spring was made started.
 */
public final class Spring {
    public float value;
    public float target;
    public boolean started;

    public Spring(boolean started) {
        this.started = started;
    }

    public void animateTo(float target, long elapsedMillis) {
        this.target = target;
        if (!started) {
            started = true;
            value = target;
            return;
        }
        float share = 1f - (float) Math.exp(-Math.max(0L, elapsedMillis) / 100.0);
        value += (target - value) * share;
    }
}
