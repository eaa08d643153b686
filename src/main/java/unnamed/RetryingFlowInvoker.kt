/*
 * Runs a TransformingFlow's steps: applying its transform to one value, or collecting upstream
 * through a ForwardingCollector holding a fresh ObjectRef.
 */
package unnamed

internal object RetryingFlowInvoker {
    suspend fun invokeWithInput(input: ValueTransformer, next: Any?, context: TransformingFlow) {
        context.transform(input, next)
    }

    suspend fun invokeWithScope(collector: ValueTransformer, scope: TaskScope, context: TransformingFlow) {
        val lastValue = ObjectRef()
        val upstream = context.upstream
        upstream.collect(ForwardingCollector(lastValue, scope, context, collector, 0))
    }
}
