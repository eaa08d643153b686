/*
 * Adapts a ProgressProvider to ValueFunction. Each invoke asks the provider again, so the value
 * tracks its current progress rather than a stored copy.
 */
package unnamed;

/** Reads a ProgressProvider's progress as a ValueFunction. */
public final class ProgressLambda implements ValueFunction {
    public final ProgressProvider provider;
    public final byte kind;

    public ProgressLambda(ProgressProvider provider, byte kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public float invoke() {
        return provider.getProgress();
    }
}
