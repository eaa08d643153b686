package unnamed;

/**
 * A value callback of a shadow's opacity (kind 0): the wrapped callback gives the opacity from 0
 * to 100, and the shadow reads it from 0 to 255.
 */
public final class ListenerWrapper extends ComputeHolder {
    public final ComputeHolder listener;
    public final byte kind;

    public ListenerWrapper(ComputeHolder listener, byte kind) {
        super(kind);
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public Object compute(float startFrame, float endFrame, Object startValue, Object endValue, float linearProgress,
            float interpolatedProgress, float overallProgress) {
        Object value = listener.compute(startFrame, endFrame, startValue, endValue, linearProgress,
                interpolatedProgress, overallProgress);
        return value == null ? null : (Float) value * 2.55f;
    }
}
