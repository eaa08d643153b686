package unnamed;

/** The actions a text field runs for its keyboard's action keys; null where the default applies. */
public final class KeyboardActions {
    public final RunnableCallback onDone;
    public final RunnableCallback onGo;
    public final RunnableCallback onNext;
    public final RunnableCallback onPrevious;
    public final RunnableCallback onSearch;
    public final RunnableCallback onSend;

    public KeyboardActions(RunnableCallback onDone, RunnableCallback onGo, RunnableCallback onNext,
                           RunnableCallback onPrevious, RunnableCallback onSearch, RunnableCallback onSend) {
        this.onDone = onDone;
        this.onGo = onGo;
        this.onNext = onNext;
        this.onPrevious = onPrevious;
        this.onSearch = onSearch;
        this.onSend = onSend;
    }
}
