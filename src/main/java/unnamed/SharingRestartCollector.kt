/*
 * Picks sharing commands from the subscriber count: any subscriber starts sharing at once;
 * otherwise it waits the stop timeout, then stops and waits out a positive replay expiration, and
 * finally resets the replay cache.
 */
package unnamed

internal object SharingRestartCollector {
    suspend fun restart(policy: SubscriptionPolicy, collector: ValueTransformer, upstreamSubscriberCount: Int) {
        val replayExpiration = policy.replayExpirationMillis
        if (upstreamSubscriberCount > 0) {
            collector.process(ShareCommand.START, null)
            return
        }
        Timing.pause(policy.stopTimeoutMillis)
        if (replayExpiration > 0L) {
            collector.process(ShareCommand.STOP, null)
            Timing.pause(replayExpiration)
        }
        collector.process(ShareCommand.STOP_AND_RESET_REPLAY_CACHE, null)
    }
}
