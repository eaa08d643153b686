package unnamed;

/** An event handed to a panel's listener; finish marks it handled. */
public final class PanelEvent {
    public boolean finished;

    public void finish() {
        finished = true;
    }
}
