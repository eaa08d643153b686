package unnamed;

/** An action waiting to be carried out. */
public interface PendingAction {
    void perform();
}
