package unnamed

/** A value that changes over time and hands each value to its collectors, which never ends. */
interface MutableValueFlow {
    suspend fun collect(collector: ForwardingCollector): Nothing
}

/**
 * Receives each value that a flow emits: keeps it in lastValue, then hands it, with the downstream
 * collector, to the transforming flow's transform. scope and label are where and at which step the
 * collection runs.
 */
class ForwardingCollector(
    @JvmField val lastValue: ObjectRef,
    @JvmField val scope: TaskScope,
    @JvmField val context: TransformingFlow,
    @JvmField val collector: ValueTransformer,
    @JvmField val label: Int,
) {
    suspend fun emit(value: Any?) {
        lastValue.value = value
        context.transform(collector, value)
    }
}
