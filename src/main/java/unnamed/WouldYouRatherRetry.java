package unnamed;

/** Retry of a would-you-rather list that failed or came back empty. */
public final class WouldYouRatherRetry implements Runnable {
    public final WouldYouRatherView view;
    public final byte kind;

    public WouldYouRatherRetry(WouldYouRatherView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.loadQuestions();
    }
}
