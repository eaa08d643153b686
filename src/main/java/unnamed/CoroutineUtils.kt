/*
 * Holds shared policy, dispatcher and lock singletons plus two helpers: one waits through a scroll
 * task, the other builds a CollectorNode.
 */
package unnamed

object CoroutineUtils {
    @JvmStatic
    suspend fun waitForTime(target: ScrollingTarget, ms: Long): VelocityValue {
        val consumed = LongRef()
        // consumed is read only after runWithPriority returns, then converted to a velocity by the
        // target.
        target.runWithPriority(InputPriority.Default, ScrollTask(target, ms, consumed, null))
        return VelocityValue(target.toVelocity(consumed.value))
    }

    @JvmField
    val sharedPolicy: SharedPolicy = SharedPolicy()

    @JvmField
    val sharedDispatcher: SharedDispatcher = SharedDispatcher(1)

    @JvmField
    val sharedLock: SharedLock = SharedLock(1)

    @JvmStatic
    fun createCollector(filter: InputFilter, scope: ScopeOwner, count: Boolean, peek: Boolean, transform: ElementTransform): CollectorElement =
        CollectorNode(filter, scope, count, peek, transform)
}
