/*
 * Adapts ad player callbacks. In collaborator mode each event drives one or more of the ten
 * collaborators, while a non-null loadCallback switches every method to callback-only behaviour.
 * Every method that uses a collaborator checks loadCallback first, which keeps the null fields
 * from the second constructor from being touched. State changes that involve the initialized flag
 * are made while holding stateStore's monitor.
 */
package unnamed;

/**
 * Routes ad and player callbacks to the collaborators; several callbacks are deliberately no-ops.
 * Built on a load callback instead, it reports loads and failures to that callback alone.
 */
public class ListenerAdapter extends AdListenerBase {

    public final ClearableSetHolder clearSets;
    public final EventSink eventSink;
    public final PageLoader pageLoader;
    public final ScreenTracker screenTracker;
    public final SessionHolder sessionHolder;
    public final StringSender stringSender;
    public final LoadErrorHandler loadErrorHandler;
    public final StateStore stateStore;
    public final ActionQueue actionQueue;
    public final EventDispatcher eventDispatcher;

    public ListenerAdapter(
            ClearableSetHolder clearSets,
            EventSink eventSink,
            PageLoader pageLoader,
            ScreenTracker screenTracker,
            SessionHolder sessionHolder,
            StringSender stringSender,
            LoadErrorHandler loadErrorHandler,
            StateStore stateStore,
            ActionQueue actionQueue,
            EventDispatcher eventDispatcher
    ) {
        this.clearSets = clearSets;
        this.eventSink = eventSink;
        this.pageLoader = pageLoader;
        this.screenTracker = screenTracker;
        this.sessionHolder = sessionHolder;
        this.stringSender = stringSender;
        this.loadErrorHandler = loadErrorHandler;
        this.stateStore = stateStore;
        this.actionQueue = actionQueue;
        this.eventDispatcher = eventDispatcher;
    }

    /** The listener an ad loader is handed, reporting to the load callback alone. */
    public ListenerAdapter(LoadCallback loadCallback, byte kind) {
        // All ten collaborators are null here, so only the loadCallback branches may run.
        this(null, null, null, null, null, null, null, null, null, null);
        this.loadCallback = loadCallback;
    }

    /**
     * Stays null with the ten-argument constructor, which selects collaborator mode.
     */
    public LoadCallback loadCallback;

    @Override public final void onAdLoaded() {
        if (this.loadCallback != null) {
            this.loadCallback.onLoaded();
            return;
        }
        // Clears the selection, then flushes the event sink.
        this.clearSets.clearSelection();
        this.eventSink.flush();
    }

    @Override public final void onAdFailedToLoad(ErrorData error) {
        // Both load-failure overloads do nothing when there is no load callback.
        if (this.loadCallback != null) this.loadCallback.onAdFailedWithMessage(error.code, error.message);
    }

    @Override public final void onAdFailedToLoad(int code) {
        if (this.loadCallback != null) this.loadCallback.onAdFailed(code);
    }

    @Override public final void onAdFailedCode(int code) {
        // A code-only failure becomes ErrorData carrying that code and is routed through
        // dispatchError, so both modes handle it.
        this.dispatchError(new ErrorData(code, "", "undefined", null, null));
    }

    @Override public final void onAdFailedMessage(String message) {
        // Takes the same route as the code-only failure, with code 0 and the given message.
        this.dispatchError(new ErrorData(0, message, "undefined", null, null));
    }

    @Override public final void onAdOpened() {
        if (this.loadCallback != null) return;
        this.loadErrorHandler.setErrorLevel(4);
    }

    @Override public final void onAppEvent(String name, String value) {
        if (this.loadCallback != null) return;
        this.stringSender.send(name, value);
    }

    @Override public final void onAdPaused() {
        if (this.loadCallback != null) return;
        this.screenTracker.reset();
    }

    @Override public final void onAdResumed() {
        if (this.loadCallback != null) return;
        this.sessionHolder.close();
    }

    @Override public final void onAdSkipped(int code, String message) {}

    @Override public final void onAdEnded() {
        if (this.loadCallback != null) return;
        this.loadErrorHandler.reset();
        // Resets the error handler before queueing ENDED.
        this.actionQueue.enqueue(EnumFlagSource.ENDED);
    }

    @Override public final void onAdReady() {
        if (this.loadCallback != null) return;
        // Holding stateStore makes the initialized check-and-set one step with the READY update.
        // Concurrent ready calls therefore cannot both emit INITIALIZED.
        synchronized (this.stateStore) {
            if (!this.stateStore.initialized) {
                this.stateStore.setState(AdEvent.INITIALIZED);
                this.stateStore.initialized = true;
            }

            this.stateStore.setState(ConnectEvent.READY);
        }
    }

    @Override public void onAdStopped() {}

    @Override public void onAdClosed() {
        if (this.loadCallback != null) return;
        synchronized (this.stateStore) {
            this.stateStore.setState(StateEvent.CLOSED);
            // Marking initialized here means a later onAdReady skips INITIALIZED and sends only
            // READY.
            this.stateStore.initialized = true;
        }
    }

    @Override public void onAdLoadedInfo(AdLoadInfo info) {}

    @Override public final void onAdMetadata(Track track, String value) {}

    @Override public void onAdImpression() {}

    @Override public void onAdBuffering() {
        if (this.loadCallback != null) return;
        // Unlike onAdReady and onAdClosed, this update is made without locking stateStore.
        this.stateStore.setState(PlaybackEvents.BUFFERING);
    }

    @Override public void onAdSize(Size2 size) {}

    @Override public final void onAdEventA() {
        if (this.loadCallback != null) return;
        this.stateStore.setState(SecondaryAdEvent.TRIGGERED);
    }

    @Override public final void onAdCount(int count) {}

    @Override public void onAdStarted() {
        if (this.loadCallback != null) return;
        // Loads the page before queueing STARTED.
        this.pageLoader.load();
        this.actionQueue.enqueue(PlaybackEvents.STARTED);
    }

    @Override public final void dispatchError(ErrorData error) {
        if (this.loadCallback != null) {
            this.loadCallback.onAdFailedWithMessage(error.code, error.message);
            return;
        }
        // In collaborator mode the error is given severity 8 through ErrorFactory and passed to
        // the dispatcher. In callback mode only the code and message are reported.
        ErrorData severeError = ErrorFactory.withSeverity(8, error);
        this.eventDispatcher.dispatch(severeError);
    }
}
