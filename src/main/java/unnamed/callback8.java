package unnamed;

/** Retry of a would-you-rather list that failed or came back empty. */
public final class callback8 implements Runnable {
    public final WouldYouRatherView view;
    public final byte kind;

    public callback8(WouldYouRatherView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.loadQuestions();
    }
}
