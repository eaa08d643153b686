package unnamed;

/**
 * The background work of a StateHolderViewModel: kind 2, started when the node attaches, starts
 * its collectors; kinds 0 and 1 each collect the node's events once.
 */
public final class NodeCoroutine implements Runnable {
    public final StateHolderViewModel owner;
    public final Object continuation;
    public final byte kind;

    public NodeCoroutine(StateHolderViewModel owner, Object continuation, byte kind) {
        this.owner = owner;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            owner.launchCollectors();
        } else {
            owner.reload(null);
        }
    }
}
