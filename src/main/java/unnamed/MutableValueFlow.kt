package unnamed

/** A value that changes over time and hands each value to its collectors, which never ends. */
interface MutableValueFlow {
    suspend fun collect(collector: ForwardingCollector): Nothing
}

/** Receives each value that a flow emits. */
interface ForwardingCollector {
    suspend fun emit(value: Any?)
}
