/*
 * Turns ad lifecycle callbacks into events on a dispatcher. Show and dismiss send fixed singleton
 * events. A result becomes an AdEvent carrying the reward label and count, together with the ad
 * unit and request ids copied from the request at construction.
 */
package unnamed;

public final class LoggingAdCallback implements DisposableFlag {
    public final Dispatcher dispatcher;
    public final Size2 fallbackResult;
    public final String adUnitId;
    public final String requestId;

    public LoggingAdCallback(Dispatcher eventDispatcher, AdRequest requestContext) {
        dispatcher = eventDispatcher;
        fallbackResult = requestContext.fallback;
        adUnitId = requestContext.adUnitId;
        requestId = requestContext.requestId;
    }

    @Override // unnamed.DisposableFlag
    public final void onDismissed() {
        dispatcher.dispatch(DismissEvent.INSTANCE);
    }

    @Override // unnamed.DisposableFlag
    public final void onResult(Size2 rewardResult) {
        // A fallback taken from the request overrides the reported result. With neither, the
        // reward is an empty label with amount 1.
        if (fallbackResult != null) {
            rewardResult = fallbackResult;
        }
        String rewardType = "";
        int rewardAmount = 1;
        if (rewardResult != null) {
            rewardType = rewardResult.label;
            rewardAmount = rewardResult.count;
        }
        dispatcher.dispatch(new AdEvent(new AdResult(rewardType, rewardAmount), adUnitId, requestId, (byte) 11));
    }

    @Override // unnamed.DisposableFlag
    public final void onShown() {
        dispatcher.dispatch(ShowEvent.INSTANCE);
    }
}
