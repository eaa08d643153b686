package unnamed;

import java.util.function.BiFunction;

/**
 * A flow whose values come from upstream, each handed with the downstream collector to transform,
 * which emits what it makes of the value to that collector.
 */
public final class TransformingFlow {
    public final MutableValueFlow upstream;
    private final BiFunction<ValueTransformer, Object, Object> transform;

    public TransformingFlow(MutableValueFlow upstream, BiFunction<ValueTransformer, Object, Object> transform) {
        this.upstream = upstream;
        this.transform = transform;
    }

    public Object transform(ValueTransformer collector, Object value) {
        return transform.apply(collector, value);
    }
}
