package unnamed;

/** The body of a background tool task: the request, the presenter waiting on it and its callback. */
public final class TaskBlock implements Runnable {
    public final ToolRequest request;
    public final ToolPresenter presenter;
    public final Object callback;
    public final Object continuation;
    public final byte kind;

    public TaskBlock(ToolRequest request, ToolPresenter presenter, Object callback, Object continuation, byte kind) {
        this.request = request;
        this.presenter = presenter;
        this.callback = callback;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public void run() {
        presenter.resume(request);
    }
}
