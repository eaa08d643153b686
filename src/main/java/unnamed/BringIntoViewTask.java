package unnamed;

/** Brings a focused field's changed text into view once its new layout is published. */
public final class BringIntoViewTask implements Runnable {
    public final FocusController controller;
    public final ScrollRequester requester;
    public final Object continuation;
    public final byte kind;

    public BringIntoViewTask(FocusController controller, ScrollRequester requester, Object continuation, byte kind) {
        this.controller = controller;
        this.requester = requester;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public void run() {
        requester.bringIntoView();
    }
}
